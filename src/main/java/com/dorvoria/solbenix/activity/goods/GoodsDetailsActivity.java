/*
 * Shows one product's detail screen and routes its add-to-cart, buy, collect and share actions
 * through the presenter returned by getP(). onResume asks the presenter for the product, and
 * getCommodityDetailsInfoResult stores it in detailsEntity, fills the banner and the three-row
 * list, and then posts refreshSmView to pick the bottom buttons from the entry mode held in from.
 * Cart and buy clicks first call requestVerifyTaskState with checkStatus false, which opens
 * SelectSkuDialog. The dialog's callbacks save the choice in selectSku, selectNum and selectSpu,
 * then verify again with true so that verifyTaskStateSucceed submits the cart entry or opens the
 * order screen. RxBus registration in initData is paired with unregistration in onDestroy.
 */
package com.dorvoria.solbenix.activity.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.ActionSheetDialog;
import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.entity.BannerResourceEntity;
import com.dorvoria.baselibs.entity.CainiXihuanResponse;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.RefreshGoodsEvent;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.GlideApp;
import com.dorvoria.baselibs.share.ShareManager;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.banner.NumIndicator;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.buy.ShoppingCartActivity;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.adapter.MultipleBannerAdapter;
import com.dorvoria.solbenix.dialog.PreviewDialog;
import com.dorvoria.solbenix.dialog.ShareDialog;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.popup.HaitaoYouHuiPopu;
import com.dorvoria.solbenix.presenter.goods.GoodsDetailsPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.utils.TCAgentHelper;
import com.dorvoria.solbenix.view.GoodsDetailsGraphicView;
import com.dorvoria.solbenix.view.GoodsDetailsGroup;
import com.dorvoria.solbenix.view.GoodsDetailsInfoView;
import com.dorvoria.solbenix.view.GoodsDetailsRecomView;
import com.dorvoria.solbenix.view.GoodsDetailsToolBar;
import com.dorvoria.solbenix.view.badge.Badge;
import com.dorvoria.solbenix.view.badge.QBadgeView;
import com.dorvoria.solbenix.view.listener.OnBannerLongListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for banner long presses, toolbar buttons and tabs, scroll position in the
 * detail group, and the left and right buttons of the image-layout header bar.
 */
public class GoodsDetailsActivity extends XActivity<GoodsDetailsPresenter> implements OnBannerLongListener, GoodsDetailsToolBar.ToolBarListener, GoodsDetailsGroup.ScrollListener, HeaderBarView.onViewClick {
    @BindView(R.id.detail_group)
    GoodsDetailsGroup detailsGroup;
    @BindView(R.id.toolbar)
    GoodsDetailsToolBar toolBar;
    @BindView(R.id.view_bottom)
    View viewBottom;
    /**
     * Bound to the looper of the thread that creates the activity; onDestroy removes every pending
     * callback and message on it.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    @BindView(R.id.btn_buy_now)
    CustomTextView btnBuyNow;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.shop_banner)
    Banner banner;
    @BindView(R.id.btn_add_cart)
    CustomTextView btnAddCart;
    /**
     * Entry mode, read from the "from" extra with "from_normal" as the default. It becomes
     * "from_integral" when the first SKU carries a coin value, and it selects the branch in
     * refreshSmView, the temporary-cart routing and the business type sent to the order screen.
     */
    private String from;
    private ShareDialog shareDialog = null;
    private SelectSkuDialog selectSkuDialog;
    /**
     * Coin balance from the "coin" extra (0 when absent), handed to SelectSkuDialog as the
     * remaining coins.
     */
    private int userCoin;
    /**
     * Product id from the "id" extra; each onResume reloads this id, and the analytics events
     * report it.
     */
    private String id;
    /**
     * Set only when the RecyclerView binds row 0, so it stays null until the first bind and every
     * user checks it for null before use.
     */
    private GoodsDetailsInfoView infoView;
    private GoodsDetailsGraphicView graphicView;
    private GoodsDetailsEntity detailsEntity;
    /**
     * Store id from the intent, forwarded unchanged to the order screen.
     */
    private String storeId;
    private boolean isMemberUpdate;

    /**
     * Current selection. updateUi writes all three fields when the dialog adds or buys. buyNow and
     * insertShopCart refuse to submit when selectSku is null or selectNum is "0".
     */
    private GoodsSkuEntity selectSku = null;
    private String selectNum = "1";
    private String selectSpu = null;
    /**
     * Purchase cap from the "count" extra; -1 means no cap. For example, with a cap of 2, adding 3
     * in the dialog shows an error and sends no request.
     */
    private int canBuyCount;
    @BindView(R.id.ctv_catNum)
    TextView ctvCatNum;
    @BindView(R.id.headbarview_yinliu)
    HeaderBarView headbarviewYinliu;
    @BindView(R.id.iv_yinliu)
    ImageView ivYinliu;
    @BindView(R.id.tv_buy_yinliu)
    TextView tvBuyYinliu;
    @BindView(R.id.ll_yinliu)
    LinearLayout llYinliu;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    /**
     * Created by showOverShoppingCouponDialog; the "showSku" branch of verifyTaskStateSucceed
     * returns early while this is still null.
     */
    private HaitaoYouHuiPopu haitaoYouHuiPopu;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Badge bound to cvCart in initView; refreshCartView sets it to the presenter's temporary cart
     * count.
     */
    private Badge badge;
    @BindView(R.id.cv_cart)
    FrameLayout cvCart;
    @BindView(R.id.ll_go_cart)
    LinearLayout llGoCart;
    /**
     * Recommendation list set by getCainiXihuanResult and read when row 2 binds.
     */
    private List<CainiXihuanResponse> cainiXihuanResponses;


    /**
     * A fixed list of three rows in which the view type equals the position: 0 is the info view, 1
     * the graphic view and 2 the recommendation view. Binding reads detailsEntity, which is null
     * until the first result, so getCommodityDetailsInfoResult and getCainiXihuanResult call
     * notifyDataSetChanged to rebind with fresh data.
     */
    private final RecyclerView.Adapter<CommodityViewHolder> adapter = new RecyclerView.Adapter<CommodityViewHolder>() {
        @Override
        public CommodityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                GoodsDetailsInfoView infoView = new GoodsDetailsInfoView(GoodsDetailsActivity.this);
                return new CommodityViewHolder(infoView);
            }
            if (viewType == 1) {
                GoodsDetailsGraphicView graphicView = new GoodsDetailsGraphicView(GoodsDetailsActivity.this);
                return new CommodityViewHolder(graphicView);
            }

            // Any type other than 0 or 1 (only 2 occurs) gets the recommendation view.
            GoodsDetailsRecomView recomView = new GoodsDetailsRecomView(GoodsDetailsActivity.this);
            return new CommodityViewHolder(recomView);
        }

        @Override
        public void onBindViewHolder(CommodityViewHolder holder, int position) {
            // Views built in code have no layout params, so each row gets full width and
            // wrap-content height on its first bind.
            if ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams() == null) {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
            int itemViewType = getItemViewType(position);
            if (itemViewType == 0) {
                // Keeps the bound info view so other methods can update its selection text and
                // collect state later.
                infoView = (GoodsDetailsInfoView) holder.itemView;
                infoView.setDataInfo(detailsEntity, new GoodsDetailsInfoView.HaitaoShangpYouhuiOClick() {
                    @Override
                    public void haitaoShangpYouhuiOnClick() {
                        // Loads the coupon product's details with the first argument true, unlike
                        // the false used by this screen's own reloads. It runs only when
                        // FastClickHelper accepts the click and the coupon id is non-empty.
                        String coupon_product_id = detailsEntity.getCoupon_product_id();
                        if (FastClickHelper.isFastClick() && !StringUtils.isEmpty(coupon_product_id)) {
                            getP().requestGoodsDetailsData(true, coupon_product_id);
                        }
                    }

                    @Override
                    public void companyInfoOnClick(String id) {
                        // Opens CompanyInfoActivity for the given id, under the same fast-click
                        // and non-empty guard.
                        if (FastClickHelper.isFastClick() && !TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(Utils.getContext(), CompanyInfoActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    }
                });
            } else if (itemViewType == 1) {
                // Kept so getCommodityDetailsInfoResult can pass the post list to this row once it
                // has been bound.
                graphicView = (GoodsDetailsGraphicView) holder.itemView;
                graphicView.setDataInfo(detailsEntity);
                // Gives this row the same coupon and company callbacks as row 0.
                graphicView.setComDataInfo(detailsEntity, new GoodsDetailsInfoView.HaitaoShangpYouhuiOClick() {
                    @Override
                    public void haitaoShangpYouhuiOnClick() {
                        String coupon_product_id = detailsEntity.getCoupon_product_id();
                        if (FastClickHelper.isFastClick() && !StringUtils.isEmpty(coupon_product_id)) {
                            getP().requestGoodsDetailsData(true, coupon_product_id);
                        }
                    }

                    @Override
                    public void companyInfoOnClick(String id) {
                        if (FastClickHelper.isFastClick() && !TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(Utils.getContext(), CompanyInfoActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                GoodsDetailsRecomView detailsRecomView = (GoodsDetailsRecomView) holder.itemView;
                // Recommendations are passed only when the cached push flag is on; otherwise the
                // row receives a null list.
                if (CacheHelper.getInstance().getPush()) {
                    detailsRecomView.setDataInfo(Utils.getContext(), cainiXihuanResponses);
                } else {
                    detailsRecomView.setDataInfo(Utils.getContext(), null);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Always three rows, whatever data has arrived.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // The position doubles as the view type, so onCreateViewHolder picks the row kind from
            // the position.
            return position;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.goods_details;
    }

    @Override
    public GoodsDetailsPresenter newP() {
        return new GoodsDetailsPresenter();
    }

    @Override
    public void initImmersionBar() {
        // The entry mode defaults to "from_normal" when the extra is missing, so the later
        // TextUtils.equals checks never see null.
        from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "from_normal";
        }
        // White status and navigation bars with dark icons; the toolbar is added for colour
        // transform and drawn fully opaque.
        ImmersionBar.with(this)
                .statusBarColorTransform(R.color.white)
                .navigationBarColorTransform(R.color.app_white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true, 0.90f)
                .addViewSupportTransformColor(toolBar)
                .barAlpha(1.0f)
                .init();
        toolBar.changeAlpha(1f);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration lets OnEvent receive RefreshGoodsEvent; onDestroy unregisters.
        RxBus.get().register(this);


        userCoin = getIntent().getIntExtra("coin", 0);
        storeId = getIntent().getStringExtra("store_id");
        id = getIntent().getStringExtra("id");
        isMemberUpdate = getIntent().getBooleanExtra("state", false);
        // A missing "count" extra yields -1, which onAdded reads as no limit.
        canBuyCount = getIntent().getIntExtra("count", -1);
        // initView attaches the adapter and badge before addListener wires the listeners and logs
        // the product-details event.
        initView();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are requested on every resume, including the first one. This also refreshes the
        // cart count and collect state after the user returns from the cart, order or login
        // screens.
        getP().requestGoodsDetailsData(false, id);
    }

    private void initView() {
        // The banner is made square: its height equals the phone width.
        int phoneWidth = DensityUtil.getPhoneWidth(Utils.getContext());
        banner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, phoneWidth));
        badge = initBadge(cvCart);
        rvContent.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        rvContent.setAdapter(adapter);
    }

    private void addListener() {
        // The detail group reports scroll and section changes back through onScroll and onSelect.
        detailsGroup.setListener(this);
        toolBar.setListener(this);
        headbarviewYinliu.setOnViewClick(this);

        // 商品详情打点
        TCAgentHelper.getInstance().openProductDetails(id);
    }

    private void refreshCartView() {
        // The badge shows the locally held temporary cart count, and the posted event tells other
        // listeners to refresh the temporary cart.
        this.badge.setBadgeNumber(getP().getTemporaryCartCount());
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_TEMPORARY));
    }

    /**
     * Sets up the bottom bar for the entry mode. b is true when the presenter says the user's
     * level is limited for this product. detailsEntity must be non-null, which holds because the
     * method is only posted after a result is stored.
     */
    private void refreshSmView() {
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        boolean b = getP().isLimit(detailsEntity.getLimit_level(), user);
        findViewById(R.id.tv_shop_curr_status).setVisibility(b ? View.VISIBLE : View.GONE);
        // Member-special mode keeps the bottom info bar but hides add-to-cart and the cart. A
        // limited user gets a greyed, non-clickable buy button.
        if (TextUtils.equals(from, "from_member_special")) {
            findViewById(R.id.ll_bottom_info).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_settlement).setVisibility(View.GONE);
            findViewById(R.id.btn_add_cart).setVisibility(View.GONE);
            cvCart.setVisibility(View.GONE);
            if (b) {
                btnBuyNow.setClickable(false);
                btnBuyNow.setSolidColor(R.color.color_CCCCCC);
            }
        } else if (TextUtils.equals(from, "from_member_center")) {
            findViewById(R.id.ll_bottom_info).setVisibility(View.GONE);
            findViewById(R.id.rl_settlement).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_already_select_amount)).setText(formatSelectAmount());
            cvCart.setVisibility(View.GONE);
            setSelectNumBg();
        } else if (TextUtils.equals(from, "from_integral")) {
            // 积分兑换商品隐藏收藏
            if (infoView != null) {
                infoView.setCollectGone();
            }
            // Integral mode shows only the exchange button, which is enabled and dark when the
            // user is not limited and grey otherwise.
            findViewById(R.id.ll_bottom_info).setVisibility(View.GONE);
            findViewById(R.id.rl_settlement).setVisibility(View.GONE);
            findViewById(R.id.tv_to_exchange).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_to_exchange).setEnabled(!b);
            ((CustomTextView) findViewById(R.id.tv_to_exchange)).setSolidColor(!b ? R.color.color_0A0A0A : R.color.color_CCCCCC);
            cvCart.setVisibility(View.GONE); // 隐藏购物车
            toolBar.setRightButtonIcon(null); // 移除分享图标
        } else {
            // Returns early when the current layout has no bottom info bar.
            if (findViewById(R.id.ll_bottom_info) == null) return;
            //普通商品,购物车商品
            findViewById(R.id.ll_bottom_info).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_settlement).setVisibility(View.GONE);
            // An offline product loses add-to-cart, and its buy button becomes a grey,
            // non-clickable label.
            if (TextUtils.equals("offline", detailsEntity.getState())) {
                btnAddCart.setVisibility(View.GONE);
                btnBuyNow.setText("   已下架   ");
                btnBuyNow.setClickable(false);
                btnBuyNow.setSolidColor(R.color.color_CCCCCC);
            } else {
                // This runs from a posted runnable, so it stops if the activity was destroyed in
                // the meantime.
                if (isDestroyed() || btnAddCart == null) {
                    return;
                }
                boolean showCart = getP().isShowCart(detailsEntity);
                btnAddCart.setVisibility(showCart ? View.VISIBLE : View.GONE);
                // On the "redeem" board the buy button is hidden and add-to-cart is restyled as
                // the filled primary button.
                if ("redeem".equalsIgnoreCase(detailsEntity.getAvailable_board())) {
                    //立即兑换
                    btnBuyNow.setVisibility(View.GONE);
                    btnAddCart.setSolidColor(R.color.color_0A0A0A);
                    btnAddCart.setTextColor(ContextCompat.getColor(context, R.color.color_FEFEFE));
                } else {
                    btnBuyNow.setText(" 立即购买 ");
                    // A limited user gets both buttons made non-clickable.
                    if (b) {
                        btnAddCart.setClickable(false);
                        btnBuyNow.setClickable(false);
                        // showCart says whether add-to-cart is visible; its text and stroke are greyed
                        // only when it is shown.
                        if (showCart) {
                            btnAddCart.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_CCCCCC));
                            btnAddCart.setStrokeColorAndWidth(2, getResources().getColor(R.color.color_CCCCCC));
                            btnBuyNow.setSolidColor(R.color.color_CCCCCC);
                        } else {
                            btnBuyNow.setSolidColor(R.color.color_CCCCCC);
                        }

                    } else {
                        // Clickability and colour are reset on each refresh, because this method
                        // runs again after every reload.
                        btnBuyNow.setClickable(true);
                        btnBuyNow.setSolidColor(R.color.color_0A0A0A);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            VideoView videoView = VideoViewManager.instance().get("details");
            if (videoView != null) {
                videoView.post(() -> videoView.pause());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the popup for a coupon product. yhqDetails is that coupon product, while the coupon
     * templates come from the product this screen shows.
     */
    public void showOverShoppingCouponDialog(GoodsDetailsEntity yhqDetails) {
        // The toolbar is forced visible before the popup opens.
        toolBar.setVisibility(View.VISIBLE);
        haitaoYouHuiPopu = new HaitaoYouHuiPopu(this,
                yhqDetails
                , detailsEntity.getCoupon_template_vos()
                , new HaitaoYouHuiPopu.ClickToGoumai() {
            @Override
            public void onShowSkuDialog(GoodsSkuEntity defaultSku) {
                // Verifies "showSku" with checkStatus true, the popup's default SKU and count 1.
                // On success, verifyTaskStateSucceed calls the popup's showSelectSkuDialog.
                getP().requestVerifyTaskState("showSku", true, defaultSku,1);

            }

            @Override
            public void onAddCart(GoodsSkuEntity selectSku, String selectSpu, String selectNum) {
                // Entered from the temporary cart, the coupon product goes into the local
                // temporary cart with the quantity parsed from the string, and the badge updates.
                if (TextUtils.equals(from, "temporary_cart")) {
                    int count = Integer.valueOf(selectNum);
                    getP().addTemporaryCart(yhqDetails, selectSku, count);
                    refreshCartView();
                } else {
                    // In every other mode the coupon product is added to the server cart.
                    insertYouhuiShopCart(yhqDetails, selectSku, selectNum);
                }
            }

            @Override
            public void onToBuy(GoodsSkuEntity selectSku, String selectSpu, String selectNum) {
                // The order entry is built from the popup's selection, but it carries the coupon
                // product's board and passes the coupon product to the order screen.
                OrderGoodsEntity buyGoods = getP().getBuyGoods(selectSku, selectSpu, selectNum);
                buyGoods.setAvailable_board(yhqDetails.getAvailable_board());
                toSureOrderActivity(buyGoods, yhqDetails);
            }

            @Override
            public void clickGoodDetail(HaitaoYouHuiPopu haitaoYouHuiPopu) {
                // Opens a new detail screen for this product's coupon product id when one exists,
                // and dismisses the popup in either case.
                if (!StringUtils.isEmpty(detailsEntity.getCoupon_product_id())) {
                    String couponProductId = detailsEntity.getCoupon_product_id();
                    Intent intent1 = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
                    intent1.putExtra("id", couponProductId);
                    startActivity(intent1);
                }
                haitaoYouHuiPopu.dismiss();
            }

        });
        haitaoYouHuiPopu.showAtLocation(viewBottom);
    }

    /**
     * Opens the SKU dialog; type 0 is used by insertShopCart and type 1 by buyNow. It does nothing
     * until both the product and the info row exist.
     */
    public void showSelectDialog(int type, UserProfileEntity entity) {
        if (detailsEntity == null || infoView == null) return;
        String userLevel = getP().getUserLevel(entity);

        //已选：
        String s = infoView.getSelectValue();
        // The info view's current selection text is split on "、". For example, "A、B" gives
        // originPrice "A" and currentPrice "B", and "A" alone leaves currentPrice empty.
        String[] split = s.split("、");
        String originPrice = "";
        String currentPrice = "";
        if (split != null) {
            if (split.length > 0) {
                originPrice = split[0];
            }
            if (split.length > 1) {
                currentPrice = split[1];
            }
        }
        // A new dialog is built on each call and replaces the previous reference, which
        // dismissSelectDialog later closes.
        selectSkuDialog = new SelectSkuDialog(this, type, originPrice, currentPrice);
        selectSkuDialog.setResidueCoin(userCoin);
        selectSkuDialog.setData(detailsEntity, userLevel);
        selectSkuDialog.show();
        selectSkuDialog.setOnSkuSelectListener(new SelectSkuDialog.OnSkuSelectListener() {
            @Override
            public void onSkuSelected(GoodsSkuEntity sku) {
                // A null SKU from the dialog makes refreshSelectView fall back to the presenter's
                // default SKU.
                selectSku = sku;
                refreshSelectView();

            }

            @Override
            public void onAdded(GoodsSkuEntity sku, int count) {
                // The selection is saved before the cap check, so a rejected count still changes
                // selectSku and selectNum.
                updateUi(sku, String.valueOf(count));

                if (canBuyCount != -1 && count > canBuyCount) {
                    ToastUtils.showShortToast(getString(R.string.string_buy_error));
                    return;
                }
                // The second pass uses checkStatus true, so verifyTaskStateSucceed calls
                // insertShopCart(true), which submits instead of reopening the dialog.
                getP().requestVerifyTaskState("addToShopCart", true, sku, count);
            }

            @Override
            public void onBuy(GoodsSkuEntity sku, int count) {
                updateUi(sku, String.valueOf(count));
                KeyboardUtils.hideKeyboard(GoodsDetailsActivity.this);
                // The second pass with true reaches buyNow, which goes straight to the order
                // screen using the saved selection.
                getP().requestVerifyTaskState("buy", true, sku, count);
            }

            @Override
            public void onItemClick(GoodsSkuEntity sku) {
                // Previews the tapped SKU's images, starting at the first one.
                if (sku == null) return;
                List<BannerResourceEntity> previewList = getP().getPreviewList(sku);
                showPreviewDialog(0, previewList);
            }

            @Override
            public void onDismiss(GoodsSkuEntity selectSku) {
                // On close, the info row shows the chosen specification values joined by "、", or
                // the "choose spec" prompt when nothing was chosen.
                if (infoView == null) return;
                if (selectSku == null) {
                    infoView.setSelectValue("请选择规格数量");
                } else {
                    String selectSkuStr = getSelectSkuStr(selectSku.getSpecifications());
                    infoView.setSelectValue("已选：" + selectSkuStr);
                }
            }
        });
    }

    private void showShareDialog(UserProfileEntity user) {
        // Does nothing without a product or after destruction, and skips show() while finishing.
        if (detailsEntity == null) {
            return;
        }
        if (isDestroyed()) return;
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        // Products laid out as a single image get the ShareDialog variant built with true.
        if (detailsEntity.isImage_as_layout()) {
            shareDialog = new ShareDialog(this, true);
        } else {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setInfo(detailsEntity);
        shareDialog.setUserInfo(user);
        if (isDestroyed() || isFinishing()) {
            return;
        }
        shareDialog.show();
    }

    /**
     * 请求分享参数成功
     */
    public void getShareParamSucceed(String url) {
        if (detailsEntity == null) {
            return;
        }
        // The URL goes into both share fields, so the next verifyShareParam finds getShareUrl
        // non-empty and opens the dialog without asking the server again.
        detailsEntity.setShareUrl(url);
        detailsEntity.setShare_product_url(url);
        showShareDialog(CacheHelper.getInstance().getUser());
    }

    /**
     * 隐藏规格选择框
     */
    public void dismissSelectDialog() {
        // Closes the SKU dialog if one was ever opened.
        if (selectSkuDialog != null) {
            selectSkuDialog.dismiss();
        }
    }

    /**
     * 验证各种入口验证
     *
     * @param action
     * @param checkStatus 判断时候校验成功
     * @param selectSku   选中的SKU
     * @param selectNum   选中数量
     * @param couponCount
     */
    public void verifyTaskStateSucceed(String action, boolean checkStatus, GoodsSkuEntity selectSku, int selectNum, int couponCount) {
        /**
         * showSku 显示规格
         * addToShopCart 加入购物车
         * buy 购买
         */
        switch (action) {
            // Needs the coupon popup from showOverShoppingCouponDialog, and is ignored once the
            // activity is destroyed.
            case "showSku":
                if (haitaoYouHuiPopu == null) {
                    return;
                }
                if (isDestroyed()) return;
                haitaoYouHuiPopu.showSelectSkuDialog();
                break;
            case "addToShopCart":
                // Both temporary-cart entry and the "drop_shipping" accounting rule keep the item
                // in the local temporary cart rather than the server cart.
                if (TextUtils.equals(from, "temporary_cart") || TextUtils.equals("drop_shipping", detailsEntity.getAccounting_rule())) {
                    getP().addTemporaryCart(detailsEntity, selectSku, Integer.valueOf(selectNum));
                    refreshCartView();
                } else {
                    // With checkStatus false this opens the selection dialog; with true it submits
                    // the saved selection.
                    insertShopCart(checkStatus);
                }
                // 添加购物车打点
                TCAgentHelper.getInstance().onClickAddCart("ProductDetails");

                break;
            // Any other action, including "buy", goes to buyNow with the same check flag and the
            // coupon count.
            default:
                buyNow(checkStatus, couponCount);
                break;
        }
    }

    /**
     * 猜你喜欢获取成功
     */
    public void getCainiXihuanResult(List<CainiXihuanResponse> data) {
        // The list is stored before the rebind so row 2 reads it. An empty or null list also
        // removes the matching toolbar tab, but the row is still bound.
        cainiXihuanResponses = data;
        if (data == null || data.isEmpty()) {
            toolBar.removeLike();

        }
        adapter.notifyDataSetChanged();
    }

    private void refreshSelectView() {
        // Without a selection, the presenter picks a default SKU from the product's SKUs, so
        // detailsEntity must already be set.
        if (selectSku == null) {
            selectSku = getP().getDefaultSelect(detailsEntity.getProduct_skus(), false);
        }
        if (infoView == null || selectSku == null) {
            return;
        }
        String skuStr = getP().getSkuStr(selectSku);
        infoView.setSelectValue("已选：" + skuStr);
    }

    /**
     * 获得商品详情数据成功
     */
    public void getCommodityDetailsInfoResult(GoodsDetailsEntity data) {
        // A null result is ignored, and the previous product stays on screen.
        if (data == null) {
            return;
        }
        detailsEntity = data;
        // 首个SKU带积分时按积分商品处理
        if (data.getProduct_skus() != null && !data.getProduct_skus().isEmpty() && !TextUtils.isEmpty(data.getProduct_skus().get(0).getShow_coin())) {
            from = "from_integral";
        }
        // Runs only after the entity is stored and the entry mode may have switched to integral.
        toolBar.setVisibility(View.VISIBLE);
        if (detailsEntity == null) return;
        if (ctvCatNum == null) return;
        // Cart quantity label: 0 hides it, 5 shows "5", and 120 is capped to "99+".
        if (data.getCart_quantity() == 0) {
            ctvCatNum.setVisibility(View.GONE);
        } else {
            ctvCatNum.setVisibility(View.VISIBLE);
            if (data.getCart_quantity() > 99) {
                ctvCatNum.setText("99+");
            } else {
                ctvCatNum.setText(data.getCart_quantity() + "");
            }
        }
        // The entry mode is copied into the entity so views that receive the entity can read it.
        detailsEntity.setFormType(from);
        // The toolbar icon state is passed true when the product has no video.
        toolBar.changeIcon(StringUtils.isEmpty(detailsEntity.getVideo()));
        List<BannerResourceEntity> bannerList = getP().getBannerList(detailsEntity);
        MultipleBannerAdapter adapter = new MultipleBannerAdapter(bannerList);
        // The presenter decides from the video whether the banner auto-loops; the page listener
        // only acts when it does not.
        final boolean autoLoop = getP().isAutoLoop(detailsEntity.getVideo());
        banner.addBannerLifecycleObserver(this)
                .isAutoLoop(autoLoop)
                .setAdapter(adapter)
                .setIndicator(new NumIndicator(Utils.getContext()))
                .setIndicatorGravity(2)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Without auto-loop, leaving page 0 turns looping on, switches the icon
                        // and pauses the video. Returning to page 0 turns looping off and restarts
                        // the video. The video calls are posted to the banner's queue.
                        if (autoLoop) return;
                        banner.isAutoLoop(position > 0).start();
                        toolBar.changeIcon(position > 0);
                        VideoView videoView = VideoViewManager.instance().get("details");
                        if (videoView == null) return;
                        banner.post(() -> {
                            if (position > 0) {
                                videoView.pause();
                            } else {
                                videoView.start();
                            }
                        });
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                })
                .setOnBannerListener((data1, position) -> {
                    // A tap opens the preview at the position the presenter maps from the banner
                    // position and the video.
                    List<BannerResourceEntity> previewList = getP().getPreviewList(detailsEntity);
                    showPreviewDialog(getP().getCurrentPosition(detailsEntity.getVideo(), position), previewList);
                });
        // A long press on a banner page offers to save that image through onLongOnClick.
        adapter.setOnBannerLongListener(position -> onLongOnClick(position));
        // Image-layout products replace the detail group with a full-width image and a single
        // button. The button reads buy when the presenter allows this user level to buy, and share
        // otherwise.
        if (detailsEntity.isImage_as_layout()) {
            ImmersionBar.with(this).fitsSystemWindows(true).init();
            llYinliu.setVisibility(View.VISIBLE);
            headbarviewYinliu.setTitle(detailsEntity.getName());
            UserProfileEntity user = CacheHelper.getInstance().getUser();
            if (getP().isCanBuy(detailsEntity.getLimit_level(), user)) {
                tvBuyYinliu.setText("立即购买");
            } else {
                tvBuyYinliu.setText("立即分享");
            }
            GlideApp.with(this)
                    .asBitmap()
                    .load(detailsEntity.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int bitmapWidth = resource.getWidth();
                            int bitmapHeight = resource.getHeight();
                            // The load may finish after the view has been unbound, and then the
                            // bitmap is dropped.
                            if (ivYinliu == null) {
                                return;
                            }
                            ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) ivYinliu.getLayoutParams();
                            int width = DimensUtils.getScreenWidth(Utils.getContext());
                            int height = bitmapHeight * width / bitmapWidth;
                            linearParams.width = width;
                            linearParams.height = height;
                            ivYinliu.setLayoutParams(linearParams);
                            ivYinliu.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ivYinliu.setImageBitmap(resource);
                        }
                    });
            detailsGroup.setVisibility(View.GONE);
        } else {
            if (llYinliu != null) {
                llYinliu.setVisibility(View.GONE);
            }
            if (detailsGroup != null) {
                detailsGroup.setVisibility(View.VISIBLE);
            }
        }

        // The collect state is mirrored to the bottom-bar icon and label and to the info row.
        if (data.isCollect()) {
            ivStore.setImageResource(R.mipmap.details_store_has);
            tvStore.setText("已收藏");
            if (infoView != null)
                infoView.setCollect(true);
        } else {
            ivStore.setImageResource(R.mipmap.details_store_no);
            tvStore.setText("收藏");
            if (infoView != null)
                infoView.setCollect(false);
        }

        // The text is built from the first online SKU that has specifications, and an empty result
        // shows the "choose spec" prompt.
        if (detailsEntity.getSpecifications() != null) {
            List<GoodsSkuEntity> product_skus = detailsEntity.getProduct_skus();
            if (infoView != null)
                infoView.setSelectValue(TextUtils.isEmpty(getDefaultSku(product_skus)) ? "请选择规格数量" : "已选：" + getDefaultSku(product_skus).toString());
        }
        // Rebinds all three rows, so the info and graphic rows receive the new entity.
        this.adapter.notifyDataSetChanged();

        if (rvContent == null) {
            return;
        }
        // refreshSmView is posted so it runs after the rebind requested above; its integral branch
        // uses infoView.
        rvContent.post(() -> {
            refreshSmView();
        });

        // The post list only reaches the graphic row if that row has already been bound.
        if (graphicView != null) {
            graphicView.setSourceData(data.getPost_list(), id);
        }
    }

    /**
     * 添加购物车方法成功
     */
    public void addGouwucheResult(Object data) {
        // After a server-cart add, a centred success toast shows, a refresh event is posted, and
        // the details reload to update the cart count.
        showAddCartToast(context, "加入购物车成功");
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION));
        getP().requestGoodsDetailsData(false, id);
    }

    /**
     * 收藏方法成功
     */
    public void addShoucangResult(Object data) {
        // Re-enables the collect button that onViewClicked disabled while the request was pending.
        llStore.setEnabled(true);
        if (detailsEntity != null) {
            detailsEntity.setCollect(true);
        }
        tvStore.setText("已收藏");
        ivStore.setImageResource(R.mipmap.details_store_has);
        if (infoView != null) {
            infoView.setCollect(true);
        }
        ToastUtils.showShortToast("收藏成功");
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_USER));
    }

    /**
     * 取消收藏方法成功
     */
    public void deleteMyShoucangResult(Object data) {
        // Same re-enable and state update as addShoucangResult, for the uncollected state.
        llStore.setEnabled(true);
        if (detailsEntity != null) {
            detailsEntity.setCollect(false);
        }
        ivStore.setImageResource(R.mipmap.details_store_no);
        tvStore.setText("收藏");
        if (infoView != null) {
            infoView.setCollect(false);
        }

        ToastUtils.showShortToast("取消收藏");
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_USER));
    }

    public void setMsg(String msg) {
        // The toolbar is made visible, and the toast is posted through the banner's queue.
        toolBar.setVisibility(View.VISIBLE);
        banner.post(() -> ToastUtils.showShortToast(msg));
    }

    private void updateUi(GoodsSkuEntity sku, String num) {
        // Records the dialog's SKU and count; selectSpu is the presenter's text for that SKU and
        // goes into the order entry.
        this.selectSku = sku;
        this.selectNum = num;
        String skuStr = getP().getSkuStr(sku);
        selectSpu = skuStr;
        if (infoView != null) {
            if (StringUtils.isEmpty(skuStr)) {
                infoView.setSelectValue("请选择规格数量");
            } else {
                infoView.setSelectValue("已选：" + selectSpu);
            }
        }
    }

    @OnClick(value = {R.id.btn_add_cart, R.id.btn_buy_now, R.id.ll_store, R.id.tv_to_exchange, R.id.tv_buy_yinliu, R.id.ll_go_cart, 2131296622})
    public void onViewClicked(final View view) {
        // Duplicate taps are dropped, and without a token every tapped button leads to the login
        // screen instead of its action.
        if (!FastClickHelper.isFastClick()) return;
        String token = CacheHelper.getInstance().getToken();
        if (StringUtils.isEmpty(token)) {
            startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class).putExtra("type", true));
        } else {
            switch (view.getId()) {
                case R.id.ll_store:
                    if (detailsEntity == null || llStore == null) {
                        return;
                    }
                    // The button stays disabled until the add or delete result re-enables it,
                    // which blocks duplicate toggles.
                    llStore.setEnabled(false);
                    if (detailsEntity.isCollect()) {
                        getP().deleteMyShoucang(detailsEntity.getId(), true, false);
                    } else {
                        getP().addShoucang(detailsEntity.getId(), true, false);
                    }
                    break;
                case R.id.btn_add_cart:
                    // Uses the no-argument verify. Its counterpart, verifyTaskStateSucceed()
                    // below, calls insertShopCart(false), which opens the selection dialog.
                    getP().requestVerifyTaskState();
                    break;
                case R.id.btn_buy_now:
                case R.id.tv_to_exchange:
                    if (detailsEntity == null) {
                        return;
                    }
                    // Buy and exchange share the first pass: checkStatus false, the current SKU
                    // and count 1, which makes buyNow open the dialog.
                    getP().requestVerifyTaskState("buy", false, selectSku, 1);
                    break;
                case R.id.tv_buy_yinliu:
                    UserProfileEntity user = CacheHelper.getInstance().getUser();
                    if (detailsEntity == null || user == null) {
                        return;
                    }
                    String level = detailsEntity.getLimit_level();
                    // In the image layout, a user who may buy goes straight to buyNow(false, 0),
                    // which opens the dialog; anyone else is offered sharing.
                    if (getP().isCanBuy(level, user)) {
                        buyNow(false, 0);
                    } else {
                        showShareDialog(user);
                    }
                    break;
                case R.id.ll_go_cart:
                    startActivity(new Intent(Utils.getContext(), ShoppingCartActivity.class));
                    break;
            }
        }
    }

    public void verifyTaskStateSucceed() {
        // The unchecked pass opens the selection dialog in add-to-cart mode.
        insertShopCart(false);
    }

    private void buyNow(boolean checkStatus, int coupon_count) {
        // Checks run in this order: product and user present, not offline, level allowed. Only
        // then does it open the dialog (checkStatus false) or go to the order screen.
        UserProfileEntity userProfile = CacheHelper.getInstance().getUser();
        if (detailsEntity == null || userProfile == null) {
            return;
        }
        String state = detailsEntity.getState();
        if (TextUtils.equals(state, "offline")) {
            ToastUtils.showLongToast("商品已下架!");
            return;
        }
        String limitLevel = detailsEntity.getLimit_level();
        if (getP().isLimit(limitLevel, userProfile)) {
            ToastUtils.showLongToast("您的会员类型不符合购买要求");
            return;
        }
        // Without a check, the dialog opens in buy mode (type 1), and its onBuy re-enters here
        // with true.
        if (!checkStatus && !isFinishing()) {
            showSelectDialog(1, userProfile);
        } else {
            // A null SKU or a quantity of "0" stops the order with a toast.
            if (selectSku == null || TextUtils.equals(selectNum, "0")) {
                ToastUtils.showLongToast("未选择商品!");
                return;
            }
            OrderGoodsEntity buyGoods = getP().getBuyGoods(selectSku, selectSpu, selectNum);
            buyGoods.setAvailable_board(detailsEntity.getAvailable_board());
            toSureOrderActivity(buyGoods, detailsEntity);
        }
    }

    public void toSureOrderActivity(OrderGoodsEntity orderGoodsEntity, GoodsDetailsEntity yhqDetails) {
        // Needs a cached user, because the business type sent to the order screen depends on the
        // user, the entry mode and the given product.
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        if (user == null) {
            return;
        }
        String goodsBusiness = getP().getGoodsBusiness(from, yhqDetails, user);
        Intent intent = new Intent(Utils.getContext(), SureOrderV2Activity.class);
        // The order screen gets a one-item list; Arrays.asList returns a serializable list, so the
        // cast holds.
        List<OrderGoodsEntity> mList = Arrays.asList(orderGoodsEntity);
        intent.putExtra("data", (Serializable) mList);
        intent.putExtra("type", goodsBusiness);
        intent.putExtra("store_id", storeId);
        startActivity(intent);

        // 立即购买打点
        TCAgentHelper.getInstance().onClickBuyNow(id);
    }

    public void insertShopCart(boolean checkState) {
        // Unlike buyNow, the level check comes before the offline check, so a limited user on an
        // offline product sees the level message.
        UserProfileEntity userProfile = CacheHelper.getInstance().getUser();
        if (detailsEntity == null || userProfile == null) {
            return;
        }
        String limitLevel = detailsEntity.getLimit_level();
        if (getP().isLimit(limitLevel, userProfile)) {
            ToastUtils.showLongToast("您的会员类型不符合购买要求");
            return;
        }
        String state = detailsEntity.getState();
        if (TextUtils.equals(state, "offline")) {
            ToastUtils.showLongToast("商品已售罄!");
            return;
        }
        // Without a check, the dialog opens in cart mode (type 0); with a check, the saved
        // selection is posted to the server cart.
        if (!checkState && !isFinishing()) {
            showSelectDialog(0, userProfile);
        } else {
            if (selectSku == null || TextUtils.equals(selectNum, "0")) {
                ToastUtils.showLongToast("未选择商品!");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("quantity", selectNum);
            map.put("product_sku_id", selectSku.getId());
            map.put("selected", "true");
            // The coupon add calls the same method with true as the first flag; this plain add
            // passes false.
            getP().addGouwuche(map, false, true);
        }
    }

    public void insertYouhuiShopCart(GoodsDetailsEntity yhqDetails, GoodsSkuEntity selectskuYhq, String selectnumYhq
    ) {
        // Adds the coupon product's chosen SKU straight to the server cart. It checks neither the
        // user level nor opens a dialog, and it rejects a missing SKU or a "0" quantity.
        if (yhqDetails == null) {
            return;
        }
        String state = yhqDetails.getState();
        if (TextUtils.equals(state, "offline")) {
            ToastUtils.showLongToast("商品已售罄!");
            return;
        }
        if (selectskuYhq == null || TextUtils.equals(selectnumYhq, "0")) {
            ToastUtils.showLongToast("未选择商品!");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("quantity", selectnumYhq);
        map.put("product_sku_id", selectskuYhq.getId());
        map.put("selected", "true");
        getP().addGouwuche(map, true, true);

    }

    @Override
    public void onLongOnClick(int position) {
        // The position indexes the product's image list; missing lists and out-of-range positions
        // are ignored.
        if (detailsEntity == null || detailsEntity.getImages() == null || detailsEntity.getImages().isEmpty()) {
            return;
        }
        if (position >= detailsEntity.getImages().size()) {
            return;
        }
        String needSaveUrl = detailsEntity.getImages().get(position);
        //底部菜单
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("图片保存到相册", ActionSheetDialog.SheetItemColor.Blue,
                        which -> getP().saveFileToLocal(this, needSaveUrl)).show();
    }

    private Badge initBadge(View v) {
        // A red badge at the top-end corner of the cart icon, offset by 1dp, with 10-unit text and
        // no shadow.
        int offset = DensityUtil.dip2px(Utils.getContext(), 1f);
        return new QBadgeView(Utils.getContext()).bindTarget(v)
                .setBadgeBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.red))
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(offset, 0, true)
                .setShowShadow(false)
                .setBadgeTextSize(10f, true);
    }

    @Override
    public void onToolBarClick(int position) {
        // Button 0 closes the screen. Any other button starts sharing, unless there is no product
        // or the board is "with_coin".
        switch (position) {
            case 0:
                finish();
                break;
            default:
                if (detailsEntity == null || "with_coin".equalsIgnoreCase(detailsEntity.getAvailable_board())) {
                    return;
                }
                verifyShareParam();
                break;
        }
    }

    @Override
    public void onToolBarTabClick(int position) {
        // Tab clicks scroll the detail group to the matching section.
        if (detailsGroup != null) {
            detailsGroup.scrollToTarget(position);
        }
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightClick(View view) {
        if (detailsEntity == null) {
            return;
        }
        verifyShareParam();
    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void onScroll(float alpha) {
        if (toolBar == null) {
        }
    }

    @Override
    public void onSelect(int index) {
        // Keeps the toolbar tab in step with the section that scrolling has reached.
        if (toolBar == null) {
            return;
        }
        toolBar.select(index);
    }

    private void verifyShareParam() {
        // A logged-out user goes to login. A cached share URL opens the dialog directly; otherwise
        // the URL is requested, and getShareParamSucceed opens the dialog once it arrives.
        if (detailsEntity == null) {
            return;
        }
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        if (user == null) {
            startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class).putExtra("type", true));
        } else {
            if (TextUtils.isEmpty(detailsEntity.getShareUrl())) {
                getP().requestShareParam(detailsEntity.getId());
            } else {
                showShareDialog(user);
            }
        }
    }

    private void showAbnormalActivityDialog(Context context, String content) {

        // A single-button dialog whose button opens the main screen on the member tab. The
        // application context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        DialogUtils.btnDialog(context, false, "", content, "", "去完成", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object o) {
                dialog.dismiss();
                Intent intent = new Intent(Utils.getContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("position", Constant.TAB_MEMBER);
                Utils.getContext().startActivity(intent);
            }


            @Override
            public void onCancelDialog(Dialog dialog, Object o) {

            }
        });
    }

    private void showPreviewDialog(int position, List<BannerResourceEntity> bannerList) {
        // A long press inside the preview reuses onLongOnClick. The dialog is built first but not
        // shown once the activity is finishing or destroyed.
        PreviewDialog previewDialog = new PreviewDialog(this, bannerList, this::onLongOnClick);
        previewDialog.setSelectPosition(position);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        previewDialog.show();
    }

    private CharSequence formatSelectAmount() {
        // Spans index the 12-character text: 0–5 is "¥8000" at 16dp in black, 5 is the line break,
        // and 6–12 is the second line at 10dp. The gold colour covers 5–12.
        SpannableString spannableString = new SpannableString("¥8000\n还差800元");
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_black)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 6, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_DAB278)), 5, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    private void setSelectNumBg() {
        // The selection-count label gets the rounded background and a fixed 32dp width.
        TextView tvSelectNum = findViewById(R.id.tv_select_num);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSelectNum.getLayoutParams();
        tvSelectNum.setBackgroundResource(R.drawable.bg_rectangle_ffd9b177_r8);
        layoutParams.width = DimensUtils.dp2px(this, 32);
        tvSelectNum.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        // Closes both dialogs, clears pending handler work, releases ShareManager's handler and
        // stops RxBus delivery.
        super.onDestroy();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (haitaoYouHuiPopu != null) {
            haitaoYouHuiPopu.dismiss();
        }
        KeyboardUtils.fixSoftInputLeaks(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ShareManager.getInstance().destroyHandler();
        RxBus.get().unregister(this);
    }

    public void requestCollect() {
        // Toggles the collect state through the presenter. Unlike the button path, it neither
        // disables llStore nor checks login.
        if (detailsEntity == null) {
            return;
        }
        if (detailsEntity.isCollect()) {
            getP().deleteMyShoucang(detailsEntity.getId(), true, false);
        } else {
            getP().addShoucang(detailsEntity.getId(), true, false);
        }
    }

    /**
     * Runs on the main thread; only the GOODS_COLLECT action toggles collecting.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshGoodsEvent action) {
        if (action.getAction() == Constant.GOODS_COLLECT) {
            requestCollect();
        }

    }

    public static void showAddCartToast(Context mContext, String msg) {
        // Builds a 115dp square custom toast with the success icon, centred on screen. Being
        // static, it works from any context.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.view_custom_toast,
                null);
        RelativeLayout cdToast = (RelativeLayout) layout.findViewById(R.id.cd_toast);
        ImageView ivState = layout.findViewById(R.id.iv_state);
        TextView tvState = layout.findViewById(R.id.tv_state);
        tvState.setText(msg);
        ivState.setImageResource(R.mipmap.icon_toast_success);
        int px = DensityUtil.dip2px(Utils.getContext(), 115f);
        cdToast.setLayoutParams(new RelativeLayout.LayoutParams(px, px));
        Toast t = new Toast(mContext);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.setView(layout);
        t.show();
    }

    private String getSelectSkuStr(List<SpecificationsBean> list) {
        // Joins specification values with "、"; for example, values "A" and "B" give "A、B", and an
        // empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                stringBuilder.append("、");
            }
            stringBuilder.append(list.get(i).getValue());
        }

        return stringBuilder.toString();
    }


    /**
     * 拼接第一个在售且有规格的SKU的规格值
     */
    private StringBuilder getDefaultSku(List<GoodsSkuEntity> product_skus) {
        StringBuilder stringBuilder = new StringBuilder();
        if (product_skus != null) {
            for (int i = 0; i < product_skus.size(); i++) {
                // Only SKUs whose state equals "online", ignoring case, and whose specifications
                // are present count. For example, [offline, online with X and Y] returns "X、Y",
                // and no match returns an empty builder.
                if (product_skus.get(i).getState().equalsIgnoreCase("online") && product_skus.get(i).getSpecifications() != null) {
                    for (int j = 0; j < product_skus.get(i).getSpecifications().size(); j++) {
                        stringBuilder.append(product_skus.get(i).getSpecifications().get(j).getValue());
                        // The separator goes between values, never after the last one.
                        if (j < (product_skus.get(i).getSpecifications().size() - 1)) {
                            stringBuilder.append("、");
                        }
                    }
                    return stringBuilder;
                }
            }
        }
        return stringBuilder;
    }

    /**
     * A plain holder; the row kind is told apart by view type, not by holder class.
     */
    private static class CommodityViewHolder extends RecyclerView.ViewHolder {
        public CommodityViewHolder(View itemView) {
            super(itemView);
        }
    }

}
