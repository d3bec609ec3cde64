/*
 * Singleton facade that loads URLs or resource ids into ImageViews with Glide, in plain,
 * placeholder, circle, rounded-corner and GIF variants. Every entry point checks
 * assertValidRequest first, directly or through the private load helper, so no request starts for
 * a finishing or destroyed activity.
 */
package com.dorvoria.baselibs.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorvoria.baselibs.utils.DensityUtil;

/**
 * The app's image loading facade over Glide.
 */
public class ImageLoaderV4 {
    /**
     * Eager instance with no fields. The implicit public constructor also allows new instances,
     * and they behave the same.
     */
    private static final ImageLoaderV4 INSTANCE = new ImageLoaderV4();

    public static ImageLoaderV4 getInstance() {
        return INSTANCE;
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    public void displayImage(Context context, int resourceId, ImageView imageView) {
        // Loads the drawable resource with that id instead of a URL.
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).load(resourceId).into(imageView);
        }
    }

    /** errorId is shown while loading and when the load fails. */
    public void displayImage(Context context, String url, ImageView imageView, int errorId) {
        load(context, url, imageView, new RequestOptions().placeholder(errorId).error(errorId));
    }

    public void displayCircleImage(Context context, String url, ImageView imageView, int errorId) {
        // circleCropTransform returns fresh options with a circle crop, so the placeholder and
        // error settings added here never leak into other calls.
        load(context, url, imageView, RequestOptions.circleCropTransform().placeholder(errorId).error(errorId));
    }

    /** radiusDp: corner radius in dp. */
    public void displayRoundImage(Context context, String url, ImageView imageView, int errorId, int radiusDp) {
        // The dp value is converted by DensityUtil.dip2px. A result below 1 is raised to 1, since
        // Glide's RoundedCorners rejects a radius that isn't positive.
        load(context, url, imageView, new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtil.dip2px(context, radiusDp))))
                .placeholder(errorId).error(errorId));
    }

    public void displayGif(Context context, String url, ImageView imageView) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            // asGif decodes only GIF data, so a URL pointing at another format fails to load here.
            Glide.with(context).asGif().load(url).into(imageView);
        }
    }

    private void load(Context context, String url, ImageView imageView, RequestOptions options) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            // apply merges the given options into this request, including placeholder, error and
            // transforms.
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }
}
