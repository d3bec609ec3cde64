package com.dorvoria.solbenix.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.InviteShareActivity;
import com.dorvoria.solbenix.activity.account.SettingActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.activity.mine.MessageV5Activity;
import com.dorvoria.solbenix.adapter.MineV5Adapter;
import com.dorvoria.solbenix.entity.EnterpriseBean;
import com.dorvoria.solbenix.entity.mine.MineV5Presenter;
import com.dorvoria.solbenix.entity.v5.UserDataBean;
import com.dorvoria.solbenix.listener.UserProfileSourceListener;
import com.dorvoria.solbenix.presenter.mine.MineUserBean;
import com.dorvoria.solbenix.view.badge.Badge;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Profile ("mine") page. Profile changes arrive through PropertyChangeListener, and
 * pull-to-refresh comes through SwipeRefreshLayout.OnRefreshListener.
 */
public class MineV5Fragment extends XFragment<MineV5Presenter> implements PropertyChangeListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_mine)
    RecyclerView rvMine;
    @BindView(R.id.fl_msg)
    FrameLayout flMsg;
    @BindView(R.id.ctv_megNum)
    TextView ctvMegNum;
    private MineV5Adapter mineV5Adapter;
    private EnterpriseBean enterpriseBean;
    private Badge messageBadge;
    private UserProfileEntity profileEntity;
    private UserDataBean userDataBean;
    private UserProfileSourceListener eventSource;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public MineV5Presenter newP() {
        return new MineV5Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_v5;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Subscribes OnEvent to RxBus. The matching unregister is in onDestroyView.
        RxBus.get().register(this);

        // This fragment is the listener. propertyChange receives the new value, and
        // refreshDataSucceed pushes profiles through setProfileEntity.
        eventSource = new UserProfileSourceListener();
        eventSource.setListener(this);

        statusView.showLoading();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // statusView is null before binding and after unbind clears it.
        if (null == statusView) {
            return;
        }

        // Only the visible fragment fits system windows. requestApplyInsets re-dispatches the
        // insets so the change takes effect right away.
        if (hidden) {
            statusView.setFitsSystemWindows(false);
        } else {
            statusView.setFitsSystemWindows(true);
        }
        statusView.requestApplyInsets();


        // Data reloads only when the fragment becomes visible, not when it is hidden.
        if (hidden) {
            return;
        }

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the page refreshes after returning from settings or
        // messages.
        initData();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The cast assumes the new value is a UserProfileEntity. Any other type throws
        // ClassCastException.
        profileEntity = (UserProfileEntity) evt.getNewValue();
        getP().refreshCacheUserData(profileEntity);
    }

    private void initView() {
        swipeLayout.setOnRefreshListener(this);

        mineV5Adapter = new MineV5Adapter(getP().getViewType());
        rvMine.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMine.setAdapter(mineV5Adapter);

        statusView.setOnRetryClickListener(view -> {
            statusView.showLoading();
            initData();
        });
    }


    /**
     * With no token, the list is cleared and no request is made. The null checks matter because
     * this runs from visibility changes, resume and bus events, which can come before initView or
     * after the views are unbound.
     */
    private void initData() {
        String token = CacheHelper.getInstance().getToken();
        if (StringUtils.isEmpty(token)) {
            if (null != mineV5Adapter && null != rvMine) {
                mineV5Adapter.setNewInstance(null);
            }
            return;
        }

        getP().getMineDataOld();

    }

    public void showErrorView(String msg) {
        if (null == statusView) {
            return;
        }

        statusView.showError();

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        ToastUtils.showShortToast(msg);
    }

    public void refreshDataSucceed(MineUserBean bean) {
        // A null bean leaves the loading view and refresh spinner as they are.
        if (null == bean) {
            return;
        }

        // userDataBean decides where the header clicks go. It is never reset to null in this
        // class, so once set it stays set.
        userDataBean = bean.getUserDataBean();

        //通知其他引用 profileEntity 的人
        eventSource.setProfileEntity(bean.getUserData());

        statusView.showContent();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        mineV5Adapter.setNewInstance(getP().getViewType());

        // 消息未读数量控件控制
        if (userDataBean.getMessages_count() == 0) {
            ctvMegNum.setVisibility(View.GONE);
        } else {
            ctvMegNum.setVisibility(View.VISIBLE);
            if (userDataBean.getMessages_count() > 99) {
                ctvMegNum.setText("99+");
            } else {
                ctvMegNum.setText("" + userDataBean.getMessages_count());
            }
        }

        // The data is applied after setNewInstance, so it lands on the freshly set list.
        mineV5Adapter.setMineData(userDataBean, this);
    }


    @OnClick({R.id.iv_setting, R.id.img_code, R.id.fl_msg})
    public void onViewClicked(View view) {
        // The click is handled only when FastClickHelper.isFastClick() returns true; otherwise it
        // is ignored.
        if (!FastClickHelper.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_setting:
                // Each target needs userDataBean. Without it, the login screen opens instead.
                if (null == userDataBean) {
                    startActivity(new Intent(getContext(), LoginCodePassActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SettingActivity.class));
                }
                break;
            case R.id.img_code:
                if (null == userDataBean) {
                    startActivity(new Intent(getContext(), LoginCodePassActivity.class));
                } else {
                    startActivity(new Intent(context, InviteShareActivity.class));
                }
                break;
            case R.id.fl_msg:
                if (null == userDataBean) {
                    startActivity(new Intent(getContext(), LoginCodePassActivity.class));
                } else {
                    MessageV5Activity.startMessageV5Activity(getContext());
                }
                break;
        }
    }

    /**
     * 事件订阅
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity actionEntity) {
        // Action types are plain numbers. The first group reloads at once through initData, so it
        // still passes the token check. 104 and 113 reload after 1200 ms. 119 calls the presenter
        // directly and skips the token check.
        int actionType = actionEntity.getActionType();
        switch (actionType) {
            case Constant.REFRESH_ACTION_LOGIN:
            case Constant.REFRESH_ACTION:
            case Constant.REFRESH_ACTION_USER:
            case Constant.REFRESH_ACTION_MSG2:
            case Constant.REFRESH_ACTION_STORAGE:
            case Constant.REFRESH_ACTION_ORDER:
                initData();
                break;

            case Constant.REFRESH_ACTION_CACHE:
            case Constant.REFRESH_PAYMENT_SUCCESS:
                // rvMine is null once the view is unbound. The delayed reload is posted on it.
                if (null == rvMine) {
                    return;
                }
                rvMine.postDelayed(() -> {
                    initData();
                }, 1200);
                break;
            case Constant.REFRESH_ENTERPRISE:
                getP().getMineDataOld();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // eventSource is null if initData(Bundle) never ran.
        if (null != eventSource) {
            eventSource.removeListener(this::propertyChange);
        }

        RxBus.get().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the token check. The spinner is stopped in
        // refreshDataSucceed or showErrorView.
        initData();
    }

}
