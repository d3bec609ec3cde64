/*
 * A banner adapter that loads each item URL into the holder's ImageView with Glide, with no
 * placeholder and no error image.
 */
package com.dorvoria.solbenix.tframework.view;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

/**
 * 轮播图的图片加载（Glide）。
 */
public class GlideImageLoader extends BannerImageAdapter<String> {
    public GlideImageLoader() {
        super(new ArrayList<String>());
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // Glide.with(holder.itemView) binds the load to the lifecycle of the item view.
        Glide.with(holder.itemView).load(url).into(holder.imageView);
    }
}
