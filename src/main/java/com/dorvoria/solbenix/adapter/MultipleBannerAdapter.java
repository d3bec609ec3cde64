/*
 * Feeds a banner carousel with image and video pages, chosen for each entry by its type value.
 * getItemViewType reads the entity's type, onCreateHolder inflates an image or video layout from
 * it, and onBindView either loads the picture or starts a muted, cached video. Both page kinds
 * pass long presses, with the bound position, to one optional listener.
 */
package com.dorvoria.solbenix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dorvoria.baselibs.entity.BannerResourceEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.ProxyVideoCacheManager;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.video.BannerVideoController;
import com.dorvoria.solbenix.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MultipleBannerAdapter extends BannerAdapter<BannerResourceEntity, RecyclerView.ViewHolder> {

    public MultipleBannerAdapter(List<BannerResourceEntity> datas) {
        super(datas);
    }

    /**
     * Null until setOnBannerLongListener is called. The bind lambdas read it at press time, so a
     * listener set after binding still receives events.
     */
    private OnBannerLongListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(Utils.getContext());
        // Type 0 builds an image page and every other type builds a video page, matching the split
        // in onBindView.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.view_banner_image, parent, false);
            return new ImageHolder(view);
        } else {
            View view = inflater.inflate(R.layout.view_banner_video, parent, false);
            return new VideoHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The banner's adapter position is mapped to a data index with getRealPosition before the
        // entry's type is read.
        return getData(getRealPosition(position)).getType();
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerResourceEntity item, int position, int size) {
        if (holder.getItemViewType() == 0) {
            ImageHolder imageHolder = (ImageHolder) holder;
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getUrl(), imageHolder.imageView, R.mipmap.icon_default_big);
            imageHolder.imageView.setOnLongClickListener(view -> {
                if (listener != null) {
                    listener.OnLongListener(position);
                }
                // Returning false leaves the long press unconsumed, so the view's other handling
                // of it still runs.
                return false;
            });

        } else {
            VideoHolder videoHolder = (VideoHolder) holder;
            VideoViewManager.instance().add(videoHolder.player, "details");

            // The video plays through the caching proxy's URL rather than the entry's own address.
            String proxyUrl = ProxyVideoCacheManager.getProxy(Utils.getContext()).getProxyUrl(item.getUrl());
            videoHolder.player.setUrl(proxyUrl); //设置视频地址

            // A new controller is created on every bind, and the entry's thumbnail is passed to
            // its default components.
            BannerVideoController videoController = new BannerVideoController(Utils.getContext()); //创建控制器
            videoController.addDefaultControlComponent("", item.getThumbUrl(), false);
            videoHolder.player.setVideoController(videoController); //设置控制器
            videoHolder.player.start();
            videoHolder.player.setScreenScaleType(5);
            videoHolder.player.setMute(true);

            videoHolder.player.setOnLongClickListener(view -> {
                if (listener != null) {
                    listener.OnLongListener(position);
                }
                return false;
            });
        }
    }


    /**
     * 监听banner 长按事件
     *
     * @param listener
     */
    public void setOnBannerLongListener(OnBannerLongListener listener) {
        this.listener = listener;
    }

    public interface OnBannerLongListener {
        public void OnLongListener(int position);
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        public VideoView player;

        public VideoHolder(View view) {
            super(view);
            player = view.findViewById(R.id.player);

        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            // The root of view_banner_image is cast directly, so that layout's root must be an
            // ImageView.
            imageView = (ImageView) view;

        }
    }
}
