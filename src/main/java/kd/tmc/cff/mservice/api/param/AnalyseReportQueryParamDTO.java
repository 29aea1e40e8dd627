/*
 * Query for loadReportByParam and loadRowAndColByParam, as the tests' JSON fields show. It holds
 * ids that pick the system, model, scheme, org and currency, a start period and a count of
 * periods, subject and period scopes, and the conversion settings. Every id is a boxed Long, so an
 * omitted one stays null; predictionRecordEnable alone is primitive and reads false when omitted.
 * The bean checks nothing; the tests expect loadReportByParam to return an empty string for
 * systemId 99.
 */
package kd.tmc.cff.mservice.api.param;

import java.util.Date;
import java.util.List;

public class AnalyseReportQueryParamDTO {

    private Long systemId;
    private Long predictModelId;
    private Long analyseSchemeId;
    private Long predictOrgId;
    private Long periodTypeId;
    /**
     * In the tests, a start of 121 with predictNum 2 yields rows and column headers for P1 and P2,
     * while 122 with 1 yields only P2.
     */
    private Long beginPeriodId;
    /**
     * Boxed Integer, so an omitted count stays null instead of 0.
     */
    private Integer predictNum;
    /**
     * Optional filter: with 111 on org 101 the tests get one CNY row, but when this is omitted and
     * reportCurrencyId is set they get a CNY row and a USD row.
     */
    private Long predictCurrencyId;
    /**
     * Conversion target; the reply's exchangeRateMap then lists a rate for each currency id, with
     * 1 for 111 and 7 for 112 in the tests.
     */
    private Long reportCurrencyId;
    /**
     * Plain String holding an AmountUnitEnum name; the tests send THOUSAND and get amounts divided
     * by 1000, so 150 becomes 0.15, with the name echoed back.
     */
    private String amountUnit;
    private Long exrateTable;
    /**
     * Sent as a date string in the tests. A later date gives 0.32 instead of 0.28 for the same USD
     * row, and an earlier one makes the call throw IllegalArgumentException.
     */
    private Date exchangeRateDate;
    private List<Long> predictPeriodScope;
    private List<Long> predictDataIds;
    /**
     * [131] limits the tests' report rows to subject S1; [131,132] gives the grid the row headers
     * S1 and S2.
     */
    private List<Long> subjectIdScope;
    private Long predictSettingId;
    /**
     * With predictionRecordId 9 set, the tests see the forecast become 500 instead of 150 while
     * the actual stays 80.
     */
    private boolean predictionRecordEnable;
    private Long predictionRecordId;
    private String analyseSchemeNumber;
    private Long cashSettingId;

    public Long getSystemId() {
        return systemId;
    }

    public void setSystemId(Long systemId) {
        this.systemId = systemId;
    }

    public Long getPredictModelId() {
        return predictModelId;
    }

    public void setPredictModelId(Long predictModelId) {
        this.predictModelId = predictModelId;
    }

    public Long getAnalyseSchemeId() {
        return analyseSchemeId;
    }

    public void setAnalyseSchemeId(Long analyseSchemeId) {
        this.analyseSchemeId = analyseSchemeId;
    }

    public Long getPredictOrgId() {
        return predictOrgId;
    }

    public void setPredictOrgId(Long predictOrgId) {
        this.predictOrgId = predictOrgId;
    }

    public Long getPeriodTypeId() {
        return periodTypeId;
    }

    public void setPeriodTypeId(Long periodTypeId) {
        this.periodTypeId = periodTypeId;
    }

    public Long getBeginPeriodId() {
        return beginPeriodId;
    }

    public void setBeginPeriodId(Long beginPeriodId) {
        this.beginPeriodId = beginPeriodId;
    }

    public Integer getPredictNum() {
        return predictNum;
    }

    public void setPredictNum(Integer predictNum) {
        this.predictNum = predictNum;
    }

    public Long getPredictCurrencyId() {
        return predictCurrencyId;
    }

    public void setPredictCurrencyId(Long predictCurrencyId) {
        this.predictCurrencyId = predictCurrencyId;
    }

    public Long getReportCurrencyId() {
        return reportCurrencyId;
    }

    public void setReportCurrencyId(Long reportCurrencyId) {
        this.reportCurrencyId = reportCurrencyId;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public Long getExrateTable() {
        return exrateTable;
    }

    public void setExrateTable(Long exrateTable) {
        this.exrateTable = exrateTable;
    }

    public Date getExchangeRateDate() {
        return exchangeRateDate;
    }

    public void setExchangeRateDate(Date exchangeRateDate) {
        this.exchangeRateDate = exchangeRateDate;
    }

    public List<Long> getPredictPeriodScope() {
        return predictPeriodScope;
    }

    public void setPredictPeriodScope(List<Long> predictPeriodScope) {
        this.predictPeriodScope = predictPeriodScope;
    }

    public List<Long> getPredictDataIds() {
        return predictDataIds;
    }

    public void setPredictDataIds(List<Long> predictDataIds) {
        this.predictDataIds = predictDataIds;
    }

    public List<Long> getSubjectIdScope() {
        return subjectIdScope;
    }

    public void setSubjectIdScope(List<Long> subjectIdScope) {
        this.subjectIdScope = subjectIdScope;
    }

    public Long getPredictSettingId() {
        return predictSettingId;
    }

    public void setPredictSettingId(Long predictSettingId) {
        this.predictSettingId = predictSettingId;
    }

    public boolean isPredictionRecordEnable() {
        return predictionRecordEnable;
    }

    public void setPredictionRecordEnable(boolean predictionRecordEnable) {
        this.predictionRecordEnable = predictionRecordEnable;
    }

    public Long getPredictionRecordId() {
        return predictionRecordId;
    }

    public void setPredictionRecordId(Long predictionRecordId) {
        this.predictionRecordId = predictionRecordId;
    }

    public String getAnalyseSchemeNumber() {
        return analyseSchemeNumber;
    }

    public void setAnalyseSchemeNumber(String analyseSchemeNumber) {
        this.analyseSchemeNumber = analyseSchemeNumber;
    }

    public Long getCashSettingId() {
        return cashSettingId;
    }

    public void setCashSettingId(Long cashSettingId) {
        this.cashSettingId = cashSettingId;
    }
}
