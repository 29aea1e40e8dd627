/*
 * Answers a report's link query by loading every forecast detail or stock balance of the system
 * and keeping the ids of records that agree with any requested combination. Both public methods
 * load records through AnalyseDataRepository and share linkSearch. The results keep the
 * repository's ascending id order.
 */
package kd.tmc.cff.business.service.analysereport.impl;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tmc.cff.business.dto.CffOperateResultDTO;
import kd.tmc.cff.business.dto.analysereport.AnalyseReportLinkQueryDTO;
import kd.tmc.cff.business.dto.analysereport.ReportDataDTO;
import kd.tmc.cff.business.dto.dimension.DimensionInfoBean;
import kd.tmc.cff.business.repository.AnalyseDataRepository;
import kd.tmc.cff.business.repository.BodySystemRepository;
import kd.tmc.cff.business.service.analysereport.AnalyseReportLinkQueryService;
import kd.tmc.cff.common.enums.DimensionType;
import kd.tmc.fbp.common.util.EmptyUtil;

public class AnalyseReportLinkQueryServiceImpl implements AnalyseReportLinkQueryService {

    private static final Log logger = LogFactory.getLog(AnalyseReportLinkQueryServiceImpl.class);

    @Override
    public CffOperateResultDTO<List<Long>> loadSearchForecastDetailIds(AnalyseReportLinkQueryDTO linkQueryDTO) {
        // When the record switch is off, null is passed, and the repository then matches details
        // whose record column is null.
        Long recordId = linkQueryDTO.isPredictionRecordEnable() ? linkQueryDTO.getPredictionRecordId() : null;
        return linkSearch(linkQueryDTO, AnalyseDataRepository.loadForecastDetails(linkQueryDTO.getSystemId(),
                linkQueryDTO.getPredictModelId(), recordId));
    }

    @Override
    public CffOperateResultDTO<List<Long>> linkSearchStockBalanceIds(AnalyseReportLinkQueryDTO linkQueryDTO) {
        return linkSearch(linkQueryDTO, AnalyseDataRepository.loadStockBalances(linkQueryDTO.getSystemId()));
    }

    /**
     * The ids of the records that some combination matches: each of its pairs, but the metric
     * dimension's, names the record's member of that dimension.
     */
    private CffOperateResultDTO<List<Long>> linkSearch(AnalyseReportLinkQueryDTO linkQueryDTO, Map<Long, ReportDataDTO> records) {
        List<DimensionInfoBean> combinations = linkQueryDTO.getDimensionInfoBeans();
        if (EmptyUtil.isEmpty(combinations)) {
            logger.error("联查失败，维度组合为空");
            return CffOperateResultDTO.fail();
        }
        // Skipping the metric pair lets a combination that names a forecast or actual metric
        // member still match records on its other dimensions.
        Long metricDimId = BodySystemRepository.loadSystem(linkQueryDTO.getSystemId()).getMainDimensionByDimType(DimensionType.METRIC).getId();
        // For example, combination {org 10, currency 1, metric M} matches record {org 10, currency
        // 1, period 5} but not {org 11, currency 1, period 5}. Members compare with
        // Objects.equals, so they must be Longs to equal the loaded ids. A null member matches a
        // record that lacks that dimension, and a combination with no pairs matches every record.
        return CffOperateResultDTO.success(records.entrySet().stream()
                .filter(data -> combinations.stream().anyMatch(combination -> combination.getDimensionIdList().stream()
                        .allMatch(dimId -> dimId.equals(metricDimId) || Objects.equals(combination.getMemberByDimensionId(dimId),
                                data.getValue().getDimensionInfoBean().getMemberByDimensionId(dimId)))))
                .map(Map.Entry::getKey)
                .collect(Collectors.toList()));
    }
}
