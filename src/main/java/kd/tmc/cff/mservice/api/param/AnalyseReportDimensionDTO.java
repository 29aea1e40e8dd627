/*
 * Identifies one report cell by its member on each of ten dimensions, including metric, which
 * AnalyseReportDataDTO lacks. Link queries send a list of these. In the service tests, each cell
 * sets only reportOrg, period, subject and metric, and each of those carries just dimId and
 * memberId. Every other field stays null, and the bean checks nothing.
 */
package kd.tmc.cff.mservice.api.param;

public class AnalyseReportDimensionDTO {

    private DimensionInfoParam reportOrg;
    private DimensionInfoParam currency;
    private DimensionInfoParam period;
    /**
     * The tests vary only this member between cells, using subjects 131, 132 and 133, and expect a
     * different set of forecast and balance ids.
     */
    private DimensionInfoParam subject;
    /**
     * Present here but not on report rows, so a cell can pick one metric column of the grid.
     */
    private DimensionInfoParam metric;
    private DimensionInfoParam settleMethod;
    private DimensionInfoParam company;
    /**
     * The three custom slots are fixed fields, not a list, so a fourth custom dimension would need
     * a new field here and in AnalyseReportDataDTO.
     */
    private DimensionInfoParam custom1;
    private DimensionInfoParam custom2;
    private DimensionInfoParam custom3;

    public DimensionInfoParam getReportOrg() {
        return reportOrg;
    }

    public void setReportOrg(DimensionInfoParam reportOrg) {
        this.reportOrg = reportOrg;
    }

    public DimensionInfoParam getCurrency() {
        return currency;
    }

    public void setCurrency(DimensionInfoParam currency) {
        this.currency = currency;
    }

    public DimensionInfoParam getPeriod() {
        return period;
    }

    public void setPeriod(DimensionInfoParam period) {
        this.period = period;
    }

    public DimensionInfoParam getSubject() {
        return subject;
    }

    public void setSubject(DimensionInfoParam subject) {
        this.subject = subject;
    }

    public DimensionInfoParam getMetric() {
        return metric;
    }

    public void setMetric(DimensionInfoParam metric) {
        this.metric = metric;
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
