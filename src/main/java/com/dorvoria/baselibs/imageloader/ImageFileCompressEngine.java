/*
 * Compresses each source Uri in order and reports each result through the callback under a key.
 * compress first decodes only the bounds and picks a power-of-two sample size. It then decodes the
 * scaled bitmap, writes it to the cache dir and returns the new path. On any failure it returns
 * null.
 */
package com.dorvoria.baselibs.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector's compress engine: each picture is scaled to at most 1280 px on its longer side
 * and saved as JPEG (quality 80) in the cache dir. A picture that can't be read keeps its original.
 */
public class ImageFileCompressEngine implements CompressFileEngine {
    private static final int MAX_SIDE = 1280;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            String key = "content".equals(uri.getScheme()) ? uri.toString() : uri.getPath();
            // With a null callback nothing is compressed, since compress is called only inside
            // this branch.
            if (call != null) {
                call.onCallback(key, compress(context, uri));
            }
        }
    }

    private String compress(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode allocates no pixels and just fills outWidth and outHeight.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Worked example: a 4000x3000 picture gives 4000 at sample 1, 2000 at 2 and 1000 at 4,
            // which stops the loop, so it decodes at 1000x750. When the bounds can't be read,
            // outWidth is -1 and the loop leaves the sample size at 1.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            // The stream is opened again because the bounds pass consumed the first one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // Null when the data can't be decoded; the caller then gets null for this key.
            if (bitmap == null) {
                return null;
            }
            // nanoTime in the name keeps files from overwriting each other. Nothing here deletes
            // them.
            File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            bitmap.recycle();
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
