/*
 * Holds a fund plan system's id, number and dimensions. getMainDimensionByDimType scans dimList in
 * list order, so when BodySystemRepository loads dimensions by ascending id, the lowest-id
 * dimension of a type wins. dimList must be set before any lookup.
 */
package kd.tmc.cff.business.dto;

import java.util.List;

import kd.tmc.cff.business.dto.dimesion.Dimension;
import kd.tmc.cff.common.enums.DimensionType;

public class FundPlanSystem {

    private Long id;
    private String number;
    private List<Dimension> dimList;

    /**
     * The first dimension of the type, or null when the system has none.
     */
    public Dimension getMainDimensionByDimType(DimensionType dimType) {
        return dimList.stream().filter(i -> i.getDimType() == dimType).findFirst().orElse(null);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<Dimension> getDimList() {
        return dimList;
    }

    public void setDimList(List<Dimension> dimList) {
        this.dimList = dimList;
    }
}
