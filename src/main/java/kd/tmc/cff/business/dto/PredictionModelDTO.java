/*
 * Carries a prediction model as a list of items, each pairing a subject id with how that subject's
 * prediction is entered. PredictionModelRepository fills it with one item per stored row and
 * returns null, not an empty DTO, for an unknown model.
 */
package kd.tmc.cff.business.dto;

import java.util.List;

import kd.tmc.cff.common.enums.PredictionInputTypeEnum;

public class PredictionModelDTO {

    private List<PredictionItem> predictionItemList;

    public List<PredictionItem> getPredictionItemList() {
        return predictionItemList;
    }

    public void setPredictionItemList(List<PredictionItem> predictionItemList) {
        this.predictionItemList = predictionItemList;
    }

    /**
     * Static nested, so the repository can create an item per row without holding a model
     * instance.
     */
    public static class PredictionItem {

        private Long subjectId;
        private PredictionInputTypeEnum predictionInputType;

        public Long getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(Long subjectId) {
            this.subjectId = subjectId;
        }

        public PredictionInputTypeEnum getPredictionInputType() {
            return predictionInputType;
        }

        public void setPredictionInputType(PredictionInputTypeEnum predictionInputType) {
            this.predictionInputType = predictionInputType;
        }
    }
}
