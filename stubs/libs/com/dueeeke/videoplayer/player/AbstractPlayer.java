// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer.player.AbstractPlayer): the player event listener.
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer {
    protected PlayerEventListener mPlayerEventListener;

    public void setPlayerEventListener(PlayerEventListener listener) {
        mPlayerEventListener = listener;
    }

    public interface PlayerEventListener {
        void onError();

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }
}
