/*
 * Shows one HigherUpsEntity as a header, with its author avatar, author name, title and summary,
 * above a list of SmallClassEntity lessons that the presenter fills through setClassSection.
 * Tapping a lesson row opens a video or audio screen. Tapping its audio control hands the whole
 * list to the shared PlayService and plays or toggles that row. The activity registers as a player
 * listener so that start, pause, track change and the first few progress ticks redraw the rows'
 * play state, and it unregisters in onDestroy.
 */
package com.dorvoria.classroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.R2;
import com.dorvoria.classroom.adapter.SmallClassAdapter;
import com.dorvoria.classroom.entity.HigherUpsEntity;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.listener.OnPlayerEventListener;
import com.dorvoria.classroom.prester.HigherUpsDetailsPresenter;
import com.dorvoria.classroom.service.PlayService;
import com.dorvoria.classroom.utils.BaseAppHelper;

import java.io.Serializable;
import java.util.List;

public class HigherUpsDetailsActivity extends XActivity<HigherUpsDetailsPresenter> implements
        OnItemChildClickListener, OnPlayerEventListener {
    @BindView(R2.id.hbv_head)
    HeaderBarView hbvHead;
    @BindView(R2.id.rv_chapter)
    RecyclerView rvChapter;

    /**
     * Sent with the details request and used by setClassSection to choose between replacing and
     * appending; nothing in this class changes it from 1, so each result replaces the list.
     */
    private int page = 1;
    /**
     * Counts progress callbacks that have already redrawn the list; it stops at 3, so only the
     * first three progress ticks refresh the play state.
     */
    private int changeNum = 0;
    private SmallClassAdapter classAdapter;
    private PlayService playService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_higherups_details;
    }

    @Override
    public HigherUpsDetailsPresenter newP() {
        return new HigherUpsDetailsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The entity arrives under key "data"; initAdapter, addListener and the request then run
        // in that order, because addListener uses the adapter that initAdapter builds.
        HigherUpsEntity higherUps = (HigherUpsEntity) getIntent().getSerializableExtra("data");

        initAdapter(higherUps);
        addListener();
        getP().requestHigherUpsDetails(higherUps.getId(), higherUps.getSub_category(), page);
    }

    private void initAdapter(HigherUpsEntity data) {
        if (data == null)
            return;

        //设置标题内容
        hbvHead.setTitle(data.getTitle());

        // Inflated without a parent and attached to the adapter below, so it scrolls as the first
        // row above the lessons.
        View headerView = LayoutInflater.from(Utils.getContext())
                .inflate(R.layout.header_higherups_details, null);
        ImageView shutterImage = headerView.findViewById(R.id.iv_higherUpsPhoto);
        TextView tvClass = headerView.findViewById(R.id.tv_classroomTitle);
        TextView tvIntroduce = headerView.findViewById(R.id.tv_classroomIntroduce);
        TextView tvName = headerView.findViewById(R.id.tv_higherUpsName);

        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), data.getArticle_author_avatar(),
                shutterImage, R.mipmap.ic_default);
        tvClass.setText(data.getTitle());
        tvIntroduce.setText(data.getSummary());
        tvName.setText(data.getArticle_author_name());

        // Starts with no data and is filled once the presenter answers; the second argument 1 is
        // passed to SmallClassAdapter as is.
        classAdapter = new SmallClassAdapter(null, 1);
        rvChapter.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        rvChapter.setAdapter(classAdapter);
        classAdapter.setHeaderView(headerView);
    }

    private void addListener() {
        // Only these two child ids reach onItemChildClick: ll_itemAudio opens a detail screen and
        // rl_audio drives playback.
        classAdapter.addChildClickViewIds(R.id.rl_audio, R.id.ll_itemAudio);
        classAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // When the service is null no player events reach this screen, and audio taps stop after
        // updating the shared music list.
        playService = BaseAppHelper.get().getPlayService();
        if (playService != null) {
            playService.addOnPlayEventListener(this);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == RecyclerView.NO_POSITION)
            return;

        SmallClassEntity item = classAdapter.getData().get(position);

        if (view.getId() == R.id.ll_itemAudio) {
            Intent intent;
            // A "video" category, compared ignoring case, opens VideoClassActivity with the item's
            // own fields; any other category opens AudioClassActivity with the whole list and the
            // tapped index, so that screen can move between neighbours.
            if ("video".equalsIgnoreCase(item.getMedium_category())) {
                intent = new Intent(Utils.getContext(), VideoClassActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("name", item.getTitle());
                intent.putExtra("data", item.getMedium_url());
                intent.putExtra("url", item.getImage());
            } else {
                List<SmallClassEntity> array = classAdapter.getData();
                intent = new Intent(Utils.getContext(), AudioClassActivity.class);
                intent.putExtra("data", (Serializable) array);
                intent.putExtra("index", position);
            }
            startActivity(intent);
        } else {
            // The shared list is set before playing so position indexes the same list the service
            // plays from; tapping the row already playing toggles play and pause, and any other
            // row starts that index.
            BaseAppHelper.get().setMusicList(classAdapter.getData());
            if (playService == null)
                return;

            if (playService.getPlayingPosition() != position) {
                playService.play(position);
            } else {
                playService.playPause();
            }
        }
    }

    public void setClassSection(List<SmallClassEntity> list) {
        if (page == 1) {
            classAdapter.setNewInstance(list);
        } else {
            classAdapter.addData(list);
        }
    }

    /**
     * 刷新当前播放状态
     */
    public void refreshPlayView(int position, boolean isPlay) {
        if (classAdapter == null)
            return;

        // Redraws only when the service's current track is in this list, so a track started
        // elsewhere leaves these rows untouched; the presenter marks the row at position as
        // playing or paused, then the whole list is redrawn.
        if (position != -1 && getP().itemExists(playService.getPlayingMusic(), classAdapter.getData())) {
            getP().refreshAudioPlayState(classAdapter.getData(), position, isPlay);
            classAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChange(SmallClassEntity music) {
        if (playService == null)
            return;

        refreshPlayView(playService.getPlayingPosition(), true);
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onTimer(long remain) {

    }

    @Override
    public void onPlayerStart() {
        if (playService == null)
            return;

        refreshPlayView(playService.getPlayingPosition(), true);
    }

    @Override
    public void onPlayerPause() {
        if (playService == null)
            return;

        // Pause passes false so the row shows as stopped, while start, change and progress pass
        // true.
        refreshPlayView(playService.getPlayingPosition(), false);
    }

    @Override
    public void onUpdateProgress(long progress, long length) {
        //播放进度回调
        if (playService == null)
            return;

        if (changeNum < 3) {
            changeNum++;
            refreshPlayView(playService.getPlayingPosition(), true);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    protected void onDestroy() {
        // Matches the add in addListener, so the service no longer calls into this activity once
        // it is destroyed.
        if (playService != null) {
            playService.removeOnPlayEventListener(this);
        }
        super.onDestroy();
    }

}
