package com.dorvoria.baselibs.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageUtils {

    /** Saves the bitmap into the gallery; the file's path, null when it failed. */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        return BitmapUtils.saveImage(context, bitmap, 100);
    }
}
