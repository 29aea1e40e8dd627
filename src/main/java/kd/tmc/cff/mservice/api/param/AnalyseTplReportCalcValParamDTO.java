/*
 * One header cell of the grid: the member shown, its dimension, its position and how many columns
 * and rows it covers. In the service tests, P1 sits at row 0, column 1 with colSpan 2, covering
 * the M1 and M2 cells at row 1, columns 1 and 2. Int fields default to 0 and summary to false when
 * absent from the JSON.
 */
package kd.tmc.cff.mservice.api.param;

public class AnalyseTplReportCalcValParamDTO {

    private Long dataId;
    private Long dimensionId;
    private String dimensionName;
    private String displayVal;
    /**
     * Zero-based grid position; in the tests, row headers sit in column 0 and column headers in
     * rows 0 and 1.
     */
    private int col;
    private int row;
    /**
     * Each cell the tests check spans at least 1; a period spans as many columns as there are
     * metrics beneath it.
     */
    private int colSpan;
    private int rowSpan;
    /**
     * Holds codes such as P1, M1 and S1 in the tests, which read it rather than displayVal.
     */
    private String value;
    private int level;
    private int dimLevel;
    private boolean summary;

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public Long getDimensionId() {
        return dimensionId;
    }

    public void setDimensionId(Long dimensionId) {
        this.dimensionId = dimensionId;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public String getDisplayVal() {
        return displayVal;
    }

    public void setDisplayVal(String displayVal) {
        this.displayVal = displayVal;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColSpan() {
        return colSpan;
    }

    public void setColSpan(int colSpan) {
        this.colSpan = colSpan;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDimLevel() {
        return dimLevel;
    }

    public void setDimLevel(int dimLevel) {
        this.dimLevel = dimLevel;
    }

    public boolean isSummary() {
        return summary;
    }

    public void setSummary(boolean summary) {
        this.summary = summary;
    }
}
