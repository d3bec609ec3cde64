/*
 * A Glide transformation that centre-crops to the target size and then rounds the corners by
 * radius pixels. equals, hashCode and the disk cache key all depend on radius, so Glide caches
 * each radius separately.
 */
package com.dorvoria.solbenix.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Center crop, then round corners of the given radius (px).
 */
public class CenterCropRoundCornerTransform extends CenterCrop {
    private static final String ID = "com.dorvoria.solbenix.utils.CenterCropRoundCornerTransform";
    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final size.
        Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same radius are interchangeable as memory-cache keys.
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is ID followed by the radius as text, so a radius of 12 appends "12". CHARSET
        // comes from Glide's Key interface.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
