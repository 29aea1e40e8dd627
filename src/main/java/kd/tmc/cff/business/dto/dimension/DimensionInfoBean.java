/*
 * A dimension combination keyed by dimension id. As a LinkedHashMap, its equals and hashCode
 * compare the pairs regardless of order, so two beans with the same pairs act as the same map key.
 * Adding an existing dimension replaces its member but keeps its place.
 */
package kd.tmc.cff.business.dto.dimension;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A dimension combination: each dimension id with its member id, in the order they were added.
 */
public class DimensionInfoBean extends LinkedHashMap<Long, Object> {

    public void addDimensionInfo(Long dimensionId, Object memberId) {
        put(dimensionId, memberId);
    }

    public void removeDimensionInfo(Long dimensionId) {
        remove(dimensionId);
    }

    public DimensionInfoBean copy() {
        DimensionInfoBean copy = new DimensionInfoBean();
        copy.putAll(this);
        return copy;
    }

    public boolean containsMemberId(Object memberId) {
        return containsValue(memberId);
    }

    public Object getMemberByDimensionId(Long dimensionId) {
        return get(dimensionId);
    }

    public List<Long> getDimensionIdList() {
        return new ArrayList<>(keySet());
    }

    public List<Object> getMemberIdList() {
        return new ArrayList<>(values());
    }
}
