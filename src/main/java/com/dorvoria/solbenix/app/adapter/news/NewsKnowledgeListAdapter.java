/*
 * Extends the article rows with a VideoView. After the parent fills a row, the video is shown and
 * loaded only on a video tab with a non-empty URL, and is hidden otherwise. Each loaded VideoView
 * is remembered so releaseVideo can stop them all.
 */
package com.dorvoria.solbenix.app.adapter.news;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dorvoria.api.table.ArticleTable;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Knowledge articles; on a video tab (isVideoType "1") each row also plays the article's video.
 */
public class NewsKnowledgeListAdapter extends NewsListAdapter {
    public String isVideoType;
    /**
     * A set, so a recycled row that is loaded again is held once.
     */
    private final Set<VideoView> videoViews = new HashSet<>();

    public NewsKnowledgeListAdapter(ArrayList<ArticleTable> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The row comes from the parent's item_news layout, which therefore must hold vvVideo.
        VideoView vvVideo = (VideoView) view.findViewById(R.id.vvVideo);
        String video = list.get(position).video;
        boolean show = "1".equals(isVideoType) && !TextUtils.isEmpty(video);
        vvVideo.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            vvVideo.setMediaController(new MediaController(mContext));
            vvVideo.setVideoURI(Uri.parse(video));
            videoViews.add(vvVideo);
        }
        return view;
    }

    public void releaseVideo() {
        for (VideoView videoView : videoViews) {
            videoView.stopPlayback();
        }
        // Emptied after stopping so later calls do not stop the same views again.
        videoViews.clear();
    }
}
