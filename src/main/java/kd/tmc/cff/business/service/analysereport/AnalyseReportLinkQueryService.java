/*
 * Declares the link searches that turn report dimension combinations into the ids of matching
 * forecast details or stock balances, wrapped in an operation result.
 */
package kd.tmc.cff.business.service.analysereport;

import java.util.List;

import kd.tmc.cff.business.dto.CffOperateResultDTO;
import kd.tmc.cff.business.dto.analysereport.AnalyseReportLinkQueryDTO;

public interface AnalyseReportLinkQueryService {

    CffOperateResultDTO<List<Long>> loadSearchForecastDetailIds(AnalyseReportLinkQueryDTO linkQueryDTO);

    CffOperateResultDTO<List<Long>> linkSearchStockBalanceIds(AnalyseReportLinkQueryDTO linkQueryDTO);
}
