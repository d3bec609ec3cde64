package com.dorvoria.baselibs.widget.video;

import android.content.Context;
import android.widget.ImageView;

import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Controller of a video page in a banner: shows the video's cover picture.
 */
public class BannerVideoController extends BaseVideoController {
    public BannerVideoController(Context context) {
        super(context);
    }

    /** @param title not shown; @param isLive not used for banner videos */
    public void addDefaultControlComponent(String title, String thumbUrl, boolean isLive) {
        ImageView thumb = new ImageView(getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoaderV4.getInstance().displayImage(getContext(), thumbUrl, thumb);
    }
}
