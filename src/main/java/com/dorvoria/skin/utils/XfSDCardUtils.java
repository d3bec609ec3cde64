/*
 * Picks a base storage path. When external storage is mounted, it returns the app's internal files
 * directory on Android 11 (API 30, R) and later, and the external storage root on earlier
 * versions. When storage is not mounted, it returns a fixed path instead.
 */
package com.dorvoria.skin.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class XfSDCardUtils {
    private XfSDCardUtils() {
        // The throw blocks instantiation even through reflection, so only the static methods can
        // be used.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 判断sd卡是否可用
     *
     * @return true : 可用<br>false : 不可用
     */
    private static boolean isSDCardEnable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 返回SD卡路径
     *
     * @return SD卡路径
     */
    private static String getSDCardPath(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This path has no trailing separator, while the older-version branch and the fixed
            // path both end in one, so callers must allow for both forms.
            return context.getFilesDir().toString();
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        }
    }

    /**
     * 返回SD卡路径
     *
     * @return SD卡路径
     */
    public static String getSDPath(Context context) {
        if (isSDCardEnable()) {
            return getSDCardPath(context);
        } else {
            return "/data/data/solbenix/";
        }
    }
}
