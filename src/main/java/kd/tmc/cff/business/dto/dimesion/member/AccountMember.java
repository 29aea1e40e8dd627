/*
 * A subject dimension member that also records its flow type, parsed from the stored type text.
 */
package kd.tmc.cff.business.dto.dimesion.member;

import kd.tmc.cff.common.enums.FlowType;

public class AccountMember extends DimMember {

    private FlowType flowType;

    public FlowType getFlowType() {
        return flowType;
    }

    public void setFlowType(FlowType flowType) {
        this.flowType = flowType;
    }
}
