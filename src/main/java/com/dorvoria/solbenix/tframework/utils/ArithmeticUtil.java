package com.dorvoria.solbenix.tframework.utils;

import java.math.BigDecimal;

/**
 * @description： 精确计算工具类
 */
public class ArithmeticUtil {

    /**
     * 加法
     *
     * @param a
     * @param b
     * @return a加b
     */
    public static String add(String a, String b) {

        // Exact sum with no rounding; the scale is the larger input scale, e.g. add("1.5", "2.25")
        // gives "3.75". Null input throws NullPointerException, non-numeric input
        // NumberFormatException.
        BigDecimal n;
        BigDecimal param1 = new BigDecimal(a);
        BigDecimal param2 = new BigDecimal(b);
        n = param1.add(param2);

        return n.toString();
    }


    /**
     * 加法
     *
     * @param a
     * @param b
     * @param decimal 小数位
     * @return a加b
     */
    public static String addDecimal(String a, String b, int decimal) {

        BigDecimal n;
        BigDecimal param1 = new BigDecimal(a);
        BigDecimal param2 = new BigDecimal(b);
        // The 4 is BigDecimal.ROUND_HALF_UP, so addDecimal("1.005", "0", 2) gives "1.01".
        n = param1.add(param2).setScale(decimal, 4);

        return n.toString();
    }

    /**
     * 减法
     *
     * @param a
     * @param b
     * @return a减b
     */
    public static String sub(String a, String b) {

        BigDecimal n;
        BigDecimal param1 = new BigDecimal(a);
        BigDecimal param2 = new BigDecimal(b);
        n = param1.subtract(param2);

        return n.toString();
    }

    /**
     * 减法
     *
     * @param a
     * @param b
     * @param decimal 小数位
     * @return a减b
     */
    public static String subDecimal(String a, String b, int decimal) {

        BigDecimal n;
        BigDecimal param1 = new BigDecimal(a);
        BigDecimal param2 = new BigDecimal(b);
        // Same half-up rounding as addDecimal, applied after the exact subtraction.
        n = param1.subtract(param2).setScale(decimal, 4);

        return n.toString();
    }


    /**
     * 乘法
     *
     * @param a
     * @param b
     * @return a乘b
     */
    public static String mul(String a, String b) {

        BigDecimal n;
        BigDecimal param1 = new BigDecimal(a);
        BigDecimal param2 = new BigDecimal(b);

        // Exact product whose scale is the sum of the input scales: mul("1.5", "2.25") gives
        // "3.375".
        n = param1.multiply(param2);

        return n.toString();
    }

    /**
     * 精确乘法
     *
     * @param a
     * @param b
     * @param decimal 精确小数位
     * @return
     */
    public static String mulDecimal(String a, String b, int decimal) {

        BigDecimal n;
        BigDecimal param1 = new BigDecimal(a);
        BigDecimal param2 = new BigDecimal(b);

        n = param1.multiply(param2).setScale(decimal, BigDecimal.ROUND_HALF_UP);

        return n.toString();
    }

    /**
     * 除法
     *
     * @param a
     * @param b
     * @return a除以b
     */
    public static String div(String a, String b) {

        BigDecimal param1 = new BigDecimal(a);
        BigDecimal param2 = new BigDecimal(b);

        // A zero divisor yields a non-numeric string; passing it back into these methods throws
        // NumberFormatException.
        int ERROR_FLAG = param2.compareTo(BigDecimal.ZERO);//0:相等 ; 1:大于; -1:小于
        if (ERROR_FLAG == 0) {
            return "0(除数为零)";
        }

        // Four decimal places, rounded half up: div("1", "3") gives "0.3333".
        return param1.divide(param2, 4, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 精确除法
     *
     * @param a
     * @param b
     * @param decimal
     * @return
     */
    public static String divDecimal(String a, String b, int decimal) {
        BigDecimal n;
        BigDecimal param1 = new BigDecimal(a);
        BigDecimal param2 = new BigDecimal(b);

        int ERROR_FLAG = param2.compareTo(BigDecimal.ZERO);//0:相等 ; 1:大于; -1:小于
        if (ERROR_FLAG == 0) {
            return "0(除数为零)";
        }

        // Rounds half down, unlike the other methods: divDecimal("1", "8", 2) gives "0.12".
        n = param1.divide(param2, decimal, BigDecimal.ROUND_HALF_DOWN);

        return n.toString();
    }

    /**
     * 比较
     *
     * @param a
     * @param b
     * @return 是否a>=b
     */
    public static boolean compare(String a, String b) {
        BigDecimal param1 = new BigDecimal(a);
        BigDecimal param2 = new BigDecimal(b);

        // compareTo ignores scale, so "1.0" and "1.00" count as equal.
        int ERROR_FLAG = param1.compareTo(param2);//0:相等 ; 1:大于; -1:小于

        if (ERROR_FLAG >= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean compareZero(String a, String b) {
        BigDecimal param1 = new BigDecimal(a);
        BigDecimal param2 = new BigDecimal(b);

        // True only when a equals b numerically, scale ignored: ("2.0", "2") gives true.
        int ERROR_FLAG = param1.compareTo(param2);//0:相等

        return ERROR_FLAG == 0;
    }

    /**
     * a是否大于b
     *
     * @param a
     * @param b
     * @return
     */
    public static boolean compareBig(String a, String b) {
        BigDecimal param1 = new BigDecimal(a);
        BigDecimal param2 = new BigDecimal(b);

        int ERROR_FLAG = param1.compareTo(param2);//0:相等

        return ERROR_FLAG > 0;
    }
}
