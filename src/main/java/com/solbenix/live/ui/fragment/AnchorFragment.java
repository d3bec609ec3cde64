/*
 * Lists the anchor's live rooms for the given states, loading them page by page through
 * AnchorPresenter, and handles the buttons on each row. Lazy load, retry and refreshLoad each
 * reset page to 1 and request the first page, and reaching the end of the list increments page.
 * getLiveListSucceed, showErrorView, startLive, showLiveDataDialog and showShareDialog handle
 * results, and they share the page counter and the adapter with the request side. The cached user
 * profile, read again on every resume, supplies the phone number attached before starting or
 * resuming a live.
 */
package com.solbenix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solbenix.live.R;
import com.solbenix.live.R2;
import com.solbenix.live.entity.LiveDataEntity;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.prester.AnchorPresenter;
import com.solbenix.live.ui.activity.ApplyLiveActivity;
import com.solbenix.live.ui.activity.LiveActivity;
import com.solbenix.live.ui.adapter.AnchorAdapter;
import com.solbenix.live.ui.dialog.LiveDataDialog;
import com.solbenix.live.ui.dialog.LiveShareDialog;
import com.dorvoria.baselibs.base.XLazyFragment;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.IMKeyEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.MultipleStatusView;

import java.util.List;

/**
 * description: 正在直播/直播回看状态
 */
public class AnchorFragment extends XLazyFragment<AnchorPresenter> implements OnLoadMoreListener, OnItemChildClickListener {
    @BindView(R2.id.status_view)
    MultipleStatusView statusView;
    @BindView(R2.id.rv_live)
    RecyclerView rvLive;

    private String[] states;
    private AnchorAdapter anchorAdapter;
    private int page = 1;
    private UserProfileEntity profileEntity;

    /**
     * states travels as a Serializable argument. initData reads it back, and onLazyLoad and
     * refreshLoad skip loading when it is null.
     */
    public static AnchorFragment getInstance(String[] states) {
        AnchorFragment fragment = new AnchorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("state", states);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_anchor;
    }

    @Override
    public AnchorPresenter newP() {
        return new AnchorPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        states=(String[]) getArguments().getSerializable("state");
        initView();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is read from the cache on each resume, so start and resume use the latest
        // cached user rather than one captured when the fragment was created.
        profileEntity = CacheHelper.getInstance().getUser();
    }

    @Override
    public void onLazyLoad() {
        if (states==null)return;
        statusView.showLoading();
        page = 1;
        getP().requestLiveList(states,page);
    }

    private void addListener() {
        anchorAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        anchorAdapter.setOnItemChildClickListener(this);
        // Only these ids raise onItemChildClick, so a new row button must be added here as well as
        // handled below.
        anchorAdapter.addChildClickViewIds(R.id.tv_shareLive,R.id.tv_resumeLive,R.id.tv_startLive,R.id.tv_liveDetails,R.id.tv_againEdit);
        statusView.setOnRetryClickListener(view -> {
            page = 1;
            statusView.showLoading();
            getP().requestLiveList(states, page);
        });
    }

    /**
     * 刷新直播间列表
     */
    public void refreshLoad() {
        if (states==null)return;
        page = 1;
        // Unlike the lazy load, a refresh keeps the current content on screen instead of showing
        // the loading view.
        getP().requestLiveList(states, page);
    }

    private void initView() {
        rvLive.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        anchorAdapter = new AnchorAdapter(null);
        rvLive.setAdapter(anchorAdapter);
        anchorAdapter.getLoadMoreModule().setAutoLoadMore(true);
        anchorAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
    }

    /**
     * page decides how a result is applied: at 1 it replaces the list, and above 1 it appends. An
     * empty first page clears the list and shows the empty view, while an empty later page marks
     * the end so automatic load-more stops.
     */
    public void getLiveListSucceed(List<LiveRoomEntity> list) {
        if (list != null && !list.isEmpty()) {
            if (page == 1) {
                statusView.showContent();
                anchorAdapter.setNewInstance(null);
                anchorAdapter.setNewInstance(list);
            } else {
                anchorAdapter.getLoadMoreModule().loadMoreComplete();
                anchorAdapter.addData(list);
            }
        } else {
            if (page == 1) {
                anchorAdapter.setNewInstance(null);
                statusView.showEmpty();
            } else {
                anchorAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    public void showErrorView(String message) {
        if (anchorAdapter==null)return;
        // If nothing is listed, the error view offers a retry; if rows are already shown, a toast
        // appears and keeps them visible.
        if (anchorAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            ToastUtils.showShortToast(message);
        }
        // A failed load-more rolls page back so the next attempt asks for the same page. For
        // example, a failure on page 3 sets page to 2, and onLoadMore raises it to 3 again.
        if (anchorAdapter.getLoadMoreModule().isLoading()) {
            page = page - 1;
            anchorAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onLoadMore() {
        page = page + 1;
        getP().requestLiveList(states, page);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // This ignores a click whose position is past the current item count.
        if (anchorAdapter == null || position >= anchorAdapter.getItemCount()) {
            return;
        }
        LiveRoomEntity roomEntity = anchorAdapter.getItem(position);
        if (view.getId() == R.id.tv_shareLive) {
            //分享
            getP().requestShareParam(getActivity(), roomEntity);
        } else if (view.getId() == R.id.tv_startLive) {
            //开始直播
            if (profileEntity == null || profileEntity.getUser_top() == null) {
                return;
            }
            // The phone number is written into the row's own entity, so the adapter item keeps it
            // afterwards. Without a cached profile that has user_top, the click is ignored.
            roomEntity.setUser_phone(profileEntity.getUser_top().getMobile());
            getP().requestUserSig(Utils.getContext(), roomEntity);
        } else if (view.getId() == R.id.tv_resumeLive) {
            //继续直播
            if (profileEntity == null || profileEntity.getUser_top() == null) {
                return;
            }
            roomEntity.setUser_phone(profileEntity.getUser_top().getMobile());
            getP().requestResumeLive(Utils.getContext(), roomEntity);
        } else if (view.getId() == R.id.tv_liveDetails) {
            //直播详情
            getP().requestLiveData(roomEntity.getId());
        } else if (view.getId() == R.id.tv_againEdit) {
            //重新编辑
            Intent intent = new Intent(Utils.getContext(), ApplyLiveActivity.class);
            intent.putExtra("data", roomEntity);
            // Opens the editor with the row's entity, using request code 0.
            startActivityForResult(intent, 0);
        }
    }

    public void startLive(LiveRoomEntity entity, IMKeyEntity key) {
        // A room without a push address is rejected with a toast before anything is cached or
        // launched.
        if (StringUtils.isEmpty(entity.getPushRTMPUrl())) {
            ToastUtils.showShortToast("推流地址为空，请联系客服");
            return;
        }
        // The key is cached before LiveActivity is started, so it is stored before that screen
        // opens.
        CacheHelper.getInstance().saveIMKey(key);
        Intent intent = new Intent(Utils.getContext(), LiveActivity.class);
        intent.putExtra("data", entity);
        intent.putExtra("state", entity.getState());
        startActivity(intent);
    }

    public void showLiveDataDialog(LiveDataEntity dataEntity) {
        // A null entity shows nothing.
        if (dataEntity == null) return;
        new LiveDataDialog(getActivity(), true, dataEntity).show();
    }

    public void showShareDialog(LiveRoomEntity entity, String data) {
        // A null entity shows nothing.
        if (entity == null) return;
        new LiveShareDialog(getActivity(), entity, data).show();
    }

}
