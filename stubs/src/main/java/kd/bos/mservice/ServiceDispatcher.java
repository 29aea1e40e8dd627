/*
 * Stand-in for the host platform, and the start: calls the named method of a new
 * AnalyseReportQuerySDKServiceImpl with the JSON file's text and prints what it returns.
 */
package kd.bos.mservice;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import kd.tmc.cff.mservice.AnalyseReportQuerySDKServiceImpl;
import kd.tmc.cff.mservice.api.AnalyseReportQuerySDKService;

public class ServiceDispatcher {

    public static void main(String[] args) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        System.out.println(AnalyseReportQuerySDKService.class.getMethod(args[0], String.class)
                .invoke(new AnalyseReportQuerySDKServiceImpl(), json));
    }
}
