package com.dorvoria.baselibs.utils;

public class FastClickHelper {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /** True when the click may go on: the last accepted one was at least 500 ms ago. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
