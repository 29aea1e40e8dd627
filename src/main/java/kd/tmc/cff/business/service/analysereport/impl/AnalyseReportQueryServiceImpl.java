/*
 * Builds analysis reports for a fund plan system. loadAnalyseReportByParam loads the system and
 * works out the allowed members per dimension from the query. It then merges forecast details, and
 * optionally stock balances, into one row per combination tagged with a metric member, converts
 * currency, and finally divides by the amount unit. loadAnalyseReportEmptyDataModelByParam reads
 * where the scheme places each dimension and lays out page, column and row header cells. Both use
 * loadScope, so rows and headers filter on identical member sets.
 */
package kd.tmc.cff.business.service.analysereport.impl;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.tmc.cff.business.dto.FundPlanSystem;
import kd.tmc.cff.business.dto.analysereport.AnalyseReportDTO;
import kd.tmc.cff.business.dto.analysereport.AnalyseReportQueryDTO;
import kd.tmc.cff.business.dto.analysereport.AnalyseReportQueryResultDTO;
import kd.tmc.cff.business.dto.analysereport.ReportDataDTO;
import kd.tmc.cff.business.dto.analysetpl.AnalyseTplReportCalcModelDTO;
import kd.tmc.cff.business.dto.analysetpl.AnalyseTplReportCalcValDTO;
import kd.tmc.cff.business.dto.dimension.DimensionInfoBean;
import kd.tmc.cff.business.dto.dimesion.Dimension;
import kd.tmc.cff.business.dto.dimesion.member.DimMember;
import kd.tmc.cff.business.dto.dimesion.member.MetricMember;
import kd.tmc.cff.business.repository.AnalyseDataRepository;
import kd.tmc.cff.business.repository.BodySystemRepository;
import kd.tmc.cff.business.service.analysereport.AnalyseReportQueryService;
import kd.tmc.cff.common.enums.AmountUnitEnum;
import kd.tmc.cff.common.enums.DimensionType;
import kd.tmc.cff.common.enums.TemplateMetricType;
import kd.tmc.cff.common.utils.CffAssertUtil;
import kd.tmc.cff.common.utils.CffJdbcUtil;
import kd.tmc.fbp.common.util.EmptyUtil;

public class AnalyseReportQueryServiceImpl implements AnalyseReportQueryService {

    /**
     * Descending date order with limit 1 leaves at most one rate; an empty result means the table
     * holds no usable rate.
     */
    private static final String EXRATE_SQL = "select frate from t_cff_exrate where ftableid = ? and fsrccurrencyid = ?"
            + " and ftgtcurrencyid = ? and fdate <= ? order by fdate desc limit 1";

    @Override
    public AnalyseReportDTO loadAnalyseReportByParam(AnalyseReportQueryDTO queryDTO) {
        FundPlanSystem system = BodySystemRepository.loadSystem(queryDTO.getSystemId());
        if (system == null) {
            return null;
        }
        // The scope is computed once and applied to forecasts and balances alike.
        Map<Long, Collection<Long>> scope = loadScope(system, queryDTO);
        Long recordId = queryDTO.isPredictionRecordEnable() ? queryDTO.getPredictionRecordId() : null;
        // Keyed by combination content. Because addRows first adds the forecast or actual metric
        // member, forecasts and balances land in separate rows unless neither metric member
        // exists. Insertion order puts forecasts before balances in the result list.
        Map<DimensionInfoBean, ReportDataDTO> rows = new LinkedHashMap<>();
        addRows(rows, AnalyseDataRepository.loadForecastDetails(system.getId(), queryDTO.getPredictModelId(), recordId),
                system, TemplateMetricType.FORECAST_AMT, scope);
        if (queryDTO.isNeedQueryHistoryData()) {
            addRows(rows, AnalyseDataRepository.loadStockBalances(system.getId()), system, TemplateMetricType.ACTUAL_AMT, scope);
        }

        AnalyseReportDTO reportDTO = new AnalyseReportDTO();
        reportDTO.setSystem(system);
        reportDTO.setReportDataList(new ArrayList<>(rows.values()));
        // Conversion runs only when a report currency is given, and always before unit division;
        // otherwise the rate map stays null.
        if (queryDTO.getReportCurrencyId() != null) {
            reportDTO.setExchangeRateMap(convertCurrency(reportDTO.getReportDataList(), system, queryDTO));
        }
        if (EmptyUtil.isNoEmpty(queryDTO.getAmountUnit())) {
            AmountUnitEnum amountUnit = AmountUnitEnum.valueOf(queryDTO.getAmountUnit());
            // Division follows conversion, so a foreign amount is first multiplied by its rate and
            // then scaled. For example, 20000 at rate 0.5 becomes 10000, then 10 with a divisor of
            // 1000.
            rows.values().forEach(row -> row.setValue(row.getValue().divide(amountUnit.getDivisor())));
            reportDTO.setAmountUnitEnum(amountUnit);
        }
        return reportDTO;
    }

    @Override
    public AnalyseReportQueryResultDTO loadAnalyseReportEmptyDataModelByParam(AnalyseReportQueryDTO queryDTO) {
        AnalyseReportQueryResultDTO resultDTO = new AnalyseReportQueryResultDTO();
        FundPlanSystem system = BodySystemRepository.loadSystem(queryDTO.getSystemId());
        if (system == null) {
            return resultDTO;
        }
        Map<String, List<Dimension>> locationDims = new HashMap<>();
        // Scheme dimensions are grouped by their location text in sequence order, and each is
        // resolved to the system's dimension with that id; only ROW, COL and PAGE are read.
        CffJdbcUtil.query("select fdimid, flocation from t_cff_schemedim where fschemeid = ? order by fseq", rs -> {
            long dimId = rs.getLong("fdimid");
            return locationDims.computeIfAbsent(rs.getString("flocation"), k -> new ArrayList<>())
                    .add(system.getDimList().stream().filter(i -> i.getId() == dimId).findFirst().orElse(null));
        }, queryDTO.getAnalyseSchemeId());
        List<Dimension> rowDims = locationDims.getOrDefault("ROW", Collections.emptyList());
        if (rowDims.isEmpty()) {
            return resultDTO;
        }
        List<Dimension> colDims = locationDims.getOrDefault("COL", Collections.emptyList());
        Map<Long, Collection<Long>> scope = loadScope(system, queryDTO);

        AnalyseTplReportCalcModelDTO calcModelDTO = new AnalyseTplReportCalcModelDTO();
        // Each row dimension takes one header column and each column dimension one header row,
        // which gives these offsets.
        calcModelDTO.setColOffset(rowDims.size());
        calcModelDTO.setRowOffset(colDims.size());
        // Page headers run along columns from column 0, one header row per page dimension, and are
        // not nested: each member takes one cell with span 1.
        calcModelDTO.setPageDimValList(layOutHeader(locationDims.getOrDefault("PAGE", Collections.emptyList()), scope, true, 0, false));
        // Column headers nest along columns from the first data column; row headers nest down the
        // rows from the first data row.
        calcModelDTO.setColDimValList(layOutHeader(colDims, scope, true, rowDims.size(), true));
        calcModelDTO.setRowDimValList(layOutHeader(rowDims, scope, false, colDims.size(), true));
        resultDTO.setCalcModelDTO(calcModelDTO);
        return resultDTO;
    }

    /**
     * The allowed members by dimension id: org, currency, subjects, and predictNum periods (all
     * when empty) in number order from the begin period. An empty value puts no limit.
     */
    private Map<Long, Collection<Long>> loadScope(FundPlanSystem system, AnalyseReportQueryDTO queryDTO) {
        Map<Long, Collection<Long>> scope = new HashMap<>();
        // Each entry is keyed by the system's first dimension of that type, which must exist
        // whenever the matching id is given.
        if (queryDTO.getPredictOrgId() != null) {
            scope.put(system.getMainDimensionByDimType(DimensionType.ORG).getId(), Collections.singleton(queryDTO.getPredictOrgId()));
        }
        if (queryDTO.getPredictCurrencyId() != null) {
            scope.put(system.getMainDimensionByDimType(DimensionType.CURRENCY).getId(), Collections.singleton(queryDTO.getPredictCurrencyId()));
        }
        if (EmptyUtil.isNoEmpty(queryDTO.getSubjectIdScope())) {
            scope.put(system.getMainDimensionByDimType(DimensionType.SUBJECTS).getId(), queryDTO.getSubjectIdScope());
        }
        // For example, with periods p1 to p6 in number order, begin p3 and predictNum 2: indexOf
        // gives 2, skip leaves p3 to p6, and limit keeps p3 and p4. A begin id not among the
        // members skips all of them, so the entry is an empty list and no row or header member
        // passes the period filter.
        if (queryDTO.getBeginPeriodId() != null) {
            Dimension periodDim = system.getMainDimensionByDimType(DimensionType.PERIOD);
            List<Long> periodIds = periodDim.getAllDimMemberList().stream().map(DimMember::getId).collect(Collectors.toList());
            int begin = periodIds.indexOf(queryDTO.getBeginPeriodId());
            scope.put(periodDim.getId(), periodIds.stream().skip(begin < 0 ? periodIds.size() : begin)
                    .limit(queryDTO.getPredictNum() == null ? periodIds.size() : queryDTO.getPredictNum())
                    .collect(Collectors.toList()));
        }
        return scope;
    }

    /**
     * Adds each row within the scope under its combination plus the metric member of the type,
     * summing equal combinations.
     */
    private void addRows(Map<DimensionInfoBean, ReportDataDTO> rows, Map<Long, ReportDataDTO> data, FundPlanSystem system,
                         TemplateMetricType metricType, Map<Long, Collection<Long>> scope) {
        // metricId is the first metric member of the requested type, or null when the metric
        // dimension has none.
        Dimension metricDim = system.getMainDimensionByDimType(DimensionType.METRIC);
        Long metricId = metricDim.getAllDimMemberList(MetricMember.class).stream()
                .filter(i -> i.getTemplateMetricType() == metricType).findFirst().map(DimMember::getId).orElse(null);
        for (ReportDataDTO row : data.values()) {
            DimensionInfoBean combination = row.getDimensionInfoBean();
            // A row passes only when, for each scoped dimension, its member is in the allowed set.
            // A row without a scoped dimension reads null and fails unless the set contains null.
            // An empty scope passes every row.
            if (scope.entrySet().stream().allMatch(i -> i.getValue().contains(combination.getMemberByDimensionId(i.getKey())))) {
                // The metric pair is added to the repository's own bean, so the map key includes
                // it and the loaded data is changed.
                combination.addDimensionInfo(metricDim.getId(), metricId);
                // Equal combinations are summed into the first row seen, whose value is updated in
                // place. For example, two balances of 100 and 50 with the same pairs leave one row
                // of 150.
                rows.merge(combination, row, (sum, next) -> {
                    sum.setValue(sum.getValue().add(next.getValue()));
                    return sum;
                });
            }
        }
    }

    /**
     * Multiplies each amount by the rate to the report currency: 1 for the same currency, else the
     * table's latest rate on or before the rate date (today when empty). Returns the rates used.
     */
    private Map<Long, BigDecimal> convertCurrency(List<ReportDataDTO> rows, FundPlanSystem system, AnalyseReportQueryDTO queryDTO) {
        Long currencyDimId = system.getMainDimensionByDimType(DimensionType.CURRENCY).getId();
        // Converted to java.sql.Date for the JDBC date parameter; without a rate date the current
        // time is used.
        Date rateDate = new Date(queryDTO.getExchangeRateDate() == null ? System.currentTimeMillis() : queryDTO.getExchangeRateDate().getTime());
        Map<Long, BigDecimal> exchangeRateMap = new LinkedHashMap<>();
        for (ReportDataDTO row : rows) {
            // Rates are cached per source currency member, which the repository stores as a Long,
            // so each currency is queried once and the report currency itself uses 1. A missing
            // rate returns null, computeIfAbsent does not store it, and the assertion below then
            // stops the report.
            BigDecimal rate = exchangeRateMap.computeIfAbsent((Long) row.getDimensionInfoBean().getMemberByDimensionId(currencyDimId),
                    currencyId -> currencyId.equals(queryDTO.getReportCurrencyId()) ? BigDecimal.ONE : CffJdbcUtil.query(EXRATE_SQL,
                            rs -> rs.getBigDecimal("frate"), queryDTO.getExrateTable(), currencyId, queryDTO.getReportCurrencyId(), rateDate)
                            .stream().findFirst().orElse(null));
            CffAssertUtil.isNotNull(rate, "exchange rate is null");
            // For example, an amount of 200 at rate 0.5 becomes 100 in the report currency.
            row.setValue(row.getValue().multiply(rate));
        }
        return exchangeRateMap;
    }

    /**
     * Header dimension k fills header row (or column) k from the offset on with its members in
     * scope. Nested, they repeat for each combination of the members before it, each spanning the
     * product of the member counts after it.
     */
    private List<AnalyseTplReportCalcValDTO> layOutHeader(List<Dimension> dims, Map<Long, Collection<Long>> scope, boolean alongCols,
                                                          int offset, boolean nested) {
        // Each header dimension keeps its members in list order, which is number order, and drops
        // those outside its scope entry; a dimension without a scope entry keeps all its members.
        List<List<DimMember>> dimMembers = dims.stream().map(dim -> dim.getAllDimMemberList().stream()
                .filter(i -> !scope.containsKey(dim.getId()) || scope.get(dim.getId()).contains(i.getId()))
                .collect(Collectors.toList())).collect(Collectors.toList());
        List<AnalyseTplReportCalcValDTO> cells = new ArrayList<>();
        // repeat counts how many times the current level's members are written: the product of the
        // member counts of earlier levels when nested, and 1 otherwise.
        int repeat = 1;
        for (int level = 0; level < dims.size(); level++) {
            List<DimMember> members = dimMembers.get(level);
            // span is the product of the member counts of later levels, and 1 for the last level,
            // so each cell covers every combination beneath it.
            int span = nested ? dimMembers.subList(level + 1, dims.size()).stream().mapToInt(List::size).reduce(1, (a, b) -> a * b) : 1;
            // For example, along columns with offset 2, level A has 2 members and B has 3. A gets
            // span 3, with cells at columns 2 and 5 in row 0. B gets span 1, with six cells at
            // columns 2 to 7 in row 1, cycling its members by i % 3.
            for (int i = 0; i < repeat * members.size(); i++) {
                DimMember member = members.get(i % members.size());
                int position = offset + i * span;
                AnalyseTplReportCalcValDTO cell = new AnalyseTplReportCalcValDTO();
                cell.setDataId(member.getId());
                cell.setDimensionId(dims.get(level).getId());
                cell.setDimensionName(dims.get(level).getCffName());
                cell.setDisplayVal(member.getName());
                cell.setValue(member.getNumber());
                cell.setLevel(level);
                cell.setDimLevel(1);
                // Along columns the level is the header row and the position is the column; along
                // rows the two swap, and so do the spans.
                cell.setRow(alongCols ? level : position);
                cell.setCol(alongCols ? position : level);
                cell.setColSpan(alongCols ? span : 1);
                cell.setRowSpan(alongCols ? 1 : span);
                cells.add(cell);
            }
            // A level with no members writes no cells and gives earlier levels span 0. It also
            // sets repeat to zero, so no later nested level writes any cells either.
            repeat *= nested ? members.size() : 1;
        }
        return cells;
    }
}
