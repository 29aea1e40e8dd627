/*
 * Two constants, MANUAL and FORMULA_TERM, with no fields or methods.
 */
package kd.tmc.cff.common.enums;

public enum PredictionInputTypeEnum {
    MANUAL, FORMULA_TERM
}
