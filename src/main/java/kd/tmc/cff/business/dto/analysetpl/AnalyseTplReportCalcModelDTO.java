/*
 * Describes a report grid's headers as page, column and row header cells, each placing a member at
 * a row and column with spans. Column headers start at column colOffset, after one column per row
 * dimension. Row headers start at row rowOffset, below one row per column dimension. For two row
 * dimensions and one column dimension, colOffset is 2 and rowOffset is 1.
 */
package kd.tmc.cff.business.dto.analysetpl;

import java.util.List;

public class AnalyseTplReportCalcModelDTO {

    private List<AnalyseTplReportCalcValDTO> pageDimValList;
    private List<AnalyseTplReportCalcValDTO> colDimValList;
    private List<AnalyseTplReportCalcValDTO> rowDimValList;
    private int colOffset;
    private int rowOffset;

    public List<AnalyseTplReportCalcValDTO> getPageDimValList() {
        return pageDimValList;
    }

    public void setPageDimValList(List<AnalyseTplReportCalcValDTO> pageDimValList) {
        this.pageDimValList = pageDimValList;
    }

    public List<AnalyseTplReportCalcValDTO> getColDimValList() {
        return colDimValList;
    }

    public void setColDimValList(List<AnalyseTplReportCalcValDTO> colDimValList) {
        this.colDimValList = colDimValList;
    }

    public List<AnalyseTplReportCalcValDTO> getRowDimValList() {
        return rowDimValList;
    }

    public void setRowDimValList(List<AnalyseTplReportCalcValDTO> rowDimValList) {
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
