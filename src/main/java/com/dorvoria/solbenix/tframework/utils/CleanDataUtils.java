/*
 * Deletes everything inside the app's internal and external cache directories, but keeps the
 * directories themselves.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除应用缓存（内部和外部缓存目录）。
 */
public class CleanDataUtils {
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) return;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory.
                if (child.isDirectory()) deleteDir(child);
                child.delete();
            }
        }
    }
}
