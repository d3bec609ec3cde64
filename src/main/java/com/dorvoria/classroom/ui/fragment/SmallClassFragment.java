/*
 * Lists the audio lessons of one category and subcategory page by page, with pull-to-refresh and
 * load-more, and mirrors the shared PlayService's playback state in the rows. The HigherUpsEntity
 * in the arguments supplies the category keys; each request goes through the presenter, which
 * answers through setClassSection with the page it asked for. The page field is shared by refresh,
 * load-more and that answer check. Tapping a row body opens AudioClassActivity with the whole
 * list, while tapping its play area hands the list to BaseAppHelper and plays or toggles on the
 * service. The fragment registers as a play listener in addListener and unregisters in
 * onDestroyView.
 */
package com.dorvoria.classroom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.adapter.SmallClassAdapter;
import com.dorvoria.classroom.entity.HigherUpsEntity;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.listener.OnPlayerEventListener;
import com.dorvoria.classroom.prester.SmallClassSectionPresenter;
import com.dorvoria.classroom.service.PlayService;
import com.dorvoria.classroom.ui.activity.AudioClassActivity;
import com.dorvoria.classroom.utils.BaseAppHelper;

import java.io.Serializable;
import java.util.List;

public class SmallClassFragment extends XFragment<SmallClassSectionPresenter>
        implements OnItemChildClickListener, OnPlayerEventListener,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_audio)
    RecyclerView rvAudio;

    private PlayService playService;
    private SmallClassAdapter smallClassAdapter;

    /**
     * Last page requested: refresh resets it to 1 and load-more increments it before sending.
     */
    private int page = 1;
    /**
     * True until the first progress callback, which is the only one that syncs row state.
     */
    private boolean isInit = true;
    private HigherUpsEntity data;

    /**
     * Stores the entity as a Serializable under "data", where initData reads it back.
     */
    public static SmallClassFragment getInstance(HigherUpsEntity entity) {
        SmallClassFragment fragment = new SmallClassFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_small_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        data = (HigherUpsEntity) getArguments().getSerializable("data");
        initAdapter();
        addListener();
        requestData();
    }

    @Override
    public SmallClassSectionPresenter newP() {
        return new SmallClassSectionPresenter();
    }

    private void requestData() {
        // With no category entity nothing is requested, and refresh and load-more do nothing
        // either.
        if (data == null) return;
        statusView.showLoading();
        getP().requestClassSection(data.getCategory(), data.getSub_category(), page);
    }

    private void initAdapter() {
        rvAudio.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        smallClassAdapter = new SmallClassAdapter(null, 0);
        rvAudio.setAdapter(smallClassAdapter);
        // Only these registered child ids reach onItemChildClick.
        smallClassAdapter.addChildClickViewIds(R.id.rl_audio, R.id.ll_itemAudio);
    }

    private void addListener() {
        smallClassAdapter.setOnItemChildClickListener(this);
        swipeLayout.setOnRefreshListener(this);
        smallClassAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        // The service is fetched once here; if it is null now, this fragment never receives play
        // events and play-area taps only set the music list.
        playService = BaseAppHelper.get().getPlayService();
        if (playService != null) {
            playService.addOnPlayEventListener(this);
        }
    }

    /**
     * Presenter callback. Example: after pages 1 to 3 load, page is 3; a refresh sets it to 1, so
     * a late answer for page 3 fails the check below and is ignored.
     */
    public void setClassSection(int page, List<SmallClassEntity> list) {
        // A later page that answers after a refresh went back to page 1 is dropped.
        if (page > this.page) return;
        if (page == 1) {
            // Refresh shows no loading view, so its swipe spinner has to be stopped here.
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (list == null || list.isEmpty()) {
                statusView.showEmpty();
                return;
            } else {
                statusView.showContent();
            }
            // Replaces every row, which is what a refresh needs.
            smallClassAdapter.setNewInstance(list);
        } else {
            // On later pages, an empty result ends load-more. Otherwise rows are appended and also
            // added to the helper's music list while it holds this list's rows, which the page 1
            // path never does.
            if (list == null || list.isEmpty()) {
                //滚动到底部时
                smallClassAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // Compared before addData and loadMoreComplete, so the test uses the rows the
                // helper was given.
                boolean isPlayList = BaseAppHelper.get().getMusicList().equals(smallClassAdapter.getData());
                smallClassAdapter.getLoadMoreModule().loadMoreComplete();
                smallClassAdapter.addData(list);
                if (isPlayList) {
                    BaseAppHelper.get().addMusicList(list);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // -1 is RecyclerView's no-position value, for a row that is no longer in the adapter.
        if (position == -1) return;

        SmallClassEntity audio = smallClassAdapter.getItem(position);

        if (view.getId() == R.id.ll_itemAudio) {
            Intent intent = new Intent(Utils.getContext(), AudioClassActivity.class);
            intent.putExtra("data", (Serializable) smallClassAdapter.getData());
            intent.putExtra("index", position);
            startActivity(intent);
            return;
        }

        // Every play-area tap makes these rows the helper's music list, and from then on
        // setClassSection appends later pages to it too.
        BaseAppHelper.get().setMusicList(smallClassAdapter.getData());
        if (playService == null) return;
        int playingPosition = playService.getPlayingPosition();
        // Worked cases: playing 2 and tapping 5 starts 5; nothing playing (-1) and tapping an idle
        // row starts it; tapping the playing row, or -1 with a row already marked playing, toggles
        // play and pause.
        if (playingPosition != position
                && (playingPosition != -1 || !audio.isPlaying())) {
            playService.play(position);
        } else {
            playService.playPause();
        }
    }

    @Override
    public void onRefresh() {
        if (data == null) return;
        // The swipe spinner stands in for the loading view here.
        page = 1;
        getP().requestClassSection(data.getCategory(), data.getSub_category(), page);
    }

    @Override
    public void onLoadMore() {
        if (data == null) return;
        page++;
        getP().requestClassSection(data.getCategory(), data.getSub_category(), page);
    }

    @Override
    public void onChange(SmallClassEntity audio) {
        if (playService == null || smallClassAdapter == null) return;
        // Rows are refreshed only when the changed audio belongs to this list, which the presenter
        // decides.
        if (getP().itemExists(audio, smallClassAdapter.getData())) {
            getP().refreshAudioPlayState(smallClassAdapter.getData(), playService.getPlayingPosition());
            smallClassAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayerStart() {
        if (playService == null || smallClassAdapter == null) return;
        SmallClassEntity playingMusic = playService.getPlayingMusic();
        if (getP().itemExists(playingMusic, smallClassAdapter.getData())) {
            getP().refreshAudioPlayState(smallClassAdapter.getData(), playService.getPlayingPosition());
            smallClassAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayerPause() {
        if (playService == null || smallClassAdapter == null) return;
        SmallClassEntity playingMusic = playService.getPlayingMusic();
        if (getP().itemExists(playingMusic, smallClassAdapter.getData())) {
            // Only the playing row is cleared when the paused audio is in this list; otherwise
            // every row is marked paused.
            smallClassAdapter.getItem(playService.getPlayingPosition()).setPlaying(false);
            smallClassAdapter.notifyItemChanged(playService.getPlayingPosition());
        } else {
            getP().pauseAllMusic(smallClassAdapter.getData());
            smallClassAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpdateProgress(long duration, long position) {
        if (playService == null || smallClassAdapter == null) return;
        // Only the first progress tick after creation marks the playing row; later ticks are
        // ignored.
        if (isInit) {
            SmallClassEntity playingMusic = playService.getPlayingMusic();
            if (getP().itemExists(playingMusic, smallClassAdapter.getData())) {
                getP().refreshAudioPlayState(smallClassAdapter.getData(), playService.getPlayingPosition());
                smallClassAdapter.notifyItemChanged(playService.getPlayingPosition());
            }
            isInit = false;
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onTimer(long remain) {

    }

    @Override
    public void onError(String errorMsg) {
        // Service errors are shown as a short toast.
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    public void onDestroyView() {
        // Removed before the views go away so the service stops calling into this fragment's
        // adapter.
        if (playService != null) {
            playService.removeOnPlayEventListener(this);
        }
        super.onDestroyView();
    }

}
