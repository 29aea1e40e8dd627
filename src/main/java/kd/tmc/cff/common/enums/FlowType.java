/*
 * Declares three flow kinds, INFLOW, OUTFLOW and BALANCE, with no behavior.
 */
package kd.tmc.cff.common.enums;

public enum FlowType {
    INFLOW, OUTFLOW, BALANCE
}
