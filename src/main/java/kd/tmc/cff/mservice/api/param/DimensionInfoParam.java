/*
 * Names one member of one dimension by id, number and name, for both the dimension and the member.
 * The service tests send only dimId and memberId in link cells, and read only memberNumber, such
 * as O1 or CNY, from report rows.
 */
package kd.tmc.cff.mservice.api.param;

public class DimensionInfoParam {

    private Long dimId;
    private String dimNumber;
    private String dimName;
    private Long memberId;
    private String memberNumber;
    private String memberName;

    public Long getDimId() {
        return dimId;
    }

    public void setDimId(Long dimId) {
        this.dimId = dimId;
    }

    public String getDimNumber() {
        return dimNumber;
    }

    public void setDimNumber(String dimNumber) {
        this.dimNumber = dimNumber;
    }

    public String getDimName() {
        return dimName;
    }

    public void setDimName(String dimName) {
        this.dimName = dimName;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
