/*
 * A shared single instance that loads a URL into an ImageView through Glide.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载（Glide）。
 */
public class UILUtil {
    private static final UILUtil INSTANCE = new UILUtil();

    public static UILUtil getInstance() {
        return INSTANCE;
    }

    public void getImage(Context context, ImageView imageView, String url, boolean cache) {
        // cache=false skips only Glide's memory cache. The disk cache still applies.
        Glide.with(context).load(url).skipMemoryCache(!cache).into(imageView);
    }
}
