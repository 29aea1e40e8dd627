/*
 * One report row: a predicted and an actual amount, plus the member it sits on for each of nine
 * dimensions. Each dimension is a DimensionInfoParam holding the dimension's and the member's id,
 * number and name. Every field starts as null, and the bean has no logic. The service tests read
 * both amounts and the member numbers of reportOrg, period, currency, subject and custom2.
 */
package kd.tmc.cff.mservice.api.param;

import java.math.BigDecimal;

public class AnalyseReportDataDTO {

    /**
     * BigDecimal keeps amounts exact; with the THOUSAND unit the tests see 150 come back as 0.15.
     */
    private BigDecimal predictAmount;
    /**
     * Can be null; the tests print such a row's actual amount as null beside a forecast of 30 or
     * 40.
     */
    private BigDecimal actAmount;
    /**
     * Unlike AnalyseReportDimensionDTO, this row has no metric member; the amount is carried by
     * the two fields above instead.
     */
    private DimensionInfoParam reportOrg;
    private DimensionInfoParam period;
    private DimensionInfoParam currency;
    private DimensionInfoParam subject;
    private DimensionInfoParam settleMethod;
    private DimensionInfoParam company;
    /**
     * The tests read custom2's member number on every row, so a row without it fails there with
     * NullPointerException.
     */
    private DimensionInfoParam custom1;
    private DimensionInfoParam custom2;
    private DimensionInfoParam custom3;

    public BigDecimal getPredictAmount() {
        return predictAmount;
    }

    public void setPredictAmount(BigDecimal predictAmount) {
        this.predictAmount = predictAmount;
    }

    public BigDecimal getActAmount() {
        return actAmount;
    }

    public void setActAmount(BigDecimal actAmount) {
        this.actAmount = actAmount;
    }

    public DimensionInfoParam getReportOrg() {
        return reportOrg;
    }

    public void setReportOrg(DimensionInfoParam reportOrg) {
        this.reportOrg = reportOrg;
    }

    public DimensionInfoParam getPeriod() {
        return period;
    }

    public void setPeriod(DimensionInfoParam period) {
        this.period = period;
    }

    public DimensionInfoParam getCurrency() {
        return currency;
    }

    public void setCurrency(DimensionInfoParam currency) {
        this.currency = currency;
    }

    public DimensionInfoParam getSubject() {
        return subject;
    }

    public void setSubject(DimensionInfoParam subject) {
        this.subject = subject;
    }

    public DimensionInfoParam getSettleMethod() {
        return settleMethod;
    }

    public void setSettleMethod(DimensionInfoParam settleMethod) {
        this.settleMethod = settleMethod;
    }

    public DimensionInfoParam getCompany() {
        return company;
    }

    public void setCompany(DimensionInfoParam company) {
        this.company = company;
    }

    public DimensionInfoParam getCustom1() {
        return custom1;
    }

    public void setCustom1(DimensionInfoParam custom1) {
        this.custom1 = custom1;
    }

    public DimensionInfoParam getCustom2() {
        return custom2;
    }

    public void setCustom2(DimensionInfoParam custom2) {
        this.custom2 = custom2;
    }

    public DimensionInfoParam getCustom3() {
        return custom3;
    }

    public void setCustom3(DimensionInfoParam custom3) {
        this.custom3 = custom3;
    }
}
