package com.dorvoria.solbenix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.utils.Utils;

/**
 * App version name and device UUID (as saved by the splash screen) that LogInterceptor sends
 * with every request; read once, when first used.
 */
public class ApplicationUtil {
    public static String versionName = "";
    public static String uuid = "";

    static {
        try {
            Context context = Utils.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) versionName = info.versionName;
            uuid = CacheHelper.getInstance().getUUID();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
