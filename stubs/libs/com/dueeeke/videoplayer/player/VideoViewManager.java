// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer.player.VideoViewManager): VideoViews kept under a tag.
package com.dueeeke.videoplayer.player;

import java.util.HashMap;
import java.util.Map;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private final Map<String, VideoView> views = new HashMap<>();

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public void add(VideoView videoView, String tag) {
        views.put(tag, videoView);
    }

    public VideoView get(String tag) {
        return views.get(tag);
    }
}
