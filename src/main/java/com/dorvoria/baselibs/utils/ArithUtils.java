/*
 * Multiplies and divides doubles through BigDecimal, so inputs keep their written decimal value.
 */
package com.dorvoria.baselibs.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for doubles.
 */
public class ArithUtils {

    private static final int DIV_SCALE = 10;

    public static double mul(double v1, double v2) {
        // valueOf goes through the double's decimal text, so mul(0.1, 3) gives 0.3 and not
        // 0.30000000000000004.
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** v1 / v2 rounded to 10 decimals. */
    public static double div(double v1, double v2) {
        // A zero v2 throws ArithmeticException; div(1, 3) gives 0.3333333333.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
