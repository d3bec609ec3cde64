/*
 * Runs the order confirmation screen. It reads the items from the launching Intent and loads the
 * user profile to decide which delivery and address sections to show. It then fetches the default
 * address and asks the server to price the order. The profile load starts in onResume and
 * continues through getMineInfoResult, getAllAddressResult, updateKuaidi or sureOrder, and ends in
 * updateAllPrice, whose reply fills the fee, tax, coupon and total labels. The fields category,
 * delivery, coupon_id, selectAddress and user_level are shared by pricing and by submitOrder,
 * which builds requestInfo and hands it to gotoCreateOrder. Payment then happens directly through
 * GoPay or through a PayDialog, and a "pay_result" observer closes the screen when payment
 * succeeds.
 */
package com.dorvoria.solbenix.activity.ShoppingCart;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.share.ObservableCenter;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebViewActivity;
import com.dorvoria.solbenix.activity.mine.ZhifuResultActivity;
import com.dorvoria.solbenix.activity.mine.address.AddressGuanliActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.base.BaseApi;
import com.dorvoria.solbenix.contract.ShoppingCart.GouwucheSureOrderConstract;
import com.dorvoria.solbenix.core.GsonParser;
import com.dorvoria.solbenix.entity.pay.OrderResultModel;
import com.dorvoria.solbenix.core.play.PayManager;
import com.dorvoria.solbenix.dialog.BaseDialog;
import com.dorvoria.solbenix.dialog.OrderGoodsListDialog;
import com.dorvoria.solbenix.dialog.PayDialog;
import com.dorvoria.solbenix.entity.OrderPayResponse;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.goods.SureOrderRequest;
import com.dorvoria.solbenix.entity.goods.SureOrderResponse;
import com.dorvoria.solbenix.entity.goods.CouponVosBean;
import com.dorvoria.solbenix.entity.goods.YunfeiBean;
import com.dorvoria.solbenix.entity.goods.ZitiAdressResponse;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.mine.ShimingResponse;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;
import com.dorvoria.solbenix.presenter.ShoppingCart.GouwucheSureOrderPresenter;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.ExceptionHandle;
import com.dorvoria.solbenix.utils.PreferenceUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.OrderGoodsItemView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the view side of its own presenter: createView returns this activity and createPresenter
 * builds the presenter. The presenter answers through the result callbacks below, such as
 * getMineInfoResult and getAllAddressResult, so those methods run only after the matching
 * presenter request.
 */
public class SureOrderActivity extends BaseActivity<GouwucheSureOrderConstract.View, GouwucheSureOrderConstract.Presenter> implements GouwucheSureOrderConstract.View {
    @BindView(R.id.headerbarview) HeaderBarView headerbarview;
    @BindView(R.id.iv_jiantou) ImageView ivJian;
    @BindView(R.id.tv_info) TextView tvInfo;//收货人信息
    @BindView(R.id.tv_name) TextView tvName;//姓名
    @BindView(R.id.tv_phone) TextView tvPhone;//联系方式
    @BindView(R.id.tv_address) TextView tvAddress;//地址

    @BindView(R.id.tv_commit_order) TextView tvCommitOrder;//提交订单
    @BindView(R.id.rv_youhuiquan) RecyclerView rvYouhuiquan;//优惠券列表
    @BindView(R.id.fl_youhuiquan) FrameLayout flYouhuiquan;//优惠券

    @BindView(R.id.tv_bottom) TextView tvBottom;

    @BindView(R.id.rl_youhuiquan) RelativeLayout rlYouhuiquan;//优惠券布局
    @BindView(R.id.iv_youhuir) ImageView ivYouhuir;//优惠券箭头
    // 过滤输入的空格
    private final InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only a source exactly equal to one space is dropped by returning an empty string. A
            // pasted "a b" is not equal to " " and passes through unchanged. Returning null tells
            // the framework to keep the typed text as it is.
            if (source.equals(" ")) {
                return "";
            }
            return null;
        }
    };
    @BindView(R.id.tv_info_shim) TextView tvInfoShim;//实名信息
    @BindView(R.id.tv_name_shiming) TextView tvNameShiming;//姓名
    @BindView(R.id.tv_num_shiming) TextView tvNumShiming;//身份证
    @BindView(R.id.rl_goshiming) RelativeLayout rlGoshiming;
    @BindView(R.id.ev_shim_name) EditText evShimName;//姓名
    @BindView(R.id.ev_shim_num) EditText evShimNum;//身份证
    @BindView(R.id.ll_shim_xinxi) LinearLayout llShimXinxi;//实名信息
    private OrderGoodsListDialog dialog;
    @BindView(R.id.cl_order_type) ConstraintLayout clOrderType;
    @BindView(R.id.rl_tou) RelativeLayout rlTou;
    @BindView(R.id.cl_address) ConstraintLayout clAddress;
    @BindView(R.id.cl_money) ConstraintLayout clMoney;
    @BindView(R.id.ll_common) LinearLayout llCommon;//快递自提
    @BindView(R.id.cl_dizhi) ConstraintLayout clDizhi;//地址布局
    @BindView(R.id.tv_zhiyuncang) TextView tvZhiyuncang;//直接运仓
    @BindView(R.id.tv_kuaidi) TextView tvKuaidi;//快递配送
    @BindView(R.id.tv_ziti) TextView tvZiti;//当地自提
    @BindView(R.id.cl_ziti) ConstraintLayout clZiti;//自取
    @BindView(R.id.tv_ziti_info) TextView tvZitiInfo;//自取地点信息
    @BindView(R.id.tv_ziti_address) TextView tvZitiAddress;//自取地址
    @BindView(R.id.tv_ziti_address_name) TextView tvZitiAddressName;//自取地名字
    @BindView(R.id.tv_ziti_beizhu) TextView tvZitiBeizhu;//自取地备注信息
    @BindView(R.id.tv_line1) TextView tvLine1;
    @BindView(R.id.tv_line3) TextView tvLine3;
    @BindView(R.id.tv_line4) TextView tvLine4;
    @BindView(R.id.iv_youhuiquan_close) ImageView ivYouhuiquanClose;
    @BindView(R.id.ll_zitixinxi) LinearLayout llZitixinxi;
    //商品信息
    @BindView(R.id.order_goods_item) OrderGoodsItemView goodsItemView;
    private ArrayList<Object> mTitlesList;
    BaseQuickAdapter mContentAdapter;
    @BindView(R.id.tv_yunfei) TextView tvYunfei;//运费
    @BindView(R.id.tv_shuifei) TextView tvShuifei;//税费
    @BindView(R.id.tv_jinei) TextView tvJinei;//金额
    @BindView(R.id.tv_keyong) TextView tvKeyong;//可用优惠券
    @BindView(R.id.tv_youhuiquan) TextView tvYouhuiquan;//可用优惠券
    @BindView(R.id.tv_heji) TextView tvHeji;//合计
    @BindView(R.id.tv_mmp) TextView tvMmp;//积分
    @BindView(R.id.tv_heji_shuom) TextView tvHejiShuom;//合计
    @BindView(R.id.ev_zitiname) EditText evZitiname;//姓名
    @BindView(R.id.ev_zitiphone) EditText evZitiphone;//联系方式
    @BindView(R.id.ll_default_youhuiquan) LinearLayout llDefaultYouhuiquan;//无优惠券的时候显示

    @BindView(R.id.tv_psfs) TextView tvPsfs;//配送方式
    @BindView(R.id.tv_tongyi_one) TextView tvTongyiOne;//我已阅读并同意 《购买须知》时
    @BindView(R.id.tv_tongyi_xieyi) TextView tvTongyiXieyi;//购买须知 字体
    @BindView(R.id.ll_mmdebi) LinearLayout llMmdebi;//积分

    @BindView(R.id.tv_yunfei_ms) TextView tvYunfeiMs;
    @BindView(R.id.tv_shuifei_ms) TextView tvShuifeiMs;
    @BindView(R.id.tv_jine_ms) TextView tvJineMs;
    @BindView(R.id.tv_yunfei_zhongliang) TextView tvYunfeiZhongliang;//计算运费重量
    @BindView(R.id.tv_linea) TextView tvLinea;
    @BindView(R.id.tv_linehah) TextView tvLinehah;
    @BindView(R.id.tv_youhuiquan_ms) TextView tvYouhuiquanMs;
    @BindView(R.id.tv_youhuiquan_sure) TextView tvYouhuiquanSure;//使用优惠券
    @BindView(R.id.tv_youhuiquan_waimian) TextView tvYouhuiquanWaimian;

    @BindView(R.id.check_tongyi) CheckBox checkTongyi;
    @BindView(R.id.rl_default) RelativeLayout rlDefaultAddress;
    @BindView(R.id.rl_default_shiming) RelativeLayout rlDefaultShiming;
    @BindView(R.id.cl_yishiming) ConstraintLayout clYishiming;
    BaseQuickAdapter youhuiquanAdapter;
    private double orderAmount;//总金额
    /**
     * Read as a string and compared to "true" ignoring case. Together with the member check it
     * selects the purchase category, which has no delivery method and no address.
     */
    private String storable;//是否可存货
    private ArrayList<TransferEntity> transferList;
    /**
     * Rewritten by updateAllPrice before each pricing call and again by submitOrder before
     * creating the order, so its starting value is only a default.
     */
    private String category = "common";//common:普通 ,purchase:以采代储和项目配额,pick_up:云仓自提,cross_border:跨境商品
    /**
     * updateKuaidi sets it to "express", the pickup tab sets "self_take", and the purchase case
     * sets "". onResume, the address tap and submitOrder all branch on it.
     */
    private String delivery = "express";//"express(快递)", self_take(自提)
    /**
     * Built fresh by submitOrder and read by gotoCreateOrder. The retry after the user skips the
     * inviter calls gotoCreateOrder again with the same object, so it must already be filled.
     */
    PayManager.PayRequestInfo requestInfo;
    /**
     * Each launch flag counts as set when it is non-empty; its actual text is never compared.
     */
    private String from_yuncang;//从云仓过来的
    private String from_member_zhisheng;//从会员直升计划过来的
    private String haitaoshanggaoyouhuiquan;//从优惠券跳过来的
    /**
     * Cleared by getMineInfoResult, then set either to the default entry from the address list or
     * to the picker result in onActivityResult. Null means there is no shipping address yet.
     */
    private AddressGuanliResponse selectAddress;
    private ZitiAdressResponse zitiAdressResponse;
    /**
     * Non-empty only after getShimInfo finds an id number. submitOrder refuses cross-border orders
     * until it is set.
     */
    private String shzNum;//实名认证号
    /**
     * Filled by getMineInfoResult. While it is still empty, each express-mode onResume requests
     * the profile again.
     */
    private String user_level;
    /**
     * "0" means nothing has been chosen yet, so updateAllPrice auto-picks the first offered
     * coupon. "-1" means the user deselected every coupon. Any other value is a chosen coupon id.
     */
    private String coupon_id = "0";

    /**
     * Set to false while the back-key confirm dialog on the pay dialog is open, so a second back
     * press is not intercepted again. Both buttons of that confirm dialog set it back to true.
     */
    boolean bacOnce = true;

    @Override
    public GouwucheSureOrderConstract.View createView() {
        return this;
    }

    @Override
    public GouwucheSureOrderConstract.Presenter createPresenter() {
        return new GouwucheSureOrderPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gouwuche_sureorder;
    }

    /**
     * Reads the launch extras, sets up the goods summary and registers the payment observer. No
     * request starts here; the first profile load comes from onResume because user_level is still
     * empty.
     */
    @Override
    public void init() {

        headerbarview.setTitle("确认订单");
        // The cast assumes the extra was stored as an ArrayList of TransferEntity. A missing extra
        // leaves the field null, which the checks just below tolerate.
        transferList = (ArrayList<TransferEntity>) getIntent().getSerializableExtra("transferList");
        from_yuncang = getIntent().getStringExtra("from_yuncang");
        from_member_zhisheng = getIntent().getStringExtra("from_member_zhisheng");
        haitaoshanggaoyouhuiquan = getIntent().getStringExtra("haitaoshanggaoyouhuiquan");
        storable = getIntent().getStringExtra("storable");

        // Both real-name inputs reject typed single spaces through the shared filter.
        evShimName.setFilters(new InputFilter[]{filter});
        evShimNum.setFilters(new InputFilter[]{filter});

        mTitlesList = new ArrayList<Object>();
        if (transferList != null) {
            mTitlesList.addAll(transferList);
        }
        mContentAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.sure_order_item, mTitlesList) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                TransferEntity mInfo = (TransferEntity) item;
                helper.setText(R.id.tv_name, mInfo.goodsName);
                helper.setText(R.id.tv_shuoming, mInfo.spec);
                helper.setText(R.id.tv_rice, StringUtils.doubleToString(mInfo.price, 1));
                helper.setText(R.id.tv_quantity, "x" + mInfo.quantity);
                ImageView ivLeft = (ImageView) helper.findView(R.id.iv_left);
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), mInfo.thumb, ivLeft);
            }
        };
        mContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
        double totalPrice = 0;
        // Tapping "more" on the summary opens the full item list, which showGoodsItemDialog
        // creates lazily.
        goodsItemView.setListener(new OrderGoodsItemView.OnGoodsItemClickListenerAdapter() {
            @Override
            public void onMoreClick() {
                showGoodsItemDialog();
            }
        });
        goodsItemView.setType("order_sure");
        goodsItemView.setData(transferList);
        if (transferList != null) {
            for (int i = 0; i < transferList.size(); i++) {
                totalPrice = totalPrice + transferList.get(i).price;
            }
        }


        // Registered under "pay_result" and removed in onDestroy. The posted value is cast to
        // Boolean, so the publisher must send a Boolean. Only true opens the result screen and
        // finishes this one; false is ignored.
        ObservableCenter.addObserver("pay_result", value -> {
            boolean success = (Boolean) value;
            if (success) {
                startActivity(new Intent(Utils.getContext(), ZhifuResultActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("shuchang", "onResume----isSelAdress--->" + isSelAdress);
        // isSelAdress is true only on the resume right after onActivityResult delivered a picked
        // address. That resume is consumed without reloading, which keeps getMineInfoResult from
        // resetting selectAddress and replacing the choice with the default address. The profile
        // is requested only while user_level is empty, so later resumes do nothing.
        if ("express".equalsIgnoreCase(delivery)) {
            if (isSelAdress) {
                isSelAdress = false;
            } else {
                if (StringUtils.isEmpty(user_level)) {
                    getPresenter().getMineInfo(null, false, false);
                }
            }
        }
    }


    /**
     * Fetches the real-name record. A non-empty id number marks the user as verified: it is stored
     * in shzNum and shown masked. Otherwise the prompt to add details is shown. Errors are
     * swallowed, which leaves the section as it was.
     */
    public void getShimInfo() {
        BaseApi.subscribe(SureOrderActivity.this, Api.getApiService().getUserRealName(), new ObserverResponseListener<ShimingResponse>() {
            @Override
            public void onNext(ShimingResponse result) {
                // The reply can arrive after the screen has closed, and in that case no views are
                // touched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // The section becomes visible on any reply, including a null one, which falls
                // through to the unverified layout.
                llShimXinxi.setVisibility(View.VISIBLE);
                if (result != null) {
                    //已实名认证
                    if (!StringUtils.isEmpty(result.getPid_no())) {
                        shzNum = result.getPid_no();
                        rlDefaultShiming.setVisibility(View.GONE);
                        clYishiming.setVisibility(View.VISIBLE);
                        tvNameShiming.setText(result.getName());
                        tvNumShiming.setText(StringUtils.sfzMask(result.getPid_no()));
                    } else {
                        clYishiming.setVisibility(View.GONE);
                        rlDefaultShiming.setVisibility(View.VISIBLE);
                    }
                } else {
                    clYishiming.setVisibility(View.GONE);
                    rlDefaultShiming.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
            }
        }, null, false, false);
    }

    /**
     * Chooses the layout from the user level and the launch flags in a fixed order. The member
     * rule comes first, the cloud-warehouse flag overrides it, and the cross-border flag overrides
     * both. It then resets the address and requests the address list, whose callback starts
     * pricing.
     */
    @Override
    public void getMineInfoResult(UserProfileEntity data) {

        user_level = data.getLevel();
        // A level of level_10, level_20 or level_30, or the member-upgrade flag, counts as member.
        // Only a member order with storable "true" hides the address and replaces the delivery
        // tabs with a fixed label.
        if ("level_30".equalsIgnoreCase(user_level)
                || "level_20".equalsIgnoreCase(user_level) || "level_10".equalsIgnoreCase(user_level)
                || !StringUtils.isEmpty(from_member_zhisheng)) {
            if ("true".equalsIgnoreCase(storable)) {
                //从会员专区 无须填写地址 浮层配送方式
                clAddress.setVisibility(View.GONE);
                tvZhiyuncang.setVisibility(View.VISIBLE);
                llCommon.setVisibility(View.GONE);
                tvPsfs.setVisibility(View.VISIBLE);
            } else {
                clAddress.setVisibility(View.VISIBLE);
                tvZhiyuncang.setVisibility(View.GONE);
                llCommon.setVisibility(View.VISIBLE);
                tvPsfs.setVisibility(View.GONE);

            }
        } else {
            clAddress.setVisibility(View.VISIBLE);
            tvZhiyuncang.setVisibility(View.GONE);
            llCommon.setVisibility(View.VISIBLE);
            tvPsfs.setVisibility(View.GONE);
        }

        // A cloud-warehouse launch always shows the address and the delivery tabs, whatever the
        // member branch chose.
        if (!StringUtils.isEmpty(from_yuncang)) {
            clAddress.setVisibility(View.VISIBLE);
            tvZhiyuncang.setVisibility(View.GONE);
            tvPsfs.setVisibility(View.GONE);
            llCommon.setVisibility(View.VISIBLE);
        }

        // A cross-border launch shows the address, hides the delivery tabs and shows the tax rows.
        // Every other launch hides the tax rows.
        if (!StringUtils.isEmpty(haitaoshanggaoyouhuiquan)) {
            clAddress.setVisibility(View.VISIBLE);
            tvZhiyuncang.setVisibility(View.GONE);
            tvPsfs.setVisibility(View.GONE);
            llCommon.setVisibility(View.GONE);
            tvShuifei.setVisibility(View.VISIBLE);
            tvShuifeiMs.setVisibility(View.VISIBLE);
        } else {
            tvShuifei.setVisibility(View.GONE);
            tvShuifeiMs.setVisibility(View.GONE);
        }

        // Cleared so getAllAddressResult picks the default address afresh. If no entry is flagged
        // default, it stays null.
        selectAddress = null;
        getPresenter().getAllAddress(null, false, false);

        // 海淘专享
        if (!StringUtils.isEmpty(haitaoshanggaoyouhuiquan)) {
            getShimInfo();
        }

    }

    /**
     * Only the first pickup point returned is used. A null or empty list leaves zitiAdressResponse
     * as it was, so submitOrder finds no pickup region to copy.
     */
    @Override
    public void getZitiAddressResult(List<ZitiAdressResponse> response) {
        if (response != null && response.size() > 0) {
            zitiAdressResponse = response.get(0);
            tvZitiInfo.setText("自提点信息");
            tvZitiAddress.setText(zitiAdressResponse.getProvince() + zitiAdressResponse.getCity()
                    + zitiAdressResponse.getDistrict() + zitiAdressResponse.getDetail());
            tvZitiBeizhu.setText(getResources().getString(R.string.ziti_shuoming));
        }
    }

    @Override
    public void onExpressFeeResult(YunfeiBean result) {
        if (result == null) {
            return;
        }
        // Stores and shows the fee, then reprices. The reply from updateAllPrice rewrites tvYunfei
        // with the server's fee.
        expressFee = result.getFee();
        tvYunfei.setText(StringUtils.houLiangwei(result.getFee()));

        updateAllPrice();
    }


    /**
     * Recomputes category, then posts the items, the address region, the delivery method and the
     * coupon to the pricing endpoint. The reply fills the fee, amount, tax, coupon and total
     * labels. The coupon labels are set to zero before the call, so an old discount does not
     * linger when the reply offers none.
     */
    private void updateAllPrice() {
        if (!StringUtils.isEmpty(from_yuncang)) {
            tvJinei.setText(StringUtils.houLiangwei(0.0));
        }

        // Category precedence: a cloud-warehouse launch gives pick_up and hides the coupon row.
        // Otherwise a member with storable "true" gives purchase and clears delivery, and every
        // other case gives common. A cross-border launch then overrides all of these.
        if (!StringUtils.isEmpty(from_yuncang)) {
            category = "pick_up";
            rlYouhuiquan.setVisibility(View.GONE);
        } else {
            if ("level_30".equalsIgnoreCase(user_level)
                    || "level_20".equalsIgnoreCase(user_level) || "level_10".equalsIgnoreCase(user_level)
                    || !StringUtils.isEmpty(from_member_zhisheng)) {
                //如果是会员直升
                if ("true".equalsIgnoreCase(storable)) {
                    //如果可以走会员专区
                    category = "purchase";
                    // With delivery empty, onResume and the address tap do nothing, because both
                    // act only on "express".
                    delivery = "";
                } else {
                    //如果可以走普通
                    category = "common";
                }
            } else {
                //如果是从普通过来的
                category = "common";
            }
        }
        if (!StringUtils.isEmpty(haitaoshanggaoyouhuiquan)) {
            category = "cross_border";
        }
        //计算所以的支付价格
        SureOrderRequest request = new SureOrderRequest();
        List<SureOrderRequest.ProductSkuAndQuantitsBean> product_sku_and_quantits = new ArrayList<>();
        request.setCategory(category);
        request.setDelivery(delivery);
        // Without a chosen address the region fields stay unset, so the server prices the order
        // without a destination.
        if (selectAddress != null) {
            request.setProvince(selectAddress.getProvince());
            request.setCity(selectAddress.getCity());
            request.setDistrict(selectAddress.getDistrict());
        }
        // Each item is sent as its sku id and quantity; prices come back from the server rather
        // than from the client.
        for (TransferEntity transferEntity : transferList) {
            SureOrderRequest.ProductSkuAndQuantitsBean bean = new SureOrderRequest.ProductSkuAndQuantitsBean();
            bean.setId(transferEntity.skuId);
            bean.setQuantity(transferEntity.quantity);
            product_sku_and_quantits.add(bean);
        }
        request.setProduct_sku_and_quantits(product_sku_and_quantits);
        // pick_up orders always send "0", whatever coupon_id currently holds.
        if ("pick_up".equalsIgnoreCase(category)) {
            request.setCoupon_id("0");
        } else {
            request.setCoupon_id(coupon_id);
        }

        tvKeyong.setText(0 + "张可用");
        tvYouhuiquan.setText("" + StringUtils.houLiangwei(0.0));

        // The request is serialised by hand into a JSON body with a UTF-8 content type.
        String json = GsonParser.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The error branch does nothing, so after a failure the coupon labels show the zeros set
        // above and the other labels keep their previous values.
        BaseApi.subscribe(SureOrderActivity.this, Api.getApiService().sureOrder(requestBody), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                SureOrderResponse response = (SureOrderResponse) result;
                if (response == null) {
                    return;
                }
                // Returns early if the reply arrives after the activity is destroyed, so no views
                // are updated.
                if (isDestroyed()) {
                    return;
                }

                //设置运费、金额、税费
                tvYunfei.setText(StringUtils.houLiangwei(response.getFee()));
                tvJinei.setText(StringUtils.houLiangwei(response.getAmount()));
                tvShuifei.setText(StringUtils.houLiangwei(response.getTax_fee()));

                //设置折扣券
                double zhekouquan = 0.00;
                // couponList is replaced only when the reply offers coupons. A reply with none
                // keeps the previous list for the coupon sheet.
                if (response.getCoupon_vos() != null && response.getCoupon_vos().size() > 0) {
                    couponList = response.getCoupon_vos();
                    //默认自动选择第一个折扣券
                    if ("0".equalsIgnoreCase(coupon_id)) {
                        zhekouquan = response.getCoupon_vos().get(0).getFace_value();
                        coupon_id = response.getCoupon_vos().get(0).getId();
                        tvKeyong.setText("- " + StringUtils.houLiangwei(response.getCoupon_vos().get(0).getFace_value()));
                        tvYouhuiquan.setText("- " + StringUtils.houLiangwei(response.getCoupon_vos().get(0).getFace_value()));
                        //不选择折扣券
                    } else if ("-1".equalsIgnoreCase(coupon_id)) {
                        coupon_id = "-1";
                        tvKeyong.setText("- " + StringUtils.houLiangwei(0.0));
                        tvYouhuiquan.setText("- " + StringUtils.houLiangwei(0.0));
                        //手动选择
                    } else {
                        // The face value is used only when an offered coupon's id matches
                        // coupon_id. With no match the discount stays 0, the labels stay at zero
                        // and coupon_id is left unchanged.
                        for (CouponVosBean item : response.getCoupon_vos()) {
                            if (coupon_id.equalsIgnoreCase(item.getId())) {
                                zhekouquan = item.getFace_value();
                                tvKeyong.setText("- " + StringUtils.houLiangwei(item.getFace_value()));
                                tvYouhuiquan.setText("- " + StringUtils.houLiangwei(item.getFace_value()));
                            }
                        }
                    }
                }

                //设置最终价格
                tvHeji.setText(StringUtils.houLiangwei((response.getAmount()) + response.getFee() + response.getTax_fee() - zhekouquan));

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }
        }, null, false, false);
    }

    /**
     * Filled by updateAllPrice and handed to the coupon adapter. A replaced list reaches the sheet
     * only when initRvYouhuiquan rebuilds the adapter.
     */
    private List<CouponVosBean> couponList = new ArrayList<>();

    @Override
    public void getAllAddressResult(List<AddressGuanliResponse> addrList) {
        if (addrList != null && addrList.size() > 0) {
            for (AddressGuanliResponse item : addrList) {
                if (item.isDefaultX()) {
                    selectAddress = item;
                    break;
                }
            }
        }
        if (llCommon.getVisibility() == View.VISIBLE) {
            updateKuaidi();
        } else {
            if (!StringUtils.isEmpty(haitaoshanggaoyouhuiquan)) {
                updateKuaidi();
            } else {
                sureOrder();
            }
        }
    }

    @Override
    public void updateInvitesResult(Object response) {
        submitOrder();
    }

    /**
     * editDiag1 and editDiag2 hold the inviter input dialog. editDiag2 is set when the user
     * confirms a number and editDiag1 when they choose to skip, so the nested confirm dialogs can
     * close it.
     */
    Dialog editDiag1;
    Dialog editDiag2;

    @Override
    public void getMemberCenterInfoEditResult(UserProfileEntity data) {
        if (data == null) {
            return;
        }

        if (StringUtils.isEmpty(data.getMobile())) {
            ToastUtils.showShortToast("邀请人不存在,请重新输入");
        } else {
            if (editDiag2 != null && editDiag2.isShowing()) {
                editDiag2.dismiss();
            }

            DialogUtils.btnDialog(SureOrderActivity.this, true, "请确认您的邀请人", data.getNickname() + "\n" + data.getMobile(),
                    "取消", "确认", new DialogUtils.OnClickDialog() {
                        @Override
                        public void onButtonClicked(Dialog dialog, Object tag) {
                            dialog.dismiss();
                            editDiag2.dismiss();
                            updateVisite(data.getMobile());
                        }

                        @Override
                        public void onCancelDialog(Dialog dialog, Object tag) {
                            dialog.dismiss();
                        }
                    });
        }

    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindUntilEvent(ActivityEvent.PAUSE);
    }


    @OnClick({2131231939, 2131230888, 2131232302, 2131231977, 2131232375, 2131232085, 2131230895, 2131231672,
            2131232358, 2131231323, 2131232357, 2131231645, 2131232242, 2131231297, 2131232243})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shim_close:
                rlGoshiming.setVisibility(View.GONE);
                break;
            // Validates the real-name form locally. Both fields are required, and the trimmed id
            // number must be exactly 18 characters, so a 17-character entry is rejected. The form
            // closes before the request, and a success reloads the real-name section.
            case R.id.tv_shim_commit:
                String sName = evShimName.getText().toString().trim();
                String sHao = evShimNum.getText().toString().trim();
                if (StringUtils.isEmpty(sName)) {
                    ToastUtils.showShortToast("请输入您的真实姓名");
                    return;
                }
                if (StringUtils.isEmpty(sHao)) {
                    ToastUtils.showShortToast("请输入您的身份证号");
                    return;
                }
                if (sHao.length() != 18) {
                    ToastUtils.showShortToast("请输入正确的身份证号");
                    return;
                }
                rlGoshiming.setVisibility(View.GONE);
                Map<String, String> params = new HashMap<>();
                params.put("name", sName);
                params.put("pid_no", sHao);

                // Errors surface the server message as a toast. Because the form has already
                // closed, the user must reopen it to try again.
                BaseApi.subscribe(SureOrderActivity.this, Api.getApiService().updateUserRealName(params), new ObserverResponseListener<Object>() {
                    @Override
                    public void onNext(Object result) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        getShimInfo();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        ToastUtils.showShortToast(throwable.message);
                    }
                }, null, true, false);

                break;
            // Closing the sheet without confirming does not reprice. A tap in the list may already
            // have changed coupon_id, which the next pricing call or submit will send.
            case R.id.iv_youhuiquan_close:
                flYouhuiquan.setVisibility(View.GONE);
                break;
            case R.id.tv_youhuiquan_waimian:
                flYouhuiquan.setVisibility(View.GONE);
                break;
            // Confirming reprices with the coupon_id picked in the list, then hides the sheet.
            case R.id.tv_youhuiquan_sure:
                //优惠券确定之后主动查询一次
                sureOrder();
                flYouhuiquan.setVisibility(View.GONE);
                break;
            case R.id.rl_youhuiquan:
                // Ignored while the real-name form is open, so the two overlays never show
                // together. The list is rebuilt on each opening so it reflects the latest
                // couponList.
                if (rlGoshiming.getVisibility() == View.VISIBLE) {
                    return;
                }
                flYouhuiquan.setVisibility(View.VISIBLE);
                if (couponList.size() > 0) {
                    llDefaultYouhuiquan.setVisibility(View.GONE);
                    initRvYouhuiquan();
                } else {
                    llDefaultYouhuiquan.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cl_address:
                //在选择地址之前 一定要选择配送方式
                if ("express".equalsIgnoreCase(delivery)) {
                    // Request code 100 is the one onActivityResult matches to read the chosen
                    // address.
                    startActivityForResult(new Intent(Utils.getContext(), AddressGuanliActivity.class)
                            .putExtra("from", 1), 100);
                }
                break;
            case R.id.rl_default_shiming:
                flYouhuiquan.setVisibility(View.GONE);
                rlGoshiming.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_tongyi_xieyi:
                WebViewActivity.launcher(this, "魔介购买须知", StringUtils.GOUMAI_URL);
                break;
            //直接自提点和快递配送的切换
            case R.id.tv_kuaidi:
                updateKuaidi();
                break;
            //自提点
            case R.id.tv_ziti:
                // Switches to pickup: the address tap is disabled, the pickup form is shown and
                // the fee is reset to 0 locally. Prices and the pickup point are then fetched.
                delivery = "self_take";
                clAddress.setClickable(false);
                llZitixinxi.setVisibility(View.VISIBLE);
                rlDefaultAddress.setVisibility(View.GONE);
                clDizhi.setVisibility(View.GONE);
                clZiti.setVisibility(View.VISIBLE);
                tvKuaidi.setBackgroundResource(R.color.grey_line);
                tvZiti.setBackgroundResource(R.color.white);
                //重置
                expressFee = 0;
                tvYunfei.setText(StringUtils.houLiangwei(expressFee));
                updateAllPrice();
                getPresenter().getZitiAddress(null, false, false);
                break;
            case R.id.tv_commit_order:
                long currentTimeMillis = System.currentTimeMillis();
                // Taps within 5 seconds of the last accepted one are ignored. For example, taps at
                // 0 s, 3 s and 6 s submit only at 0 s and 6 s; the first tap always passes because
                // lastClickTime starts at 0.
                if (currentTimeMillis - lastClickTime > 5 * 1000) {//5s
                    lastClickTime = currentTimeMillis;
                    submitOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化优惠券列表
     */
    private void initRvYouhuiquan() {
        // A new layout manager and adapter are created on each opening and bound to the current
        // couponList object.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvYouhuiquan.setLayoutManager(layoutManager);
        youhuiquanAdapter = new BaseQuickAdapter<CouponVosBean, BaseViewHolder>(
                R.layout.sure_youhuiquan_item, couponList) {
            @Override
            protected void convert(BaseViewHolder helper, CouponVosBean item) {
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvYxq = helper.getView(R.id.tv_youxiaoqi);
                TextView tvShuoming = helper.getView(R.id.tv_shuoming);
                TextView tvShuomingXiangxi = helper.getView(R.id.tv_shuoming_xiangxi);
                ImageView ivSelect = helper.getView(R.id.iv_select_quan);
                tvPrice.setText(StringUtils.houLiangwei(item.getFace_value()));
                tvName.setText(item.getCoupon_template_name());
                tvYxq.setText("有效期至" + TimeUtils.parseFormatDate(item.getEnd_at(), "yyyy-MM-dd"));
                tvShuoming.setVisibility(View.VISIBLE);
                tvShuomingXiangxi.setVisibility(View.GONE);
                tvShuoming.setText(item.getRemark());
                tvShuomingXiangxi.setText(item.getRemark());
                // The check mark follows coupon_id, so "-1", or any id not in the list, marks no
                // row.
                if (coupon_id.equalsIgnoreCase(item.getId())) {
                    ivSelect.setImageResource(R.mipmap.hah_checked);
                } else {
                    ivSelect.setImageResource(R.mipmap.hah_check);
                }
                ImageView ivShenSuo = helper.getView(R.id.iv_shensuo);
                ivShenSuo.setImageResource(R.mipmap.youhuiquan_arrow_down);
                LinearLayout llShensuo = helper.getView(R.id.ll_shengsuo);
                // The expand toggle belongs to each row and returns to collapsed whenever the row
                // is rebound, for example after a selection calls notifyDataSetChanged.
                llShensuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tvShuomingXiangxi.getVisibility() == View.VISIBLE) {
                            tvShuomingXiangxi.setVisibility(View.GONE);
                            tvShuoming.setVisibility(View.VISIBLE);
                            ivShenSuo.setImageResource(R.mipmap.youhuiquan_arrow_down);
                        } else {
                            ivShenSuo.setImageResource(R.mipmap.youhuiquan_arrow_up);
                            tvShuomingXiangxi.setVisibility(View.VISIBLE);
                            tvShuoming.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        rvYouhuiquan.setAdapter(youhuiquanAdapter);
        youhuiquanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //取消选择
                if (coupon_id.equalsIgnoreCase(couponList.get(position).getId())) {
                    coupon_id = "-1";
                } else {
                    coupon_id = couponList.get(position).getId();
                }
                youhuiquanAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * 切换为快递配送，并刷新收货地址和价格
     */
    private void updateKuaidi() {
        delivery = "express";
        clDizhi.setVisibility(View.VISIBLE);
        clZiti.setVisibility(View.GONE);
        //自提信息布局隐藏掉
        llZitixinxi.setVisibility(View.GONE);
        clAddress.setClickable(true);
        tvZiti.setBackgroundResource(R.color.grey_line);
        tvKuaidi.setBackgroundResource(R.color.white);
        // With an address the card is filled and repricing includes its region. Without one,
        // prices are fetched with no region and the placeholder asking for an address is shown.
        if (selectAddress != null) {
            rlDefaultAddress.setVisibility(View.GONE);
            clDizhi.setVisibility(View.VISIBLE);
            tvInfo.setText("收货人信息");
            tvName.setText(selectAddress.getName());
            tvPhone.setText(selectAddress.getPhone());
            tvAddress.setText(selectAddress.getProvince() + " " + selectAddress.getCity() + " " + selectAddress.getDistrict() + " " + selectAddress.getDetail());
            updateAllPrice();
        } else {
            sureOrder();
            rlDefaultAddress.setVisibility(View.VISIBLE);
            clDizhi.setVisibility(View.GONE);
        }
    }

    /**
     * Only forwards to updateAllPrice. It runs after a coupon confirm, and from
     * getAllAddressResult and updateKuaidi.
     */
    public void sureOrder() {
        updateAllPrice();
    }


    /**
     * Set by onActivityResult and consumed by the next onResume.
     */
    private boolean isSelAdress = false;

    private long lastClickTime = 0L;


    /**
     * Checks run in order: items present, real name for cross-border, delivery details under the
     * member rule and the cloud-warehouse flag, then the terms box. The first failing check shows
     * a toast, or the real-name form, and stops. Otherwise requestInfo is built and the order is
     * created.
     */
    private void submitOrder() {
        if (transferList == null) {
            return;
        }
        //跨境特享者要先上传实名信息
        if (!StringUtils.isEmpty(haitaoshanggaoyouhuiquan)) {
            //未实名认证
            if (StringUtils.isEmpty(shzNum)) {
                flYouhuiquan.setVisibility(View.GONE);
                rlGoshiming.setVisibility(View.VISIBLE);
                return;
            } else {
                //已实名认证
            }
        }

        if ("level_30".equalsIgnoreCase(user_level)
                || "level_20".equalsIgnoreCase(user_level) || "level_10".equalsIgnoreCase(user_level)
                || !StringUtils.isEmpty(from_member_zhisheng)) {
            // A member with a storable order needs neither an address nor pickup details.
            if ("true".equalsIgnoreCase(storable)) {
            } else {
                if ("express".equalsIgnoreCase(delivery)) {
                    if (selectAddress == null) {
                        ToastUtils.showShortToast("请先选择收货地址！");
                        return;
                    }
                }else if("self_take".equalsIgnoreCase(delivery)){
                    if (StringUtils.isEmpty(evZitiname.getText().toString())) {
                        ToastUtils.showShortToast("请填写取货人姓名！");
                        return;
                    }
                    if (StringUtils.isEmpty(evZitiphone.getText().toString())) {
                        ToastUtils.showShortToast("请填写取货人电话！");
                        return;
                    }
                }
            }
        } else {
            if ("express".equalsIgnoreCase(delivery)) {
                if (selectAddress == null) {
                    ToastUtils.showShortToast("请先选择收货地址！");
                    return;
                }
            }else if("self_take".equalsIgnoreCase(delivery)){
                if (StringUtils.isEmpty(evZitiname.getText().toString())) {
                    ToastUtils.showShortToast("请填写取货人姓名！");
                    return;
                }
                if (StringUtils.isEmpty(evZitiphone.getText().toString())) {
                    ToastUtils.showShortToast("请填写取货人电话！");
                    return;
                }
            }
        }
        // The cloud-warehouse flag applies its own delivery checks, apart from the level branch
        // above.
        if (!StringUtils.isEmpty(from_yuncang)) {
            Log.e("shuchang", "delivery------>" + delivery);
            if ("express".equalsIgnoreCase(delivery)) {
                if (selectAddress == null) {
                    ToastUtils.showShortToast("请先选择收货地址！");
                    return;
                }
            }else if("self_take".equalsIgnoreCase(delivery)){
                if (StringUtils.isEmpty(evZitiname.getText().toString())) {
                    ToastUtils.showShortToast("请填写取货人姓名！");
                    return;
                }
                if (StringUtils.isEmpty(evZitiphone.getText().toString())) {
                    ToastUtils.showShortToast("请填写取货人电话！");
                    return;
                }
            }
        }
        if (!checkTongyi.isChecked()) {
            ToastUtils.showShortToast("请先阅读购买须知！");
            return;
        }

        // A new request is built for each submit. Any later gotoCreateOrder(-1) reuses this
        // object.
        requestInfo = new PayManager.PayRequestInfo();

        List<PayManager.PayRequestItem> items = new ArrayList<>();
        for (TransferEntity item : transferList) {
            PayManager.PayRequestItem payItem = new PayManager.PayRequestItem();
            payItem.skuId = item.skuId;
            payItem.quantity = item.quantity;
            items.add(payItem);
        }
        requestInfo.items = items;

        if ("level_30".equalsIgnoreCase(user_level)
                || "level_20".equalsIgnoreCase(user_level) || "level_10".equalsIgnoreCase(user_level)
                || !StringUtils.isEmpty(from_member_zhisheng)) {
            // category is set here independently of updateAllPrice. A storable member order
            // becomes purchase with delivery cleared, so no address is attached.
            if ("true".equalsIgnoreCase(storable)) {
                category = "purchase";
                delivery = "";
            } else {
                if (!StringUtils.isEmpty(from_yuncang)) {
                    category = "pick_up";
                } else {
                    category = "common";
                }
                if ("express".equalsIgnoreCase(delivery)) {
                    if (selectAddress != null) {
                        requestInfo.province = selectAddress.getProvince();
                        requestInfo.city = selectAddress.getCity();
                        requestInfo.district = selectAddress.getDistrict();
                        requestInfo.detail = selectAddress.getDetail();
                        requestInfo.name = selectAddress.getName();
                        requestInfo.phone = selectAddress.getPhone();
                    } else {
                        ToastUtils.showShortToast("请先选择收货地址！");
                        return;
                    }
                } else if ("self_take".equalsIgnoreCase(delivery)) {
                    // For self-take, the region comes from the loaded pickup point and the name
                    // and phone from the form. If no pickup point loaded, these fields stay unset.
                    if (zitiAdressResponse != null) {
                        requestInfo.province = zitiAdressResponse.getProvince();
                        requestInfo.city = zitiAdressResponse.getCity();
                        requestInfo.district = zitiAdressResponse.getDistrict();
                        requestInfo.detail = zitiAdressResponse.getDetail();
                        requestInfo.name = evZitiname.getText().toString();
                        requestInfo.phone = evZitiphone.getText().toString();
                    }

                }
            }
        } else {
            if (!StringUtils.isEmpty(from_yuncang)) {
                category = "pick_up";
            } else {
                category = "common";
            }
            if ("express".equalsIgnoreCase(delivery)) {
                if (selectAddress != null) {
                    requestInfo.province = selectAddress.getProvince();
                    requestInfo.city = selectAddress.getCity();
                    requestInfo.district = selectAddress.getDistrict();
                    requestInfo.detail = selectAddress.getDetail();
                    requestInfo.name = selectAddress.getName();
                    requestInfo.phone = selectAddress.getPhone();
                } else {
                    ToastUtils.showShortToast("请先选择收货地址！");
                    return;
                }
            } else if ("self_take".equalsIgnoreCase(delivery)) {
                if (zitiAdressResponse != null) {
                    requestInfo.province = zitiAdressResponse.getProvince();
                    requestInfo.city = zitiAdressResponse.getCity();
                    requestInfo.district = zitiAdressResponse.getDistrict();
                    requestInfo.detail = zitiAdressResponse.getDetail();
                    requestInfo.name = evZitiname.getText().toString();
                    requestInfo.phone = evZitiphone.getText().toString();
                }
            }
        }

        // A cross-border launch overrides whatever category was chosen above, as it does in
        // pricing.
        if (!StringUtils.isEmpty(haitaoshanggaoyouhuiquan)) {
            category = "cross_border";
        }

        requestInfo.balance = 10;
        requestInfo.delivery = delivery;
        requestInfo.category = category;

        // pick_up orders always send coupon "0", mirroring the pricing request.
        if ("pick_up".equalsIgnoreCase(category)) {
            requestInfo.coupon_id = Collections.singletonList("0");
        } else {
            requestInfo.coupon_id = Collections.singletonList(coupon_id);
        }

        gotoCreateOrder(1);
    }

    /**
     * -1 sends check_invite false and is used only after the user skips the inviter; any other
     * value sends true. The member-upgrade flow uses createMemberOrder and clears
     * "transferEntityMap". The other flow clears "yuncangMap" only for cloud-warehouse entries.
     * Both then pay directly when auto_payment is set, else show the pay dialog.
     */
    private void gotoCreateOrder(int checkInvite) {
        // Any value other than -1 sends true; submitOrder passes 1.
        requestInfo.check_invite = checkInvite == -1 ? false : true;
        if (!TextUtils.isEmpty(from_member_zhisheng)) {
            KLog.e("TAG", "createMemberOrder()");
            PayManager.getInstance().createMemberOrder(SureOrderActivity.this, requestInfo, new PayManager.OrderResultCallback() {
                @Override
                public void createSuccess(OrderResultModel.PayInfo response) {
                    // The stored entry is overwritten with the text "null" rather than removed.
                    PreferenceUtils.getInstance(Utils.getContext()).putString("transferEntityMap", "null");
                    // The refresh event lets other screens subscribed to REFRESH_ACTION reload
                    // after the order exists.
                    RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION));
                    if (response.auto_payment) {
                        GoPay(response);
                    } else {
                        showPayDialog(response);
                    }
                }

                @Override
                public void createFail(int errorCode, String msg) {
                    doFourTwoTwo(errorCode, msg);
                }
            });
        } else {
            KLog.e("TAG", "createOrder()");
            PayManager.getInstance().createOrder(SureOrderActivity.this, requestInfo, new PayManager.OrderResultCallback() {
                @Override
                public void createSuccess(OrderResultModel.PayInfo response) {
                    if (!TextUtils.isEmpty(from_yuncang)) {
                        PreferenceUtils.getInstance(Utils.getContext()).putString("yuncangMap", "null");
                    }
                    RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION));
                    if (response.auto_payment) {
                        GoPay(response);
                    } else {
                        showPayDialog(response);
                    }
                }

                @Override
                public void createFail(int errorCode, String msg) {
                    doFourTwoTwo(errorCode, msg);
                }
            });
        }

    }

    /**
     * Code 2180 opens the inviter prompt, code 2550 is silent, and any other code shows the server
     * message.
     */
    private void doFourTwoTwo(int errorCode, String msg) {

        switch (errorCode) {
            case 2180:
                editVisit();
                break;
            case 2550:
                break;
            default:
                ToastUtils.showShortToast(msg);
                break;
        }
    }

    /**
     * Shows the inviter input. Confirm stores the dialog in editDiag2 and looks up the mobile,
     * which continues in getMemberCenterInfoEditResult. Cancel asks whether to skip; on yes it
     * closes the input and recreates the order with check_invite false.
     */
    private void editVisit() {
        DialogUtils.editDialog(SureOrderActivity.this, true,
                "请填写邀请人", new DialogUtils.OnClickDialog() {

                    @Override
                    public void onButtonClicked(Dialog dialog, Object tag) {
                        editDiag2 = dialog;
                        String s = tag.toString();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("mobile", s);
                        getPresenter().getMemberCenterInfoEdit(params, true, false);
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object tag) {
                        editDiag1 = dialog;
                        DialogUtils.btnDialog(SureOrderActivity.this, true, "",
                                "确认跳过填写邀请人吗", "取消", "确认", new DialogUtils.OnClickDialog() {
                                    @Override
                                    public void onButtonClicked(Dialog dialog, Object tag) {
                                        dialog.dismiss();
                                        // The order is recreated only when the input dialog
                                        // reference is set, which onCancelDialog did just before
                                        // showing this confirm.
                                        if (editDiag1 != null) {
                                            editDiag1.dismiss();
                                            gotoCreateOrder(-1);
                                        }
                                    }

                                    @Override
                                    public void onCancelDialog(Dialog dialog, Object tag) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
    }

    private void updateVisite(String guanliyuan) {
        getPresenter().updateInvites(guanliyuan, true, false);
    }

    /**
     * Pays at once using the first pay_from entry and an empty third argument. Success clears the
     * stored list for the launch flow and opens the result screen. Failure only shows a toast and
     * leaves the user here.
     */
    private void GoPay(OrderResultModel.PayInfo response) {

        BaseApi.subscribe(SureOrderActivity.this, Api.getApiService().pay(response.id,
                response.pay_from.get(0), ""), new ObserverResponseListener<OrderPayResponse>() {
            @Override
            public void onNext(OrderPayResponse result) {
                if (!TextUtils.isEmpty(from_member_zhisheng)) {
                    PreferenceUtils.getInstance(Utils.getContext()).putString("transferEntityMap", "null");
                } else if (!TextUtils.isEmpty(from_yuncang)) {
                    PreferenceUtils.getInstance(Utils.getContext()).putString("yuncangMap", "null");
                }
                startActivity(new Intent(Utils.getContext(), ZhifuResultActivity.class));
                finish();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtils.showShortToast(throwable.message);
            }
        }, null, false, false);
    }

    @Override
    public void getShoppingCartInfoResult(List<ShoppingCartResponse> shopResultList) {

    }

    @Override
    public void onEstimatedOrderAmount(Map<String, String> result) {

    }

    private PayDialog payDialog = null;
    private double expressFee = 0;

    @Override
    public void finish() {
        super.finish();
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    @Override
    public void setMsg(String msg) {
    }

    /**
     * A fresh PayDialog is made for each order. The back key, ignoring auto-repeat, is intercepted
     * once to open a confirm dialog. Its onCancelDialog dismisses the pay dialog and finishes the
     * screen, while onButtonClicked only closes the confirm. bacOnce stops a second interception
     * while the confirm is open.
     */
    private void showPayDialog(final OrderResultModel.PayInfo info) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        payDialog = null;
        if (payDialog == null) {
            payDialog = new PayDialog(this);
            payDialog.setActivity(this);
        }
        payDialog.setType(PayDialog.TYPE_PAY, info);
        payDialog.setOrderId(info.id);
        payDialog.setCanceledOnTouchOutside(false);
        payDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (payDialog != null && payDialog.isShowing()) {
                        if (bacOnce) {
                            Log.e("shuchang", "是否取消订单支付----");
                            bacOnce = false;
                            //是否放弃支付
                            DialogUtils.btnDialog(SureOrderActivity.this, true, "",
                                    "是否取消订单支付？", "残忍离开", "继续支付", new DialogUtils.OnClickDialog() {
                                        @Override
                                        public void onButtonClicked(Dialog dialog, Object tag) {
                                            dialog.dismiss();
                                            bacOnce = true;
                                        }

                                        @Override
                                        public void onCancelDialog(Dialog dialog, Object tag) {
                                            bacOnce = true;
                                            dialog.dismiss();
                                            payDialog.dismiss();
                                            finish();
                                        }
                                    });
                            return true;
                        }
                    }
                }
                // Returning false lets other keys, and back presses not intercepted above, reach
                // the dialog's default handling.
                return false;
            }
        });
        PayDialog.safeShow(payDialog);

    }

    @Override
    protected void onDestroy() {
        // Removing the "pay_result" observer here pairs with its registration in init.
        super.onDestroy();
        ObservableCenter.removeObserver("pay_result");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            isSelAdress = true;
            Log.e("shuchang", "onActivityResult----isSelAdress--->" + isSelAdress);
            selectAddress = data.getParcelableExtra("result");

            updateKuaidi();
        }
    }

    //重新算运费
    private void jisuanYunfei() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("province", selectAddress.getProvince());
        params.put("city", selectAddress.getCity());
        params.put("district", selectAddress.getDistrict());
        if (!StringUtils.isEmpty(from_yuncang)) {
            params.put("category", "pick_up");
        } else {
            params.put("category", category);
        }

        params.put("delivery", delivery);
        List<Map<String, Object>> ps = new ArrayList<>();
        for (TransferEntity item : transferList) {
            Map<String, Object> ite = new HashMap<>();
            ite.put("id", item.skuId);
            ite.put("quantity", "" + item.quantity);
            ps.add(ite);
        }
        params.put("items", ps);

        getPresenter().getExpressFee(params, false, false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The dialog is created once and reused, with setDataList refreshing its list each time. A
     * call while it is already showing does nothing.
     */
    private void showGoodsItemDialog() {

        if (dialog == null) {
            dialog = new OrderGoodsListDialog(this, transferList);
        }

        if (dialog.isShowing()) {
            return;
        }

        dialog.setDataList(transferList);


        BaseDialog.safeShow(dialog);
    }

    private void changeAddressUi(boolean hasLocation) {
        findViewById(R.id.rl_default).setVisibility(hasLocation ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_info)).setVisibility(hasLocation ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_name)).setVisibility(hasLocation ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_phone)).setVisibility(hasLocation ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_address)).setVisibility(hasLocation ? View.VISIBLE : View.GONE);
        (findViewById(R.id.iv_jiantou)).setVisibility(hasLocation ? View.VISIBLE : View.GONE);
    }

}
