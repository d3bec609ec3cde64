/*
 * Binds banner entries as either an image page or a video page, chosen by each entry's item type.
 * Type 0 loads the URL into an image with a default placeholder and reports long presses to the
 * listener. Type 1 routes the URL through a local video cache proxy and attaches a new controller
 * that shows the entry's thumbnail.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dorvoria.baselibs.entity.BannerResourceEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.ProxyVideoCacheManager;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.video.BannerVideoController;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.listener.OnBannerLongListener;

import java.util.List;

public class PreviewBannerAdapter extends BaseMultiItemQuickAdapter<BannerResourceEntity, BaseViewHolder> {

    /**
     * Optional; when null, long presses are ignored.
     */
    private OnBannerLongListener listener;

    public PreviewBannerAdapter(List<BannerResourceEntity> data, OnBannerLongListener listener) {
        super(data);
        this.listener = listener;
        // 0: image, 1: video
        addItemType(0, R.layout.view_banner_image);
        addItemType(1, R.layout.view_banner_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, BannerResourceEntity item) {
        // Any view type other than 0 goes to the video branch, and only types 0 and 1 have layouts
        // registered.
        if (holder.getItemViewType() == 0) {
            ImageView view = holder.getView(R.id.image);
            ImageLoaderV4.getInstance().
                    displayImage(Utils.getContext(), item.getUrl(), view, R.mipmap.icon_default);
            view.setOnLongClickListener(view1 -> {
                if (listener != null) {
                    // getAdapterPosition is read when the press happens, not at bind time, so the
                    // reported index is current even if items have moved since binding.
                    listener.onLongOnClick(holder.getAdapterPosition());
                }
                // Returning false leaves the long press unconsumed, so other handling of the event
                // still runs.
                return false;
            });
        } else {
            VideoView view = holder.getView(R.id.player);
            view.setUrl(ProxyVideoCacheManager.getProxy(
                    Utils.getContext()).getProxyUrl(item.getUrl())); // 视频的链接
            // A fresh controller is built on each bind, so a recycled video view gets this entry's
            // thumbnail rather than the previous one.
            BannerVideoController controller = new BannerVideoController(Utils.getContext());
            controller.addDefaultControlComponent("", item.getThumbUrl(), false);
            view.setVideoController(controller);
        }
    }
}
