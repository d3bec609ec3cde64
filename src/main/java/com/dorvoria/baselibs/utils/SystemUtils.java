package com.dorvoria.baselibs.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class SystemUtils {

    /** The manifest's application meta-data value for key (the build's placeholders), "" if absent. */
    public static String getPlaceholders(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** -1, 0 or 1 as version1 is lower than, equal to or higher than version2 ("4.3.0" against "4.10.1"). */
    public static int compareVersion(String version1, String version2) {
        String[] v1 = version1 == null ? new String[0] : version1.split("\\.");
        String[] v2 = version2 == null ? new String[0] : version2.split("\\.");
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            int a = i < v1.length ? StringUtils.toInt(v1[i]) : 0;
            int b = i < v2.length ? StringUtils.toInt(v2[i]) : 0;
            if (a != b) return a < b ? -1 : 1;
        }
        return 0;
    }

    /** Opens the app's page in the system settings, where permissions are granted. */
    public static void jumpPermissionPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
