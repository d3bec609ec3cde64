/*
 * Singleton image engine for the picture picker. It turns each load, pause and resume into a Glide
 * call bound to the given context. Every method first checks ImageLoaderUtils.assertValidRequest
 * and does nothing when that fails, because Glide.with on a destroyed activity throws.
 */
package com.dorvoria.baselibs.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dorvoria.baselibs.R;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector's image engine, loading with Glide.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Eager singleton with no fields, so one instance serves every picker screen.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            // override limits the decoded size to the given width and height in pixels, which
            // saves memory for large originals.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            // Decodes a bitmap at 180x180 and sizeMultiplier 0.5 halves it to 90x90. CenterCrop
            // runs before RoundedCorners(8), so the 8 px corners are cut on the cropped square.
            Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                    .transform(new CenterCrop(), new RoundedCorners(8)).placeholder(R.drawable.ps_image_placeholder).into(imageView);
        }
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            // Each grid cell is decoded at 200x200 and center-cropped, with the placeholder shown
            // until the load finishes.
            Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(R.drawable.ps_image_placeholder).into(imageView);
        }
    }

    @Override
    public void pauseRequests(Context context) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            // Pauses the requests tied to this context until resumeRequests is called for the same
            // context.
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
