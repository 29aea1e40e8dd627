package kd.tmc.cff.business.service.analysereport;

import kd.tmc.cff.business.dto.analysereport.AnalyseReportDTO;
import kd.tmc.cff.business.dto.analysereport.AnalyseReportQueryDTO;
import kd.tmc.cff.business.dto.analysereport.AnalyseReportQueryResultDTO;

public interface AnalyseReportQueryService {

    AnalyseReportDTO loadAnalyseReportByParam(AnalyseReportQueryDTO queryDTO);

    /**
     * Its model is null for an unknown system or a scheme without rows.
     */
    AnalyseReportQueryResultDTO loadAnalyseReportEmptyDataModelByParam(AnalyseReportQueryDTO queryDTO);
}
