/*
 * Two constants, FORECAST_AMT and ACTUAL_AMT, with no fields or methods.
 */
package kd.tmc.cff.common.enums;

public enum TemplateMetricType {
    FORECAST_AMT, ACTUAL_AMT
}
