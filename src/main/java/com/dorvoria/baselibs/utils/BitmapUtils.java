/*
 * Loads pictures from paths, content uris or Base64 text, scales them, draws views into bitmaps,
 * turns bitmaps into JPEG bytes or text, and writes JPEG files. The private scale helper serves
 * both loading and the size-limited compression loop. The private save helper serves both the
 * cache copy and the gallery save. Read and write failures are logged through KLog and come back
 * as null.
 */
package com.dorvoria.baselibs.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

    public static Bitmap getLocalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The picture of a local path, its sides scaled by scale (0.8f: 80 %). */
    public static Bitmap byUrlGetBitmap(String path, float scale) {
        // A path that does not decode gives null, because scale passes null through.
        return scale(BitmapFactory.decodeFile(path), scale);
    }

    public static Bitmap getBitmap(Context context, Uri uri, float scale) {
        // The stream is closed on every path; a uri that cannot be opened ends in the catch and
        // gives null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return scale(BitmapFactory.decodeStream(in), scale);
        } catch (IOException e) {
            KLog.e("BitmapUtils", e.getMessage());
            return null;
        }
    }

    private static Bitmap scale(Bitmap bitmap, float scale) {
        // Null passes through, and a scale of exactly 1 returns the very same bitmap object, not a
        // copy.
        if (bitmap == null || scale == 1f) return bitmap;
        // Each side is kept at least 1 px, because createScaledBitmap rejects zero sizes: a 3 px
        // side at 0.2 gives 0.6, which truncates to 0 and is raised to 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    /** JPEG in Base64 (with line breaks). */
    public static String bitmap2StrByBase64(Bitmap bitmap) {
        // Full quality and no size limit, so the text grows with the picture.
        return Base64.encodeToString(bitmap2Bytes(bitmap, 100, Bitmap.CompressFormat.JPEG), Base64.DEFAULT);
    }

    public static Bitmap base64StrByBitmap(String base64) {
        try {
            // Malformed Base64 throws IllegalArgumentException and lands in the catch; bytes that
            // are no image make decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** A smaller JPEG copy of the picture in the cache folder; its path. */
    public static String getLuBanPath(Context context, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        // The copy keeps the pixel size and is only re-encoded at quality 80. It is null when the
        // source does not decode or the write fails.
        return save(new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg"), bitmap, 80);
    }

    public static String getFileBase64StrByLocalFile(String path) {
        return FileUtils.fileToBase64(new File(path));
    }

    /** JPEG bytes of at most maxKb kilobytes (for a WeChat thumb). */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxKb) {
        // maxKb is turned into bytes, so 32 allows 32768. The caller keeps ownership of the bitmap
        // because nothing is recycled.
        return bitmap2Bytes(bitmap, 100, Bitmap.CompressFormat.JPEG, maxKb * 1024, false);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    /** Lowers the quality, then the size, until the bytes fit in maxSize; needRecycle recycles the bitmap. */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int quality, Bitmap.CompressFormat format, int maxSize, boolean needRecycle) {
        byte[] bytes = bitmap2Bytes(bitmap, quality, format);
        Bitmap current = bitmap;
        // Quality falls 100, 90 … 10 over nine passes. After that, each further pass shrinks the
        // sides to 80 % at quality 10 until the bytes fit.
        while (bytes.length > maxSize) {
            if (quality > 10) {
                quality -= 10;
            } else {
                current = scale(current, 0.8f);
            }
            bytes = bitmap2Bytes(current, quality, format);
        }
        // Only the bitmap passed in is recycled; the scaled copies made in the loop are left as
        // they are.
        if (needRecycle) bitmap.recycle();
        return bytes;
    }

    /** Lays the view out at width x height and draws it. */
    public static Bitmap getLayoutBitmap(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view's layout params say. Layout must
        // follow measure before draw, or the view and its children have no bounds and nothing is
        // drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap saveImageToBitmap(View view, int width, int height) {
        return getLayoutBitmap(view, width, height);
    }

    /** Scales to newWidth keeping the aspect ratio. */
    public static Bitmap fitBitmap(Bitmap bitmap, int newWidth) {
        if (bitmap == null) return null;
        // Integer arithmetic keeps the ratio: 1000x500 scaled to width 300 gives a height of 500 *
        // 300 / 1000 = 150, and never less than 1.
        int newHeight = Math.max(1, bitmap.getHeight() * newWidth / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    public static String saveImage(Context context, Bitmap bitmap) {
        return saveImage(context, bitmap, 100);
    }

    /** Saves a JPEG into the public Pictures folder and tells the gallery; its path, null when it failed. */
    public static String saveImage(Context context, Bitmap bitmap, int quality) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String path = save(new File(dir, System.currentTimeMillis() + ".jpg"), bitmap, quality);
        if (path != null) {
            // The media scanner broadcast asks the system to index the new file so it appears in
            // the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
        return path;
    }

    private static String save(File file, Bitmap bitmap, int quality) {
        // The result of mkdirs is not checked; a folder that cannot be made shows up as an
        // IOException when the file is opened, and the method returns null.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            KLog.e("BitmapUtils", e.getMessage());
            return null;
        }
    }
}
