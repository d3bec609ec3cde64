/*
 * Shows the anchor center: a collapsing header with the anchor's avatar, name, level, live
 * duration, like count and live count, above four tabs of AnchorFragment lists, one per item
 * state. initData builds the pager from cached profile data, registers for RxBus events and the
 * app-bar listener, then asks the presenter for fresh anchor info, whose result arrives in
 * getAnchorInfoSucceed and is kept in anchorEntity. anchorEntity gates the apply button: real-name
 * check, then blocked state, then ApplyLiveActivity. A RefreshActionEntity event, or an OK result
 * from the apply screen, reloads the header or every tab list. onDestroy clears the fragment list
 * and unregisters from RxBus.
 */
package com.solbenix.live.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.solbenix.live.R;
import com.solbenix.live.entity.LiveAnchorEntity;
import com.solbenix.live.prester.AnchorHomePresenter;
import com.solbenix.live.ui.dialog.WarmPromptDialog;
import com.solbenix.live.ui.fragment.AnchorFragment;
import com.solbenix.live.widget.AppBarStateChangeListener;
import com.dorvoria.baselibs.adapter.FragmentPagerV1Adapter;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播中心
 */
public class AnchorHomeActivity extends XActivity<AnchorHomePresenter> implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_liveDuration)
    TextView tvLiveDuration;
    @BindView(R.id.tv_likeNum)
    TextView tvLikeNum;
    @BindView(R.id.tv_liveNum)
    TextView tvLiveNum;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Request codes that let onActivityResult tell the apply-live screen's result from the
     * real-name screen's result.
     */
    private final int APPLY_LIVE = 0x11;
    private final int BIND_CARD = 0x12;

    /**
     * Holds one AnchorFragment per tab, in title order. notifyDataSetChanged casts each entry back
     * to AnchorFragment, so only AnchorFragment instances may be added.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Latest anchor details from the presenter. It stays null until the first successful request,
     * and while it is null the apply button does nothing.
     */
    private LiveAnchorEntity anchorEntity;

    @Override
    public void initImmersionBar() {
        // Starts with light status-bar text for the expanded header; the app-bar listener switches
        // it when the header collapses.
        ImmersionBar.with(this)
                .titleBar(R.id.toolBar)
                .statusBarDarkFont(false)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_home;
    }

    @Override
    public AnchorHomePresenter newP() {
        return new AnchorHomePresenter();
    }

    /**
     * Views and listeners are set up before the request, since its result writes into the header
     * views.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 初始化视图
        initView();
        // 添加监听
        addListener();
        // 请求主播信息
        getP().requestAnchorInfo();
    }

    private void initView() {
        // Registering the toolbar as action bar delivers the up arrow to onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        String[] titleList = {"全部", "待开播", "已结束", "审核中"};
        // 添加 fragment 容器
        for (int i = 0; i < titleList.length; i++) {
            // Each tab index maps to a list state through the presenter, e.g. index 1 (待开播) gets
            // getItemState(1).
            AnchorFragment anchorFragment = AnchorFragment.getInstance(getP().getItemState(i));
            fragmentList.add(anchorFragment);
        }
        FragmentPagerV1Adapter pagerAdapter = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count (4) keeps every page's fragment alive, so
        // notifyDataSetChanged can refresh lists that are off screen.
        viewPager.setOffscreenPageLimit(titleList.length);
        tabLayout.setupWithViewPager(viewPager);
        // The listener is added before tab 0 is selected, so the first tab is made bold through
        // onTabSelected or onTabReselected.
        tabLayout.addOnTabSelectedListener(this);
        // 默认选中 index
        tabLayout.selectTab(tabLayout.getTabAt(0));

        // 同步显示当前 主播信息
        UserProfileEntity userProfile = CacheHelper.getInstance().getUser();
        // Fills the header from the cached profile right away, before the network request returns.
        // Without a cached user, the header stays empty until getAnchorInfoSucceed.
        if (userProfile != null && userProfile.getUser_top() != null) {
            try {
                BasicUserEntity user = userProfile.getUser_top();
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), user.getAvatar(), ivPortrait, R.mipmap.icon_default_circle);
                tvTitle.setText(user.getNickname());
                tvNickname.setText(user.getNickname());

                // Level text is parsed after its first underscore, e.g. "lv_3" gives 3. With no
                // underscore, indexOf returns -1 and the whole string is parsed. A non-numeric or
                // null level throws, and the catch then skips only the level icon, since the name
                // and avatar were already set.
                int level = Integer.valueOf(user.getLevel().substring(user.getLevel().indexOf("_") + 1));
                // Setting the drawable level lets a level-aware drawable pick the icon for that
                // level.
                ivLevel.getDrawable().setLevel(level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addListener() {
        // Registration lets OnEvent receive RefreshActionEntity; onDestroy unregisters.
        RxBus.get().register(this);

        // 列表滑动监听
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // 页面销毁时 会 null，拦截
                if (toolBar == null || tvTitle == null) {
                    return;
                }

                // Collapsed means a dark back icon, a visible title and dark status-bar text. Any
                // other state, expanded or in between, uses the white icon and a transparent
                // title.
                if (state == State.COLLAPSED) {
                    toolBar.setNavigationIcon(R.mipmap.icon_back);
                    tvTitle.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_0A0A0A));
                    // 折叠时，切换深色
                    ImmersionBar.with(AnchorHomeActivity.this)
                            .statusBarDarkFont(true, 0.9f)
                            .init();
                } else {
                    toolBar.setNavigationIcon(R.mipmap.icon_back_white);
                    tvTitle.setTextColor(Color.TRANSPARENT);
                    // 展开时，切换浅色
                    ImmersionBar.with(AnchorHomeActivity.this)
                            .statusBarDarkFont(false)
                            .init();
                }
            }
        });
    }

    /**
     * 接收 直播间结束 通知，刷新主播页面数据
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity refreshAction) {
        KLog.i("TAG", "收到直播间结束通知");
        // Posting on viewPager runs the work on the main thread after 1200 ms. It re-requests the
        // header info and then reloads every tab list.
        viewPager.postDelayed(() -> {
            // 延迟显示更新
            getP().requestAnchorInfo();
            // 刷新列表
            notifyDataSetChanged();
        }, 1200L);
    }

    /**
     * 主播详情
     */
    public void getAnchorInfoSucceed(LiveAnchorEntity result) {
        // A null result keeps the previous anchorEntity and header values.
        if (result == null) {
            return;
        }

        // Stored for the apply button and for onActivityResult, which flips its real-name flag.
        anchorEntity = result;
        tvTitle.setText(result.getNickname());
        tvNickname.setText(result.getNickname());
        // Duration goes through the presenter's formatter and the like count through
        // StringUtils.formatBigNum; the live count is shown as a plain number.
        tvLiveDuration.setText(getP().formatTime(result.getDuration()));
        tvLikeNum.setText(StringUtils.formatBigNum(result.getLikeCount()));
        tvLiveNum.setText(String.valueOf(result.getLiveCount()));
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.ctv_applyOpen})
    public void OnClick(View v) {
        // 拦截连续点击
        if (FastClickHelper.isFastClick()) {
            // Checks run in order: no anchor details yet, not real-name verified, state blocked.
            // ApplyLiveActivity opens only when all three pass.
            if (anchorEntity == null) {
                return;
            }

            // 实名认证判断
            if (!anchorEntity.isRealFlag()) {
                // 弹窗提示进行实名认证
                showWarmPromptDialog();
                return;
            }

            // The state comparison ignores case, so "BLOCKED" also blocks. Calling
            // equalsIgnoreCase on the literal also copes with a null state.
            if ("blocked".equalsIgnoreCase(anchorEntity.getState())) {
                ToastUtils.showShortToast("您暂无直播权限，请联系客服");
                return;
            }

            // 申请开播
            Intent intent = new Intent(Utils.getContext(), ApplyLiveActivity.class);
            // APPLY_LIVE routes the result to the list-refresh branch of onActivityResult.
            startActivityForResult(intent, APPLY_LIVE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTabTextView(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabTextView(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting keeps the text bold, which also covers the initial selectTab on an already
        // selected first tab.
        updateTabTextView(tab, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 刷新 主播 页面
     */
    private void notifyDataSetChanged() {
        // The list is empty after onDestroy clears it, so a delayed refresh that runs later does
        // nothing.
        if (fragmentList == null || fragmentList.isEmpty()) {
            return;
        }

        for (int i = 0; i < fragmentList.size(); i++) {
            AnchorFragment fragment = (AnchorFragment) fragmentList.get(i);
            fragment.refreshLoad();
        }
    }

    /**
     * 申请开播前的实名认证提示
     */
    private void showWarmPromptDialog() {
        // The dialog's exit listener opens the real-name route with BIND_CARD, and an OK result
        // from it marks anchorEntity as verified.
        WarmPromptDialog warmPromptDialog = new WarmPromptDialog(this, 1);
        warmPromptDialog.show();
        warmPromptDialog.setOnLiveExitListener(() -> {
            // 跳转 实名认证 页面
            ARouter.getInstance()
                    .build("/activity/AddBankCardActivity")
                    .withString("url", "https://app.example/pages/mine/online_service")
                    .navigation(this, BIND_CARD);
        });
    }

    private void updateTabTextView(TabLayout.Tab tab, boolean isSelected) {
        if (tab == null || tab.getText() == null) {
            return;
        }
        // Bold or normal is applied by wrapping the trimmed title in a span over its whole length,
        // which replaces the tab's text.
        String title = tab.getText().toString().trim();
        SpannableString spannableString = new SpannableString(title);
        StyleSpan boldStyle = isSelected ? new StyleSpan(Typeface.BOLD) : new StyleSpan(Typeface.NORMAL);
        spannableString.setSpan(boldStyle, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tab.setText(spannableString);
    }

    /**
     * 申请开播及实名认证的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either screen are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        // An OK result from real-name verification only updates the local flag, so the next click
        // passes the check without refetching. Any other request code refreshes every tab list.
        if (requestCode == BIND_CARD) {
            if (anchorEntity == null) {
                return;
            }
            // 标记为已实名
            anchorEntity.setRealFlag(true);
        } else {
            if (viewPager == null) {
                return;
            }
            // 刷新列表
            viewPager.post(() -> notifyDataSetChanged());
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the list makes later notifyDataSetChanged calls return early.
        fragmentList.clear();
        if (appBar != null) {
            appBar.addOnOffsetChangedListener(null);
        }

        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
