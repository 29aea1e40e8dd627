/*
 * Turns JSON requests into analysis-report results and returns them as JSON. Each public method
 * follows the same path: deserialize the request, copy its fields into an internal query DTO, call
 * the shared report or link query service, convert the result into API param DTOs, and serialize
 * it. Loading a full report groups raw data rows by their dimension combination with the metric
 * dimension removed, so a predicted amount and an actual amount for the same cell end up in one
 * output row. Link queries run two independent lookups, forecast detail ids and stock balance ids,
 * that fill separate fields of one result object. When there is nothing to return, the methods
 * return an empty string rather than JSON.
 */
package kd.tmc.cff.mservice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tmc.cff.business.dto.CffOperateResultDTO;
import kd.tmc.cff.business.dto.FundPlanSystem;
import kd.tmc.cff.business.dto.PredictionModelDTO;
import kd.tmc.cff.business.dto.analysereport.AnalyseReportDTO;
import kd.tmc.cff.business.dto.analysereport.AnalyseReportLinkQueryDTO;
import kd.tmc.cff.business.dto.analysereport.AnalyseReportQueryDTO;
import kd.tmc.cff.business.dto.analysereport.AnalyseReportQueryResultDTO;
import kd.tmc.cff.business.dto.analysereport.ReportDataDTO;
import kd.tmc.cff.business.dto.analysetpl.AnalyseTplReportCalcModelDTO;
import kd.tmc.cff.business.dto.analysetpl.AnalyseTplReportCalcValDTO;
import kd.tmc.cff.business.dto.dimension.DimensionInfoBean;
import kd.tmc.cff.business.dto.dimesion.Dimension;
import kd.tmc.cff.business.dto.dimesion.member.AccountMember;
import kd.tmc.cff.business.dto.dimesion.member.DimMember;
import kd.tmc.cff.business.dto.dimesion.member.MetricMember;
import kd.tmc.cff.business.helper.CustomDimSeqHelper;
import kd.tmc.cff.business.repository.BodySystemRepository;
import kd.tmc.cff.business.repository.PredictionModelRepository;
import kd.tmc.cff.business.service.analysereport.AnalyseReportLinkQueryService;
import kd.tmc.cff.business.service.analysereport.AnalyseReportQueryService;
import kd.tmc.cff.business.service.analysereport.impl.AnalyseReportLinkQueryServiceImpl;
import kd.tmc.cff.business.service.analysereport.impl.AnalyseReportQueryServiceImpl;
import kd.tmc.cff.common.enums.DimensionType;
import kd.tmc.cff.common.enums.FlowType;
import kd.tmc.cff.common.enums.PredictionInputTypeEnum;
import kd.tmc.cff.common.enums.TemplateMetricType;
import kd.tmc.cff.common.utils.CffAssertUtil;
import kd.tmc.cff.mservice.api.AnalyseReportQuerySDKService;
import kd.tmc.cff.mservice.api.param.AnalyseLinkResultParamDTO;
import kd.tmc.cff.mservice.api.param.AnalyseReportDataDTO;
import kd.tmc.cff.mservice.api.param.AnalyseReportDimensionDTO;
import kd.tmc.cff.mservice.api.param.AnalyseReportLinkQueryParamDTO;
import kd.tmc.cff.mservice.api.param.AnalyseReportParamDTO;
import kd.tmc.cff.mservice.api.param.AnalyseReportQueryParamDTO;
import kd.tmc.cff.mservice.api.param.AnalyseTplReportCalcModelParamDTO;
import kd.tmc.cff.mservice.api.param.AnalyseTplReportCalcValParamDTO;
import kd.tmc.cff.mservice.api.param.DimensionInfoParam;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * Holds no per-request state; its only fields are the logger, constants and the two query
 * services, so every request is handled entirely through method parameters and locals.
 */
public class AnalyseReportQuerySDKServiceImpl implements AnalyseReportQuerySDKService {

    private static final Log logger = LogFactory.getLog(AnalyseReportQuerySDKServiceImpl.class);

    /**
     * Used as the forecast metric id when the system's metric dimension has no member of the
     * forecast-amount template type.
     */
    private static final Long DEFAULT_METRIC_ID = 0L;
    /**
     * Error message logged when the report or its data list is empty.
     */
    private static final String FORECAST_REPORT_EMPTY_DATA_ERROR = "查询分析报告失败，查询数据为空";
    /**
     * Error message logged when the loaded report has no body system.
     */
    private static final String FORECAST_REPORT_SYSTEM_ERROR = "查询分析报告失败，体系为空";

    /**
     * Both query services are created once per instance and shared by every call on it.
     */
    private final AnalyseReportQueryService reportQueryService = new AnalyseReportQueryServiceImpl();
    private final AnalyseReportLinkQueryService linkQueryService = new AnalyseReportLinkQueryServiceImpl();

    @Override
    public String loadRowAndColByParam(String queryParamDTOJson) {
        AnalyseReportQueryParamDTO queryParamDTO = SerializationUtils.fromJsonString(queryParamDTOJson, AnalyseReportQueryParamDTO.class);
        AnalyseReportQueryDTO analyseReportQueryDTO = getAnalyseReportQueryDTO(queryParamDTO);
        AnalyseReportQueryResultDTO analyseReportQueryResultDTO = reportQueryService.loadAnalyseReportEmptyDataModelByParam(analyseReportQueryDTO);
        AnalyseTplReportCalcModelDTO calcModelDTO = analyseReportQueryResultDTO.getCalcModelDTO();
        AnalyseTplReportCalcModelParamDTO analyseTplReportCalcModelParamDTO = convertToParamDTO(calcModelDTO);
        return analyseTplReportCalcModelParamDTO != null ? SerializationUtils.toJsonString(analyseTplReportCalcModelParamDTO) : "";
    }

    @Override
    public String loadReportByParam(String queryParamDTOJson) {
        AnalyseReportQueryParamDTO queryParamDTO = SerializationUtils.fromJsonString(queryParamDTOJson, AnalyseReportQueryParamDTO.class);
        AnalyseReportQueryDTO analyseReportQueryDTO = getAnalyseReportQueryDTO(queryParamDTO);
        AnalyseReportDTO analyseReportDTO = reportQueryService.loadAnalyseReportByParam(analyseReportQueryDTO);

        if (!validateReportQueryResult(analyseReportDTO)) {
            return "";
        }

        FundPlanSystem system = analyseReportDTO.getSystem();
        AnalyseReportParamDTO analyseReportParamDTO = createAnalyseReportParamDTO(analyseReportDTO, system);
        return SerializationUtils.toJsonString(analyseReportParamDTO);
    }

    @Override
    public String loadLinkDataIdByParam(String queryParamDTOJson) {
        AnalyseReportLinkQueryParamDTO queryParamDTO = SerializationUtils.fromJsonString(queryParamDTOJson, AnalyseReportLinkQueryParamDTO.class);
        AnalyseLinkResultParamDTO analyseLinkResultParamDTO = new AnalyseLinkResultParamDTO();
        executeForecastDetailIdQuery(queryParamDTO, analyseLinkResultParamDTO);
        executeStockBalanceIdQuery(queryParamDTO, analyseLinkResultParamDTO);
        return SerializationUtils.toJsonString(analyseLinkResultParamDTO);
    }

    /**
     * The data check must run first, because a null report would otherwise fail on getSystem().
     * Both failures log an error and return false instead of throwing.
     */
    private boolean validateReportQueryResult(AnalyseReportDTO analyseReportDTO) {
        if (EmptyUtil.isEmpty(analyseReportDTO) || EmptyUtil.isEmpty(analyseReportDTO.getReportDataList())) {
            logger.error(FORECAST_REPORT_EMPTY_DATA_ERROR);
            return false;
        }

        if (EmptyUtil.isEmpty(analyseReportDTO.getSystem())) {
            logger.error(FORECAST_REPORT_SYSTEM_ERROR);
            return false;
        }

        return true;
    }
    /**
     * Assembles the API result: system code, grouped data rows, the report's exchange-rate map as
     * is, and the amount unit as an enum name.
     */
    private AnalyseReportParamDTO createAnalyseReportParamDTO(AnalyseReportDTO analyseReportDTO, FundPlanSystem system) {
        AnalyseReportParamDTO analyseReportParamDTO = new AnalyseReportParamDTO();
        setSystemCode(analyseReportParamDTO, analyseReportDTO);
        processReportData(analyseReportParamDTO, analyseReportDTO, system);
        analyseReportParamDTO.setExchangeRateMap(analyseReportDTO.getExchangeRateMap());
        setAmountUnit(analyseReportParamDTO, analyseReportDTO);

        return analyseReportParamDTO;
    }

    private void setSystemCode(AnalyseReportParamDTO analyseReportParamDTO, AnalyseReportDTO analyseReportDTO) {
        // Only copies the number when a system is present; otherwise the system code stays unset.
        if (EmptyUtil.isNoEmpty(analyseReportDTO.getSystem())) {
            analyseReportParamDTO.setSystemCode(analyseReportDTO.getSystem().getNumber());
        }
    }

    private void processReportData(AnalyseReportParamDTO analyseReportParamDTO, AnalyseReportDTO analyseReportDTO, FundPlanSystem system) {
        // Per-system mapping from custom dimension id to its slot number, read later to choose
        // custom1, custom2 or custom3.
        Map<Long, Integer> customDimSeqMap = CustomDimSeqHelper.loadCustomDimSeqMap(system.getId());
        // Resolved once per report, so every row is classified against the same metric member id.
        Long predictMetricId = getPredictMetricId(system);

        Map<DimensionInfoBean, AnalyseReportDataDTO> reportDataMap = convertReportDataList(analyseReportDTO.getReportDataList(), system, customDimSeqMap, predictMetricId);

        // The order of the output rows follows HashMap iteration, not the order of the input rows.
        analyseReportParamDTO.setReportDataDTOS(new ArrayList<>(reportDataMap.values()));
    }

    /**
     * Picks the first member of the metric dimension whose template type is the forecast amount.
     * If none matches, DEFAULT_METRIC_ID is returned.
     */
    private Long getPredictMetricId(FundPlanSystem system) {
        Dimension metricDim = system.getMainDimensionByDimType(DimensionType.METRIC);
        List<MetricMember> metricMembers = metricDim.getAllDimMemberList(MetricMember.class);

        return metricMembers.stream()
                .filter(i -> i.getTemplateMetricType() == TemplateMetricType.FORECAST_AMT)
                .map(DimMember::getId)
                .findFirst()
                .orElse(DEFAULT_METRIC_ID);
    }

    /**
     * Output map keys are dimension combinations without the metric dimension. Two inputs fall
     * into the same group exactly when DimensionInfoBean's equals and hashCode treat their reduced
     * copies as equal.
     */
    private Map<DimensionInfoBean, AnalyseReportDataDTO> convertReportDataList(List<ReportDataDTO> reportDataList,
                                                                               FundPlanSystem system,
                                                                               Map<Long, Integer> customDimSeqMap,
                                                                               Long predictMetricId) {
        // Looked up once and passed down, so each row can drop this dimension from its key.
        Dimension metricDim = system.getMainDimensionByDimType(DimensionType.METRIC);
        Map<DimensionInfoBean, AnalyseReportDataDTO> reportDataMap = new HashMap<>();

        for (ReportDataDTO reportDataDTO : reportDataList) {
            processSingleReportData(reportDataMap, reportDataDTO, system, customDimSeqMap, predictMetricId, metricDim);
        }

        return reportDataMap;
    }

    private void processSingleReportData(Map<DimensionInfoBean, AnalyseReportDataDTO> reportDataMap,
                                        ReportDataDTO reportDataDTO,
                                        FundPlanSystem system,
                                        Map<Long, Integer> customDimSeqMap,
                                        Long predictMetricId,
                                        Dimension metricDim) {
        DimensionInfoBean dimensionInfoBean = reportDataDTO.getDimensionInfoBean();
        // A row counts as a predicted amount when its dimension combination contains the forecast
        // metric member. Any other row is treated as an actual amount.
        boolean isPredictAmt = dimensionInfoBean.containsMemberId(predictMetricId);

        // A copy is altered so the row's own bean keeps its metric entry. Example: rows (org A,
        // period P, subject S, forecast metric)=100 and (org A, period P, subject S, actual
        // metric)=80 reduce to the same key and merge into one entry with predictAmount 100 and
        // actAmount 80.
        DimensionInfoBean copy = dimensionInfoBean.copy();
        copy.removeDimensionInfo(metricDim.getId());

        // The first row of a group builds the entry, including its dimension fields, with its
        // amount already set. computeIfPresent then writes that amount again, which is the same
        // value. Later rows of the group only pass through computeIfPresent, and a second row of
        // the same kind replaces the earlier amount.
        reportDataMap.computeIfAbsent(copy, k -> convertReportDataDTO(system, customDimSeqMap, reportDataDTO, isPredictAmt));
        reportDataMap.computeIfPresent(copy, (k, analyseReportDataDTO) -> {
            if (isPredictAmt) {
                analyseReportDataDTO.setPredictAmount(reportDataDTO.getValue());
            } else {
                analyseReportDataDTO.setActAmount(reportDataDTO.getValue());
            }
            return analyseReportDataDTO;
        });
    }

    private void setAmountUnit(AnalyseReportParamDTO analyseReportParamDTO, AnalyseReportDTO analyseReportDTO) {
        // A null unit leaves the field unset. Otherwise the enum constant's name() is sent.
        if (analyseReportDTO.getAmountUnitEnum() != null) {
            analyseReportParamDTO.setAmountUnitEnum(analyseReportDTO.getAmountUnitEnum().name());
        }
    }

    /**
     * Copies the request field by field into the internal query DTO.
     */
    private static AnalyseReportQueryDTO getAnalyseReportQueryDTO(AnalyseReportQueryParamDTO queryParamDTO) {
        AnalyseReportQueryDTO analyseReportQueryDTO = new AnalyseReportQueryDTO();
        analyseReportQueryDTO.setSystemId(queryParamDTO.getSystemId());
        analyseReportQueryDTO.setPredictModelId(queryParamDTO.getPredictModelId());
        analyseReportQueryDTO.setAnalyseSchemeId(queryParamDTO.getAnalyseSchemeId());
        analyseReportQueryDTO.setPredictOrgId(queryParamDTO.getPredictOrgId());
        analyseReportQueryDTO.setPeriodTypeId(queryParamDTO.getPeriodTypeId());
        analyseReportQueryDTO.setBeginPeriodId(queryParamDTO.getBeginPeriodId());
        analyseReportQueryDTO.setPredictNum(queryParamDTO.getPredictNum());
        analyseReportQueryDTO.setPredictCurrencyId(queryParamDTO.getPredictCurrencyId());
        analyseReportQueryDTO.setReportCurrencyId(queryParamDTO.getReportCurrencyId());
        analyseReportQueryDTO.setAmountUnit(queryParamDTO.getAmountUnit());
        analyseReportQueryDTO.setExrateTable(queryParamDTO.getExrateTable());
        analyseReportQueryDTO.setExchangeRateDate(queryParamDTO.getExchangeRateDate());
        analyseReportQueryDTO.setPredictPeriodScope(queryParamDTO.getPredictPeriodScope());
        analyseReportQueryDTO.setPredictDataIds(queryParamDTO.getPredictDataIds());
        analyseReportQueryDTO.setSubjectIdScope(queryParamDTO.getSubjectIdScope());
        analyseReportQueryDTO.setPredictSettingId(queryParamDTO.getPredictSettingId());
        analyseReportQueryDTO.setPredictionRecordEnable(queryParamDTO.isPredictionRecordEnable());
        analyseReportQueryDTO.setPredictionRecordId(queryParamDTO.getPredictionRecordId());
        analyseReportQueryDTO.setAnalyseSchemeNumber(queryParamDTO.getAnalyseSchemeNumber());
        analyseReportQueryDTO.setCashSettingId(queryParamDTO.getCashSettingId());
        // History data is always requested, whatever the caller sent.
        analyseReportQueryDTO.setNeedQueryHistoryData(true);
        return analyseReportQueryDTO;
    }

    /**
     * Copies the identifying fields for a link query. Period, currency rate and unit fields of the
     * report query are not part of it.
     */
    private AnalyseReportLinkQueryDTO buildAnalyseReportLinkQueryDTO(AnalyseReportLinkQueryParamDTO queryParamDTO) {
        AnalyseReportLinkQueryDTO analyseReportLinkQueryDTO = new AnalyseReportLinkQueryDTO();
        analyseReportLinkQueryDTO.setSystemId(queryParamDTO.getSystemId());
        analyseReportLinkQueryDTO.setPredictModelId(queryParamDTO.getPredictModelId());
        analyseReportLinkQueryDTO.setPredictOrgId(queryParamDTO.getPredictOrgId());
        analyseReportLinkQueryDTO.setPredictCurrencyId(queryParamDTO.getPredictCurrencyId());
        analyseReportLinkQueryDTO.setPredictDataIds(queryParamDTO.getPredictDataIds());
        analyseReportLinkQueryDTO.setAnalyseSchemeId(queryParamDTO.getAnalyseSchemeId());

        analyseReportLinkQueryDTO.setPredictionRecordId(queryParamDTO.getPredictionRecordId());
        analyseReportLinkQueryDTO.setPredictionRecordEnable(queryParamDTO.isPredictionRecordEnable());

        // 构建维度信息集合
        List<DimensionInfoBean> dimensionInfoBeans = buildDimensionInfoBeans(queryParamDTO.getDimensionDTOList());
        analyseReportLinkQueryDTO.setDimensionInfoBeans(dimensionInfoBeans);

        return analyseReportLinkQueryDTO;
    }

    /**
     * A null or empty list gives an empty, non-null list, so later stream calls on the result do
     * not need a null check.
     */
    private List<DimensionInfoBean> buildDimensionInfoBeans(List<AnalyseReportDimensionDTO> dimensionDTOList) {
        List<DimensionInfoBean> dimensionInfoBeans = new ArrayList<>();

        // Each input DTO becomes exactly one DimensionInfoBean, so output positions match input
        // positions.
        if (EmptyUtil.isNoEmpty(dimensionDTOList)) {
            for (AnalyseReportDimensionDTO dimensionDTO : dimensionDTOList) {
                DimensionInfoBean dimensionInfoBean = buildSingleDimensionInfoBean(dimensionDTO);
                dimensionInfoBeans.add(dimensionInfoBean);
            }
        }

        return dimensionInfoBeans;
    }

    private DimensionInfoBean buildSingleDimensionInfoBean(AnalyseReportDimensionDTO dimensionDTO) {
        // Adds dimension entries in a fixed order: org, currency, period, subject, metric,
        // settlement method, company, then custom 1 to 3. Absent dimensions are skipped, not
        // stored as empty.
        DimensionInfoBean dimensionInfoBean = new DimensionInfoBean();

        addDimensionInfoIfNotEmpty(dimensionInfoBean, dimensionDTO.getReportOrg());

        addDimensionInfoIfNotEmpty(dimensionInfoBean, dimensionDTO.getCurrency());

        addDimensionInfoIfNotEmpty(dimensionInfoBean, dimensionDTO.getPeriod());

        addDimensionInfoIfNotEmpty(dimensionInfoBean, dimensionDTO.getSubject());

        addDimensionInfoIfNotEmpty(dimensionInfoBean, dimensionDTO.getMetric());

        addDimensionInfoIfNotEmpty(dimensionInfoBean, dimensionDTO.getSettleMethod());

        addDimensionInfoIfNotEmpty(dimensionInfoBean, dimensionDTO.getCompany());

        addDimensionInfoIfNotEmpty(dimensionInfoBean, dimensionDTO.getCustom1());

        addDimensionInfoIfNotEmpty(dimensionInfoBean, dimensionDTO.getCustom2());

        addDimensionInfoIfNotEmpty(dimensionInfoBean, dimensionDTO.getCustom3());

        return dimensionInfoBean;
    }

    private void addDimensionInfoIfNotEmpty(DimensionInfoBean dimensionInfoBean, DimensionInfoParam dimensionInfoParam) {
        // An empty param contributes nothing, so the bean only holds the dimensions the caller
        // actually supplied.
        if (EmptyUtil.isNoEmpty(dimensionInfoParam)) {
            dimensionInfoBean.addDimensionInfo(dimensionInfoParam.getDimId(),
                    dimensionInfoParam.getMemberId());
        }
    }

    /**
     * Looks up forecast detail ids for the selected cells. It needs the system and the prediction
     * model, and both are checked with CffAssertUtil before use. Result fields are only written
     * when the service reports success.
     */
    private void executeForecastDetailIdQuery(AnalyseReportLinkQueryParamDTO queryParamDTO,
                                              AnalyseLinkResultParamDTO analyseLinkResultParamDTO) {
        AnalyseReportLinkQueryDTO analyseReportLinkQueryDTO = buildAnalyseReportLinkQueryDTO(queryParamDTO);
        FundPlanSystem system = BodySystemRepository.loadSystem(analyseReportLinkQueryDTO.getSystemId());
        CffAssertUtil.isNotNull(system, "system is null");
        PredictionModelDTO modelDTO = PredictionModelRepository.loadModel(analyseReportLinkQueryDTO.getPredictModelId());
        CffAssertUtil.isNotNull(modelDTO, "predictionModelDTO is null");
        Dimension subjectDim = system.getMainDimensionByDimType(DimensionType.SUBJECTS);
        List<AccountMember> allDimMemberList = subjectDim.getAllDimMemberList(AccountMember.class);
        // Ids of subjects whose flow type is BALANCE; combinations on these subjects are left out
        // of the forecast detail lookup.
        Set<Long> noAllowToLinkSearchSubjectIds = allDimMemberList.stream()
                .filter(accountMember -> accountMember.getFlowType() == FlowType.BALANCE)
                .map(DimMember::getId)
                .collect(Collectors.toSet());

        List<PredictionModelDTO.PredictionItem> predictionItemList = modelDTO.getPredictionItemList();
        // Ids of subjects that the prediction model fills by formula; their combinations are also
        // left out of the lookup.
        Set<Long> formulaSet = predictionItemList
                .stream().filter(i -> PredictionInputTypeEnum.FORMULA_TERM == i.getPredictionInputType())
                .map(PredictionModelDTO.PredictionItem::getSubjectId)
                .collect(Collectors.toSet());
        List<DimensionInfoBean> dimensionInfoBeans = analyseReportLinkQueryDTO.getDimensionInfoBeans();
        List <DimensionInfoBean> filterDimensionInfoBeans = dimensionInfoBeans.stream()
                .filter(i -> {
                    // Combinations with no subject member are dropped. The rest are kept only when
                    // their subject appears in neither exclusion set.
                    Object memberByDimensionId = i.getMemberByDimensionId(subjectDim.getId());
                    if (EmptyUtil.isEmpty(memberByDimensionId)) {
                        return false;
                    }
                    return !noAllowToLinkSearchSubjectIds.contains(memberByDimensionId) && !formulaSet.contains(memberByDimensionId);
                })
                .collect(Collectors.toList());
        // Replaces the combination list on this DTO only; the DTO is not shared with the stock
        // balance lookup.
        analyseReportLinkQueryDTO.setDimensionInfoBeans(filterDimensionInfoBeans);
        CffOperateResultDTO<List<Long>> searchForecastDetailIds = linkQueryService.loadSearchForecastDetailIds(analyseReportLinkQueryDTO);
        if (searchForecastDetailIds.isSuccess()) {
            analyseLinkResultParamDTO.setForecastDetailIds(searchForecastDetailIds.getData());
            // The prediction record id is echoed back only on success and only when the request
            // carried one.
            if (EmptyUtil.isNoEmpty(analyseReportLinkQueryDTO.getPredictionRecordId())) {
                analyseLinkResultParamDTO.setPredictRecordId(analyseReportLinkQueryDTO.getPredictionRecordId());
            }
        }
    }

    /**
     * Uses a freshly built DTO holding every requested combination, without the subject filtering
     * applied to forecast detail ids.
     */
    private void executeStockBalanceIdQuery(AnalyseReportLinkQueryParamDTO queryParamDTO,
                                            AnalyseLinkResultParamDTO analyseLinkResultParamDTO) {
        AnalyseReportLinkQueryDTO analyseReportLinkQueryDTO = buildAnalyseReportLinkQueryDTO(queryParamDTO);
        CffOperateResultDTO<List<Long>> searchStockBalanceIds = linkQueryService.linkSearchStockBalanceIds(analyseReportLinkQueryDTO);
        if (searchStockBalanceIds.isSuccess()) {
            analyseLinkResultParamDTO.setStockBalanceIds(searchStockBalanceIds.getData());
        }
    }

    /**
     * Builds the output row for the first data row of a group: its amount and then its dimension
     * fields. The id lookup maps are rebuilt from the system on every call, which means once per
     * new group.
     */
    private AnalyseReportDataDTO convertReportDataDTO(FundPlanSystem system, Map<Long, Integer> customDimSeqMap, ReportDataDTO reportDataDTO, boolean isPredictAmt) {
        AnalyseReportDataDTO analyseReportDataDTO = new AnalyseReportDataDTO();

        setAmountValue(analyseReportDataDTO, reportDataDTO, isPredictAmt);

        Map<Long, Dimension> dimMap = initializeDimensionMap(system);

        Map<Long, DimMember> dimMemberMap = initializeDimMemberMap(system);

        processDimensionInfo(analyseReportDataDTO, reportDataDTO, customDimSeqMap, dimMap, dimMemberMap);

        return analyseReportDataDTO;
    }

    /**
     * Puts the value into exactly one of the two amount fields. The other field stays unset until
     * a matching row of the other kind arrives.
     */
    private void setAmountValue(AnalyseReportDataDTO analyseReportDataDTO, ReportDataDTO reportDataDTO, boolean isPredictAmt) {
        if (isPredictAmt) {
            analyseReportDataDTO.setPredictAmount(reportDataDTO.getValue());
        } else {
            analyseReportDataDTO.setActAmount(reportDataDTO.getValue());
        }
    }

    /**
     * Maps dimension id to dimension; if two dimensions share an id, the first one wins instead of
     * toMap throwing.
     */
    private Map<Long, Dimension> initializeDimensionMap(FundPlanSystem system) {
        return system.getDimList()
                .stream()
                .collect(Collectors.toMap(Dimension::getId, Function.identity(), (i,j)->i));
    }

    /**
     * Flattens the members of all dimensions into one map keyed only by member id. The merge
     * function keeps the first member when two members share an id.
     */
    private Map<Long, DimMember> initializeDimMemberMap(FundPlanSystem system) {
        return system.getDimList()
                .stream()
                .map(Dimension::getAllDimMemberList)
                .flatMap(Collection::stream)
                .collect(Collectors.toMap(DimMember::getId, Function.identity(), (i,j)->i));
    }

    /**
     * A row without dimension info keeps only its amount.
     */
    private void processDimensionInfo(AnalyseReportDataDTO analyseReportDataDTO, ReportDataDTO reportDataDTO, Map<Long, Integer> customDimSeqMap, Map<Long, Dimension> dimMap, Map<Long, DimMember> dimMemberMap) {
        if (EmptyUtil.isNoEmpty(reportDataDTO.getDimensionInfoBean())) {
            List<Long> dimensionIds = reportDataDTO.getDimensionInfoBean().getDimensionIdList();
            List<Object> memberIds = reportDataDTO.getDimensionInfoBean().getMemberIdList();

            processDimensionMembers(analyseReportDataDTO, dimensionIds, memberIds, customDimSeqMap, dimMap, dimMemberMap);
        }
    }

    private void processDimensionMembers(AnalyseReportDataDTO analyseReportDataDTO, List<Long> dimensionIds, List<Object> memberIds, Map<Long, Integer> customDimSeqMap, Map<Long, Dimension> dimMap, Map<Long, DimMember> dimMemberMap) {
        // Walks the parallel id lists by index and stops at the shorter one, so an extra dimension
        // id or member id is ignored.
        for (int i = 0; i < dimensionIds.size() && i < memberIds.size(); i++) {
            Long dimensionId = dimensionIds.get(i);
            Dimension dimension = dimMap.get(dimensionId);

            // A dimension id unknown to the system, a member id that cannot be parsed, or an
            // unknown member skips that position without failing the row.
            if (dimension != null) {
                Long memberId = safeParseLong(memberIds.get(i));
                if (memberId != null) {
                    DimMember member = dimMemberMap.get(memberId);

                    if (member != null) {
                        // Both setters run for every matched member, but each one acts only on its
                        // own kind of dimension: standard or custom.
                        setDimensionParameter(analyseReportDataDTO, dimension, member);
                        setCustomDimensionParameter(customDimSeqMap, dimension, member, analyseReportDataDTO);
                    }
                }
            }
        }
    }

    private void setCustomDimensionParameter(Map<Long, Integer> customDimSeqMap, Dimension dimension, DimMember member, AnalyseReportDataDTO analyseReportDataDTO) {
        // Custom dimensions are placed by the slot number stored in customDimSeqMap for their
        // dimension id.
        if (dimension.getDimType().isCustomDim()) {
            DimensionInfoParam baseDataParam = buildBaseDataParam(dimension, member);
            Integer seq = customDimSeqMap.get(dimension.getId());

            setCustomDimensionBySequence(analyseReportDataDTO, baseDataParam, seq);
        }
    }

    private void setCustomDimensionBySequence(AnalyseReportDataDTO analyseReportDataDTO, DimensionInfoParam baseDataParam, Integer seq) {
        // Slots 1, 2 and 3 map to custom1, custom2 and custom3. Any other slot number leaves the
        // member out of the output.
        switch (seq) {
            case 1:
                analyseReportDataDTO.setCustom1(baseDataParam);
                break;
            case 2:
                analyseReportDataDTO.setCustom2(baseDataParam);
                break;
            case 3:
                analyseReportDataDTO.setCustom3(baseDataParam);
                break;
            default:
                break;
        }
    }

    /**
     * Member ids are Objects in the bean, so they are parsed from their string form. For example,
     * " 42 " becomes 42L, while "abc" is logged as a warning and gives null. Empty and blank
     * values also give null.
     */
    private Long safeParseLong(Object value) {
        if (EmptyUtil.isEmpty(value)) {
            return null;
        }
        
        try {
            String strValue = value.toString().trim();
            if (strValue.isEmpty()) {
                return null;
            }
            return Long.parseLong(strValue);
        } catch (NumberFormatException e) {
            logger.warn("Failed to parse long value: {} with error: {}", value, e.getMessage());
            return null;
        }
    }

    /**
     * Custom dimensions return early here because setCustomDimensionParameter places them by slot.
     */
    private void setDimensionParameter(AnalyseReportDataDTO dataDTO, Dimension dimension, DimMember member) {
        DimensionType dimType = dimension.getDimType();

        if (dimType.isCustomDim()) {
            return;
        }

        DimensionInfoParam baseDataParam = buildBaseDataParam(dimension, member);
        setStandardDimension(dataDTO, dimType, baseDataParam);
    }

    private void setStandardDimension(AnalyseReportDataDTO dataDTO, DimensionType dimType, DimensionInfoParam baseDataParam) {
        // Only org, period, currency, subject, settlement type and company have output fields.
        // Other dimension types, the metric included, fall to the default case and are not
        // written.
        switch (dimType) {
            case ORG:
                dataDTO.setReportOrg(baseDataParam);
                break;
            case PERIOD:
                dataDTO.setPeriod(baseDataParam);
                break;
            case CURRENCY:
                dataDTO.setCurrency(baseDataParam);
                break;
            case SUBJECTS:
                dataDTO.setSubject(baseDataParam);
                break;
            case SETTLEMENT_TYPE:
                dataDTO.setSettleMethod(baseDataParam);
                break;
            case COMPANY:
                dataDTO.setCompany(baseDataParam);
                break;
            default:
                break;
        }
    }

    /**
     * Carries both the dimension's and the member's id, number and name. For the dimension name,
     * getCffName() is used.
     */
    private DimensionInfoParam buildBaseDataParam(Dimension dimension, DimMember dimMember) {
        DimensionInfoParam dimensionInfoParam = new DimensionInfoParam();
        dimensionInfoParam.setDimId(dimension.getId());
        dimensionInfoParam.setDimNumber(dimension.getNumber());
        dimensionInfoParam.setDimName(dimension.getCffName());

        dimensionInfoParam.setMemberId(dimMember.getId());
        dimensionInfoParam.setMemberNumber(dimMember.getNumber());
        dimensionInfoParam.setMemberName(dimMember.getName());
        return dimensionInfoParam;
    }

    /**
     * A null model gives null, which loadRowAndColByParam turns into an empty string. Offsets are
     * copied unchanged.
     */
    private AnalyseTplReportCalcModelParamDTO convertToParamDTO(AnalyseTplReportCalcModelDTO calcModelDTO) {
        if (calcModelDTO == null) {
            return null;
        }

        AnalyseTplReportCalcModelParamDTO paramDTO = new AnalyseTplReportCalcModelParamDTO();
        convertPageDimValList(paramDTO, calcModelDTO);
        convertColDimValList(paramDTO, calcModelDTO);
        convertRowDimValList(paramDTO, calcModelDTO);
        paramDTO.setColOffset(calcModelDTO.getColOffset());
        paramDTO.setRowOffset(calcModelDTO.getRowOffset());

        return paramDTO;
    }

    private void convertPageDimValList(AnalyseTplReportCalcModelParamDTO paramDTO, AnalyseTplReportCalcModelDTO calcModelDTO) {
        // A null page list leaves the param list null rather than setting an empty list; the
        // column and row converters below behave the same way.
        if (calcModelDTO.getPageDimValList() != null) {
            List<AnalyseTplReportCalcValParamDTO> pageDimValParams = convertCalcValList(calcModelDTO.getPageDimValList());
            paramDTO.setPageDimValList(pageDimValParams);
        }
    }

    private void convertColDimValList(AnalyseTplReportCalcModelParamDTO paramDTO, AnalyseTplReportCalcModelDTO calcModelDTO) {
        if (calcModelDTO.getColDimValList() != null) {
            List<AnalyseTplReportCalcValParamDTO> colDimValParams = convertCalcValList(calcModelDTO.getColDimValList());
            paramDTO.setColDimValList(colDimValParams);
        }
    }

    private void convertRowDimValList(AnalyseTplReportCalcModelParamDTO paramDTO, AnalyseTplReportCalcModelDTO calcModelDTO) {
        if (calcModelDTO.getRowDimValList() != null) {
            List<AnalyseTplReportCalcValParamDTO> rowDimValParams = convertCalcValList(calcModelDTO.getRowDimValList());
            paramDTO.setRowDimValList(rowDimValParams);
        }
    }

    private List<AnalyseTplReportCalcValParamDTO> convertCalcValList(List<AnalyseTplReportCalcValDTO> calcValList) {
        // Keeps list order and length. Null elements stay null in the output because
        // convertCalcValToParam maps null to null.
        return calcValList.stream().map(this::convertCalcValToParam).collect(Collectors.toList());
    }

    private AnalyseTplReportCalcValParamDTO convertCalcValToParam(AnalyseTplReportCalcValDTO calcValDTO) {
        // Returns null so that a null cell keeps its position in the converted list.
        if (calcValDTO == null) {
            return null;
        }
        
        AnalyseTplReportCalcValParamDTO paramDTO = new AnalyseTplReportCalcValParamDTO();
        paramDTO.setDataId(calcValDTO.getDataId());
        paramDTO.setDimensionId(calcValDTO.getDimensionId());
        paramDTO.setDimensionName(calcValDTO.getDimensionName());
        paramDTO.setDisplayVal(calcValDTO.getDisplayVal());
        paramDTO.setCol(calcValDTO.getCol());
        paramDTO.setRow(calcValDTO.getRow());
        paramDTO.setColSpan(calcValDTO.getColSpan());
        paramDTO.setRowSpan(calcValDTO.getRowSpan());
        paramDTO.setValue(calcValDTO.getValue());
        paramDTO.setLevel(calcValDTO.getLevel());
        paramDTO.setDimLevel(calcValDTO.getDimLevel());
        paramDTO.setSummary(calcValDTO.isSummary());
        
        return paramDTO;
    }
}
