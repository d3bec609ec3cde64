package com.dorvoria.baselibs.imageloader;

import android.content.Context;

import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Checks made before starting an image request.
 */
public class ImageLoaderUtils {
    /** false when the context's activity is finishing or destroyed. */
    public static boolean assertValidRequest(Context context) {
        return ActivityCompatHelper.assertValidRequest(context);
    }
}
