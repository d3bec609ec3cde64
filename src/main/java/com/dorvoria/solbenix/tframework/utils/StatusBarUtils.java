/*
 * Sets the status bar colour, and switches its icons between dark and light, only on API levels
 * that support each call.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏颜色和深色文字。
 */
public class StatusBarUtils {
    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // colorResId must be a colour resource id, not an ARGB value, because it is looked up
            // through Resources.getColor.
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
        }
    }

    public static void darkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // dark=true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons for a light
            // bar. The or and and-not keep all other flags.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
