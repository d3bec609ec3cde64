/*
 * Feeds a list of image URLs to a banner widget. Each page is a full-size ImageView built in code,
 * with no layout file. onBindView loads the URL for the page into the holder's image with a
 * placeholder.
 */
package com.dorvoria.solbenix.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MemberBannerAdapter extends BannerAdapter<String, MemberBannerAdapter.BannerViewHolder> {
    public MemberBannerAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    public MemberBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Each page is created programmatically and fills its parent, so the banner's own size
        // sets the image size.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the page without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new MemberBannerAdapter.BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), data, holder.imageView, R.mipmap.icon_default);

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its enclosing adapter. The
     * single field is the page view itself.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
