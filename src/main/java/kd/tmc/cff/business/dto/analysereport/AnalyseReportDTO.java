/*
 * Carries a finished analysis report: the system it was built on and one data row per dimension
 * combination with its summed amount. Amounts in the rows already have any currency conversion and
 * unit division applied.
 */
package kd.tmc.cff.business.dto.analysereport;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import kd.tmc.cff.business.dto.FundPlanSystem;
import kd.tmc.cff.common.enums.AmountUnitEnum;

public class AnalyseReportDTO {

    private FundPlanSystem system;
    private List<ReportDataDTO> reportDataList;
    /**
     * Keyed by source currency member id; it stays null when no report currency was requested, and
     * amountUnitEnum stays null when no unit was given.
     */
    private Map<Long, BigDecimal> exchangeRateMap;
    private AmountUnitEnum amountUnitEnum;

    public FundPlanSystem getSystem() {
        return system;
    }

    public void setSystem(FundPlanSystem system) {
        this.system = system;
    }

    public List<ReportDataDTO> getReportDataList() {
        return reportDataList;
    }

    public void setReportDataList(List<ReportDataDTO> reportDataList) {
        this.reportDataList = reportDataList;
    }

    public Map<Long, BigDecimal> getExchangeRateMap() {
        return exchangeRateMap;
    }

    public void setExchangeRateMap(Map<Long, BigDecimal> exchangeRateMap) {
        this.exchangeRateMap = exchangeRateMap;
    }

    public AmountUnitEnum getAmountUnitEnum() {
        return amountUnitEnum;
    }

    public void setAmountUnitEnum(AmountUnitEnum amountUnitEnum) {
        this.amountUnitEnum = amountUnitEnum;
    }
}
