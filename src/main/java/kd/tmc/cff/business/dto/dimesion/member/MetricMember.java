/*
 * A metric dimension member tagged with its metric type, which the report service uses to pick the
 * forecast and actual members.
 */
package kd.tmc.cff.business.dto.dimesion.member;

import kd.tmc.cff.common.enums.TemplateMetricType;

public class MetricMember extends DimMember {

    private TemplateMetricType templateMetricType;

    public TemplateMetricType getTemplateMetricType() {
        return templateMetricType;
    }

    public void setTemplateMetricType(TemplateMetricType templateMetricType) {
        this.templateMetricType = templateMetricType;
    }
}
