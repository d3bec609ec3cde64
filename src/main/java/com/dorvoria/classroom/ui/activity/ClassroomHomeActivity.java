/*
 * Shows the classroom home screen: product category tiles, five-minute audio groups and Q&A
 * entries, loaded through ClassroomHomePresenter, which answers through setViewData or
 * getClassroomHomeDataFail. On first open it starts and binds PlayService and stores it in the
 * shared BaseAppHelper, which the rest of the class reads through appHelper. Once the helper
 * reports a data change while this screen is in the foreground, the activity adds itself as a
 * player event listener. Player callbacks then ask the presenter which five-minute group holds the
 * current item, mark its playing state in the adapter's data and redraw the list.
 */
package com.dorvoria.classroom.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.http.NetError;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.R2;
import com.dorvoria.classroom.adapter.ClassHomeAdapter;
import com.dorvoria.classroom.entity.ClassroomHomeEntity;
import com.dorvoria.classroom.entity.ClassroomProductEntity;
import com.dorvoria.classroom.entity.FiveMinutesEntity;
import com.dorvoria.classroom.entity.HomeViewTypeEntity;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.listener.OnDataChangeListener;
import com.dorvoria.classroom.listener.OnPlayerEventListener;
import com.dorvoria.classroom.prester.ClassroomHomePresenter;
import com.dorvoria.classroom.service.PlayService;
import com.dorvoria.classroom.utils.BaseAppHelper;

import java.io.Serializable;
import java.util.List;

public class ClassroomHomeActivity extends XActivity<ClassroomHomePresenter> implements OnItemChildClickListener, OnPlayerEventListener, OnDataChangeListener, ClassHomeAdapter.OnClassHomeChildListener
        {
    @BindView(R2.id.status_view)
    MultipleStatusView statusView;
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R2.id.rv_homeClass)
    RecyclerView rvHomeClass;
    private ClassHomeAdapter homeAdapter;

    /**
     * Last home entity received; click handlers and player callbacks read its products, qas and
     * five_minutes, so it stays null until the first successful load.
     */
    private ClassroomHomeEntity data;

    /**
     * Set only when this activity started and bound the service itself; onDestroy unbinds only in
     * that case.
     */
    private PlayServiceConnection serviceConnection;
    private BaseAppHelper appHelper;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs first so appHelper is assigned before initView registers this activity with
        // BaseAppHelper.
        registerServiceAndRadio();
        initView();

        // The loading view stays up until either presenter callback replaces it.
        statusView.showLoading();
        getP().requestClassroomHomeData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_home;
    }

    @Override
    public ClassroomHomePresenter newP() {
        return new ClassroomHomePresenter();
    }


    private void initView() {

        rvHomeClass.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Starts with no items; setViewData fills it.
        homeAdapter = new ClassHomeAdapter(null, this::onItemChildClick);
        rvHomeClass.setAdapter(homeAdapter);
        homeAdapter.setOnClassHomeChildListener(this::onChildViewClick);
        // A pull-to-refresh does not show the loading view; both result callbacks stop the
        // spinner.
        refreshLayout.setOnRefreshListener(() -> getP().requestClassroomHomeData());

        statusView.setOnRetryClickListener(v -> {
            statusView.showLoading();
            getP().requestClassroomHomeData();
        });


        // Removed again in onDestroy.
        BaseAppHelper.get().addDataChangeListener(this);

    }

    /**
     * A null list shows the empty view and leaves the previous data in place, so click handlers
     * still see the last loaded entity.
     */
    public void setViewData(List<HomeViewTypeEntity> entities, ClassroomHomeEntity homeEntity) {

        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        if (entities == null) {
            statusView.showEmpty();
        } else {
            this.data = homeEntity;
            statusView.showContent();
            homeAdapter.setHomeEntity(homeEntity);
            homeAdapter.setNewInstance(entities);
        }
    }

    public void getClassroomHomeDataFail(NetError error) {
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        // Error code 3200 shows the empty view; any other code shows the error view, whose retry
        // button requests again.
        if (error.getErrorCode() == 3200) {
            statusView.showEmpty();
        } else {
            statusView.showError();
        }
    }


    /**
     * Dispatches on the clicked view id. The three category tiles map to fixed indexes 0, 1 and 2
     * of data's product list.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_skin) {
            ClassroomProductEntity productEntity = data.getProducts().get(0);
            toProductActivity("product", productEntity.getSub_category(), productEntity.getSub_category_name());

        } else if (view.getId() == R.id.ll_cosmetics) {
            ClassroomProductEntity productEntity = data.getProducts().get(1);
            toProductActivity("product", productEntity.getSub_category(), productEntity.getSub_category_name());

        } else if (view.getId() == R.id.ll_nurse) {
            ClassroomProductEntity productEntity = data.getProducts().get(2);
            toProductActivity("product", productEntity.getSub_category(), productEntity.getSub_category_name());
        } else if (view.getId() == R.id.tv_more) {
            // Here position indexes the adapter's five-minute group list, and that group's
            // sub_category is passed as the name extra.
            FiveMinutesEntity minutesEntity = homeAdapter.getFiveMinutesData().get(position);
            Intent intent = new Intent(Utils.getContext(), SmallClassActivity.class);
            intent.putExtra("category", "five_minutes");
            intent.putExtra("name", minutesEntity.getSub_category());


            startActivity(intent);
        } else if (view.getId() == R.id.cv_classroom || view.getId() == R.id.ll_classroom) {
            startActivity(new Intent(Utils.getContext(), HigherUpsClassActivity.class));

        } else if (view.getId() == R.id.rl_narrate) {
            // Passes category thirty_minutes with an empty subcategory.
            toProductActivity("thirty_minutes", "", "30分钟说产品");

        } else if (view.getId() == R.id.rl_qaItem) {
            List<SmallClassEntity> list = data.getQas();
            // A position of -1 is ignored.
            if (position != -1) {
                SmallClassEntity entity = list.get(position);
                Intent intent = new Intent(Utils.getContext(), AnswerActivity.class);
                intent.putExtra("id", entity.getId());
                intent.putExtra("name", entity.getTitle());
                startActivity(intent);
            }
        }
    }


    /**
     * groupPosition selects a five-minute group and childPosition an entry in it. The play icon
     * always loads that whole group as the service's list. It then toggles pause if the child is
     * at the playing position of the playing group, and otherwise starts the child.
     */
    @Override
    public void onChildViewClick(View v, int groupPosition, int childPosition) {
        if (v.getId() == R.id.iv_playState) {
            // Nothing happens until the service is bound and stored in the helper.
            if (appHelper.getPlayService() == null || homeAdapter == null) return;
            SmallClassEntity playingMusic = appHelper.getPlayService().getPlayingMusic();
            // Computed before setMusicList replaces the service's list, so it reflects the group
            // of the item already playing. Example: group 1 child 2 is playing. Tapping group 1
            // child 2 toggles pause, while tapping group 0 child 2 loads group 0 and plays its
            // index 2.
            boolean sameGroup = playingMusic != null
                    && getP().getItemGroup(playingMusic, data.getFive_minutes()) == groupPosition;
            BaseAppHelper.get().setMusicList(homeAdapter.getFiveMinutesData(groupPosition));
            if (sameGroup && BaseAppHelper.get().getPlayService().getPlayingPosition() == childPosition) {
                appHelper.getPlayService().playPause();
            } else {
                appHelper.getPlayService().play(childPosition);
            }

        } else if (v.getId() == R.id.tv_classTitle) {
            // The whole group is passed as a Serializable list along with the tapped index.
            List<SmallClassEntity> list = homeAdapter.getFiveMinutesData(groupPosition);
            Intent intent = new Intent(Utils.getContext(), AudioClassActivity.class);
            intent.putExtra("data", (Serializable) list);
            intent.putExtra("index", childPosition);
            startActivity(intent);
        }

    }


    /**
     * Runs when BaseAppHelper reports a change; the listener is attached only while this activity
     * is in the foreground and the service exists.
     */
    @Override
    public void onDataChange() {
        if (!AppManager.getAppManager().isForeground(this)) {
            return;
        }
        if (appHelper.getPlayService() != null) {
            appHelper.getPlayService().addOnPlayEventListener(this);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onChange(SmallClassEntity music) {
        // getItemGroup returns -1 when the new item is not in any five-minute group.
        int groupPosition = getP().getItemGroup(music, data.getFive_minutes());
        if (groupPosition == -1 || appHelper.getPlayService() == null) {
            // The item is outside every group or there is no service, so the presenter clears the
            // playing state across all groups.
            getP().stopAllMusic(data.getFive_minutes());
        } else {
            int playingIndex = appHelper.getPlayService().getPlayingPosition();
            getP().refreshAudioPlayState(groupPosition, playingIndex, homeAdapter.getFiveMinutesData());

        }

        // Redraws in both branches so the play icons match the new state.
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayerStart() {
        // Unlike onChange, an item outside the groups returns here without a redraw.
        if (appHelper.getPlayService() == null) return;

        SmallClassEntity music = appHelper.getPlayService().getPlayingMusic();

        int groupPosition = getP().getItemGroup(music, data.getFive_minutes());
        if (groupPosition == -1 || homeAdapter == null) return;

        int playingIndex = appHelper.getPlayService().getPlayingPosition();
        getP().refreshAudioPlayState(groupPosition, playingIndex, homeAdapter.getFiveMinutesData());

        homeAdapter.notifyDataSetChanged();

    }


    @Override
    public void onPlayerPause() {
        if (appHelper.getPlayService() == null) return;

        SmallClassEntity music = appHelper.getPlayService().getPlayingMusic();

        int groupPosition = getP().getItemGroup(music, data.getFive_minutes());
        if (groupPosition == -1 || homeAdapter == null) return;

        // playingIndex is taken as an index into the playing item's own group, and only that
        // entry's playing flag is cleared.
        int playingIndex = BaseAppHelper.get().getPlayService().getPlayingPosition();
        SmallClassEntity musicEntity = homeAdapter.getFiveMinutesData(groupPosition).get(playingIndex);
        musicEntity.setPlaying(false);

        homeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onTimer(long remain) {

    }

    @Override
    public void onUpdateProgress(long progress, long total) {

    }

    /**
     * Shows the player's error message as a short toast.
     */
    @Override
    public void onError(String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }


    /**
     * Opens the product list for the given category.
     */
    private void toProductActivity(String category, String subCategory, String name) {
        Intent intent = new Intent(Utils.getContext(), ProductListActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("subcategory", subCategory);
        intent.putExtra("name", name);

        startActivity(intent);
    }

    /**
     * When the helper already holds a service from earlier, both steps are skipped and
     * serviceConnection stays null. Calling startService before bindService keeps the service
     * running after this activity unbinds.
     */
    private void registerServiceAndRadio() {
        appHelper = BaseAppHelper.get();
        if (BaseAppHelper.get().getPlayService() == null) {
            startService(new Intent(Utils.getContext(), PlayService.class));
            serviceConnection = new PlayServiceConnection();
            bindService(new Intent(Utils.getContext(), PlayService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }


    /**
     * Leaving the screen while playback is paused detaches this listener and calls quit on the
     * service. Active playback is left running.
     */
    @Override
    protected void onStop() {
        super.onStop();
        PlayService mPlayService = appHelper.getPlayService();
        if (mPlayService != null) {
            if (mPlayService.isPausing()) {
                mPlayService.removeOnPlayEventListener(this);
                mPlayService.quit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinds only when this instance made the binding.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        BaseAppHelper.get().removeDataChangeListener(this);
        PlayService playService = appHelper.getPlayService();
        if (playService != null) {
            playService.removeOnPlayEventListener(this);
        }


    }


    /**
     * Hands the bound service to the shared helper; a disconnect leaves the helper's reference
     * unchanged.
     */
    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayService mPlayService = ((PlayService.PlayBinder) service).getService();
            BaseAppHelper.get().setPlayService(mPlayService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

}
