/*
 * Runs an order-confirmation screen. It reads the goods list, business type, store id and cart
 * flag from the launching Intent, asks the presenter for settlement data, and rebuilds every
 * visible section from that reply in getSettlementDataSucceedV2. Later user choices (address,
 * delivery method, the delivery/pickup tab, coupons, VIP extras and the add-on product) each
 * update shared fields and then call requestRefreshCost or requestSettlementDataV2 so prices are
 * recalculated. Submitting checks the inputs, the inviter and, for cross-border orders, the
 * real-name data before building a create-order request. A created order goes either to automatic
 * payment or to PaymentActivity, and RxBus registration made in addListener is undone in
 * onDestroy.
 */
package com.dorvoria.solbenix.activity.buy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.InputRealNameDialog;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.HideDataUtils;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.EmojiInputFilter;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.widget.SoftKeyBoardListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebViewActivity;
import com.dorvoria.solbenix.activity.address.AddressManageActivity;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.activity.payment.PaymentResultActivity;
import com.dorvoria.solbenix.activity.storage.CloudStorageActivity;
import com.dorvoria.solbenix.adapter.ClearingGoodsAdapter;
import com.dorvoria.solbenix.adapter.GoodsVerticalAdapter;
import com.dorvoria.solbenix.adapter.VipPreferentialAdapter;
import com.dorvoria.solbenix.dialog.DialogXpopUtils;
import com.dorvoria.solbenix.dialog.DistributionSelectDialog;
import com.dorvoria.solbenix.dialog.OrderGoodsListDialog;
import com.dorvoria.solbenix.dialog.SelectCouponsDialog;
import com.dorvoria.solbenix.entity.ExpressEntity;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.entity.MerchantEntity;
import com.dorvoria.solbenix.entity.RequestCreateOrder;
import com.dorvoria.solbenix.entity.RequestSettlementEntity;
import com.dorvoria.solbenix.entity.SettlementDataEntity;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.UserCrossBorderEntity;
import com.dorvoria.solbenix.entity.goods.BuyProductEntity;
import com.dorvoria.solbenix.entity.goods.CouponVosBean;
import com.dorvoria.solbenix.entity.goods.SureOrderRequest;
import com.dorvoria.solbenix.entity.goods.SureOrderResponse;
import com.dorvoria.solbenix.entity.goods.ZitiAdressResponse;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.listener.AddBuyGoodsListener;
import com.dorvoria.solbenix.presenter.buy.SureOrderV2Presenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 确认订单
 *
 */
public class SureOrderV2Activity extends XActivity<SureOrderV2Presenter> implements HeaderBarView.onViewClick, RadioGroup.OnCheckedChangeListener, OnItemClickListener, OnItemChildClickListener, ClearingGoodsAdapter.OnChildClickListener, TextWatcher, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    @BindView(R.id.header_view)
    HeaderBarView headerView;

    /**
     * Row showing the coupon discount; refreshSelectCoupons shows it only when both an available
     * list and a non-empty selection exist.
     */
    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_invite_place)
    TextView tvInvitePlace;
    @BindView(R.id.tv_inviteAddress)
    TextView tvInviteAddress;
    @BindView(R.id.tv_workingTime)
    TextView tvWorkingTime;
    @BindView(R.id.tv_pickup_count)
    TextView tvPickupCount;
    @BindView(R.id.tv_inviteRemark)
    TextView tvInviteRemark;
    @BindView(R.id.rv_pickup)
    RecyclerView rvPickup;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.view_space)
    View viewSpace;
    /**
     * Consent box; its listener in addListener ties tvSubmitOrder's enabled state directly to the
     * checked state.
     */
    @BindView(R.id.cb_consent)
    CheckBox cbConsent;
    /**
     * Besides the consent box, submitOrder disables this button while a create request is pending,
     * and createOrderSucceed or showErrorView enable it again.
     */
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_selectCoupons)
    TextView tvSelectCoupons;
    @BindView(R.id.tv_overseas_shoppingHint)
    TextView tvOverseasShoppingHint;
    @BindView(R.id.rg_settlement)
    RadioGroup rgSettlement;
    @BindView(R.id.rb_distribution)
    RadioButton rbDistribution;
    @BindView(R.id.rb_pickup)
    RadioButton rbPickup;
    @BindView(R.id.fl_select)
    FrameLayout flSelect;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    /**
     * Toggles whether the add-on product (refreshBean) is included in pricing and in the created
     * order; handled in OnClick.
     */
    @BindView(R.id.iv_add_check)
    ImageView iv_add_check;
    @BindView(R.id.rl_distribution)
    RelativeLayout rlDistribution;
    @BindView(R.id.rl_tax)
    RelativeLayout rlTax;
    @BindView(R.id.rl_pickup_rv)
    RelativeLayout rlPickupRv;
    @BindView(R.id.rl_storage)
    RelativeLayout rlStorage;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.view_line_66)
    View viewLine66;
    @BindView(R.id.rl_selectCoupons)
    RelativeLayout rlSelectCoupons;
    @BindView(R.id.ll_vipPreference)
    LinearLayoutCompat llVipPreference;
    @BindView(R.id.rv_vipGoods)
    RecyclerView rvVipGoods;
    @BindView(R.id.rl_shopaholic_empty)
    RelativeLayout rlShopaholicEmpty;
    @BindView(R.id.rl_overseas_shopping_hint)
    RelativeLayout rlOverseasShoppingHint;
    @BindView(R.id.cl_invite)
    ConstraintLayout clInvite;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_couponAmount)
    TextView tvCouponAmount;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.img_order_click)
    ImageView imgOrderClick;
    /**
     * Add-on product section, made visible by setAddBuyGoods once a product has been chosen or
     * picked by onRefreshAdd.
     */
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.img_add_img)
    ImageView img_add_img;
    @BindView(R.id.tv_add_type)
    TextView tv_add_type;
    @BindView(R.id.tv_add_name)
    TextView tv_add_name;
    @BindView(R.id.tv_add_price)
    TextView tv_add_price;
    @BindView(R.id.tv_add_old_price)
    TextView tv_add_old_price;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    /*--------------------收货地址--------------------*/

    @BindView(R.id.cl_address)
    LinearLayout clAddress;
    /**
     * 姓名
     */
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    /**
     * 手机号码
     */
    @BindView(R.id.tv_userPhone)
    TextView tvUserPhone;
    /**
     * 详细位置
     */
    @BindView(R.id.tv_detailsAddress)
    TextView tvDetailsAddress;
    @BindView(R.id.rl_emptyAddress)
    RelativeLayout rlEmptyAddress;
    /**
     * Shows loading from initView, content after the first settlement reply, and the error state
     * only while orderCategory is still empty.
     */
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    /*--------------------到仓自提--------------------*/

    /**
     * 到仓自提
     */
    @BindView(R.id.rl_by_pickup)
    RelativeLayout rlByPickup;
    /**
     * 主动人姓名
     */
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * 主动人联系方式
     */
    @BindView(R.id.et_phone)
    EditText etPhone;

    /*--------------------跨境购物--------------------*/

    /**
     * 跨境购物
     */
    @BindView(R.id.rl_overseas_shopping)
    RelativeLayout rlOverseasShopping;
    /**
     * 真实姓名
     */
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    /**
     * 身份证号码
     */
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;

    /**
     * Request code for AddressManageActivity; onActivityResult reads the chosen address from the
     * "result" parcelable extra.
     */
    private static final int JUMP_ADDRESS = 11;

    /**
     * Request code for CloudStorageActivity; onActivityResult reads the chosen pickup goods from
     * the "data" serializable extra.
     */
    private static final int JUMP_STORAGE = 12;

    /**
     * Goods to settle, taken from the Intent's "data" extra; onItemClick adds and removes VIP
     * items in it, so every later price, settlement and create request sees those changes.
     */
    private List<OrderGoodsEntity> goodsList;

    /**
     * 业务类型
     */
    private String business;

    /**
     * 是否是购物车下单
     */
    private boolean cartSettled;

    /**
     * 选中的收货地址
     */
    private AddressGuanliResponse selectAddress;

    /**
     * 默认证件人信息
     */
    private UserCrossBorderEntity crossBorderEntity;

    /**
     * 是否是自提
     */
    private boolean isPickup;

    /**
     * 上门自提地址
     */
    private ZitiAdressResponse pickupAddress;

    /**
     * Read from the "store_id" Intent extra and copied unchanged into each create-order request.
     */
    private String storeId;

    /**
     * 跨境: cross_border，自提: pick_up，普通: common，奖励购: purchase
     */
    private String orderCategory;

    /**
     * 自提时关联的商品列表
     */
    private List<OrderGoodsEntity> pickupGoodsList;

    /**
     * 支持的配送方式
     */
    private List<ExpressEntity> expressList;

    /**
     * Chosen delivery method; a settlement reply only fills it from the presenter's default while
     * it is still null, so a user's choice survives reloads.
     */
    private ExpressEntity selectExpress;

    /**
     * 当前账户可用优惠券列表
     */
    private List<CouponVosBean> couponList;

    /**
     * 选中使用的优惠券
     */
    private List<CouponVosBean> selectCoupons;

    /**
     * Refreshed from the cache in onResume and replaced by each settlement reply; submitting does
     * nothing while it is null.
     */
    private UserProfileEntity profileEntity;

    /**
     * Holds MerchantEntity groups, each with a SKU list; taps on a group's count and on nested
     * SKUs arrive in onItemChildClick and onChildClick.
     */
    private ClearingGoodsAdapter goodsAdapter;

    /**
     * Filled from the first settlement reply only, so the isSelect flags toggled in onItemClick
     * are not reset by later replies.
     */
    private VipPreferentialAdapter preferentialAdapter;

    /**
     * Kept so realNameSucceed can dismiss the dialog opened by showOverseasShoppingDialog.
     */
    private InputRealNameDialog realNameDialog;


    @Override
    public void initImmersionBar() {
        // Lays the header under the status bar with dark status icons and a transparent navigation
        // bar.
        ImmersionBar.with(this)
                .titleBar(headerView)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public SureOrderV2Presenter newP() {
        return new SureOrderV2Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order_v2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The Intent extras must be read before initView and before the first request, because the
        // request params are built from goodsList and business.
        goodsList = (List<OrderGoodsEntity>) getIntent().getSerializableExtra("data");

        business = getIntent().getStringExtra("type");

        storeId = getIntent().getStringExtra("store_id");

        // The "state" extra is stored as cartSettled and later passed into the create-order
        // params.
        cartSettled = getIntent().getBooleanExtra("state", false);

        initView();

        addListener();

        // Runs last so the adapters and listeners exist before any reply arrives.
        requestInitData();
    }

    /**
     * Also used as the retry handler of statusView. The true flag is passed only here, so only the
     * initial load may open the add-on product dialog; isPickup is still false on the first call.
     */
    private void requestInitData() {
        RequestSettlementEntity params = getP().getSettlementDataParams(business, isPickup, goodsList);
        getP().requestSettlementDataV2(params, true);
    }

    @Override
    protected void onResume() {
        // Re-reads the cached user each time the screen returns to the foreground.
        super.onResume();
        profileEntity = CacheHelper.getInstance().getUser();
    }

    private void initView() {

        // Limits the pickup contact name to 20 characters and filters emoji input.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiInputFilter()});

        //初始化待结算列表
        rvGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Starts with no data; getSettlementDataSucceedV2 supplies the merchant groups through
        // setNewInstance.
        goodsAdapter = new ClearingGoodsAdapter(null, false, true);
        rvGoods.setAdapter(goodsAdapter);
        // Tapping the goods count of a group opens the goods list dialog through onItemChildClick;
        // setOnChildClickListener routes nested SKU taps to onChildClick.
        goodsAdapter.addChildClickViewIds(R.id.tv_goodsCount);
        goodsAdapter.setOnItemChildClickListener(this);
        goodsAdapter.setOnChildClickListener(this);

        //初始化VIP权益专享
        LinearLayoutManager layoutManager = new LinearLayoutManager(Utils.getContext());
        // VIP items scroll horizontally.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvVipGoods.setLayoutManager(layoutManager);
        preferentialAdapter = new VipPreferentialAdapter(null);
        rvVipGoods.setAdapter(preferentialAdapter);
        preferentialAdapter.setOnItemClickListener(this);

        // Loading stays visible until the first settlement reply calls showContent.
        statusView.showLoading();
    }

    /**
     * 订单类型：类型：common,pick_up,cross_border,purchase ，普通订单，
     * 到仓自提订单，跨境购物订单，奖励购订单(领取商品)
     */
    private void switchShowView(SettlementDataEntity entity) {

        // With no category nothing changes, and the pickup visibility lines at the end of this
        // method are skipped as well.
        if (StringUtils.isEmpty(orderCategory)) {
            return;
        }

        // Each case sets its own section visibilities; an unknown category falls through to
        // default and only the pickup lines below are applied.
        switch (orderCategory) {
            case "common"://普通订单
                // For the "coin" business the coupon rows are hidden and the integral row is
                // shown, but getSettlementDataSucceedV2 later sets rlIntegral again from
                // coin_amount, so that later check decides the final state.
                if ("coin".equalsIgnoreCase(business)) {
                    rlCoupons.setVisibility(View.GONE);
                    rlSelectCoupons.setVisibility(View.GONE);
                    rlIntegral.setVisibility(View.VISIBLE);
                }
                rlByPickup.setVisibility(View.GONE);
                rgSettlement.setVisibility(View.VISIBLE);
                rlDistribution.setVisibility(View.VISIBLE);
                flSelect.setVisibility(View.VISIBLE);
                llTop.setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
                viewLine66.setVisibility(View.GONE);
                // These two address visibilities are immediately replaced by refreshSelectAddress
                // according to whether selectAddress is set.
                clAddress.setVisibility(View.GONE);
                rlEmptyAddress.setVisibility(View.VISIBLE);
                rlShopaholicEmpty.setVisibility(View.GONE);
                rlStorage.setVisibility(View.GONE);
                rlOverseasShopping.setVisibility(View.GONE);
                rlOverseasShoppingHint.setVisibility(View.GONE);
                refreshSelectAddress();
                refreshSelectCoupons();
                break;
            case "pick_up"://到仓自提
                rgSettlement.setVisibility(View.VISIBLE);
                rlDistribution.setVisibility(View.VISIBLE);
                flSelect.setVisibility(View.VISIBLE);
                llTop.setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
                viewLine66.setVisibility(View.GONE);
                clAddress.setVisibility(View.GONE);
                rlEmptyAddress.setVisibility(View.VISIBLE);
                rlStorage.setVisibility(View.GONE);
                rlByPickup.setVisibility(View.GONE);
                rlSelectCoupons.setVisibility(View.GONE);
                rlShopaholicEmpty.setVisibility(View.GONE);
                rlOverseasShopping.setVisibility(View.GONE);
                rlOverseasShoppingHint.setVisibility(View.GONE);
                refreshSelectAddress();
                refreshSelectCoupons();
                break;
            case "cross_border"://跨境购物
                rgSettlement.setVisibility(View.GONE);
                flSelect.setVisibility(View.GONE);
                viewLine66.setVisibility(View.VISIBLE);
                llTop.setBackgroundColor(getResources().getColor(R.color.white));
                clAddress.setVisibility(View.GONE);
                rlEmptyAddress.setVisibility(View.VISIBLE);
                rlDistribution.setVisibility(View.GONE);
                // Only this case shows the tax row and the overseas hint; setRealNameView may then
                // swap the empty and filled real-name rows.
                rlTax.setVisibility(View.VISIBLE);
                rlStorage.setVisibility(View.GONE);
                rlSelectCoupons.setVisibility(View.VISIBLE);
                rlShopaholicEmpty.setVisibility(View.VISIBLE);
                rlByPickup.setVisibility(View.GONE);
                rlOverseasShopping.setVisibility(View.GONE);
                rlOverseasShoppingHint.setVisibility(View.VISIBLE);
                // setRealNameView checks business rather than orderCategory, so the real-name rows
                // are only updated when the business is also "cross_border".
                setRealNameView();
                refreshSelectAddress();
                refreshSelectCoupons();
                break;
            // The address rows stay hidden here because refreshSelectAddress is not called, and
            // the storage row is shown instead.
            case "purchase"://奖励购
                rgSettlement.setVisibility(View.GONE);
                flSelect.setVisibility(View.GONE);
                llTop.setBackgroundColor(getResources().getColor(R.color.white));
                viewLine66.setVisibility(View.GONE);
                clAddress.setVisibility(View.GONE);
                rlDistribution.setVisibility(View.GONE);
                rlEmptyAddress.setVisibility(View.GONE);
                rlStorage.setVisibility(View.VISIBLE);
                rlByPickup.setVisibility(View.GONE);
                rlShopaholicEmpty.setVisibility(View.GONE);
                rlOverseasShopping.setVisibility(View.GONE);
                rlOverseasShoppingHint.setVisibility(View.GONE);
                llTop.setBackgroundColor(getResources().getColor(R.color.white));
                refreshSelectCoupons();
                break;
            default:
                break;
        }

        // Applied after the switch, so the reply's pick-up flag overrides whatever each case set
        // for rlByPickup.
        rlPickupRv.setVisibility(entity.isPickUp() ? View.VISIBLE : View.GONE);
        rlByPickup.setVisibility(entity.isPickUp() ? View.VISIBLE : View.GONE);

    }

    private void addListener() {
        headerView.setOnViewClick(this);
        // Registers OnEvent for AddressGuanliResponse events; onDestroy unregisters it.
        RxBus.get().register(this);
        rgSettlement.setOnCheckedChangeListener(this);

        cbConsent.setOnCheckedChangeListener((buttonView, isChecked) ->
                tvSubmitOrder.setEnabled(isChecked));

        // Retry repeats the initial request, including permission to show the add-on dialog.
        statusView.setOnRetryClickListener(v -> requestInitData());

        // Reports the opening of this page through TCAgentHelper.
        TCAgentHelper.getInstance().openConfirmOrderPage();

        // Both fields share this activity as watcher; onTextChanged bolds whichever field has
        // text.
        etName.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);

        // Registers for keyboard show and hide callbacks; keyBoardHide clears focus from the
        // contact fields.
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(this);
    }

    /**
     * 请求刷新价格
     */

    private void requestRefreshCost() {
        // Builds the price request from the current category, tab, delivery method, goods, pickup
        // goods, addresses and coupons, so each caller must update those fields before calling
        // this.
        SureOrderRequest request = getP().getSettlementParams(orderCategory, isPickup, selectExpress,
                goodsList, pickupGoodsList, selectAddress, pickupAddress, selectCoupons);
        // When the add-on is checked, its SKU is appended with quantity 1 so the recalculated
        // price includes it.
        if (isImgCheck) {
            request.getSkuList().add(new BuyProductEntity(refreshBean.getProduct_sku().getId(), 1));
        }

        getP().requestRefreshFreight(request);
    }

    /**
     * 选择控制地址刷新当前选中地址
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(AddressGuanliResponse addressEntity) {
        // Runs on the main thread because of the Subscribe annotation; it follows the same
        // sequence as the JUMP_ADDRESS result in onActivityResult.
        selectAddress = addressEntity;
        refreshSelectAddress();
        requestRefreshCost();
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightClick(View v) {

    }

    @Override
    public void rightLeftClick(View view) {

    }

    @OnClick({R.id.tv_submit_order, R.id.rl_distribution, R.id.rl_by_pickup, R.id.tv_pickup_count
            , R.id.tv_agreement, R.id.rl_emptyAddress, R.id.tv_refresh, R.id.cl_address, R.id.iv_add_check, R.id.rl_overseas_shopping, R.id.rl_shopaholic_empty, R.id.rl_selectCoupons})
    public void OnClick(View view) {
        // Most branches continue only when FastClickHelper.isFastClick() returns true;
        // iv_add_check and tv_refresh are not throttled.
        switch (view.getId()) {
            case R.id.tv_pickup_count:

                // Nothing is shown when no pickup goods have been chosen yet.
                if (pickupGoodsList == null || pickupGoodsList.isEmpty()) {
                    return;
                }

                if (!FastClickHelper.isFastClick()) {
                    return;
                }
                showGoodsListDialog(getP().getPickupGoodsList(pickupGoodsList));
                break;
            case R.id.rl_emptyAddress:
            case R.id.cl_address:
                if (!FastClickHelper.isFastClick()) {
                    return;
                }


                // Opens the address manager with a business-specific "from" value and the current
                // address, and its result comes back under JUMP_ADDRESS.
                Intent intent = new Intent(Utils.getContext(), AddressManageActivity.class);
                intent.putExtra("from", getP().getAddressBusiness(business));
                intent.putExtra("type", 1);
                if (selectAddress != null) {
                    intent.putExtra("data", selectAddress);
                }
                startActivityForResult(intent, JUMP_ADDRESS);

                break;
            case R.id.rl_by_pickup:
                if (!FastClickHelper.isFastClick()) {
                    return;
                }

                // Passes the current pickup selection so the storage screen can start from it; the
                // result comes back under JUMP_STORAGE and goes to refreshSelectGoods.
                Intent i = new Intent(Utils.getContext(), CloudStorageActivity.class);
                i.putExtra("from", "pick_up");
                i.putExtra("data", (Serializable) pickupGoodsList);
                startActivityForResult(i, JUMP_STORAGE);
                break;
            case R.id.rl_distribution:
                // With no delivery options from the settlement reply, the row does nothing.
                if (expressList == null || expressList.isEmpty()) {
                    return;
                }

                if (!FastClickHelper.isFastClick()) {
                    return;
                }

                showDistributionSelectDialog(expressList, selectExpress);
                break;
            case R.id.rl_selectCoupons:

                if (goodsList == null) {
                    return;
                }

                if (!FastClickHelper.isFastClick()) {
                    return;
                }

                // The dialog receives the presenter's combined list of available and selected
                // coupons plus the total goods count from goodsList.
                showSelectCouponsDialog(getP().getAllCoupons(couponList, selectCoupons), getP().getTotalCount(goodsList));

                break;
            case R.id.tv_submit_order:
                // The checks run in a fixed order: inputs, inviter, cross-border real name, then
                // the pickup confirmation. Each early return leaves the button enabled, so the
                // user simply taps again after fixing the issue.
                if (profileEntity == null) {
                    return;
                }

                if (!FastClickHelper.isFastClick()) {
                    return;
                }

                String validName = etName.getText().toString().trim();

                String validPhone = etPhone.getText().toString().trim();

                //参数校验
                String errorHint = getP().getErrorHintMsg(orderCategory, isPickup, selectAddress, validName, validPhone);

                if (!StringUtils.isEmpty(errorHint)) {
                    ToastUtils.showShortToast(errorHint);
                    return;
                }

                /*先校验是否添加过邀请人，未标记则先显示添加邀请人对话框*/
                if (!getP().existsInviter(profileEntity.getUser_top())) {
                    showInputInviterDialog();
                    return;
                }

                // A cross-border order without real-name data opens the real-name dialog;
                // realNameSucceed does not resubmit, so the user must tap submit again.
                if ("cross_border".equalsIgnoreCase(orderCategory) && crossBorderEntity == null) {
                    showOverseasShoppingDialog();
                    return;
                }

                // Pickup orders need an extra confirmation dialog before submitOrder runs.
                if (isPickup) {
                    showPickupHintDialog(validName, validPhone);
                } else {
                    submitOrder(validName, validPhone);
                }
                break;
            case R.id.tv_agreement:

                if (FastClickHelper.isFastClick()) {
                    WebViewActivity.launcher(Utils.getContext(), "商城购买须知", "https://m.shop.example/static/instructions.html");
                }

                break;
            case R.id.rl_overseas_shopping:
            case R.id.rl_shopaholic_empty:

                if (!FastClickHelper.isFastClick()) {
                    return;
                }

                showOverseasShoppingDialog();
                break;
            case R.id.iv_add_check:

                // Ignored until an add-on product exists. isImgCheck and orderCheck flip together,
                // so while the add-on is checked the next settlement reply keeps the goods
                // adapter's current data.
                if (refreshBean == null) {
                    return;
                }

                isImgCheck = !isImgCheck;
                orderCheck = isImgCheck;
                iv_add_check.setImageResource(isImgCheck ? R.mipmap.icon_buy_check : R.mipmap.icon_buy_no);
                // 切换加价购金额
                RequestSettlementEntity params = getP().getSettlementDataParams(business, isPickup, goodsList);
                if (isImgCheck) {
                    params.items.add(new BuyProductEntity(refreshBean.getProduct_sku().getId(), 1));
                }
                getP().requestSettlementDataV2(params, false);
                break;
            case R.id.tv_refresh:
                onRefreshAdd();
                break;
            default:
                break;
        }
    }

    /**
     * Last settlement reply; onRefreshAdd draws its alternatives from its add-on product list.
     */
    private SettlementDataEntity dataEntity;

    /**
     * Add-on product now shown; null until chosen in the dialog or drawn by onRefreshAdd.
     */
    private SettlementDataEntity.AddBuyProductsBean refreshBean;

    /**
     * Picks another add-on product and shows it unchecked. nextInt(size) gives an index in [0,
     * size), so with 3 products the index is 0, 1 or 2. Clearing orderCheck lets the next reply
     * reload the goods adapter, and the request leaves the add-on out.
     */
    private void onRefreshAdd() {
        if (dataEntity == null || Utils.isEmpty(dataEntity.getAdd_buy_products()))
            return;

        Random random = new Random();
        int i = random.nextInt(dataEntity.getAdd_buy_products().size());
        refreshBean = dataEntity.getAdd_buy_products().get(i);

        // isRefresh true makes setAddBuyGoods show the unchecked icon and set isImgCheck to false.
        setAddBuyGoods(refreshBean, true);
        orderCheck = false;

        RequestSettlementEntity params = getP().getSettlementDataParams(business, isPickup, goodsList);

        getP().requestSettlementDataV2(params, false);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (!FastClickHelper.isFastClick()) {
            return;
        }

        // -1 is the position reported for a view no longer bound to an item.
        if (position == -1) {
            return;
        }

        if (goodsAdapter == null || position >= goodsAdapter.getItemCount()) {
            return;
        }

        MerchantEntity itemData = goodsAdapter.getItem(position);
        // Opens a dialog listing the SKUs of the tapped merchant group, converted by the
        // presenter.
        showGoodsListDialog(getP().getGoodsList(itemData.getSku()));
    }

    @Override
    public void onChildClick(int position, int childPosition) {
        if (goodsAdapter == null) {
            return;
        }

        if (position == -1) {
            return;
        }

        if (position >= goodsAdapter.getItemCount()) {
            return;
        }

        MerchantEntity itemData = goodsAdapter.getItem(position);
        if (childPosition >= itemData.getSku().size()) {
            return;
        }

        GoodsSkuEntity entity = itemData.getSku().get(childPosition);

        if (!FastClickHelper.isFastClick()) {
            return;
        }

        // getGiftBagDetailsSucceed takes the same two positions to attach the returned gift goods
        // to this SKU.
        getP().requestGiftBagDetails(this, entity.getId(), position, childPosition);
    }

    /**
     * When true, getSettlementDataSucceedV2 does not replace the goods adapter data; set by the
     * add-on checkbox and cleared by onRefreshAdd.
     */
    private boolean orderCheck;

    /**
     * Decides whether the add-on SKU is appended to price, settlement and create requests, and
     * whether the create request's business becomes "one_more_thing".
     */
    private boolean isImgCheck;


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        OrderGoodsEntity entity = preferentialAdapter.getItem(position);
        entity.setSelect(!entity.isSelect());
        entity.setQuantity(1);
        preferentialAdapter.notifyItemChanged(position);

        if (entity.isSelect()) {
            goodsList.add(entity);
        } else {
            goodsList.remove(entity);
        }

        requestRefreshCost();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switches between delivery and pickup: delivery shows the address rows by selectAddress
        // and the delivery method, pickup shows the pickup contact block.
        switch (checkedId) {
            case R.id.rb_distribution:
                isPickup = false;
                try {
                    clAddress.setVisibility(selectAddress == null ? View.GONE : View.VISIBLE);
                    rlEmptyAddress.setVisibility(selectAddress == null ? View.VISIBLE : View.GONE);
                    rlDistribution.setVisibility(View.VISIBLE);
                    clInvite.setVisibility(View.GONE);
                    imgOrderClick.setImageResource(R.mipmap.icon_sure_order_left);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rb_pickup:
                isPickup = true;
                try {
                    clAddress.setVisibility(View.GONE);
                    rlEmptyAddress.setVisibility(View.GONE);
                    rlDistribution.setVisibility(View.GONE);
                    clInvite.setVisibility(View.VISIBLE);
                    imgOrderClick.setImageResource(R.mipmap.icon_sure_order_right);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        // Runs for every checked change, including ids that reach the default branch.
        requestRefreshCost();

    }

    /**
     * 自提地址
     *
     * @param pickupAddressList
     */
    private void setPickupAddress(List<ZitiAdressResponse> pickupAddressList, ZitiAdressResponse selectedAddress) {

        // An empty or null list leaves the previous pickupAddress and texts unchanged.
        if (pickupAddressList == null || pickupAddressList.isEmpty()) {
            return;
        }

        // The first self-pickup address is always used. selectedAddress only pre-fills the contact
        // name and phone.
        pickupAddress = pickupAddressList.get(0);

        if (selectedAddress != null) {
            // Only pre-fills the contact fields; the user can still edit them before submitting.
            etName.setText(selectedAddress.getName());
            etPhone.setText(selectedAddress.getPhone());
        }

        tvInvitePlace.setText(getP().getDetailsAddress(pickupAddress));
        tvInviteAddress.setText(pickupAddress.getDetail());
        // Pickup hours and remark are fixed texts, not taken from the reply.
        tvWorkingTime.setText("自提时间： 周一至周五  09:00-17:00");
        tvInviteRemark.setText("备注：请于下单2个工作日后，到公司仓库自提");
    }

    /**
     * 跨境购物实名校验view
     */
    private void setRealNameView() {

        // Needs both the cross-border business and an entity; with no entity the rows keep their
        // current visibility. An empty ID number shows the prompt row, otherwise the name and the
        // ID masked by HideDataUtils are shown.
        if ("cross_border".equalsIgnoreCase(business)) {
            if (crossBorderEntity == null) {
                return;
            }

            if (StringUtils.isEmpty(crossBorderEntity.getPid_no())) {
                rlShopaholicEmpty.setVisibility(View.VISIBLE);
                rlOverseasShopping.setVisibility(View.GONE);
            } else {
                rlShopaholicEmpty.setVisibility(View.GONE);
                rlOverseasShopping.setVisibility(View.VISIBLE);
                tvRealName.setText(crossBorderEntity.getName());
                tvIdNumber.setText(HideDataUtils.hideIdCardNo(crossBorderEntity.getPid_no()));
            }
        }
    }

    /**
     * 选择地址回调刷新
     */
    private void refreshSelectAddress() {

        // The two rows are mutually exclusive: the filled address card when an address exists, the
        // empty prompt otherwise.
        clAddress.setVisibility(selectAddress == null ? View.GONE : View.VISIBLE);
        rlEmptyAddress.setVisibility(selectAddress == null ? View.VISIBLE : View.GONE);

        if (selectAddress != null) {

            tvUserName.setText(selectAddress.getName());
            tvUserPhone.setText(selectAddress.getPhone());

            // Joins province, city and district with spaces, keeping a trailing space.
            StringBuilder builder = new StringBuilder(selectAddress.getProvince())
                    .append(" ").append(selectAddress.getCity()).append(" ").append(selectAddress.getDistrict()).append(" ");
            tvPlace.setText(builder);

            tvDetailsAddress.setText(selectAddress.getDetail());

        }
    }

    /**
     * 选择配送方式回调刷新
     */
    private void refreshSelectExpress() {
        // With no delivery method the label keeps its previous text.
        if (selectExpress == null) {
            return;
        }
        tvDistribution.setText(selectExpress.getName());

    }

    /**
     * 选择需要到仓自提商品
     */
    private void refreshSelectGoods(List<OrderGoodsEntity> goodsList) {
        // The list may be null when the result has no extra; the pickup count click and the price
        // params then see no pickup goods.
        pickupGoodsList = goodsList;
        requestRefreshCost();
    }

    private void refreshSelectCoupons() {

        // With nothing available or nothing selected, the discount shows as ¥0 and the label shows
        // the available count; for example 3 coupons and no selection gives "3张可用".
        if (couponList == null || couponList.isEmpty() || selectCoupons == null || selectCoupons.isEmpty()) {
            rlCoupons.setVisibility(View.GONE);
            tvCouponAmount.setText("¥" + 0);

            if (couponList == null || couponList.isEmpty()) {
                tvSelectCoupons.setText("0张可用");
            } else {
                tvSelectCoupons.setText(couponList.size() + "张可用");
            }
            tvSelectCoupons.setTypeface(null, Typeface.NORMAL);
            return;
        }

        rlCoupons.setVisibility(View.VISIBLE);

        // The presenter sums the selected coupons, and the label shows "-" followed by that total
        // in formatTwoV2 form.
        double price = getP().getTotalCoupon(selectCoupons);

        StringBuilder builder = new StringBuilder("-");
        builder.append(StringUtils.formatTwoV2(price));
        tvSelectCoupons.setText(builder.toString());
        tvCouponAmount.setText(builder.toString());

        tvSelectCoupons.setTypeface(null, Typeface.BOLD);
        rlCoupons.setVisibility(View.VISIBLE);
    }

    /**
     * Applies a price reply: it replaces couponList, updates the amount, freight and tax labels
     * and the pickup goods, and for the cross-border business resets the selected coupons to the
     * presenter's defaults before computing the total.
     */
    public void refreshFreightSucceed(SureOrderResponse orderEntity) {
        couponList = orderEntity.getCoupon_vos();

        /*        ///////////////////////////////////////////////////
         *                         计算价格
         ///////////////////////////////////////////////////*/
        tvAmount.setText(StringUtils.formatTwoV2(orderEntity.getAmount()));
        tvFreight.setText(StringUtils.formatTwoV2(orderEntity.getFee()));
        tvTax.setText(StringUtils.formatTwoV2(orderEntity.getTax_fee()));

        setPickupGoodsView(orderEntity.getPickupItems());

        if ("cross_border".equalsIgnoreCase(business)) {
            selectCoupons = getP().getDefaultCoupons(couponList, goodsList);
            refreshSelectCoupons();
        }

        // The coupon total is passed separately because the presenter's total text combines it
        // with the reply.
        double selectCouponPrice = getP().getTotalCoupon(selectCoupons);

        String amount = getP().getTotalAmountText(orderEntity, selectCouponPrice);

        tvTotalPrice.setText(amount);
    }

    /**
     * 显示自提商品
     *
     * @param pickupItems
     */
    private void setPickupGoodsView(List<GoodsSkuEntity> pickupItems) {
        // The spacer stands in for the pickup list when there are no items.
        if (pickupItems == null || pickupItems.isEmpty()) {
            viewSpace.setVisibility(View.VISIBLE);
        } else {
            viewSpace.setVisibility(View.GONE);
        }

        // A null list stops here, while an empty list still hides the count and sets an empty
        // adapter.
        if (pickupItems == null) {
            return;
        }

        tvPickupCount.setVisibility(View.GONE);
        rvPickup.setLayoutManager(new LinearLayoutManager(Utils.getContext()));

        GoodsVerticalAdapter adapter = new GoodsVerticalAdapter(pickupItems, true, true);
        rvPickup.setAdapter(adapter);
    }

    /**
     * 查询并显示大礼包商品
     *
     * @param giftBagList
     * @param groupPosition
     * @param childPosition
     */
    public void getGiftBagDetailsSucceed(List<GoodsSkuEntity> giftBagList, int groupPosition, int childPosition) {


        // Uses the positions captured at click time to find the SKU, attaches the gift goods, then
        // resets the same list so the adapter redraws.
        if (goodsAdapter == null) {
            return;
        }

        List<MerchantEntity> goodsEntityList = goodsAdapter.getData();
        MerchantEntity groupEntity = goodsEntityList.get(groupPosition);
        GoodsSkuEntity itemEntity = groupEntity.getSku().get(childPosition);
        itemEntity.setGiftGoods(giftBagList);
        goodsAdapter.setNewInstance(goodsEntityList);
        goodsAdapter.setNotify();

    }

    /**
     * Central handler for settlement replies. isShowAdd is true only for the initial and retry
     * requests, so only then may the add-on dialog appear. The steps run in order: category and
     * delivery options, optional add-on dialog, default address and delivery, real-name entity,
     * goods, pickup data, section visibility, integral, VIP items, coupons and totals.
     */
    public void getSettlementDataSucceedV2(UserProfileEntity profileEntity, SettlementDataEntity entity, boolean isShowAdd) {
        dataEntity = entity;
        this.profileEntity = profileEntity;

        orderCategory = entity.getCategory();
        expressList = entity.getExpress_select();

        if (entity != null) {

                if (isShowAdd) {
                    if (!Utils.isEmpty(entity.getAdd_buy_products())) {
                        // Choosing products checks the add-on and requests new settlement data
                        // that includes the first chosen SKU; closing with no choice falls back to
                        // onRefreshAdd.
                        DialogXpopUtils.insertDialog().dialogAddBuyProduct(context, entity.getAdd_buy_products(), new AddBuyGoodsListener() {
                            @Override
                            public void getSelectGoods(List<SettlementDataEntity.AddBuyProductsBean> list) {
                                if (Utils.isEmpty(list)) {
                                    return;
                                }
                                isImgCheck = true;
                                // 切换加价购金额
                                RequestSettlementEntity params = getP().getSettlementDataParams(business, isPickup, goodsList);
                                SettlementDataEntity.AddBuyProductsBean bean = list.get(0);
                                    params.items.add(new BuyProductEntity(bean.getProduct_sku().getId(), 1));
                                getP().requestSettlementDataV2(params, false);
                                refreshBean = bean;
                                setAddBuyGoods(bean, false);
                            }

                            @Override
                            public void onEmptyDismiss() {
                                onRefreshAdd();

                            }
                        });
                    }
                }


        }

        //获取默认收货地址及可使用的优惠券

        if (selectAddress == null && "cross_border".equalsIgnoreCase(orderCategory)) {
            selectAddress = getP().getDefaultAddress(entity.getCross_border_address());
        } else if (selectAddress == null) {
            selectAddress = getP().getDefaultAddress(entity.getAddress());
        }

        statusView.showContent();

        //获取默认配送方式
        selectExpress = selectExpress != null ? selectExpress : getP().getDefaultExpressType(expressList);
        refreshSelectExpress();

        // Rebuilt from the reply's name and ID number on every reply.
        crossBorderEntity = getP().getRealNameEntity(entity.getName(), entity.getPid_no());
        if (!orderCheck) {
            goodsAdapter.setNewInstance(entity.getEnterprise_vos());
        }

        //显示上门自提相关数据
        setPickupAddress(entity.getSelf_take_address(), entity.getSelf_take());

        // Runs after selectAddress and crossBorderEntity are set, because it calls
        // refreshSelectAddress and setRealNameView.
        switchShowView(entity);


        // A zero coin amount hides the integral row, which overrides the visibility chosen in
        // switchShowView.
        if (entity.getCoin_amount() == 0) {
            rlIntegral.setVisibility(View.GONE);
        } else {
            rlIntegral.setVisibility(View.VISIBLE);
            String coin_amount = getP().getCoinAmountText(entity.getCoin_amount());
            tvIntegral.setText(coin_amount);
        }


        // The section title and subtitle come from the first VIP item.
        boolean existsVIP = getP().existsVIPPreferential(entity.getVipGoodsList());
        llVipPreference.setVisibility(existsVIP ? View.VISIBLE : View.GONE);
        if (existsVIP) {
            tvTitleName.setText(entity.getVipGoodsList().get(0).getName());
            tvSubTitle.setText(entity.getVipGoodsList().get(0).getSummary());
            KLog.e(entity.getVipGoodsList().get(0).getName() + entity.getVipGoodsList().get(0).getSummary());
        }
        rvVipGoods.setVisibility(existsVIP ? View.VISIBLE : View.GONE);
        if (preferentialAdapter.getItemCount() == 0) {
            preferentialAdapter.setList(entity.getVipGoodsList());
        }

        // couponList here still holds the list from the last price reply, because this method does
        // not read coupons from the settlement reply.
        if ("cross_border".equalsIgnoreCase(business)) {
            selectCoupons = getP().getDefaultCoupons(couponList, goodsList);
            refreshSelectCoupons();
        }

        // The overseas hint text is replaced only for a positive amount.
        if (entity.getCross_border_amount() > 0) {
            String cross_border_amount = StringUtils.formatTwoNoTag(entity.getCross_border_amount());
            tvOverseasShoppingHint.setText(getString(R.string.string_overseas_hint2, cross_border_amount));
        }

        tvAmount.setText(StringUtils.formatTwoV2(entity.getAmount()));
        tvFreight.setText(StringUtils.formatTwoV2(entity.getFee()));
        tvTax.setText(StringUtils.formatTwoV2(entity.getTax_fee()));

        double selectCouponPrice = getP().getTotalCoupon(selectCoupons);

        String amount = getP().getTotalAmountText(entity, selectCouponPrice);

        tvTotalPrice.setText(amount);
    }

    private void setAddBuyGoods(SettlementDataEntity.AddBuyProductsBean refreshBean, boolean isRefresh) {
        // A null product leaves the section unchanged. Specification values are joined with "、",
        // so values "Red" and "L" give "Red、L". isRefresh true shows the unchecked icon and clears
        // isImgCheck; false shows it checked and sets isImgCheck.
        if (refreshBean == null) {
            return;
        }
        ll_add.setVisibility(View.VISIBLE);
        ImageLoaderV4.getInstance().displayImage(context, refreshBean.getProduct_sku().getThumb(), img_add_img);
        if (!Utils.isEmpty(refreshBean.getProduct_sku().getSpecifications())) {
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < refreshBean.getProduct_sku().getSpecifications().size(); i++) {
                str.append(refreshBean.getProduct_sku().getSpecifications().get(i).getValue());
                if (i != refreshBean.getProduct_sku().getSpecifications().size() - 1) {
                    str.append("、");
                }
            }
            tv_add_type.setText(str);
        }
        iv_add_check.setImageResource(isRefresh ? R.mipmap.icon_buy_no : R.mipmap.icon_buy_check);

        isImgCheck = !isRefresh;
        tv_add_price.setText(StringUtils.formatTwoNoTag(refreshBean.getProduct_sku().getPrice()));
        tv_add_old_price.setText(StringUtils.formatTwoNoTagRmb(refreshBean.getPrice_market()));
        // Strikes through the market price next to the current price.
        tv_add_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_add_name.setText(refreshBean.getName());
    }

    /**
     * 订单创建成功
     *
     * @param orderId
     */
    public void createOrderSucceed(String orderId, PaymentSlipEntity entity) {

        // An empty id is ignored and the submit button stays disabled.
        if (StringUtils.isEmpty(orderId)) {
            return;
        }

        tvSubmitOrder.setEnabled(true);

        // The "upgrade" business clears the cached task cart and "pick_up" clears local storage
        // goods once the order exists.
        switch (business) {
            case "upgrade":
                //清空购物车
                CacheHelper.getInstance().saveTaskCart(null);
                break;
            case "pick_up":
                //清空仓储商品
                CacheHelper.getInstance().saveLocalStorage(null);
                break;
            default:
                break;
        }

        //非自动支付时跳转收银台，然后由收银台返回成功
        if (entity.auto_payment || entity.pay_from.contains("coin")) {
            // Automatic payment, or a pay_from containing "coin", goes through the presenter;
            // otherwise the cashier screen opens.
            getP().requestAutoPayment(this, orderId, entity);
        } else {

            toPaymentActivity(orderId, entity);


        }
    }

    /**
     * 自动支付成功后
     *
     * @param orderId
     */
    public void autoPaymentSucceed(String orderId) {

        // Clears the same caches as createOrderSucceed, then opens the result page and finishes so
        // back does not return here.
        switch (business) {
            case "upgrade":
                //清空购物车
                CacheHelper.getInstance().saveTaskCart(null);
                break;
            case "pick_up":
                //清空仓储商品
                CacheHelper.getInstance().saveLocalStorage(null);
                break;
            default:
                break;
        }

        Intent intent = new Intent(Utils.getContext(), PaymentResultActivity.class);
        intent.putExtra("id", orderId);//订单id
        intent.putExtra("type", orderCategory);//订单类型
        intent.putExtra("state", business);
        startActivity(intent);
        finish();
    }

    /**
     * 添加邀请人成功
     */
    public void addInviterSucceed() {

        // Adding an inviter clears the cached user and opens the login route with CLEAR_TOP and
        // SINGLE_TOP, so the user must sign in again.
        if (profileEntity == null) {
            return;
        }

        ToastUtils.showShortToast("修改邀请人成功，请重新登录");

        CacheHelper.getInstance().clearUserData();

        ARouter.getInstance().build("/activity/logincode")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withString("from", "api_intercept")
                .withBoolean("type", false)
                .navigation();
    }

    /**
     * 实名校验成功
     */
    public void realNameSucceed(UserCrossBorderEntity realNameEntity) {
        // Stores the verified data and closes the dialog; the order is not resubmitted from here.
        crossBorderEntity = realNameEntity;
        if (realNameDialog != null) {
            realNameDialog.dismiss();
        }
        setRealNameView();
    }

    /**
     * 对于请求失败的错误处理
     *
     * @param errorType
     */
    public void showErrorView(int errorType, String errMsg) {

        // Before the first settlement reply (empty category) the full error view with retry is
        // shown; afterwards only a toast appears and the submit button is enabled again.
        if (StringUtils.isEmpty(orderCategory)) {
            statusView.showError();
        } else {
            tvSubmitOrder.setEnabled(true);
            ToastUtils.showShortToast(errMsg);
        }
    }

    /**======================================================================================
     *               订单提交相关：createOrder，addInviter，queryDefaultInviter，
     *                            realName，transferGoods，autoPayment，payment
     =======================================================================================*/

    private void submitOrder(String name, String phone) {

        // Disabled until createOrderSucceed or showErrorView enables it, which blocks repeated
        // submissions.
        tvSubmitOrder.setEnabled(false);

        // Line breaks are stripped from the name before it goes into the request.
        String userName = name.replaceAll("\r|\n", "");

        //开始提交
        RequestCreateOrder requestCreateOrder = getP().getCreateOrderParams(orderCategory, business, cartSettled, false, isPickup, userName, phone,
                selectExpress, goodsList, pickupGoodsList, selectAddress, pickupAddress, selectCoupons);
        requestCreateOrder.store_id = storeId;
        if (isImgCheck) {
            // An order that includes the add-on uses the "one_more_thing" business and carries the
            // add-on SKU with quantity 1.
            requestCreateOrder.business = "one_more_thing";
            requestCreateOrder.items.add(new BuyProductEntity(refreshBean.getProduct_sku().getId(), 1));
        }
        getP().requestCreateOrder(this, requestCreateOrder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                //请求选择自提商品
                case JUMP_STORAGE:
                    List<OrderGoodsEntity> result = (List<OrderGoodsEntity>) data.getSerializableExtra("data");
                    refreshSelectGoods(result);
                    break;
                //请求选择地址
                case JUMP_ADDRESS:
                    selectAddress = data.getParcelableExtra("result");
                    refreshSelectAddress();
                    requestRefreshCost();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the cashier with the order id, payment slip, category and business, then finishes this
     * screen.
     */
    private void toPaymentActivity(String orderId, PaymentSlipEntity info) {
        //跳转到支付界面
        Intent intent = new Intent(Utils.getContext(), PaymentActivity.class);
        intent.putExtra("id", orderId);//订单id
        intent.putExtra("data", info);
        intent.putExtra("type", orderCategory);//订单类型
        intent.putExtra("state", business);
        intent.putExtra("from", "from_settlement");
        startActivity(intent);
        finish();
    }

    /**
     * 如果接口检测邀请人未填写，就添加填写邀请人对话框
     */
    private void showInputInviterDialog() {
        // The dialog's tag holds the entered text, used as a phone number to look the inviter up;
        // cancelling continues the order without an inviter.
        DialogUtils.editDialog(this, true, "请填写邀请人", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object tag) {
                String phone = tag.toString();
                //先查询输入的用户是否存在
                getP().requestQueryInviter(dialog, phone);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object tag) {
                showIgnoreInviterDialog(dialog);
            }
        });
    }

    /**
     * 不填写邀请人时直接下单，提交时标记用户已忽略邀请人
     */
    private void showIgnoreInviterDialog(Dialog dialog) {
        // Builds the same request as submitOrder with the skip-inviter flag true. Unlike
        // submitOrder it shows no pickup confirmation and does not disable the submit button.
        dialog.dismiss();

        if ("cross_border".equalsIgnoreCase(orderCategory) && crossBorderEntity == null) {
            showOverseasShoppingDialog();
            return;
        }

        String name = etName.getText().toString().trim();

        String phone = etPhone.getText().toString().trim();

        String userName = name.replaceAll("\r|\n", "");

        //开始提交
        RequestCreateOrder requestCreateOrder = getP().getCreateOrderParams(orderCategory, business, cartSettled, true, isPickup, userName, phone,
                selectExpress, goodsList, pickupGoodsList, selectAddress, pickupAddress, selectCoupons);
        requestCreateOrder.store_id = storeId;
        if (isImgCheck) {
            requestCreateOrder.business = "one_more_thing";
            requestCreateOrder.items.add(new BuyProductEntity(refreshBean.getProduct_sku().getId(), 1));

        }
        getP().requestCreateOrder(this, requestCreateOrder);
    }

    public void showInviterInfoDialog(Dialog dialog, InviteUserEntity entity) {

        //根据用户信息判断是否存在，不存在给出提示
        if (entity == null || StringUtils.isEmpty(entity.getInvite_user_mobile())
                || StringUtils.isEmpty(entity.getInvite_user_nickname())) {
            ToastUtils.showShortToast("邀请人不存在,请重新输入");
            return;
        }


        if (dialog == null) return;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        //显示确认邀请人对话框
        DialogUtils.btnDialog(this, true,
                "请确认您的邀请人", getP().getInviterInfo(entity), "取消", "确认", new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object tag) {
                        dialog.dismiss();
                        // The presenter adds the confirmed inviter, which leads to
                        // addInviterSucceed and a forced re-login.
                        getP().requestAddInviter(entity);
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object tag) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 展示商品列表对话框
     *
     * @param list
     */
    private void showGoodsListDialog(List<TransferEntity> list) {
        new OrderGoodsListDialog(this, list).show();
    }

    /**
     * 跨境购物实名认证
     */
    private void showOverseasShoppingDialog() {

        // An existing entity pre-fills the dialog and makes the submit a modify request; without
        // one it is an add request.
        if (crossBorderEntity == null) {
            realNameDialog = new InputRealNameDialog(this);
        } else {
            realNameDialog = new InputRealNameDialog(this, crossBorderEntity.getPid_no(), crossBorderEntity.getName());
        }

        realNameDialog.show();
        realNameDialog.setOnDialogListener((idCard, name) -> {

            Map<String, Object> params = getP().getRealNameParam(idCard, name);

            if (crossBorderEntity == null) {
                getP().requestAddRealName(this, params);
            } else {
                getP().requestModifyRealName(this, params);
            }
        });
    }

    /**
     * 到仓提示
     */
    private void showPickupHintDialog(String name, String phone) {
        // Submits only after the user confirms the pickup location; cancelling just closes the
        // dialog.
        DialogUtils.btnDialog(this, true,
                "", "请确认收货方式是否为上海总部自取", "取消", "确认", new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object tag) {
                        dialog.dismiss();
                        submitOrder(name, phone);
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object tag) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 展示优惠券
     */

    private void showSelectCouponsDialog(List<CouponVosBean> couponList, int validCount) {
        SelectCouponsDialog selectCouponsDialog = new SelectCouponsDialog(this, couponList, validCount);
        selectCouponsDialog.show();
        selectCouponsDialog.setOnItemSelectListener(new SelectCouponsDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(List<CouponVosBean> list) {
                // The returned list replaces the selection, the discount row is redrawn and prices
                // are recalculated.
                selectCoupons = list;
                refreshSelectCoupons();
                requestRefreshCost();
                selectCouponsDialog.dismiss();
            }
        });
    }

    private void showDistributionSelectDialog(List<ExpressEntity> buyExpressEntityList, ExpressEntity entity) {

        DistributionSelectDialog distributionSelectDialog = new DistributionSelectDialog(this, buyExpressEntityList);
        distributionSelectDialog.show();
        distributionSelectDialog.setSelect(entity);
        distributionSelectDialog.setOnDistributionSelectListener(new DistributionSelectDialog.OnDistributionSelectListener() {
            @Override
            public void onSelected(int position) {
                // position indexes the same list passed to the dialog.
                selectExpress = buyExpressEntityList.get(position);
                refreshSelectExpress();
                requestRefreshCost();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in addListener.
        RxBus.get().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Either field's text change restyles both fields: bold when the field has text, normal
        // when empty.
        etPhone.setTypeface(null, StringUtils.isEmpty(etPhone.getText().toString()) ? Typeface.NORMAL : Typeface.BOLD);
        etName.setTypeface(null, StringUtils.isEmpty(etName.getText().toString()) ? Typeface.NORMAL : Typeface.BOLD);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void keyBoardShow() {

    }

    @Override
    public void keyBoardHide() {

        // The null check covers a callback that arrives before or after the views are bound.
        if (etPhone != null && etName != null) {
            etPhone.clearFocus();
            etName.clearFocus();
        }
    }

}
