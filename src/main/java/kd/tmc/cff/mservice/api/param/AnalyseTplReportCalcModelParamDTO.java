/*
 * Layout of a report grid: header cells for the page, column and row areas, plus offsets to where
 * the data cells begin. In the service tests, two column-header rows (periods, then metrics) and
 * one row-header column come with colOffset 1 and rowOffset 2. The first data cell therefore sits
 * at row 2, column 1.
 */
package kd.tmc.cff.mservice.api.param;

import java.util.List;

public class AnalyseTplReportCalcModelParamDTO {

    private List<AnalyseTplReportCalcValParamDTO> pageDimValList;
    private List<AnalyseTplReportCalcValParamDTO> colDimValList;
    private List<AnalyseTplReportCalcValParamDTO> rowDimValList;
    /**
     * Primitive ints default to 0 when the JSON omits them, so a missing offset cannot be told
     * apart from a real 0.
     */
    private int colOffset;
    private int rowOffset;

    public List<AnalyseTplReportCalcValParamDTO> getPageDimValList() {
        return pageDimValList;
    }

    public void setPageDimValList(List<AnalyseTplReportCalcValParamDTO> pageDimValList) {
        this.pageDimValList = pageDimValList;
    }

    public List<AnalyseTplReportCalcValParamDTO> getColDimValList() {
        return colDimValList;
    }

    public void setColDimValList(List<AnalyseTplReportCalcValParamDTO> colDimValList) {
        this.colDimValList = colDimValList;
    }

    public List<AnalyseTplReportCalcValParamDTO> getRowDimValList() {
        return rowDimValList;
    }

    public void setRowDimValList(List<AnalyseTplReportCalcValParamDTO> rowDimValList) {
        this.rowDimValList = rowDimValList;
    }

    public int getColOffset() {
        return colOffset;
    }

    public void setColOffset(int colOffset) {
        this.colOffset = colOffset;
    }

    public int getRowOffset() {
        return rowOffset;
    }

    public void setRowOffset(int rowOffset) {
        this.rowOffset = rowOffset;
    }
}
