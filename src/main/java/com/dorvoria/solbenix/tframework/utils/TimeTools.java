/*
 * Formats a millisecond duration as a clock string.
 */
package com.dorvoria.solbenix.tframework.utils;

import java.util.Locale;

public class TimeTools {
    /** 毫秒数转 "HH:mm:ss"（小时可超过24）。 */
    public static String getCountTimeByLong(long ms) {
        // 3,725,000 ms is 3725 s, which gives 01:02:05. Leftover milliseconds are dropped.
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
