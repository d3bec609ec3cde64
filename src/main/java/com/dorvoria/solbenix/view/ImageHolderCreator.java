/*
 * Banner adapter that gives each promotion entry a full-size image view and loads that entry's
 * image into it. onCreateHolder builds the view and its holder, and onBindView fills the holder's
 * view for each position.
 */
package com.dorvoria.solbenix.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 轮播图适配器，加载推广图片。
 */
public class ImageHolderCreator extends BannerAdapter<PromotionResponse, ImageHolderCreator.BannerViewHolder> {

    public ImageHolderCreator(List<PromotionResponse> mPromotionData) {
        super(mPromotionData);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //图片要缩放
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }


    /**
     * Keeps a typed reference to the item view, so onBindView can load into it without a cast.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    @Override
    public void onBindView(BannerViewHolder holder, PromotionResponse data, int position, int size) {
        // Loads with the context returned by Utils.getContext() rather than the holder view's own
        // context.
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), data.getImage(), holder.imageView);
    }

}
