/*
 * Integration tests that load schema.sql and the fixture into the database CffJdbcUtil connects
 * to, then parse each reply with SerializationUtils. Queries are built by joining fragments such
 * as MODEL_1 and S1_P1_P2, which end in a comma, so the last fragment must close the object.
 * rows() turns report rows into sorted strings and cells(List) does the same for grid headers, so
 * each assertion states amounts, member numbers or positions in one line.
 */
package kd.tmc.cff.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.tmc.cff.common.utils.CffJdbcUtil;
import kd.tmc.cff.mservice.api.param.AnalyseLinkResultParamDTO;
import kd.tmc.cff.mservice.api.param.AnalyseReportParamDTO;
import kd.tmc.cff.mservice.api.param.AnalyseTplReportCalcModelParamDTO;
import kd.tmc.cff.mservice.api.param.AnalyseTplReportCalcValParamDTO;

/**
 * Calls the three jobs with JSON, written with single quotes, on analyse-report-fixture.sql.
 */
class AnalyseReportQuerySDKServiceImplTest {

    /**
     * Every query starts here; callers append fields and a closing brace.
     */
    private static final String MODEL_1 = "{'systemId':1,'predictModelId':1,";
    private static final String S1_P1_P2 = "'subjectIdScope':[131],'beginPeriodId':121,'predictNum':2,";

    /**
     * JUnit creates a new test instance, and so a new service, for each test method.
     */
    private final AnalyseReportQuerySDKServiceImpl service = new AnalyseReportQuerySDKServiceImpl();

    /**
     * Runs once before all tests. The \A delimiter makes next() return a whole script, which is
     * executed as one statement, schema first.
     */
    @BeforeAll
    static void loadFixture() throws Exception {
        try (Connection connection = CffJdbcUtil.getConnection()) {
            for (String script : Arrays.asList("/schema.sql", "/analyse-report-fixture.sql")) {
                connection.createStatement().execute(new Scanner(AnalyseReportQuerySDKServiceImplTest.class
                        .getResourceAsStream(script), "UTF-8").useDelimiter("\\A").next());
            }
        }
    }

    @Test
    void loadReportByParamMergesForecastAndActualOfOneCombination() {
        // Expects the forecast 150 and actual 80 of the same org, period, currency, subject and
        // custom2 member to arrive as a single row.
        AnalyseReportParamDTO report = report(MODEL_1 + S1_P1_P2 + "'predictOrgId':101,'predictCurrencyId':111}");

        assertEquals("SYS1", report.getSystemCode());
        assertEquals(Arrays.asList("150 80 O1 P1 CNY S1 C1"), rows(report));
    }

    @Test
    void reportScopeAndPredictionRecordChooseTheRows() {
        // Each assertion changes one input: org 102 alone, a start of 122 for one period, or
        // prediction record 9, which shows forecast 500 beside the unchanged actual 80.
        assertEquals(Arrays.asList("30 null O2 P1 CNY S1 C1"), rows(report(MODEL_1 + S1_P1_P2 + "'predictOrgId':102}")));
        assertEquals(Arrays.asList("40 null O1 P2 USD S1 C1"), rows(report(MODEL_1
                + "'subjectIdScope':[131],'beginPeriodId':122,'predictNum':1,'predictOrgId':101}")));
        assertEquals(Arrays.asList("500 80 O1 P1 CNY S1 C1"), rows(report(MODEL_1 + S1_P1_P2
                + "'predictOrgId':101,'predictionRecordEnable':true,'predictionRecordId':9}")));
        // Compared as a raw string, not through report(), since the empty reply is not JSON.
        assertEquals("", service.loadReportByParam(json("{'systemId':99}")));
    }

    @Test
    void reportConvertsToReportCurrencyAtRateDateAndUnit() {
        // predictCurrencyId is omitted, so both the CNY and USD rows return, each divided by 1000;
        // the USD amount converts as 40 × 7 / 1000 = 0.28.
        String query = MODEL_1 + S1_P1_P2 + "'predictOrgId':101,'reportCurrencyId':111,'exrateTable':7,'amountUnit':'THOUSAND',";
        AnalyseReportParamDTO report = report(query + "'exchangeRateDate':'2026-03-01'}");

        assertEquals(Arrays.asList("0.15 0.08 O1 P1 CNY S1 C1", "0.28 null O1 P2 USD S1 C1"), rows(report));
        assertEquals("{111=1, 112=7.0000000000}", report.getExchangeRateMap().toString());
        assertEquals("THOUSAND", report.getAmountUnitEnum());
        // Only the rate date differs. get(1) is the USD row because rows() sorts, and "0.3…" sorts
        // after "0.15…".
        assertEquals("0.32 null O1 P2 USD S1 C1", rows(report(query + "'exchangeRateDate':'2026-07-01'}")).get(1));
        assertThrows(IllegalArgumentException.class, () -> report(query + "'exchangeRateDate':'2025-12-31'}"));
    }

    @Test
    void loadRowAndColByParamLaysOutTheSchemeWithinScope() {
        // Omits predictModelId and scopes two subjects, 131 and 132, for two row headers.
        String query = "{'systemId':1,'predictOrgId':101,'subjectIdScope':[131,132],'beginPeriodId':121,'predictNum':2,";
        AnalyseTplReportCalcModelParamDTO model = SerializationUtils.fromJsonString(
                service.loadRowAndColByParam(json(query + "'analyseSchemeId':1}")), AnalyseTplReportCalcModelParamDTO.class);

        // The offsets match the layout checked next: one row-header column and two column-header
        // rows.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(model.getColOffset(), model.getRowOffset()));
        assertEquals(Arrays.asList("O1 Org 0 0 1x1"), cells(model.getPageDimValList()));
        // Each period spans two columns, one for each metric below it, so P2 starts at column 1 +
        // 2 = 3.
        assertEquals(Arrays.asList("P1 Period 0 1 2x1", "P2 Period 0 3 2x1", "M1 Metric 1 1 1x1", "M2 Metric 1 2 1x1",
                "M1 Metric 1 3 1x1", "M2 Metric 1 4 1x1"), cells(model.getColDimValList()));
        assertEquals(Arrays.asList("S1 Subject 2 0 1x1", "S2 Subject 3 0 1x1"), cells(model.getRowDimValList()));
        assertEquals("", service.loadRowAndColByParam(json(query + "'analyseSchemeId':2}")));
    }

    @Test
    void loadLinkDataIdByParamLeavesBalanceAndFormulaSubjectsOutOfForecasts() {
        // Three cells, for subjects 131, 132 and 133, on the same org, period and metric.
        AnalyseLinkResultParamDTO result = link(MODEL_1 + cells(131, 132, 133));

        assertEquals(Arrays.asList(1001L, 1002L), result.getForecastDetailIds());
        assertEquals(Arrays.asList(2001L, 2002L, 2003L), result.getStockBalanceIds());
    }

    @Test
    void linkChoosesThePredictionRecordAndFailsWithoutCells() {
        AnalyseLinkResultParamDTO result = link(MODEL_1 + "'predictionRecordEnable':true,'predictionRecordId':9," + cells(131));
        assertEquals(Arrays.asList(1006L), result.getForecastDetailIds());
        assertEquals(Long.valueOf(9), result.getPredictRecordId());

        // An empty cell list leaves both id lists null, not empty, in the parsed result.
        result = link(MODEL_1 + cells());
        assertEquals(Arrays.asList(null, null), Arrays.asList(result.getForecastDetailIds(), result.getStockBalanceIds()));
    }

    private static String json(String singleQuoted) {
        // Every apostrophe becomes a double quote, so test values must not contain one.
        return singleQuoted.replace('\'', '"');
    }

    private AnalyseReportParamDTO report(String query) {
        return SerializationUtils.fromJsonString(service.loadReportByParam(json(query)), AnalyseReportParamDTO.class);
    }

    private AnalyseLinkResultParamDTO link(String query) {
        return SerializationUtils.fromJsonString(service.loadLinkDataIdByParam(json(query)), AnalyseLinkResultParamDTO.class);
    }

    /**
     * A cell a subject, on org 1, P1 and the forecast metric.
     */
    private static String cells(Integer... subjectIds) {
        // Wraps the cells in the dimensionDTOList array and closes the whole object with ]}, so
        // this must be the last fragment; no arguments give an empty array.
        return Stream.of(subjectIds).map(subjectId -> "{'reportOrg':{'dimId':10,'memberId':101},'period':{'dimId':12,"
                + "'memberId':121},'subject':{'dimId':13,'memberId':" + subjectId + "},'metric':{'dimId':14,'memberId':141}}")
                .collect(Collectors.joining(",", "'dimensionDTOList':[", "]}"));
    }

    private static List<String> rows(AnalyseReportParamDTO report) {
        // Each row needs reportOrg, period, currency, subject and custom2, or getMemberNumber
        // throws NullPointerException. Sorting makes the check independent of row order.
        return report.getReportDataDTOS().stream().map(row -> String.join(" ", amount(row.getPredictAmount()),
                amount(row.getActAmount()), row.getReportOrg().getMemberNumber(), row.getPeriod().getMemberNumber(),
                row.getCurrency().getMemberNumber(), row.getSubject().getMemberNumber(), row.getCustom2().getMemberNumber()))
                .sorted().collect(Collectors.toList());
    }

    private static String amount(BigDecimal amount) {
        // stripTrailingZeros then toPlainString turns 150.00 into 150 and 0.2800 into 0.28, and
        // avoids the 1.5E+2 that toString would print.
        return amount == null ? "null" : amount.stripTrailingZeros().toPlainString();
    }

    private static List<String> cells(List<AnalyseTplReportCalcValParamDTO> cells) {
        // The format is value, dimension name, row, column, then colSpan x rowSpan, so "P1 Period
        // 0 1 2x1" is row 0, column 1, two columns wide.
        return cells.stream().map(cell -> cell.getValue() + " " + cell.getDimensionName() + " " + cell.getRow() + " "
                + cell.getCol() + " " + cell.getColSpan() + "x" + cell.getRowSpan()).collect(Collectors.toList());
    }
}
