/*
 * Reads sizes from the display metrics and from the platform's own dimen resources, and checks the
 * screen's shape and whether the navigation bar is present by comparing the real display with the
 * window's views.
 */
package com.dorvoria.solbenix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen and size helpers.
 */
public class DimensUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px rather than a truncated 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimen(context, "navigation_bar_height");
    }

    private static int getDimen(Context context, String name) {
        Resources res = context.getResources();
        // The name is looked up among the platform's dimen resources; a missing one yields id 0,
        // and then 0 px is returned.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** A screen taller than 1.97 times its width (18:9 and up). */
    public static boolean isAllScreenDevice(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return false;
        Point point = new Point();
        // getRealSize includes the system bars, so the ratio covers the whole panel; min and max
        // make it independent of rotation, e.g. 1080x2160 gives 2.0 and counts.
        wm.getDefaultDisplay().getRealSize(point);
        float w = Math.min(point.x, point.y), h = Math.max(point.x, point.y);
        return w > 0 && h / w >= 1.97f;
    }

    /** Whether the navigation bar takes room below the given view's window content. */
    public static boolean isNavigationBarShow(View view) {
        Context context = view.getContext();
        if (!(context instanceof Activity)) return false;
        DisplayMetrics real = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(real);
        View content = ((Activity) context).getWindow().getDecorView();
        // True when the decor view ends above the real screen bottom, or when the real height
        // exceeds the root view's height plus the status bar; a non-Activity context returns
        // false.
        return real.heightPixels - content.getBottom() > 0 || real.heightPixels > view.getRootView().getHeight() + getStatusBarHeight(context);
    }
}
