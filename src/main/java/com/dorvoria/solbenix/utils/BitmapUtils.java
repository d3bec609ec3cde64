/*
 * Static bitmap helpers on top of the base library's BitmapUtils. They decode from paths or
 * content URIs, encode to Base64, scale, recompress, read the EXIF rotation and rotate, turn
 * drawables and off-screen views into bitmaps, and save to files or the gallery. File saves report
 * their outcome through BitmapSave2FileCallback. Gallery saves go through the inherited saveImage,
 * and this code treats a null result from it as a failure.
 */
package com.dorvoria.solbenix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.listener.OnFileSaveListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers of the app (on top of the library's {@link com.dorvoria.baselibs.utils.BitmapUtils}).
 */
public class BitmapUtils extends com.dorvoria.baselibs.utils.BitmapUtils {

    /**
     * Receives whether compress reported success and no exception occurred.
     */
    public interface BitmapSave2FileCallback {
        void saveResult(boolean result);
    }

    public static Bitmap openImage(String path) {
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap resolverToBitmap(Context context, String path) {
        try {
            Uri uri = path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path));
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // This is a full-size decode with no sampling.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on any failure, including a null path, whose startsWith call throws
            // inside the try.
            return null;
        }
    }

    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 100 drops any alpha channel. Base64.DEFAULT inserts line breaks, unlike
        // the NO_WRAP used in PictureUtils.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight, boolean recycle) {
        if (bitmap == null) return null;
        // createScaledBitmap can return the source itself when nothing changes, hence the identity
        // check before recycling.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        if (recycle && scaled != bitmap && !bitmap.isRecycled()) bitmap.recycle();
        return scaled;
    }

    public static Bitmap compressByQuality(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The round trip through JPEG keeps the dimensions, and only the pixels carry the loss.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    public static int obtainPictureDegree(String path) {
        try {
            // Missing or unreadable EXIF data counts as normal orientation and gives 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                // Mirrored or transposed orientations also give 0.
                default: return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap rotatingBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // A 90-degree turn makes a 400x300 bitmap 300x400. Filtering is on, so pixels are
        // smoothed.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // Returns the drawable's own bitmap, not a copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A null drawable yields a transparent 1x1 bitmap, because 0 is raised to 1 below.
        if (drawable == null) return drawable2Bitmap(null, 0, 0);
        // Intrinsic sizes can be -1 for drawables with no natural size, and these are raised to 1
        // below.
        return drawable2Bitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /** A width x height bitmap of the drawable (transparent when there is none). */
    public static Bitmap drawable2Bitmap(Drawable drawable, int width, int height) {
        // The sizes are raised to at least 1 because createBitmap rejects a zero or negative width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        if (drawable == null) return bitmap;
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** Draws a view that is not on screen (an inflated poster) laid out at width x height. */
    public static Bitmap saveImageToBitmapSource(View view, int width, int height) {
        // The sizes are raised to at least 1 in the same way, and the inherited getLayoutBitmap
        // does the drawing.
        return getLayoutBitmap(view, Math.max(1, width), Math.max(1, height));
    }

    public static void save(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality, boolean recycle, BitmapSave2FileCallback callback) {
        boolean ok;
        File file = new File(path);
        // Missing parent folders are created first. If that fails, the open below fails and the
        // result is false.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The result is compress's own return value. An exception while opening or writing
            // gives false.
            ok = bitmap.compress(format, quality, out);
        } catch (Exception e) {
            ok = false;
        }
        // The bitmap is recycled even when the save fails, so with recycle=true the caller must
        // not use it afterwards.
        if (recycle && !bitmap.isRecycled()) bitmap.recycle();
        if (callback != null) callback.saveResult(ok);
    }

    public static void saveBitmap(Context context, Bitmap bitmap) {
        // Shows a result toast by default.
        saveBitmap(context, bitmap, true);
    }

    /** Saves into the gallery, toasting the result when showToast. */
    public static void saveBitmap(Context context, Bitmap bitmap, boolean showToast) {
        String path = saveImage(context, bitmap);
        if (showToast) ToastUtils.showShortToast(path == null ? "保存失败" : "保存成功");
    }

    /** Saves into the gallery and hands the file's path (null when it failed) to the listener. */
    public static void saveBitmapToLocal(Context context, Bitmap bitmap, OnFileSaveListener listener) {
        // listener must not be null. It is called on the calling thread once the save returns.
        listener.onResult(saveImage(context, bitmap));
    }
}
