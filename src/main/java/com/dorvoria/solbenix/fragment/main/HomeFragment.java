/*
 * Builds the home screen from several independently delivered results: a top banner with its page
 * indicator, a vertical list of promotion images, a widget image, a queued poster dialog, and a
 * column of product modules whose layout is chosen per module. initData configures the views and
 * listeners, then asks the presenter for home data. The public result methods each fill one part
 * of the screen, and several of them stop the refresh spinner. Clicks on banners, promotions, the
 * widget, the poster and zone items go through the presenter's clickJump, while product cards open
 * the goods detail screen directly. Scan, sign-in, the live-stream image and the web page check
 * the cached token first and open login when it is empty.
 */
package com.dorvoria.solbenix.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.GetPermissionsDialog;
import com.dorvoria.baselibs.dialog.manage.DialogManager;
import com.dorvoria.baselibs.dialog.manage.DialogParam;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.share.WeChatHelper;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.SystemUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.StartLinearSnapHelper;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.HotZoneActivity;
import com.dorvoria.solbenix.activity.ScanActivity;
import com.dorvoria.solbenix.activity.UpcomingEventsActivity;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.adapter.HomeSpecialAdapter;
import com.dorvoria.solbenix.dialog.HomePosterDialog;
import com.dorvoria.solbenix.entity.home.HomeModuleEntity;
import com.dorvoria.solbenix.entity.home.ItemProductEntity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.dorvoria.solbenix.presenter.home.HomePresenter;
import com.dorvoria.solbenix.utils.DisplayUtils;
import com.dorvoria.solbenix.view.ImageHolderCreator;
import com.dorvoria.solbenix.view.RecyclerItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.option.IndicatorOptions;

import java.util.List;

/**
 * Acts as its own header-bar click handler, search handler and banner page listener, so all of
 * those callbacks arrive as methods of this class.
 */
public class HomeFragment extends XFragment<HomePresenter> implements HeaderBarView.onViewClick, HeaderBarView.SearchClick, OnPageChangeListener {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.iv_banner_top)
    Banner ivBannerTop;
    @BindView(R.id.indicator_view)
    IndicatorView indicatorView;
    @BindView(R.id.iv_luckyDraw)
    ImageView ivLuckyDraw;
    @BindView(R.id.rv_advertising)
    RecyclerView rvAdvertising;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.img_activity)
    ImageView imgActivity;
    @BindView(R.id.rl_luckyAnim)
    RelativeLayout rlLuckyAnim;

    /**
     * Holds the first entry of the latest non-empty widget result; onClick reads it for the widget
     * tap. An empty widget result only hides the widget and leaves this value as it was.
     */
    private PromotionResponse newYearEvent;

    @Override
    public HomePresenter newP() {
        return new HomePresenter();
    }

    /**
     * Views and listeners are set up before the request starts, so the indicator and the refresh
     * listener are already configured when any result method runs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        addListener();
        // This first load passes true, while a pull-to-refresh calls requestHomeCloudData with
        // false.
        getP().requestHomeData(getActivity(), true);
    }

    @Override
    public void initImmersionBar() {
        // Pads the status bar through the top_view placeholder and uses dark status-bar icons. The
        // same setup is applied again in onHiddenChanged whenever the fragment is shown.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .addTag("home_status_bar")
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the agreement event on every resume, so it is sent each time this screen returns
        // to the foreground.
        showMainAgreement();
    }

    /**
     * Show and hide do not call onResume, so when the fragment becomes visible again this posts
     * the agreement event and reapplies the immersion bar. When it is being hidden, it returns and
     * leaves the bar alone.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            showMainAgreement();
        if (hidden)
            return;
        initImmersionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_home;
    }

    private void initView() {
        // Plays the live-activity GIF from the app's assets in the imgActivity button.
        ImageLoaderV4.getInstance().displayGif(getContext(), "file:///android_asset/icon_home_live.gif", imgActivity);
        titleBar.setRightLeftDrawable(R.mipmap.icon_calendar);
        titleBar.visitSearch();

        // Indicator dots are 10 apart and grey when idle and white when current. They are 4dp wide
        // idle and 12dp wide current, all 4dp high. Showing the indicator for a single item keeps
        // one dot visible even when the banner has one poster.
        IndicatorOptions options = new IndicatorOptions();
        options.setSliderGap(10f);
        options.setIndicatorStyle(2);
        options.setSliderColor(Color.GRAY, Color.WHITE);
        options.setSliderWidth(DensityUtil.dip2px(Utils.getContext(), 4), DensityUtil.dip2px(Utils.getContext(), 12));
        options.setSliderHeight(DensityUtil.dip2px(Utils.getContext(), 4));
        options.setShowIndicatorOneItem(true);
        indicatorView.setIndicatorOptions(options);
    }

    private void showMainAgreement() {
        // Broadcasts a RefreshActionEntity carrying the agreement action on the app-wide RxBus,
        // and does nothing else here.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_AGREEMENT));
    }

    private void addListener() {
        // The search bar reports to onSearchClick, and the left, right and right-left header
        // buttons report to this fragment's leftClick, rightClick and rightLeftClick.
        titleBar.setSearchClick(this::onSearchClick);
        titleBar.setOnViewClick(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh only starts the request. The spinner is turned off later by
                // getSlidePostersResult, getPromotionPostersResult or showErrorView.
                getP().requestHomeCloudData(getActivity(), false);
            }
        });
        // Registers the banner with this fragment's lifecycle, and routes its page changes to
        // onPageSelected so the separate indicator view follows the banner.
        ivBannerTop.addBannerLifecycleObserver(this);
        ivBannerTop.addOnPageChangeListener(this);
    }

    /**
     * The left header button has no action on this screen.
     */
    @Override
    public void leftClick(View view) {
    }

    /**
     * 获取轮播图数据
     *
     * @param promotionEntityList
     */
    public void getSlidePostersResult(List<PromotionResponse> promotionEntityList) {
        // The spinner is stopped before the empty check, so a refresh that returns no posters
        // still ends the spinner while the old banner stays in place.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (promotionEntityList == null || promotionEntityList.size() == 0) {
            return;
        }
        // The dot count matches the poster count, for example three posters give three dots.
        // notifyDataChanged redraws the indicator with the new size.
        indicatorView.setPageSize(promotionEntityList.size());
        indicatorView.notifyDataChanged();

        // The tap listener indexes this same list by the banner position, so position 2 opens the
        // third poster. Posters with an empty parameter are ignored.
        List<PromotionResponse> finalPromotionEntityList = promotionEntityList;
        ivBannerTop.setAdapter(new ImageHolderCreator(promotionEntityList))
                .setOnBannerListener((data, position) -> {
                    PromotionResponse promotionEntity = finalPromotionEntityList.get(position);
                    if (StringUtils.isEmpty(promotionEntity.getParameter())) {
                        return;
                    }
                    getP().clickJump(getActivity(), promotionEntity);
                });

    }

    /**
     * 获取广告或其他数据
     *
     * @param promotionEntityList
     */
    public void getPromotionPostersResult(List<PromotionResponse> promotionEntityList) {
        // As with the banner, the spinner stops first and an empty list leaves the previous
        // promotion images untouched.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (promotionEntityList == null || promotionEntityList.size() == 0) {
            return;
        }

        // Each call builds a new layout manager and adapter, replacing whatever the list showed
        // before rather than appending to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Utils.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAdvertising.setLayoutManager(linearLayoutManager);

        BaseQuickAdapter<PromotionResponse, BaseViewHolder> advertisingAdapter = new BaseQuickAdapter<PromotionResponse, BaseViewHolder>(R.layout.home_twoguanggao_item, promotionEntityList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, PromotionResponse promotionEntity) {
                ImageView imageView = baseViewHolder.getView(R.id.iv_two);
                // Each row is a single image loaded from the promotion's image field.
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), promotionEntity.getImage(), imageView);
            }
        };
        rvAdvertising.setAdapter(advertisingAdapter);
        List<PromotionResponse> finalPromotionEntityList = promotionEntityList;
        // A tap looks up the promotion at that row and hands it to the presenter's clickJump. Rows
        // whose parameter is empty do nothing.
        advertisingAdapter.setOnItemClickListener((adapter, view, position) -> {
            PromotionResponse promotionEntity = finalPromotionEntityList.get(position);
            if (StringUtils.isEmpty(promotionEntity.getParameter())) {
                return;
            }
            getP().clickJump(getActivity(), promotionEntity);
        });
    }

    /**
     * 获取商品集合
     *
     * @param homeEntityList 商品数据
     */
    public void getProductCollectionsResult(List<HomeModuleEntity> homeEntityList) {
        // A null or empty result keeps the modules already built, because only initRv clears the
        // module container.
        if (homeEntityList == null || homeEntityList.isEmpty()) {
            return;
        }
        initRv(homeEntityList);
    }

    /**
     * 获取首页小部件信息
     *
     * @param homeWidgetList
     */
    public void getHomeWidgetResult(List<PromotionResponse> homeWidgetList) {
        // Only the first widget is used. With no widgets the whole widget area is hidden, and with
        // at least one its image is loaded and the area shown.
        if (homeWidgetList == null || homeWidgetList.isEmpty()) {
            rlLuckyAnim.setVisibility(View.GONE);
        } else {
            newYearEvent = homeWidgetList.get(0);
            rlLuckyAnim.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), newYearEvent.getImage(), ivLuckyDraw);
        }
    }

    /**
     * Only the first poster is turned into a dialog. It is queued in DialogManager with priority 1
     * rather than shown here, and showDialogQueue does the showing.
     */
    public void showPosterDialog(List<PromotionResponse> promotionEntityList) {
        if (promotionEntityList == null || promotionEntityList.isEmpty()) {
            return;
        }
        PromotionResponse promotionEntity = promotionEntityList.get(0);
        HomePosterDialog homePosterDialog = new HomePosterDialog(getActivity(), promotionEntity);
        homePosterDialog.setOnDialogListener(view -> {
            String action = promotionEntity.getAction();
            // An action of NONE, in any letter case, leaves the dialog open with no jump. Any
            // other action dismisses the dialog before clickJump runs.
            if ("NONE".equalsIgnoreCase(action)) {
                return;
            }
            homePosterDialog.dismiss();
            getP().clickJump(getActivity(), promotionEntity);
        });
        DialogParam dialogParam = new DialogParam.Builder()
                .dialog(homePosterDialog)
                .priority(1)
                .build();
        DialogManager.getInstance().add(dialogParam);
    }

    /**
     * Returns without showing anything when the activity is destroyed, the queue is empty, or the
     * views are unbound. Otherwise it shows the queue 500 ms later on the refresh layout's message
     * queue.
     */
    public void showDialogQueue() {
        if (getActivity().isDestroyed()) {
            return;
        }
        DialogManager dialogManager = DialogManager.getInstance();
        if (dialogManager.isEmpty() || refreshLayout == null) {
            return;
        }
        refreshLayout.postDelayed(() -> dialogManager.show(), 500);
    }

    /**
     * Ends a pending refresh and shows the message as a short toast, keeping whatever content is
     * already on screen.
     */
    public void showErrorView(String msg) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        ToastUtils.showShortToast(msg);
    }

    /**
     * Rebuilds the module column from scratch: it inflates one item view per module and picks
     * which section to show from the module's layout string, compared case-insensitively. A layout
     * other than vertical, horizontal or background still adds the view, with the name set but no
     * list filled.
     */
    private void initRv(List<HomeModuleEntity> homeEntity) {
        llContent.removeAllViews();

        for (HomeModuleEntity moduleEntity : homeEntity) {
            View view = LayoutInflater.from(Utils.getContext()).inflate(R.layout.home_tuijian_xinpin_item, null);
            RecyclerView recyclerViewHorizontal = view.findViewById(R.id.rv_dibu_heng);
            RecyclerView recyclerViewVertical = view.findViewById(R.id.rv_dibu_shu);
            LinearLayout llGoodsNum = view.findViewById(R.id.ll_dibu_num);
            TextView tvCurNum = view.findViewById(R.id.tv_dibu_cur_num);
            TextView tvModuleName = view.findViewById(R.id.tv_dibu_name);
            TextView tvGoodsNum = view.findViewById(R.id.tv_dibu_num);

            LinearLayout llZhuanqu = view.findViewById(R.id.cl_zhuanqu);
            TextView tvZhuanquName = view.findViewById(R.id.tv_layoutName);
            TextView tvMore = view.findViewById(R.id.tv_more);
            RecyclerView rvZhuanqu = view.findViewById(R.id.rv_background);

            tvModuleName.setText(moduleEntity.getName());
            tvModuleName.setVisibility(View.VISIBLE);

            String layout = moduleEntity.getLayout();
            // vertical gives a two-column grid with the position counter row hidden.
            if ("vertical".equalsIgnoreCase(layout)) {
                llZhuanqu.setVisibility(View.GONE);
                recyclerViewHorizontal.setVisibility(View.GONE);
                recyclerViewVertical.setVisibility(View.VISIBLE);
                llGoodsNum.setVisibility(View.GONE);

                initRvShu(recyclerViewVertical, moduleEntity, tvCurNum, tvGoodsNum);
            } else if ("horizontal".equalsIgnoreCase(layout)) {
                recyclerViewVertical.setVisibility(View.GONE);
                recyclerViewHorizontal.setVisibility(View.VISIBLE);
                llGoodsNum.setVisibility(View.VISIBLE);
                llZhuanqu.setVisibility(View.GONE);

                // 横排列表
                initRvHeng(recyclerViewHorizontal, moduleEntity, tvCurNum, tvGoodsNum);
            } else if ("background".equalsIgnoreCase(layout)) {
                // background shows the zone block, which has its own title, so the shared module
                // name is hidden too.
                llZhuanqu.setVisibility(View.VISIBLE);
                recyclerViewHorizontal.setVisibility(View.GONE);
                recyclerViewVertical.setVisibility(View.GONE);
                llGoodsNum.setVisibility(View.GONE);
                tvModuleName.setVisibility(View.GONE);
                initZhuanqu(tvZhuanquName, tvMore, rvZhuanqu, moduleEntity);
            }
            llContent.addView(view);
        }
    }

    // 二级专区
    private void initZhuanqu(TextView tvZhuanquName, TextView tvMore, RecyclerView rvZhuanqu, HomeModuleEntity moduleEntity) {
        // The presenter picks the column count from the number of items, and the adapter receives
        // the same count so its cells match the grid.
        List<ItemProductEntity> itemsBean = moduleEntity.getItems();
        tvZhuanquName.setText(moduleEntity.getName());
        int spancount = getP().getSpanCount(itemsBean.size());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Utils.getContext(), spancount);
        rvZhuanqu.setLayoutManager(gridLayoutManager);

        HomeSpecialAdapter specialAdapter = new HomeSpecialAdapter(itemsBean, spancount);
        rvZhuanqu.setAdapter(specialAdapter);
        specialAdapter.addChildClickViewIds(R.id.ll_itemGoods);

        // The spacing decoration is added only when none exists, so 10dp gaps do not pile up if
        // this list is set up again.
        if (rvZhuanqu.getItemDecorationCount() == 0) {
            int i = DensityUtil.dip2px(Utils.getContext(), 10);
            rvZhuanqu.addItemDecoration(new GridSpaceItemDecoration(spancount, i, i));
        }

        // Only taps on the ll_itemGoods child are handled. The position selects the item that is
        // passed to the presenter's clickJump.
        specialAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ItemProductEntity entity = itemsBean.get(position);
            getP().clickJump(getActivity(), entity);
        });

        // More opens the zone screen with the whole module under the data extra, which means
        // HomeModuleEntity must be Serializable or Parcelable for Intent.putExtra to accept it.
        tvMore.setOnClickListener(v -> {
            Intent intent = new Intent(Utils.getContext(), HotZoneActivity.class);
            intent.putExtra("data", moduleEntity);
            startActivity(intent);
        });
    }

    // 数组 设置为竖着排列
    private void initRvShu(RecyclerView recyclerViewVertical, HomeModuleEntity homeEntityItem,
                           TextView curNumber, TextView tvGoodsNum) {
        List<ItemProductEntity> itemsBeanList = homeEntityItem.getItems();

        // Two fixed columns with a 10dp spacing decoration.
        recyclerViewVertical.setLayoutManager(new GridLayoutManager(Utils.getContext(), 2));
        recyclerViewVertical.addItemDecoration(new RecyclerItemDecoration(0, DisplayUtils.dp2px(Utils.getContext(), 10), 2));

        // The adapter is cleared before the new one is built and attached at the end of this
        // method.
        recyclerViewVertical.setAdapter(null);
        BaseQuickAdapter<ItemProductEntity, BaseViewHolder> shuAdapter = new BaseQuickAdapter<ItemProductEntity, BaseViewHolder>(R.layout.home_tuijian_item, itemsBeanList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ItemProductEntity itemsBean) {
                ImageView image = baseViewHolder.getView(R.id.iv_tuijian);
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), itemsBean.getImage(), image, R.mipmap.icon_default);
                baseViewHolder.setText(R.id.tv_tuijian_name, itemsBean.getName());
                // A null description shows as empty text instead of the word null.
                baseViewHolder.setText(R.id.tv_tuijian_shuoming, itemsBean.getDescription() == null ? "" : "" + itemsBean.getDescription());
                baseViewHolder.setText(R.id.tv_tuijian_rice, StringUtils.formatTwo(itemsBean.getPrice()));
                TextView tvPriceMarketing = baseViewHolder.getView(R.id.tv_tuijian_yuanjia);
                // setFlags replaces the paint flags with strike-through plus anti-alias, so the
                // market price is drawn crossed out.
                tvPriceMarketing.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPriceMarketing.setText(StringUtils.formatTwo(itemsBean.getPrice_market()));
                // The crossed-out market price appears only when it is above zero. A value of 0
                // hides it entirely.
                tvPriceMarketing.setVisibility(itemsBean.getPrice_market() > 0 ? View.VISIBLE : View.GONE);
            }
        };
        shuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item is read again from the module by position. Its image_as_layout flag
            // and id go to the detail screen under system_bar and id.
            ItemProductEntity itemProductEntity = homeEntityItem.getItems().get(position);
            startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class)
                    .putExtra("system_bar", itemProductEntity.isImage_as_layout())
                    .putExtra("id", itemProductEntity.getId()));
        });
        recyclerViewVertical.setAdapter(shuAdapter);
    }

    // 数组 设置为横着排
    int totalItemCount;
    /**
     * These counters are fields shared by every horizontal module. Each module's scroll listener
     * overwrites them, and only that listener's local manager and counter text decide what is
     * shown.
     */
    int pastVisibleItems;
    int lastPosition;
    private LinearLayoutManager layoutManager;

    private void initRvHeng(RecyclerView recyclerViewHorizontal, HomeModuleEntity homeRvEntity, TextView tvCurNum, TextView tvGoodsNum) {

        // The counter's total is the module's item count, for example 8 items show 8.
        tvGoodsNum.setText("" + homeRvEntity.getItems().size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Utils.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewHorizontal.setLayoutManager(linearLayoutManager);
        // Snapping aligns the nearest item's start edge after a fling instead of stopping between
        // cards.
        new StartLinearSnapHelper().attachToRecyclerView(recyclerViewHorizontal);

        BaseQuickAdapter<ItemProductEntity, BaseViewHolder> xinpinAdapter = new BaseQuickAdapter<ItemProductEntity, BaseViewHolder>(R.layout.home_xinpin_item, homeRvEntity.getItems()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ItemProductEntity itemsBean) {
                ImageView imageView = baseViewHolder.getView(R.id.iv_xinpin);
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), itemsBean.getCover(), imageView, R.mipmap.icon_default_16_9);
                baseViewHolder.setText(R.id.tv_xinpin_name, itemsBean.getName());
                baseViewHolder.setText(R.id.tv_xinpin_shuoming, itemsBean.getDescription() == null ? "" : "" + itemsBean.getDescription());
                baseViewHolder.setText(R.id.tv_xinpin_rice, StringUtils.formatTwo(itemsBean.getPrice()));

                TextView tvPriceMarketing = baseViewHolder.getView(R.id.tv_xinpin_yuanjia);
                tvPriceMarketing.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPriceMarketing.setText(StringUtils.formatTwo(itemsBean.getPrice_market()));
                tvPriceMarketing.setVisibility(itemsBean.getPrice_market() > 0 ? View.VISIBLE : View.GONE);

                // Only the last card shows right_space, so the row ends with trailing padding.
                // With 5 items, only position 4 shows it.
                if (baseViewHolder.getAdapterPosition() == (getItemCount() - 1)) {
                    baseViewHolder.setVisible(R.id.right_space, true);
                } else {
                    baseViewHolder.setGone(R.id.right_space, true);
                }
            }
        };

        xinpinAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemProductEntity itemProductEntity = homeRvEntity.getItems().get(position);
            startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class)
                    .putExtra("system_bar", itemProductEntity.isImage_as_layout())
                    .putExtra("id", itemProductEntity.getId()));
        });

        recyclerViewHorizontal.setAdapter(xinpinAdapter);

        // The counter shows the first visible position plus one. Once the last item is completely
        // visible, the total is shown instead, because the first visible item may never reach the
        // last index. For example, with 6 items, first visible 4 and last completely visible 5, it
        // shows 6 rather than 5.
        recyclerViewHorizontal.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                tvCurNum.setText("" + (pastVisibleItems + 1));

                // 防止滑动到尾部的时候当前显示item有显示问题
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The manager set above is a LinearLayoutManager, so the logging branch does not
                // run for these rows.
                if (layoutManager instanceof LinearLayoutManager) {
                    HomeFragment.this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastPosition = HomeFragment.this.layoutManager.findLastCompletelyVisibleItemPosition();

                    // 最后一个位置不齐
                    if (lastPosition == totalItemCount - 1) {
                        tvCurNum.setText("" + totalItemCount);
                    }
                } else {
                    Log.e("OnLoadMoreListener",
                            "The OnLoadMoreListener only support LinearLayoutManager");
                }
            }
        });
    }

    /**
     * The dialog's button opens the system permission page for this app and then closes the
     * dialog.
     */
    private void showGetPermissionsDialog(int type) {
        GetPermissionsDialog getPermissionsDialog = new GetPermissionsDialog(getActivity(), type);
        getPermissionsDialog.setOnClickListener(v -> {
            SystemUtils.jumpPermissionPage(Utils.getContext());
            getPermissionsDialog.dismiss();
        });
        getPermissionsDialog.show();
    }

    @OnClick({R.id.rl_luckyAnim, R.id.img_activity})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_luckyAnim) {
            // A widget tap does nothing until a widget with a non-empty parameter has been
            // received.
            if (newYearEvent == null || StringUtils.isEmpty(newYearEvent.getParameter())) {
                return;
            }
            getP().clickJump(getActivity(), newYearEvent);
        } else if (id == R.id.img_activity) {
            // The live image needs a token; without one it opens login. With a token but no cached
            // user it returns silently.
            if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
                startActivity(new Intent(getContext(), LoginCodePassActivity.class));
                return;
            }
            UserProfileEntity user = CacheHelper.getInstance().getUser();
            if (user == null) {
                return;
            }
            // The user's WeChat live source id is used as the mini-program id, and the page path
            // ends in ? so the token can be appended as a query.
            openWXMiniProgram(user.getWechat_live_source_id(), "/pages/mine/live_streaming/index?");
        }
    }

    @Override
    public void onSearchClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_scan) {
            //scan
            if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
                startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
                return;
            }
            // Scanning requires a token first. It then asks for camera and storage-management
            // permissions in a single request.
            XXPermissions.with(this).permission(Manifest.permission.CAMERA)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The scanner starts once the camera is granted, whatever happens to
                            // the other requested permission.
                            if (!permissions.contains(Manifest.permission.CAMERA)) {
                                return;
                            }
                            // The integrator is built on the hosting activity with ScanActivity as
                            // the capture screen, so the ZXing scan result is delivered to that
                            // activity rather than to this fragment.
                            IntentIntegrator integrator = new IntentIntegrator(getActivity());
                            integrator.setCaptureActivity(ScanActivity.class);
                            integrator.initiateScan();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never is true when a permission was permanently denied. Only then
                            // does it open the app's permission settings, and an ordinary denial
                            // does nothing.
                            if (never) {
                                XXPermissions.startPermissionActivity(getActivity(), permissions);
                            }
                        }
                    });
        } else if (id == com.dorvoria.skin.R.id.tv_search) {
            // 跳转搜索详细界面
            Intent intent = new Intent(Utils.getContext(), AllSearchActivity.class);
            // Tells the search screen it was opened from the normal search bar.
            intent.putExtra("from", "search_normal");
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The banner may still report a page after the views are unbound, so a missing indicator
        // is skipped.
        if (indicatorView == null) {
            return;
        }
        // The indicator jumps straight to the selected page with no partial slide, and is redrawn
        // at once.
        indicatorView.setCurrentPosition(position);
        indicatorView.setSlideProgress(0);
        indicatorView.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void rightClick(View view) {
        // The sign-in calendar also requires a token. With one, it opens the fixed sign-in web
        // page in WebActivity under the url extra.
        if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
            startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
            return;
        }
        Intent intent = new Intent(Utils.getContext(), WebActivity.class);
        intent.putExtra("url", "https://m.shop.example/pages/member/points_mall/days_sign_in");
        startActivity(intent);
    }

    @Override
    public void rightLeftClick(View view) {
        // The upcoming-events screen opens only when FastClickHelper.isFastClick() returns true.
        if (FastClickHelper.isFastClick()) {
            startActivity(new Intent(Utils.getContext(), UpcomingEventsActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the banner when the view goes away so its playback stops with the view.
        if (ivBannerTop != null) {
            ivBannerTop.destroy();
        }
    }

    private void openWXMiniProgram(String wxMiniId, String wxMiniPageLiveStreaming) {
        // Without WeChat installed it shows a toast and opens nothing.
        if (!getWechatHelper().isWXAppInstalled()) {
            ToastUtils.showShortToast(getString(R.string.str_install_wx_tip));
            return;
        }
        String token = CacheHelper.getInstance().getToken();
        // The token is appended to the page path, turning "/pages/mine/live_streaming/index?" into
        // "/pages/mine/live_streaming/index?token=<token>".
        getWechatHelper().openWXMiniProgram(wxMiniId, wxMiniPageLiveStreaming + "token=" + token);
    }

    private WeChatHelper getWechatHelper() {
        // Asks WeChatHelper.getInstance for a helper on every call, passing the app id and the
        // application context.
        return WeChatHelper.getInstance("YOUR_WECHAT_APP_ID", Utils.getContext());
    }
}
