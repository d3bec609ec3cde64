// Stand-in for DKPlayer 3.x ijk player (com.dueeeke.videoplayer.ijk.IjkPlayer): no native ijkplayer here, so
// preparing a source reports onError (asynchronously, as a real prepare would) and nothing plays.
package com.dueeeke.videoplayer.ijk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dueeeke.videoplayer.player.AbstractPlayer;

import java.util.Map;

public class IjkPlayer extends AbstractPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String source;

    public IjkPlayer(Context context) {}

    public void initPlayer() {}

    public void setDataSource(String path, Map<String, String> headers) {
        source = path;
    }

    public void prepareAsync() {
        if (source != null) handler.post(() -> {
            if (mPlayerEventListener != null) mPlayerEventListener.onError();
        });
    }

    public void start() {}

    public void pause() {}

    public void stop() {}

    public void reset() {
        source = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        reset();
    }

    public void seekTo(long time) {}

    public boolean isPlaying() {
        return false;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }
}
