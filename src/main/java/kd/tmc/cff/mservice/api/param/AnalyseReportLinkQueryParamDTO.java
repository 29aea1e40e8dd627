/*
 * Matches the JSON the tests send to loadLinkDataIdByParam: system and model ids, an optional org,
 * currency, data ids, scheme and prediction record, and a list of cells. Id fields are boxed, so
 * an omitted one stays null. predictionRecordEnable is a primitive boolean, so an omitted flag
 * reads as false.
 */
package kd.tmc.cff.mservice.api.param;

import java.util.List;

public class AnalyseReportLinkQueryParamDTO {

    private Long systemId;
    private Long predictModelId;
    private Long predictOrgId;
    private Long predictCurrencyId;
    private List<Long> predictDataIds;
    private Long analyseSchemeId;
    private Long predictionRecordId;
    /**
     * In the tests, setting this to true with predictionRecordId 9 narrows the forecast ids to
     * 1006 and returns record 9 in the result.
     */
    private boolean predictionRecordEnable;
    /**
     * An empty list in the tests gives a result whose forecast and balance id lists are both null
     * rather than empty.
     */
    private List<AnalyseReportDimensionDTO> dimensionDTOList;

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

    public Long getPredictOrgId() {
        return predictOrgId;
    }

    public void setPredictOrgId(Long predictOrgId) {
        this.predictOrgId = predictOrgId;
    }

    public Long getPredictCurrencyId() {
        return predictCurrencyId;
    }

    public void setPredictCurrencyId(Long predictCurrencyId) {
        this.predictCurrencyId = predictCurrencyId;
    }

    public List<Long> getPredictDataIds() {
        return predictDataIds;
    }

    public void setPredictDataIds(List<Long> predictDataIds) {
        this.predictDataIds = predictDataIds;
    }

    public Long getAnalyseSchemeId() {
        return analyseSchemeId;
    }

    public void setAnalyseSchemeId(Long analyseSchemeId) {
        this.analyseSchemeId = analyseSchemeId;
    }

    public Long getPredictionRecordId() {
        return predictionRecordId;
    }

    public void setPredictionRecordId(Long predictionRecordId) {
        this.predictionRecordId = predictionRecordId;
    }

    public boolean isPredictionRecordEnable() {
        return predictionRecordEnable;
    }

    public void setPredictionRecordEnable(boolean predictionRecordEnable) {
        this.predictionRecordEnable = predictionRecordEnable;
    }

    public List<AnalyseReportDimensionDTO> getDimensionDTOList() {
        return dimensionDTOList;
    }

    public void setDimensionDTOList(List<AnalyseReportDimensionDTO> dimensionDTOList) {
        this.dimensionDTOList = dimensionDTOList;
    }
}
