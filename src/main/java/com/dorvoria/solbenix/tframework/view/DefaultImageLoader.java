/*
 * A banner adapter that loads each item URL with Glide and shows the same default drawable while
 * the image loads and when the load fails.
 */
package com.dorvoria.solbenix.tframework.view;

import com.bumptech.glide.Glide;
import com.dorvoria.solbenix.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

/**
 * 轮播图的图片加载，带默认图。
 */
public class DefaultImageLoader extends BannerImageAdapter<String> {
    public DefaultImageLoader() {
        // The adapter starts with an empty list of URLs.
        super(new ArrayList<String>());
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // Glide.with(itemView) ties the request to the lifecycle of the item view.
        Glide.with(holder.itemView).load(url).placeholder(R.drawable.ic_default_image).error(R.drawable.ic_default_image).into(holder.imageView);
    }
}
