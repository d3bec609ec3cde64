// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer.player.VideoView): a plain view that shows its controller and plays
// its url through the IjkPlayer stand-in (nothing decoded or drawn), reporting the play states DKPlayer reports:
// preparing, prepared, playing, paused, completed, error.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.ijk.IjkPlayer;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;

public class VideoView extends FrameLayout implements AbstractPlayer.PlayerEventListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    private String url;
    private BaseVideoController controller;
    private OnStateChangeListener listener;
    private IjkPlayer player;
    private int playState = STATE_IDLE;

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
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) controller.setPlayState(state);
        if (listener != null) listener.onPlayStateChanged(state);
    }

    /** Prepares and plays the url (again after completion or an error); resumes when paused. */
    public void start() {
        if (playState == STATE_PAUSED) {
            resume();
            return;
        }
        if (url == null || playState == STATE_PREPARING || playState == STATE_PREPARED || playState == STATE_PLAYING) return;
        if (player == null) {
            player = IjkPlayerFactory.create().createPlayer(getContext());
            player.initPlayer();
            player.setPlayerEventListener(this);
        }
        player.reset();
        player.setDataSource(url, null);
        player.prepareAsync();
        setPlayState(STATE_PREPARING);
    }

    public void pause() {
        if (playState != STATE_PLAYING) return;
        player.pause();
        setPlayState(STATE_PAUSED);
    }

    public void resume() {
        if (playState != STATE_PAUSED) return;
        player.start();
        setPlayState(STATE_PLAYING);
    }

    public void release() {
        if (player != null) player.release();
        player = null;
        if (playState != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        setPlayState(STATE_PLAYING); // the player starts on prepared
    }

    @Override
    public void onCompletion() {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError() {
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {}

    @Override
    public void onVideoSizeChanged(int width, int height) {}

    /**
     * Always false in this stub, unlike DKPlayer, where the controller handles back, such as
     * leaving full screen.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Ignored in this stub; DKPlayer applies the scale type to its render view.
     */
    public void setScreenScaleType(int screenScaleType) {}

    /**
     * Ignored in this stub; DKPlayer sets the player volume to zero when muted.
     */
    public void setMute(boolean isMute) {}

    public interface OnStateChangeListener {
        /**
         * This stub never calls this, unlike DKPlayer, which reports player states such as
         * entering or leaving full screen through it.
         */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
