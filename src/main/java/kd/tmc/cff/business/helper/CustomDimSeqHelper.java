/*
 * Maps each custom dimension id of a system to its stored sequence number. It filters on the enum
 * name as stored text, and a system without custom dimensions yields an empty map.
 */
package kd.tmc.cff.business.helper;

import java.util.HashMap;
import java.util.Map;

import kd.tmc.cff.common.enums.DimensionType;
import kd.tmc.cff.common.utils.CffJdbcUtil;

public class CustomDimSeqHelper {

    /**
     * Each custom dimension of the system with its slot, 1 to 3.
     */
    public static Map<Long, Integer> loadCustomDimSeqMap(Long systemId) {
        Map<Long, Integer> seqMap = new HashMap<>();
        CffJdbcUtil.query("select fid, fseq from t_cff_dimension where fsystemid = ? and fdimtype = ?",
                rs -> seqMap.put(rs.getLong("fid"), rs.getInt("fseq")), systemId, DimensionType.CUSTOM.name());
        return seqMap;
    }
}
