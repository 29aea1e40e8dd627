/*
 * Pairs each amount unit with a fixed BigDecimal divisor built from a long, from 1 for YUAN up to
 * 1000000 for MILLION.
 */
package kd.tmc.cff.common.enums;

import java.math.BigDecimal;

public enum AmountUnitEnum {
    YUAN(1), THOUSAND(1000), TEN_THOUSAND(10000), MILLION(1000000);

    private final BigDecimal divisor;

    AmountUnitEnum(long divisor) {
        this.divisor = BigDecimal.valueOf(divisor);
    }

    public BigDecimal getDivisor() {
        return divisor;
    }
}
