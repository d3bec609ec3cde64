/*
 * Shows a product's details from the "id" intent extra. initData wires the scroll, app-bar and
 * toolbar listeners, makes the banner square and asks the presenter for the details.
 * getGoodsDetailsSucceed keeps the entity and draws either a layout with the scrolling content
 * hidden or the full layout with banner, detail images, buy and cart buttons, a two-column
 * suggestion grid and the favourite icon. onResume reloads the cached user and redraws from the
 * kept entity. Scroll and app-bar offsets set the toolbar's tab and opacity, and the toolbar's
 * share button needs login plus a share URL that is fetched once and then stored on the entity.
 */
package com.dorvoria.solbenix.activity.goods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BannerResourceEntity;
import com.dorvoria.baselibs.entity.CainiXihuanResponse;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.baselibs.widget.banner.NumIndicator;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.buy.ShoppingCartActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.adapter.DetailsImageAdapter;
import com.dorvoria.solbenix.adapter.LikeGoodsAdapter;
import com.dorvoria.solbenix.adapter.MultipleBannerAdapter;
import com.dorvoria.solbenix.dialog.PreviewDialog;
import com.dorvoria.solbenix.dialog.ShareDialog;
import com.dorvoria.solbenix.presenter.goods.GoodsDetailsV2Presenter;
import com.dorvoria.solbenix.view.GoodsDetailsToolBar;
import com.dorvoria.solbenix.view.listener.OnBannerLongListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public class GoodsDetailsV2Activity extends XActivity<GoodsDetailsV2Presenter> implements OnBannerListener, OnPageChangeListener, OnBannerLongListener, AppBarLayout.OnOffsetChangedListener, GoodsDetailsToolBar.ToolBarListener, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.shop_banner)
    Banner shopBanner;
    @BindView(R.id.toolbar)
    GoodsDetailsToolBar toolBar;
    @BindView(R.id.tv_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_goodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goodsOldPrice)
    TextView tvGoodsOldPrice;
    @BindView(R.id.tv_goodsDescribe)
    TextView tvGoodsDescribe;
    @BindView(R.id.tv_goodsStatus)
    TextView tvGoodsStatus;
    @BindView(R.id.tv_selected_sku)
    TextView tvSelectedSku;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.rv_goodsLike)
    RecyclerView rvGoodsLike;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.btn_buy_now)
    Button btnBuyNow;
    @BindView(R.id.btn_add_cart)
    Button btnAddCart;
    @BindView(R.id.cl_main)
    CoordinatorLayout coordinator;
    @BindView(R.id.linear_scroll)
    LinearLayout linearScroll;

    private ShareDialog shareDialog;

    /**
     * Cached user, reloaded on every onResume; null makes verifyShareParam open the login screen,
     * and it is passed to the presenter's limit-buy check.
     */
    private UserProfileEntity profileEntity;
    /**
     * Null until the first details response; onResume redraws from it, and it also carries the
     * share URL once fetched.
     */
    private GoodsDetailsEntity detailsEntity;
    /**
     * Set from the presenter's isAutoLoop check on the video value; when true, onPageSelected
     * leaves the banner and video alone.
     */
    private boolean isAutoLoop;
    /**
     * Last NestedScrollView offset; onOffsetChanged compares it with the detail images' height to
     * decide on tab 1.
     */
    private int scrollY;

    @Override
    public void initData(Bundle savedInstanceState) {
        String from = getIntent().getStringExtra("from");
        String id = getIntent().getStringExtra("id");
        //==========初始化视图==========
        initView();
        //==========请求商品详情==========
        getP().requestGoodsDetails(false, id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        profileEntity = CacheHelper.getInstance().getUser();
        // On first start detailsEntity is still null, so nothing is drawn twice. On later resumes
        // the screen is redrawn with the fresh user, so limit-buy state follows a login or logout.
        if (null != detailsEntity) getGoodsDetailsSucceed(detailsEntity);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(toolBar, false)
                .transparentBar()
                .statusBarDarkFont(true, 0.9f) //状态栏字体是深色，不写默认为亮色
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    //==========初始化视图监听==========
    private void initView() {
        //nestedScrollView 滚动监听
        nestedScrollView.setOnScrollChangeListener(this::onScrollChange);
        appbar.addOnOffsetChangedListener(this::onOffsetChanged);
        //滑动顶部toolBar监听
        toolBar.setListener(this);

        int screenWidth = DensityUtil.getPhoneWidth(Utils.getContext());
        // Height equals screen width, so the banner is square, e.g. 1080 px wide gives a 1080 x
        // 1080 banner.
        shopBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth));

    }

    //==========获取详情成功==========
    public void getGoodsDetailsSucceed(GoodsDetailsEntity entity) {
        this.detailsEntity = entity;
        //判断是否是引流品详情
        if (entity.isImage_as_layout()) {
            setDrainageGoodsView();
        } else setCommonGoodsView();
    }

    //==========引流品详情==========
    private void setDrainageGoodsView() {
        //布局切换
        linearScroll.setVisibility(View.GONE);

    }

    //==========普通商品详情==========
    private void setCommonGoodsView() {
        // setCommonGoodsView runs on every resume once details exist, so the banner adapter, image
        // adapter and suggestion adapter are rebuilt each time.
        isAutoLoop = getP().isAutoLoop(detailsEntity.getVideo());
        toolBar.changeIcon(StringUtils.isEmpty(detailsEntity.getVideo()));
        //banner 轮播基础参数初始化
        List goodsBanners = getP().getBannerList(detailsEntity);
        shopBanner.addBannerLifecycleObserver(this)//添加生命周期感知
                .isAutoLoop(isAutoLoop)//是否自动播放
                .setAdapter(new MultipleBannerAdapter(goodsBanners))//设置适配器
                .setIndicator(new NumIndicator(Utils.getContext()))//设置指示器
                .setIndicatorGravity(2)//指示器方向
                .addOnPageChangeListener(this)//滚动监听
                .setOnBannerListener(this::OnBannerClick);//简洁样式监听

        //==============初始化商品图片================
        rvImage.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        DetailsImageAdapter detailsAdapter = new DetailsImageAdapter(detailsEntity.getDetails());
        rvImage.setAdapter(detailsAdapter);
        //==========已下架==========
        if ("offline".equalsIgnoreCase(detailsEntity.getState())) {
            btnAddCart.setVisibility(View.GONE);
            btnBuyNow.setBackgroundResource(R.color.color_ECECEC);
            btnBuyNow.setText("已下架");
            btnBuyNow.setEnabled(false);
        } else {
            //限购商品
            boolean isLimitBuy = getP().isLimitBuy(detailsEntity.getLimit_level(), profileEntity);
            //显示加购按钮
            boolean isShowAdd = getP().isShowAddCart(detailsEntity, isLimitBuy);
            btnAddCart.setVisibility(isShowAdd ? View.VISIBLE : View.GONE);
            tvGoodsStatus.setVisibility(isLimitBuy ? View.VISIBLE : View.GONE);
            btnBuyNow.setEnabled(!isLimitBuy);
            btnBuyNow.setText("立即购买");
        }
        //==========设置商品推荐数据==========
        List<CainiXihuanResponse> goodsLikeList = detailsEntity.getSuggestionList();
        // A null or empty suggestion list only hides the title and grid; the adapter below is
        // still given the same list.
        if (goodsLikeList == null || goodsLikeList.isEmpty()) {
            tvLike.setVisibility(View.GONE);
            rvGoodsLike.setVisibility(View.GONE);
        } else {
            tvLike.setVisibility(View.VISIBLE);
            rvGoodsLike.setVisibility(View.VISIBLE);
        }
        //猜你喜欢
        GridLayoutManager likeLayoutManager = new GridLayoutManager(Utils.getContext(), 2);
        rvGoodsLike.setLayoutManager(likeLayoutManager);
        LikeGoodsAdapter likeAdapter = new LikeGoodsAdapter(goodsLikeList);
        rvGoodsLike.setAdapter(likeAdapter);
        //猜你喜欢列表添加分割线
        if (rvGoodsLike.getItemDecorationCount() == 0) {
            int spacingPx = DensityUtil.dip2px(Utils.getContext(), 15);
            rvGoodsLike.addItemDecoration(new GridSpaceItemDecoration(2, 0, spacingPx));
        }
        refreshCollectView(detailsEntity.isCollect());
    }

    //刷新收藏按钮
    private void refreshCollectView(boolean isCollected) {
        // Returns quietly if the view is no longer bound.
        if (null == tvCollection) return;

        tvCollection.setCompoundDrawablesWithIntrinsicBounds(0,
                isCollected ? R.mipmap.details_store_has : R.mipmap.details_store_no, 0, 0);
    }

    //获取分享参数成功
    public void getShareParamSucceed(String shareUrl) {
        // The URL is stored on the entity, so the next share skips the request because
        // verifyShareParam finds it non-empty.
        detailsEntity.setShareUrl(shareUrl);
        showShareDialog(profileEntity);
    }

    //获取分享参数失败 ================== 无数据显示 ==================
    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    //===================== 滚动监听 ==========================
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.scrollY = scrollY;
        if (null == rvImage) return;
        // Scrolling past the detail images' height selects tab 2, otherwise tab 1; onOffsetChanged
        // also selects tabs, so the last callback to fire decides.
        if (scrollY > rvImage.getHeight()) {
            toolBar.select(2);
        } else toolBar.select(1);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (toolBar == null || rvImage == null) return;

        // The toolbar becomes opaque white once the app bar has moved 65 dp and transparent below
        // that; if 65 dp is 195 px, an offset of -300 gives 300 >= 195 and the toolbar turns
        // opaque.
        if (Math.abs(offset) >= DensityUtil.dip2px(Utils.getContext(), 65)) {
            toolBar.setBackgroundColor(Color.WHITE);
            toolBar.changeAlpha(255f);
        } else {
            toolBar.setBackgroundColor(0);
            toolBar.changeAlpha(0f);
        }

        int detailsHeight = rvImage.getHeight();
        // The height is 0 before the images are laid out, so tab selection is skipped until then.
        if (detailsHeight == 0) return;
        int headerHeight = getP().getGoodsTopViewHeight(Utils.getContext());
        // Example: header 600 px, images 2000 px, offset -700 and scrollY 500 gives 700 > 600 and
        // 500 < 2000, so tab 1; an offset of -400 would select tab 0. Otherwise the current tab
        // stays.
        if (Math.abs(offset) <= headerHeight) {
            toolBar.select(0);
        } else if (Math.abs(offset) > headerHeight && Math.abs(scrollY) < detailsHeight) {
            toolBar.select(1);
        }
    }

    //==========viewPage 监听==========
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // When loop mode was not set from the video, leaving page 0 starts auto-looping and pauses
        // the "details" video, and returning to page 0 restarts it.
        if (isAutoLoop) return;
        shopBanner.isAutoLoop(position > 0).start();
        toolBar.changeIcon(position > 0);
        VideoView videoView = VideoViewManager.instance().get("details");
        if (null == videoView) return;
        if (position > 0) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //==========一些点击事件===========
    @OnClick({2131298483, 2131298505, 2131298140, R.id.btn_add_cart, R.id.btn_buy_now})
    public void OnClick(View v) {
        // Of the bound ids, only tv_shoppingCart has handling here; it opens the cart screen.
        if (v.getId() == R.id.tv_shoppingCart) {
            startActivity(new Intent(Utils.getContext(), ShoppingCartActivity.class));
        }
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        List<BannerResourceEntity> previewList = getP().getPreviewList(detailsEntity);
        // The presenter turns the banner position into a preview index using the video value, so
        // the preview opens on the item that was tapped.
        int currentIndex = getP().getCurrentPosition(detailsEntity.getVideo(), position);
        showPreviewDialog(currentIndex, previewList);
    }

    @Override
    public void onLongOnClick(int position) {

    }

    //toolBar 点击
    @Override
    public void onToolBarClick(int direction) {
        // Direction 0 closes the screen and 1 starts sharing; other values do nothing.
        switch (direction) {
            case 0:
                //返回
                finish();
                break;
            case 1:
                //分享按钮
                verifyShareParam();
                break;
        }
    }

    //toolBar 滑动
    @Override
    public void onToolBarTabClick(int direction) {
        try {
            switch (direction) {
                // Tab 0 expands the app bar and tab 1 collapses it with animation; both scroll the
                // content back to the top, and any exception is only printed.
                case 0:
                    appbar.setExpanded(true);
                    nestedScrollView.scrollTo(0, 0);
                    break;
                case 1:
                    appbar.setExpanded(false, true);
                    nestedScrollView.scrollTo(0, 0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //验证分享参数
    private void verifyShareParam() {
        // Share needs details first, then a logged-in user, then a share URL; a missing URL is
        // requested and getShareParamSucceed opens the dialog once it arrives.
        if (detailsEntity == null) return;

        if (null == profileEntity) {
            startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
            return;
        }

        if (TextUtils.isEmpty(detailsEntity.getShareUrl())) {
            getP().requestShareParam(this, detailsEntity.getId());
        } else showShareDialog(profileEntity);
    }

    private void showShareDialog(UserProfileEntity entity) {
        // A new dialog is built for each share, replacing the old reference; onStop dismisses only
        // the most recent one.
        shareDialog = new ShareDialog(this, detailsEntity.isImage_as_layout());
        shareDialog.setInfo(detailsEntity);
        shareDialog.setUserInfo(entity);
        shareDialog.show();
    }

    private void showPreviewDialog(int position, List<BannerResourceEntity> list) {
        PreviewDialog dialog = new PreviewDialog(this, list, this::onLongOnClick);
        dialog.setSelectPosition(position);
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != shareDialog) shareDialog.dismiss();
    }

    @Override
    public GoodsDetailsV2Presenter newP() {
        return new GoodsDetailsV2Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details_v2;
    }
}
