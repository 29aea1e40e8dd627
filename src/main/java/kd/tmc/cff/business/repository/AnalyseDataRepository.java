/*
 * Loads a system's forecast details or stock balances as report rows keyed by record id. The SQL
 * joins each record to its dimension pairs, giving one result row per pair. loadData folds those
 * rows back into one ReportDataDTO per record, in ascending id order. Records with no dimension
 * pair drop out of the inner join.
 */
package kd.tmc.cff.business.repository;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.tmc.cff.business.dto.analysereport.ReportDataDTO;
import kd.tmc.cff.business.dto.dimension.DimensionInfoBean;
import kd.tmc.cff.common.utils.CffJdbcUtil;

/**
 * Forecast details and stock balances by ascending id, with their amounts and combinations.
 */
public class AnalyseDataRepository {

    private static final String DATA_SQL = "select t.fid, t.famount, d.fdimid, d.fmemberid from %s t"
            + " join t_cff_datadim d on d.fdataid = t.fid where t.fsystemid = ?%s order by t.fid, d.fdimid";

    /**
     * Those of the prediction record, or the live ones for a null recordId.
     */
    public static Map<Long, ReportDataDTO> loadForecastDetails(Long systemId, Long modelId, Long recordId) {
        // The null-safe comparison makes a null recordId match rows whose record column is null;
        // the cast gives the null parameter a type.
        return loadData(String.format(DATA_SQL, "t_cff_forecastdetail", " and t.fmodelid = ? and t.frecordid is not distinct from cast(? as bigint)"),
                systemId, modelId, recordId);
    }

    public static Map<Long, ReportDataDTO> loadStockBalances(Long systemId) {
        return loadData(String.format(DATA_SQL, "t_cff_stockbalance", ""), systemId);
    }

    private static Map<Long, ReportDataDTO> loadData(String sql, Object... params) {
        Map<Long, ReportDataDTO> data = new LinkedHashMap<>();
        CffJdbcUtil.query(sql, rs -> {
            ReportDataDTO row = data.computeIfAbsent(rs.getLong("fid"), id -> new ReportDataDTO());
            // The amount is read only on a record's first row, since every pair row repeats it.
            // For example, record 7 with pairs on dimensions 1 and 2 arrives as two rows; together
            // they give one bean {1: m1, 2: m2}.
            if (row.getDimensionInfoBean() == null) {
                row.setDimensionInfoBean(new DimensionInfoBean());
                row.setValue(rs.getBigDecimal("famount"));
            }
            row.getDimensionInfoBean().addDimensionInfo(rs.getLong("fdimid"), rs.getLong("fmemberid"));
            return row;
        }, params);
        return data;
    }
}
