/*
 * Result of a link query: forecast detail ids, stock balance ids and the prediction record id, all
 * nullable. The service tests expect both lists to be null when no cells are sent, and record 9 to
 * come back when it is chosen.
 */
package kd.tmc.cff.mservice.api.param;

import java.util.List;

public class AnalyseLinkResultParamDTO {

    private List<Long> forecastDetailIds;
    private List<Long> stockBalanceIds;
    private Long predictRecordId;

    public List<Long> getForecastDetailIds() {
        return forecastDetailIds;
    }

    public void setForecastDetailIds(List<Long> forecastDetailIds) {
        this.forecastDetailIds = forecastDetailIds;
    }

    public List<Long> getStockBalanceIds() {
        return stockBalanceIds;
    }

    public void setStockBalanceIds(List<Long> stockBalanceIds) {
        this.stockBalanceIds = stockBalanceIds;
    }

    public Long getPredictRecordId() {
        return predictRecordId;
    }

    public void setPredictRecordId(Long predictRecordId) {
        this.predictRecordId = predictRecordId;
    }
}
