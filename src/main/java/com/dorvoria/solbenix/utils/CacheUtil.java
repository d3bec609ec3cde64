/*
 * Measures and empties the internal and external cache folders. folderSize walks both recursively
 * and formatSize renders their sum. clearAllCache deletes their contents but keeps the two root
 * folders.
 */
package com.dorvoria.solbenix.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders.
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and folderSize
        // counts that as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) for (File f : files) size += folderSize(f);
        return size;
    }

    private static void delete(File file) {
        if (file == null || !file.exists()) return;
        File[] files = file.listFiles();
        // Deletion is depth-first, so a folder is emptied before its own delete, because
        // File.delete fails on a folder that is not empty. The root folder itself stays.
        if (files != null) for (File f : files) {
            if (f.isDirectory()) delete(f);
            f.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Anything under 1024 bytes shows as "0K".
        if (kb < 1) return "0K";
        double mb = kb / 1024;
        // Two decimals, rounded half-up. For example, 1,572,864 bytes is 1536 KB, which is 1.5 MB
        // and prints as "1.50MB".
        if (mb < 1) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double gb = mb / 1024;
        if (gb < 1) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
