/*
 * Lists the dimension kinds; isCustomDim is true only for CUSTOM.
 */
package kd.tmc.cff.common.enums;

public enum DimensionType {
    ORG, CURRENCY, PERIOD, SUBJECTS, METRIC, SETTLEMENT_TYPE, COMPANY, CUSTOM;

    public boolean isCustomDim() {
        return this == CUSTOM;
    }
}
