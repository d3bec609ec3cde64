/*
 * Encodes an image file as Base64 JPEG text after shrinking it by power-of-two sampling, and
 * writes a string to a file as UTF-8.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片转base64（长边不超过maxSize像素的JPEG），写文本文件。
 */
public class PictureUtils {
    public static String image2base64(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSize) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An empty string, not null, is returned when the file cannot be decoded.
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static void filePutContents(String path, String content) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            // Write failures are only printed, and the caller is not told about them.
            e.printStackTrace();
        }
    }
}
