/*
 * Shows the points mall screen: point balances, a sign-in grid with a sign button, a promotion
 * banner with its own page indicator, and one pager page per category with a synced tab bar.
 * initData builds views and listeners, then asks the presenter for mall and lucky-draw data, and
 * the presenter reports back through the public *Succeed and showToastMsg methods. Any RxBus
 * refresh event for points reloads the mall data, and noticeRefresh posts one. A floating
 * lucky-draw image slides mostly off-screen while the user scrolls and slides back one second
 * after the finger lifts, using a Timer that onDestroy cancels.
 */
package com.dorvoria.solbenix.activity.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.adapter.FragmentPagerV1Adapter;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTabLayout;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.adapter.MemberBannerAdapter;
import com.dorvoria.solbenix.adapter.SignHistoryAdapter;
import com.dorvoria.solbenix.entity.IntegralMallEntity;
import com.dorvoria.solbenix.entity.LuckyDrawEventEntity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.dorvoria.solbenix.entity.member.MemberInfoEntity;
import com.dorvoria.solbenix.entity.member.SignDataEntity;
import com.dorvoria.solbenix.fragment.member.IntegralMallFragment;
import com.dorvoria.solbenix.presenter.member.IntegralMallPresenter;
import com.dorvoria.solbenix.view.AppBarStateChangeListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.option.IndicatorOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the banner's click listener and as the category ViewPager's page listener, so banner
 * taps and page swipes both land in this class.
 */
public class IntegralMallActivity extends XActivity<IntegralMallPresenter> implements OnBannerListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.tv_forThe)
    TextView tvForThe;
    @BindView(R.id.tv_sign_total)
    TextView tvSignTotal;
    @BindView(R.id.ctv_sign_state)
    CustomTextView ctvSignState;
    @BindView(R.id.rv_sign_in)
    RecyclerView rvSign;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;
    @BindView(R.id.banner_cover)
    Banner bannerCover;
    @BindView(R.id.indicator_view)
    IndicatorView indicatorView;
    @BindView(R.id.tabLayout)
    CustomTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_lucky_draw)
    ImageView ivLuckyDraw;

    /**
     * Given a null list at creation and filled by setNewInstance once sign data arrives.
     */
    private SignHistoryAdapter historyAdapter;
    /**
     * Last mall payload; stays null until the first successful load, which OnBannerClick relies on
     * to ignore early taps.
     */
    private IntegralMallEntity mallEntity;
    /**
     * Cleared and rebuilt on every mall load so the pager never keeps fragments from an older
     * category list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Created on each finger lift while the image is hidden, and replaced by the next lift.
     */
    private Timer timer;
    /**
     * Time of the last finger lift that scheduled a restore; a new press within 1000 ms of it
     * cancels the pending restore.
     */
    private long upTime;
    //移动大小
    private int moveDistance;
    //起始点
    private float startY;
    /**
     * True while the lucky-draw image sits in its normal place; hideFloatImage and showFloatImage
     * flip it.
     */
    private boolean isShowFloatImage = true;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.view_top)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .addTag("integral_status_bar")
                .init();
    }

    @Override
    public IntegralMallPresenter newP() {
        return new IntegralMallPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views and listeners must exist before the requests, because the presenter's callbacks
        // write straight into them.
        initView();
        addListener();
        getP().requestIntegralMallData(this);
        getP().requestLuckyDrawEvent();
    }

    /**
     * Runs on the main thread, so it may call the presenter and touch views directly; other action
     * types are ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action) {
        if (action.getActionType() == Constant.REFRESH_ACTION_INTEGRAL)
            getP().requestIntegralMallData(this);
    }

    private void initView() {
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), R.drawable.icon_lucky_draw, ivLuckyDraw);
        tvSignTotal.setText(getString(R.string.string_cumulative_sign_in, 0));
        // Seven columns give one row per week of sign-in history.
        rvSign.setLayoutManager(new GridLayoutManager(Utils.getContext(), 7));
        historyAdapter = new SignHistoryAdapter(null);
        rvSign.setAdapter(historyAdapter);
        // Adds the spacing decoration only once, so spacing does not stack if this runs again on
        // the same RecyclerView.
        if (rvSign.getItemDecorationCount() == 0) {
            int spacing = DensityUtil.dip2px(Utils.getContext(), 5f);
            rvSign.addItemDecoration(new GridSpaceItemDecoration(7, 0, spacing));
        }

        // The banner indicator is a separate view; it gets its page count in
        // getIntegralMallDataSucceed and its position from the banner's page listener.
        IndicatorOptions options = new IndicatorOptions();
        options.setSliderGap(8f);
        options.setIndicatorStyle(2);
        options.setSliderColor(getResources().getColor(R.color.color_CCCCCC), Color.WHITE);
        options.setSliderWidth(DensityUtil.dip2px(Utils.getContext(), 4), DensityUtil.dip2px(Utils.getContext(), 12));
        options.setSliderHeight(DensityUtil.dip2px(Utils.getContext(), 4));
        options.setShowIndicatorOneItem(true);
        indicatorView.setIndicatorOptions(options);
    }

    private void addListener() {
        // Registers for the @Subscribe handler; onDestroy unregisters.
        RxBus.get().register(this);
        // Tab taps drive the pager; onPageSelected drives the tabs back.
        tabLayout.setOnTabSelectedListener(index -> viewPager.setCurrentItem(index));
        bannerCover.addBannerLifecycleObserver(this);
        bannerCover.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        viewPager.addOnPageChangeListener(this);
        // The tab bar gets a background image only when the app bar is fully collapsed, otherwise
        // it is transparent.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED)
                    tabLayout.setBackgroundResource(R.mipmap.bg_nav_bar80);
                else
                    tabLayout.setBackgroundResource(R.color.transparent);
            }
        });

        // Measures once after the first layout, when the image's position and width are known,
        // then removes itself so the value stays fixed.
        ivLuckyDraw.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int right = DensityUtil.getPhoneWidth(Utils.getContext());
                int leftMargin = DensityUtil.dip2px(Utils.getContext(), 20);
                // Screen width minus the image's right edge, plus its width, minus a 20 dp margin.
                // With width 1080, right 1040, image width 150 and 60 px margin: 1080 - 1040 + 150
                // - 60 = 130 px, so a slide by this amount leaves 20 dp of the image in view.
                moveDistance = right - ivLuckyDraw.getRight() + ivLuckyDraw.getWidth() - leftMargin;
                ivLuckyDraw.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Called by the presenter with fresh mall data; a missing sign-data block leaves the sign-in
     * area as it was.
     */
    public void getIntegralMallDataSucceed(IntegralMallEntity mallEntity) {
        this.mallEntity = mallEntity;
        MemberInfoEntity userAccountVo = mallEntity.getUser_account_vo();
        tvIntegralNum.setText(StringUtils.addComma(String.valueOf(userAccountVo.getCoin())));
        tvForThe.setText(StringUtils.addComma(String.valueOf(userAccountVo.getCoin_created())));

        SignDataEntity signDataEntity = mallEntity.getSignData();
        if (signDataEntity != null) {
            String text = getString(R.string.string_cumulative_sign_in, signDataEntity.getQuantity());
            SpannableStringBuilder span = new SpannableStringBuilder(text);
            // Colours one character: the span runs from length-2 up to length-1, so in a
            // 10-character text only index 8 gets the fixed colour.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#B64607")), text.length() - 2, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSignTotal.setText(span);

            ctvSignState.setText(signDataEntity.isSign() ? "\u5df2\u7b7e\u5230" : "\u7acb\u5373\u7b7e\u5230");
            // A signed day greys out and disables the button, so requestSign can be triggered only
            // while not yet signed.
            ctvSignState.setSolidColor(signDataEntity.isSign() ? R.color.color_CCCCCC : R.color.color_0A0A0A);
            ctvSignState.setEnabled(!signDataEntity.isSign());

            historyAdapter.setNewInstance(signDataEntity.getData());
        }

        // A null banner list hides the whole banner frame; any non-null list shows it and sizes
        // the indicator to match.
        List<String> bannerList = getP().getBannerUrls(mallEntity.getBannerList());
        flBanner.setVisibility(bannerList == null ? View.GONE : View.VISIBLE);
        if (bannerList != null) {
            bannerCover.setAdapter(new MemberBannerAdapter(bannerList)).setOnBannerListener(this::OnBannerClick);
            indicatorView.setPageSize(bannerList.size());
            indicatorView.notifyDataChanged();
        }

        // Pages are rebuilt only when the title array and the category list have equal sizes;
        // otherwise the pager keeps its previous adapter while the fragment list stays empty.
        fragmentList.clear();
        String[] categoryArray = getP().getCategoryArray(mallEntity.getCategoryList());
        if (categoryArray != null && categoryArray.length == mallEntity.getCategoryList().size()) {
            for (int i = 0; i < mallEntity.getCategoryList().size(); i++) {
                IntegralMallFragment fragment = IntegralMallFragment.getInstance(mallEntity.getCategoryList().get(i).getId());
                fragmentList.add(fragment);
            }
            viewPager.setAdapter(new FragmentPagerV1Adapter(getSupportFragmentManager(), fragmentList, categoryArray));
            // Keeps every category page alive, so switching tabs does not recreate fragments.
            viewPager.setOffscreenPageLimit(categoryArray.length);
            tabLayout.setTitle(Arrays.asList(categoryArray));
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }
    }

    /**
     * Only a process value of "processing", in any letter case, shows the lucky-draw image; a null
     * entity leaves visibility unchanged.
     */
    public void getLuckyDrawEventSucceed(LuckyDrawEventEntity drawEventEntity) {
        if (drawEventEntity == null) return;
        if ("processing".equalsIgnoreCase(drawEventEntity.getProcess()))
            ivLuckyDraw.setVisibility(View.VISIBLE);
        else
            ivLuckyDraw.setVisibility(View.GONE);
    }

    /**
     * This activity is itself a subscriber, so posting this also reloads the mall data here.
     */
    public void noticeRefresh() {
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_INTEGRAL));
    }

    /**
     * Posts to the UI thread, so it may be called from any thread.
     */
    public void showToastMsg(String msg) {
        runOnUiThread(() -> ToastUtils.showShortToast(msg));
    }

    @OnClick({R.id.ctv_integral_record, R.id.ctv_integral_rule, R.id.ctv_sign_state, R.id.iv_cash_gift,
            R.id.iv_cash_gift2, R.id.iv_cash_gift3, R.id.iv_lucky_draw})
    public void OnClick(View view) {
        // Goes on only when FastClickHelper.isFastClick() returns true.
        if (!FastClickHelper.isFastClick()) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.ctv_integral_record:
                startActivity(new Intent(Utils.getContext(), IntegralHistoryActivity.class));
                break;
            case R.id.ctv_integral_rule:
                intent = new Intent(Utils.getContext(), WebActivity.class);
                intent.putExtra("url", "https://m.shop.example/static/points_rules.html");
                startActivity(intent);
                break;
            // The presenter performs the sign-in; the result reaches the screen through its
            // callbacks.
            case R.id.ctv_sign_state:
                getP().requestSign(this);
                break;
            case R.id.iv_cash_gift:
                intent = new Intent(Utils.getContext(), ExchangeZoneActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.iv_cash_gift2:
                intent = new Intent(Utils.getContext(), ExchangeZoneActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.iv_cash_gift3:
                intent = new Intent(Utils.getContext(), ExchangeZoneActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.iv_lucky_draw:
                intent = new Intent(Utils.getContext(), WebActivity.class);
                intent.putExtra("url", "https://m.shop.example/pages/member/points_mall/lottery_draw");
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // Ignores taps before data has arrived and positions outside the current banner list.
        if (mallEntity == null || position == -1 || position >= mallEntity.getBannerList().size()) return;
        PromotionResponse promotion = mallEntity.getBannerList().get(position);
        getP().clickJump(this, promotion);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * tabLayout is null after the views are unbound, so late pager callbacks return early.
     */
    @Override
    public void onPageSelected(int position) {
        if (tabLayout == null) return;
        tabLayout.selectTab(tabLayout.getTabAt(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Watches every touch before it reaches the views, without consuming it, to move the
     * lucky-draw image. A move of over 10 px between two events hides it; a lift while hidden
     * schedules a restore in 1000 ms; a new press within 1000 ms of that lift cancels the pending
     * restore, so the image stays hidden during a continued gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            //处理按下时
            case MotionEvent.ACTION_DOWN:
                // 如果小于1秒，即时停止计时
                if (System.currentTimeMillis() - upTime < 1000) timer.cancel();
                startY = ev.getY();
                break;
            //处理移动
            case MotionEvent.ACTION_MOVE:
                float val = Math.abs(startY - ev.getY());
                if (val > 10 && isShowFloatImage)
                    hideFloatImage(moveDistance);
                // The baseline moves with every event, so the 10 px test compares consecutive
                // events, not the whole gesture.
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!isShowFloatImage) {
                    upTime = System.currentTimeMillis();
                    timer = new Timer();
                    timer.schedule(new FloatTask(), 1000);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs on the Timer's own thread, so the animation is posted to the UI thread.
     */
    private class FloatTask extends TimerTask {
        @Override
        public void run() {
            //回调到主线程刷新
            runOnUiThread(() -> showFloatImage(moveDistance));
        }
    }

    /**
     * Does nothing while the image is GONE, so isShowFloatImage stays true and lifts schedule no
     * restore. Fill-after keeps the image at the shifted spot after the 300 ms slide.
     */
    private void hideFloatImage(int moveDistance) {
        if (ivLuckyDraw == null || ivLuckyDraw.getVisibility() == View.GONE) return;
        isShowFloatImage = false;
        TranslateAnimation trans = new TranslateAnimation(0, moveDistance, 0, 0);
        trans.setDuration(300);
        AlphaAnimation alpha = new AlphaAnimation(1, 0.5F);
        alpha.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(trans);
        ivLuckyDraw.startAnimation(set);
    }

    /**
     * The reverse slide from moveDistance back to 0 over 300 ms, also skipped while the image is
     * GONE.
     */
    private void showFloatImage(int moveDistance) {
        if (ivLuckyDraw == null || ivLuckyDraw.getVisibility() == View.GONE) return;
        isShowFloatImage = true;
        TranslateAnimation trans = new TranslateAnimation(moveDistance, 0, 0, 0);
        trans.setDuration(300);
        AlphaAnimation alpha = new AlphaAnimation(0.5F, 1);
        alpha.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(trans);
        ivLuckyDraw.startAnimation(set);
    }

    /**
     * Cancels any pending restore so FloatTask does not run after the screen is gone, and undoes
     * the RxBus registration.
     */
    @Override
    protected void onDestroy() {
        fragmentList.clear();
        RxBus.get().unregister(this);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
