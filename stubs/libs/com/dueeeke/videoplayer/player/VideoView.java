// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer.player.VideoView): a plain view that shows its controller; there
// is no video decoder here, so start() reports the error state.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    private String url;
    private BaseVideoController controller;
    private OnStateChangeListener listener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) addView(controller, new LayoutParams(-1, -1));
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (url != null && listener != null) listener.onPlayStateChanged(STATE_ERROR);
    }

    public void pause() {}

    public void resume() {}

    public void release() {}

    public boolean onBackPressed() {
        return false;
    }

    public void setScreenScaleType(int screenScaleType) {}

    public void setMute(boolean isMute) {}

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
