/*
 * Shows a two-column grid of live rooms under an optional banner carousel, with pull-to-refresh
 * and paged load-more, and opens a tapped room or banner as a WeChat mini program. Every list load
 * goes through the presenter's requestLiveList with the shared page counter. The results come back
 * through getLiveListSucceed or showErrorView, and both read that counter to choose between
 * replacing the first page and appending a later one. The apply button fetches anchor info once,
 * caches it in anchorEntity, and then either starts ApplyLiveActivity or shows a prompt dialog.
 * Any RESULT_OK activity result marks the cached anchor as verified.
 */
package com.solbenix.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.solbenix.live.R;
import com.solbenix.live.R2;
import com.solbenix.live.entity.LiveAnchorEntity;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.prester.LiveZonePresenter;
import com.solbenix.live.ui.adapter.LiveAudienceAdapter;
import com.solbenix.live.ui.adapter.LiveBannerAdapter;
import com.solbenix.live.ui.dialog.WarmPromptDialog;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.share.WeChatHelper;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.option.IndicatorOptions;

import java.util.List;

/**
 * 直播列表页面
 */
public class LiveZoneActivity extends XActivity<LiveZonePresenter>
        implements OnPageChangeListener, OnBannerListener {

    @BindView(R2.id.tv_applyLive)
    TextView tvApplyLive;
    @BindView(R2.id.status_view)
    MultipleStatusView statusView;
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rv_live)
    RecyclerView rvLive;
    @BindView(R2.id.banner_top)
    Banner banner;
    @BindView(R2.id.indicator_view)
    IndicatorView indicatorView;

    /**
     * Page number of the latest list request; 1 means the next result replaces the screen, and a
     * larger value means it is appended. Refresh and retry reset it to 1, load-more increments it,
     * and a failed load-more steps it back.
     */
    private int page = 1;
    private LiveAudienceAdapter liveAdapter;
    /**
     * Anchor info cached after the first successful fetch; it stays null until then, so the apply
     * button must request it before toNextStep can do anything.
     */
    private LiveAnchorEntity anchorEntity;

    /**
     * Created in initView, which runs before any click listener is attached, so openWXLaunchMini
     * always finds it set.
     */
    private WeChatHelper wechatHelper;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolBar)
                .statusBarDarkFont(true, 0.9f).navigationBarEnable(false)
                .transparentNavigationBar().init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_zone;
    }

    @Override
    public LiveZonePresenter newP() {
        return new LiveZonePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views and the adapter are built before listeners are attached, because addListener
        // dereferences liveAdapter; the first page is then requested behind the loading state.
        initView();

        addListener();

        statusView.showLoading();
        getP().requestLiveList(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the apply button follows the cached user each time the
        // screen comes back to the foreground.
        refreshTitleView();
    }

    private void initView() {
        wechatHelper = WeChatHelper.getInstance("YOUR_WECHAT_APP_ID", Utils.getContext());
        initIndicatorView();

        rvLive.setNestedScrollingEnabled(false);
        // Adapter changes do not alter the RecyclerView's own size, so it can skip a full relayout
        // when items change.
        rvLive.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(Utils.getContext(), 2);
        rvLive.setLayoutManager(layoutManager);
        // Starts with no data; rows arrive through setNewInstance and addData in
        // getLiveListSucceed.
        liveAdapter = new LiveAudienceAdapter(null);
        rvLive.setAdapter(liveAdapter);
        // The guard stops the 10 dp grid spacing from being added a second time if initView runs
        // again on the same RecyclerView.
        if (rvLive.getItemDecorationCount() == 0) {
            int space = DensityUtil.dip2px(Utils.getContext(), 10);
            rvLive.addItemDecoration(new GridSpaceItemDecoration(2, 0, space));
        }
        // Load-more uses the custom footer view. The next statement turns off change animations so
        // that in-place item updates redraw without a cross-fade, and its cast relies on the
        // default animator being a SimpleItemAnimator.
        liveAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        ((SimpleItemAnimator) rvLive.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 轮播图指示器
     */
    private void initIndicatorView() {
        // Two slider widths of 4 dp and 12 dp and a 4 dp height are converted to pixels, and both
        // colours come from the presenter; setShowIndicatorOneItem keeps the indicator drawn even
        // for a single banner.
        IndicatorOptions options = new IndicatorOptions();
        options.setSliderGap(8f);
        options.setIndicatorStyle(2);
        options.setSliderColor(getP().getColor(R.color.color_CCCCCC), getP().getColor(R.color.color_0A0A0A));
        options.setSliderWidth(DensityUtil.dip2px(Utils.getContext(), 4), DensityUtil.dip2px(Utils.getContext(), 12));
        options.setSliderHeight(DensityUtil.dip2px(Utils.getContext(), 4));
        options.setShowIndicatorOneItem(true);
        indicatorView.setIndicatorOptions(options);
    }

    private void addListener() {
        // The banner follows this activity's lifecycle, and its page changes reach onPageSelected,
        // which moves the indicator.
        banner.addBannerLifecycleObserver(this)
                .addOnPageChangeListener(this);
        // Pull-to-refresh restarts at page 1, so its result replaces both the banner and the grid.
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            getP().requestLiveList(page);
        });
        // Load-more advances the page before requesting it, and showErrorView undoes the increment
        // on failure, so the same page is asked for again.
        liveAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getP().requestLiveList(page);
        });
        // Retry after a first-page error shows the loading state again and starts over from page
        // 1.
        statusView.setOnRetryClickListener(v -> {
            page = 1;
            statusView.showLoading();
            getP().requestLiveList(page);
        });
        liveAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Grid items and banner items both open the same mini program by room id.
            LiveRoomEntity item = liveAdapter.getItem(position);
            openWXLaunchMini(item.getId());
        });
    }

    /**
     * 刷新右上角按钮
     */
    private void refreshTitleView() {
        UserProfileEntity userEntity = CacheHelper.getInstance().getUser();
        // The presenter decides visibility from the cached user, and the bound view is
        // null-checked only after that call.
        boolean showRightBtn = getP().isShowRightBtn(userEntity);
        if (tvApplyLive == null) return;
        tvApplyLive.setVisibility(showRightBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取直播数据成功
     */
    public void getLiveListSucceed(List<LiveRoomEntity> banners, List<LiveRoomEntity> recommends) {
        // The spinner is stopped for every result, whether or not it came from a refresh.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // The page decides what the lists mean: on page 1 both banners and recommends are shown,
        // while on later pages only recommends are used and banners are ignored.
        if (page == 1) {
            // The empty state is shown only when the presenter judges both lists empty, so content
            // appears even if only one of them has items.
            if (getP().isEmpty(banners, recommends)) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
                // Banner and indicator are hidden together when there are no banners; the grid
                // below is still filled from recommends.
                if (banners == null || banners.isEmpty()) {
                    //空数据
                    banner.setVisibility(View.GONE);
                    indicatorView.setVisibility(View.GONE);
                } else {
                    // The indicator is sized to the banner count before the banner adapter is set;
                    // for example, 3 banners give it 3 positions.
                    indicatorView.setPageSize(banners.size());
                    indicatorView.notifyDataChanged();
                    banner.setAdapter(new LiveBannerAdapter(banners))
                            .setOnBannerListener((data, position) -> {
                                //轮播图点击监听
                                OnBannerClick(data, position);
                            });
                }

                //初始化列表
                liveAdapter.setNewInstance(recommends);
            }
        } else {
            //加载更多
            if (recommends != null && !recommends.isEmpty()) {
                // loadMoreComplete readies the footer for the next page before the new rows are
                // appended, while an empty page calls loadMoreEnd, which stops further load-more
                // requests.
                liveAdapter.getLoadMoreModule().loadMoreComplete();
                liveAdapter.addData(recommends);
            } else {
                //空数据
                liveAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    /**
     * 获取主播信息成功
     */
    public void getAnchorInfoSucceed(LiveAnchorEntity anchorEntity) {
        // A null result is ignored, so anchorEntity stays null and the next apply tap fetches
        // again.
        if (anchorEntity == null) return;
        this.anchorEntity = anchorEntity;
        toNextStep();
    }

    /**
     * 显示错误信息
     */
    public void showErrorView(String msg) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Errors on page 1 replace the screen with the retry view. Later pages toast, so items
        // already loaded stay visible, and a running load-more is marked failed to be retried.
        if (page == 1) {
            statusView.showError();
        } else {
            // Only a load-more in progress rolls the page back: if page 3 fails, page returns to 2
            // and the next load-more asks for 3 again.
            if (liveAdapter.getLoadMoreModule().isLoading()) {
                page--;
                liveAdapter.getLoadMoreModule().loadMoreFail();
            }
            ToastUtils.showShortToast(msg);
        }
    }

    @OnClick({R2.id.iv_back, R2.id.tv_applyLive})
    public void OnClick(View v) {
        // The click is handled only when FastClickHelper.isFastClick() returns true; both bound
        // views share this handler and are told apart by id.
        if (!FastClickHelper.isFastClick()) return;
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_applyLive) {
            // 申请主播
            if (anchorEntity == null) {
                // The first tap only starts the fetch and returns, and getAnchorInfoSucceed
                // carries on from there; later taps use the cached entity.
                getP().requestAnchorInfo(this);
                return;
            }
            toNextStep();
        }
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // Banner items that are not LiveRoomEntity are ignored.
        if (data instanceof LiveRoomEntity) {
            LiveRoomEntity item = (LiveRoomEntity) data;
            openWXLaunchMini(item.getId());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection moves the indicator, and resetting slide progress to 0 makes it jump
        // between positions, since onPageScrolled does nothing during a drag.
        indicatorView.setCurrentPosition(position);
        indicatorView.setSlideProgress(0);
        indicatorView.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 直接进入或者显示警告框
     */
    private void toNextStep() {
        if (anchorEntity == null) return;
        // isRealFlag picks the path: true opens ApplyLiveActivity directly, and false shows the
        // prompt dialog.
        if (anchorEntity.isRealFlag()) {
            //已认证可直接开播
            Intent intent = new Intent(Utils.getContext(), ApplyLiveActivity.class);
            startActivity(intent);
        } else {
            showWarmPromptDialog();
        }
    }

    /**
     * 申请主播提示弹框
     */
    private void showWarmPromptDialog() {
        // The dialog's exit callback navigates with request code 0, so the outcome comes back
        // through onActivityResult.
        WarmPromptDialog dialog = new WarmPromptDialog(this, 1);
        dialog.show();
        dialog.setOnLiveExitListener(() -> {
            ARouter.getInstance().build("/activity/AddBankCardActivity")
                    .withString("url", "https://m.shop.example/pages/mine/online_service")
                    .navigation(this, 0);
        });
    }

    /**
     * 打开小程序直播间
     */
    private void openWXLaunchMini(String liveId) {
        // When WeChat is not installed, the tap does nothing and shows no message.
        if (wechatHelper.isWXAppInstalled()) {
            wechatHelper.openWXLaunchMini(liveId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, marks the cached anchor as verified, so the
        // next apply tap goes straight to ApplyLiveActivity; if no anchor is cached yet, the
        // result is dropped.
        if (resultCode != RESULT_OK) return;
        if (anchorEntity != null) {
            anchorEntity.setRealFlag(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is null-checked before it is destroyed, and this happens before the base
        // class teardown.
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }
}
