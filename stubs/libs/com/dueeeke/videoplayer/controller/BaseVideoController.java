// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer.controller.BaseVideoController): the view type
// VideoView.setVideoController takes, handed the VideoView it drives and told its play states; the app's controllers add their own cover/controls.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

public class BaseVideoController extends FrameLayout {
    protected VideoView mMediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(VideoView mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setPlayState(int playState) {
        onPlayStateChanged(playState);
    }

    /** Each VideoView.STATE_* the VideoView reports. */
    protected void onPlayStateChanged(int playState) {}
}
