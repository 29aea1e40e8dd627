/*
 * Describes one dimension of a system: its id, number, display name, type and member list.
 * BodySystemRepository loads the members in number order and uses AccountMember or MetricMember
 * instances for subject and metric dimensions. The typed getter returns, as a new list in list
 * order, only the members of the given class; a class no member has gives an empty list.
 */
package kd.tmc.cff.business.dto.dimesion;

import java.util.List;
import java.util.stream.Collectors;

import kd.tmc.cff.business.dto.dimesion.member.DimMember;
import kd.tmc.cff.common.enums.DimensionType;

public class Dimension {

    private Long id;
    private String number;
    private String cffName;
    private DimensionType dimType;
    private List<DimMember> allDimMemberList;

    public <T extends DimMember> List<T> getAllDimMemberList(Class<T> memberClass) {
        return allDimMemberList.stream().filter(memberClass::isInstance).map(memberClass::cast).collect(Collectors.toList());
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCffName() {
        return cffName;
    }

    public void setCffName(String cffName) {
        this.cffName = cffName;
    }

    public DimensionType getDimType() {
        return dimType;
    }

    public void setDimType(DimensionType dimType) {
        this.dimType = dimType;
    }

    public List<DimMember> getAllDimMemberList() {
        return allDimMemberList;
    }

    public void setAllDimMemberList(List<DimMember> allDimMemberList) {
        this.allDimMemberList = allDimMemberList;
    }
}
