// Stand-in for DKPlayer 3.x ijk player (com.dueeeke.videoplayer.ijk.IjkPlayer): no native ijkplayer here, so nothing is
// decoded. Preparing a source reports, as ijk does, the stream opened (info 10007) and prepared, then "plays" (start on
// prepared): the position runs with the clock for the media's length (its metadata's duration, read without decoding; a
// short fixed length where the source gives none) and the player then completes. pause/start/seekTo move that clock.
package com.dueeeke.videoplayer.ijk;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dueeeke.videoplayer.player.AbstractPlayer;

import java.util.HashMap;
import java.util.Map;

public class IjkPlayer extends AbstractPlayer {
    /** The length of a source whose metadata gives none. */
    static final long FIXED_LENGTH = 5000;
    private static final int MEDIA_INFO_COMPONENT_OPEN = 10007;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private String source;
    private boolean prepared, playing;
    private long duration, position, startedAt;

    public IjkPlayer(Context context) {}

    public void initPlayer() {}

    public void setDataSource(String path, Map<String, String> headers) {
        source = path;
    }

    public void prepareAsync() {
        if (source == null) return;
        playing = true;
        handler.post(() -> {
            duration = length(source);
            position = Math.min(position, duration);
            prepared = true;
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onInfo(MEDIA_INFO_COMPONENT_OPEN, 0);
                mPlayerEventListener.onPrepared();
            }
            if (playing) run();
        });
    }

    /** The source's duration from its metadata, or FIXED_LENGTH. */
    private static long length(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path, new HashMap<>());
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? FIXED_LENGTH : Long.parseLong(d);
        } catch (RuntimeException e) {
            return FIXED_LENGTH;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void run() {
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, duration - position);
    }

    private void complete() {
        position = duration;
        playing = false;
        if (mPlayerEventListener != null) mPlayerEventListener.onCompletion();
    }

    public void start() {
        if (playing) return;
        playing = true;
        if (!prepared) return;
        if (position >= duration) position = 0; // after completion: from the start
        run();
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        pause();
        position = 0;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        prepared = playing = false;
        duration = position = 0;
    }

    public void release() {
        reset();
    }

    public void seekTo(long time) {
        position = Math.max(0, prepared ? Math.min(time, duration) : time);
        if (playing && prepared) run();
    }

    public boolean isPlaying() {
        return playing && prepared;
    }

    public long getCurrentPosition() {
        if (!playing || !prepared) return position;
        return Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
    }

    public long getDuration() {
        return duration;
    }
}
