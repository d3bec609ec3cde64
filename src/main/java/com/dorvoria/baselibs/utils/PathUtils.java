package com.dorvoria.baselibs.utils;

import android.os.Environment;

public class PathUtils {

    /** The public Download folder of the external storage. */
    public static String getExtDownloadsPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
