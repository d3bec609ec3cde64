package com.dorvoria.baselibs.widget.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Controller of a video page in a banner: shows the video's cover picture while the video does not play; a tap on it
 * starts the video.
 */
public class BannerVideoController extends BaseVideoController {
    private ImageView thumb;

    public BannerVideoController(Context context) {
        super(context);
    }

    /** @param title not shown; @param isLive not used for banner videos */
    public void addDefaultControlComponent(String title, String thumbUrl, boolean isLive) {
        thumb = new ImageView(getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setOnClickListener(v -> {
            if (mMediaPlayer != null) mMediaPlayer.start();
        });
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoaderV4.getInstance().displayImage(getContext(), thumbUrl, thumb);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        if (thumb == null) return;
        boolean still = playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED || playState == VideoView.STATE_ERROR;
        thumb.setVisibility(still ? View.VISIBLE : View.GONE);
    }
}
