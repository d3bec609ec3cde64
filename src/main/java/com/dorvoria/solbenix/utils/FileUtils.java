/*
 * Resolves the picture folder, preferring app-specific external storage and using internal files
 * storage when that returns null, and creates the folder before returning its path.
 */
package com.dorvoria.solbenix.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils extends com.dorvoria.baselibs.utils.FileUtils {

    /** The app's picture folder (created when missing). */
    public static String getMajorPicturePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
