/*
 * Pairs one dimension combination with an amount. Repositories fill one per stored record, and the
 * report service merges rows with equal combinations by adding their values.
 */
package kd.tmc.cff.business.dto.analysereport;

import java.math.BigDecimal;
import kd.tmc.cff.business.dto.dimension.DimensionInfoBean;

public class ReportDataDTO {

    private DimensionInfoBean dimensionInfoBean;
    private BigDecimal value;

    public DimensionInfoBean getDimensionInfoBean() {
        return dimensionInfoBean;
    }

    public void setDimensionInfoBean(DimensionInfoBean dimensionInfoBean) {
        this.dimensionInfoBean = dimensionInfoBean;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }
}
