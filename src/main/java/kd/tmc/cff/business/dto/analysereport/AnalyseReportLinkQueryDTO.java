/*
 * Extends the link-query parameters with the dimension combinations to search. A record matches
 * when it agrees with any one combination, and an empty or null list makes the search fail.
 */
package kd.tmc.cff.business.dto.analysereport;

import java.util.List;
import kd.tmc.cff.business.dto.dimension.DimensionInfoBean;
import kd.tmc.cff.mservice.api.param.AnalyseReportLinkQueryParamDTO;

public class AnalyseReportLinkQueryDTO extends AnalyseReportLinkQueryParamDTO {

    private List<DimensionInfoBean> dimensionInfoBeans;

    public List<DimensionInfoBean> getDimensionInfoBeans() {
        return dimensionInfoBeans;
    }

    public void setDimensionInfoBeans(List<DimensionInfoBean> dimensionInfoBeans) {
        this.dimensionInfoBeans = dimensionInfoBeans;
    }
}
