/*
 * Adds to the report query parameters a flag that, when true, also loads stock balances as actual
 * amounts next to the forecasts.
 */
package kd.tmc.cff.business.dto.analysereport;

import kd.tmc.cff.mservice.api.param.AnalyseReportQueryParamDTO;

public class AnalyseReportQueryDTO extends AnalyseReportQueryParamDTO {

    private boolean needQueryHistoryData;

    public boolean isNeedQueryHistoryData() {
        return needQueryHistoryData;
    }

    public void setNeedQueryHistoryData(boolean needQueryHistoryData) {
        this.needQueryHistoryData = needQueryHistoryData;
    }
}
