/*
 * Shows the member center screen: a RecyclerView whose rows come from the presenter's view-type
 * list, inside a pull-to-refresh layout and a status view that switches between loading, content
 * and error. Data is requested through getP().requestMemberCenter() on resume, when the fragment
 * is shown again, on pull-to-refresh, on retry and on several bus events. Results arrive through
 * the public responseMemberCenter and showErrorView methods. The latest MemberCenterBean is kept
 * so item clicks can build the extras for the upgrade screens. The adapter's show flag follows the
 * resume, pause and hidden states, and scrolling fades the title bar from transparent to white.
 */
package com.dorvoria.solbenix.fragment.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.member.MemberGiftBagActivity;
import com.dorvoria.solbenix.activity.member.MemberSjVVIPActivity;
import com.dorvoria.solbenix.activity.member.MemberUpgradeActivity;
import com.dorvoria.solbenix.adapter.MemberCenterAdapter_v5;
import com.dorvoria.solbenix.entity.TaskTemplateEntity;
import com.dorvoria.solbenix.entity.member.FavourableActivityTemplateEntity;
import com.dorvoria.solbenix.entity.v5.MemberCenterBean;
import com.dorvoria.solbenix.presenter.member.MemberCenterV5Presenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;
import com.dorvoria.skin.activity.SkinIndexActivity;

public class MemberCenterV5Fragment extends XFragment<MemberCenterV5Presenter> implements OnItemChildClickListener {
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_memberCenter)
    RecyclerView rvMemberCenter;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    private MemberCenterAdapter_v5 memberCenterAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Running sum of every dy passed to onScrolled, so it tracks how far the list has moved from
     * its top in pixels; only the scroll listener changes it.
     */
    private int mDistanceY;
    /**
     * Last data passed to responseMemberCenter; it stays null until the first response, and the
     * template-cover click returns early while it is null.
     */
    private MemberCenterBean memberCenterBean;

    @Override
    public MemberCenterV5Presenter newP() {
        return new MemberCenterV5Presenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering lets OnEvent receive RefreshActionEntity posts; onDestroyView unregisters to
        // balance it.
        RxBus.get().register(this);
        // Loading stays visible until responseMemberCenter or showErrorView runs; initData sends
        // no request itself, so the first fetch comes from onResume.
        statusView.showLoading();
        initView();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (memberCenterAdapter != null) {
            memberCenterAdapter.setIsShow(true);
        }
        // With no saved token the request is skipped and the screen keeps whatever it currently
        // shows.
        if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
            return;
        }
        getP().requestMemberCenter();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .addTag("member_status_bar")
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown and hidden changes from fragment transactions do not go through onPause or
        // onResume, so the adapter flag is synced here as well.
        if (this.memberCenterAdapter != null) {
            this.memberCenterAdapter.setIsShow(!hidden);
        }
        if (hidden) {
            return;
        }
        // Reapplies the transparent bar with dark status text each time the fragment becomes
        // visible again.
        initImmersionBar();
        if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
            return;
        }
        getP().requestMemberCenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (memberCenterAdapter != null) {
            memberCenterAdapter.setIsShow(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_center_v5;
    }

    public void initView() {
        layoutManager = new LinearLayoutManager(getContext());
        rvMemberCenter.setLayoutManager(layoutManager);
        // Starts with no rows; responseMemberCenter supplies them through setNewInstance.
        memberCenterAdapter = new MemberCenterAdapter_v5(null);
        rvMemberCenter.setAdapter(memberCenterAdapter);

        // Taps on these child view ids are passed to onItemChildClick.
        memberCenterAdapter.addChildClickViewIds(R.id.iv_aiSkin, R.id.img_bg, R.id.img_content);
        // Both the adapter's own child listener and the standard item child listener go to the
        // same handler.
        memberCenterAdapter.setOnChildClickListener(this::onItemChildClick);
        memberCenterAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void addListener() {
        // 设置下拉刷新
        swipeLayout.setOnRefreshListener(() -> getP().requestMemberCenter());
        statusView.setOnRetryClickListener(view -> {
            //点击重试
            statusView.showLoading();
            getP().requestMemberCenter();
        });
        rvMemberCenter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Density converts the 214 dp fade range into pixels.
                float density = getContext().getResources().getDisplayMetrics().density;
                mDistanceY += dy;
                // The fade ends once the title bar's bottom would pass 214 dp. For example, at
                // density 3 with a 150 px title the range is 642 - 150 = 492 px, and at mDistanceY
                // 246 the scale is 0.5 and the alpha is 127, a half-transparent white.
                int slidingDistance = (int) (214 * density) - rlTitle.getHeight();
                if (mDistanceY <= slidingDistance) {
                    float scale = (float) mDistanceY / slidingDistance;
                    float alpha = (255 * scale);
                    rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else if (mDistanceY >= slidingDistance) {
                    rlTitle.setBackgroundResource(R.color.white);
                }
            }
        });
    }

    /**
     * 响应Eventbus
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity actionEntity) {
        // A detached fragment ignores events, so no request is sent for it.
        if (isDetached()) {
            return;
        }
        switch (actionEntity.getActionType()) {
            case Constant.REFRESH_ACTION_TEMPLATE:
            case Constant.REFRESH_ACTION_INTEGRAL:
            case Constant.REFRESH_ACTION_CACHE:
            case Constant.REFRESH_ACTION_CART:
                getP().requestMemberCenter();
                break;
            case Constant.REFRESH_ACTION_LOGIN:
                // A login clears the cached cart before reloading.
                CacheHelper.getInstance().saveCacheCart("");
                getP().requestMemberCenter();
                break;
            case Constant.REFRESH_PAYMENT_SUCCESS:
                if (statusView != null) {
                    // The refetch waits 2000 ms; posting through statusView runs it on the main
                    // thread. The null check skips it when the view has been unbound.
                    statusView.postDelayed(() -> getP().requestMemberCenter(), 2000);
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // A tap goes on only when FastClickHelper.isFastClick() returns true; otherwise it is
        // dropped.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_templateCover:
                if (memberCenterBean == null || memberCenterAdapter == null) {
                    return;
                }
                TaskTemplateEntity taskTemplate = memberCenterAdapter.getItemTemplate(position);
                FavourableActivityTemplateEntity template = memberCenterAdapter.getTemplate();
                // The presenter derives the tasking level from the stored bean.
                String taskingLevel = getP().getTaskingLevel(memberCenterBean);
                // level_40 opens the SjVVIP screen with the tasking level as "level". level_30 and
                // level_20 open the upgrade screen with the template's own level as "level" and
                // the tasking level as "renwuLevel". Any other level does nothing.
                if (taskTemplate.getLevel().equals("level_40")) {
                    Intent intent = new Intent(Utils.getContext(), MemberSjVVIPActivity.class);
                    intent.putExtra("id", template.getId());
                    intent.putExtra("level", taskingLevel);
                    intent.putExtra("user_level", memberCenterBean.getUser().getLevel());
                    startActivity(intent);
                } else if (taskTemplate.getLevel().equals("level_30") || taskTemplate.getLevel().equals("level_20")) {
                    Intent intent = new Intent(Utils.getContext(), MemberUpgradeActivity.class);
                    intent.putExtra("id", template.getId());
                    intent.putExtra("level", taskTemplate.getLevel());
                    intent.putExtra("renwuLevel", taskingLevel);
                    intent.putExtra("user_level", memberCenterBean.getUser().getLevel());
                    // Both flags come from the presenter's reading of the user's upgrade template.
                    intent.putExtra("isShowMendian", getP().isShowMendian(memberCenterBean.getUser_upgrade_template()));
                    intent.putExtra("isShowQuyu", getP().isShowArea(memberCenterBean.getUser_upgrade_template()));
                    startActivity(intent);
                }
                break;
            case R.id.img_bg:
                String url = "https://m.shop-app.example/pages/member/points_mall/points_mall";
                // The fixed points-mall URL opens in WebActivity.
                toH5Activity(url);
                break;
            case R.id.img_content:
                Intent intent = new Intent(getContext(), MemberGiftBagActivity.class);
                // The adapter position tells the gift bag screen which entry was tapped.
                intent.putExtra("position", position);
                startActivity(intent);
                break;
            case R.id.iv_aiSkin:
                startActivity(new Intent(getContext(), SkinIndexActivity.class));
                // Records the skin test page visit through TCAgentHelper after launching it.
                TCAgentHelper.getInstance().openSkinTestPage();
                break;
        }
    }

    public void toH5Activity(String url) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void responseMemberCenter(MemberCenterBean data) {
        // Unbinding sets these views to null, so a response that arrives after the view is torn
        // down is dropped.
        if (data == null || statusView == null || swipeLayout == null || memberCenterAdapter == null) {
            return;
        }
        this.memberCenterBean = data;
        statusView.showContent();
        // Stops the pull-to-refresh spinner when this load came from a swipe.
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        // The row types are replaced first, then the adapter gets the full data the rows read
        // from.
        memberCenterAdapter.setNewInstance(getP().getViewTypeList(data));
        memberCenterAdapter.setViewData(data);
    }

    public void showErrorView(String msg) {
        if (statusView == null) return;
        // The error state shows the retry button, whose click sets loading and requests again.
        statusView.showError();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        if (memberCenterAdapter != null) {
            // Cancelling the adapter's timer here keeps it from running after the list's view is
            // gone.
            memberCenterAdapter.cancelTimer();
        }
    }

}
