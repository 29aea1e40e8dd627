/*
 * A report header cell; the service sets its member, dimension, position and spans.
 */
package kd.tmc.cff.business.dto.analysetpl;

import kd.tmc.cff.mservice.api.param.AnalyseTplReportCalcValParamDTO;

public class AnalyseTplReportCalcValDTO extends AnalyseTplReportCalcValParamDTO {
}
