/*
 * Declares three calls, each taking a JSON query string and returning a string.
 */
package kd.tmc.cff.mservice.api;

public interface AnalyseReportQuerySDKService {

    String loadRowAndColByParam(String queryParamDTOJson);

    String loadReportByParam(String queryParamDTOJson);

    String loadLinkDataIdByParam(String queryParamDTOJson);
}
