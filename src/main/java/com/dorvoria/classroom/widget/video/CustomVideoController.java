/*
 * Reuses BannerVideoController unchanged: a cover image shows while idle, finished or failed, and
 * tapping it starts playback.
 */
package com.dorvoria.classroom.widget.video;

import android.content.Context;

import com.dorvoria.baselibs.widget.video.BannerVideoController;

//课程视频的控制器: 封面与标题同Banner视频控制器
public class CustomVideoController extends BannerVideoController {
    public CustomVideoController(Context context) {
        super(context);
    }
}
