/*
 * Wraps the header layout built for a report scheme; no amounts are filled in.
 */
package kd.tmc.cff.business.dto.analysereport;

import kd.tmc.cff.business.dto.analysetpl.AnalyseTplReportCalcModelDTO;

public class AnalyseReportQueryResultDTO {

    private AnalyseTplReportCalcModelDTO calcModelDTO;

    public AnalyseTplReportCalcModelDTO getCalcModelDTO() {
        return calcModelDTO;
    }

    public void setCalcModelDTO(AnalyseTplReportCalcModelDTO calcModelDTO) {
        this.calcModelDTO = calcModelDTO;
    }
}
