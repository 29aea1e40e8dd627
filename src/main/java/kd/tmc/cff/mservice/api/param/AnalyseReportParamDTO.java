/*
 * Reply of loadReportByParam as the tests parse it: a system code, the report rows, exchange rates
 * keyed by currency id and the amount unit. The unit is kept as its String name, such as THOUSAND,
 * so AmountUnitEnum.valueOf can map it back; an unknown name would throw there.
 */
package kd.tmc.cff.mservice.api.param;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class AnalyseReportParamDTO {

    private String systemCode;
    private List<AnalyseReportDataDTO> reportDataDTOS;
    /**
     * The tests expect {111=1, 112=7.0000000000}, so a change in the scale of a rate shows up in
     * the map's text.
     */
    private Map<Long, BigDecimal> exchangeRateMap;
    private String amountUnitEnum;

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public List<AnalyseReportDataDTO> getReportDataDTOS() {
        return reportDataDTOS;
    }

    public void setReportDataDTOS(List<AnalyseReportDataDTO> reportDataDTOS) {
        this.reportDataDTOS = reportDataDTOS;
    }

    public Map<Long, BigDecimal> getExchangeRateMap() {
        return exchangeRateMap;
    }

    public void setExchangeRateMap(Map<Long, BigDecimal> exchangeRateMap) {
        this.exchangeRateMap = exchangeRateMap;
    }

    public String getAmountUnitEnum() {
        return amountUnitEnum;
    }

    public void setAmountUnitEnum(String amountUnitEnum) {
        this.amountUnitEnum = amountUnitEnum;
    }
}
