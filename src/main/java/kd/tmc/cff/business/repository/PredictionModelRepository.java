/*
 * Loads a prediction model's items. It first checks that the model row exists and returns null if
 * it does not, then reads every item of the model with its subject id and parsed input type.
 */
package kd.tmc.cff.business.repository;

import kd.tmc.cff.business.dto.PredictionModelDTO;
import kd.tmc.cff.common.enums.PredictionInputTypeEnum;
import kd.tmc.cff.common.utils.CffJdbcUtil;

public class PredictionModelRepository {

    public static PredictionModelDTO loadModel(Long modelId) {
        // An existing model with no items gives a model with an empty list, which differs from the
        // null returned for an unknown id.
        if (CffJdbcUtil.query("select fid from t_cff_predictmodel where fid = ?", rs -> rs.getLong("fid"), modelId).isEmpty()) {
            return null;
        }
        PredictionModelDTO model = new PredictionModelDTO();
        model.setPredictionItemList(CffJdbcUtil.query("select fsubjectid, finputtype from t_cff_predictitem where fmodelid = ?", rs -> {
            PredictionModelDTO.PredictionItem item = new PredictionModelDTO.PredictionItem();
            item.setSubjectId(rs.getLong("fsubjectid"));
            item.setPredictionInputType(PredictionInputTypeEnum.valueOf(rs.getString("finputtype")));
            return item;
        }, modelId));
        return model;
    }
}
