/*
 * Builds a FundPlanSystem from the database in three nested levels: the system row, its dimensions
 * in id order, and each dimension's members in number order. mapDimension reads a dimension and
 * then queries its members, choosing the member class from the dimension's type. For this reason
 * the type must be set before the member query runs.
 */
package kd.tmc.cff.business.repository;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import kd.tmc.cff.business.dto.FundPlanSystem;
import kd.tmc.cff.business.dto.dimesion.Dimension;
import kd.tmc.cff.business.dto.dimesion.member.AccountMember;
import kd.tmc.cff.business.dto.dimesion.member.DimMember;
import kd.tmc.cff.business.dto.dimesion.member.MetricMember;
import kd.tmc.cff.common.enums.DimensionType;
import kd.tmc.cff.common.enums.FlowType;
import kd.tmc.cff.common.enums.TemplateMetricType;
import kd.tmc.cff.common.utils.CffJdbcUtil;

public class BodySystemRepository {

    /**
     * The system with its dimensions and their members in number order, or null when there is none.
     */
    public static FundPlanSystem loadSystem(Long systemId) {
        List<FundPlanSystem> systems = CffJdbcUtil.query("select fid, fnumber from t_cff_bodysys where fid = ?", rs -> {
            FundPlanSystem system = new FundPlanSystem();
            system.setId(rs.getLong("fid"));
            system.setNumber(rs.getString("fnumber"));
            // Dimensions are read inside the system mapper, so one call returns the whole tree.
            // Their id order decides which dimension getMainDimensionByDimType returns for a type.
            system.setDimList(CffJdbcUtil.query("select fid, fnumber, fname, fdimtype from t_cff_dimension where fsystemid = ? order by fid",
                    BodySystemRepository::mapDimension, system.getId()));
            return system;
        }, systemId);
        // Only the first matching row is used.
        return systems.isEmpty() ? null : systems.get(0);
    }

    private static Dimension mapDimension(ResultSet rs) throws SQLException {
        Dimension dimension = new Dimension();
        dimension.setId(rs.getLong("fid"));
        dimension.setNumber(rs.getString("fnumber"));
        dimension.setCffName(rs.getString("fname"));
        // The stored type text must name a DimensionType constant, or valueOf throws and the whole
        // load fails.
        dimension.setDimType(DimensionType.valueOf(rs.getString("fdimtype")));
        dimension.setAllDimMemberList(CffJdbcUtil.query("select fid, fnumber, fname, fflowtype, fmetrictype from t_cff_dimmember"
                + " where fdimid = ? order by fnumber", memberRs -> {
            DimMember member;
            // Subject members carry a flow type and metric members a metric type, each parsed by
            // valueOf in the same way. Members of any other dimension type are plain DimMember and
            // ignore both columns.
            if (dimension.getDimType() == DimensionType.SUBJECTS) {
                member = new AccountMember();
                ((AccountMember) member).setFlowType(FlowType.valueOf(memberRs.getString("fflowtype")));
            } else if (dimension.getDimType() == DimensionType.METRIC) {
                member = new MetricMember();
                ((MetricMember) member).setTemplateMetricType(TemplateMetricType.valueOf(memberRs.getString("fmetrictype")));
            } else {
                member = new DimMember();
            }
            member.setId(memberRs.getLong("fid"));
            member.setNumber(memberRs.getString("fnumber"));
            member.setName(memberRs.getString("fname"));
            return member;
        }, dimension.getId()));
        return dimension;
    }
}
