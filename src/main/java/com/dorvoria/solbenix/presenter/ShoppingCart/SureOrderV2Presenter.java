/*
 * Drives an order-confirmation screen: it loads the screen's starting data, refreshes the
 * settlement price, looks up and binds an inviter, creates an order with its payment slip, can
 * start payment on the slip's first channel, and submits real-name details. Data-loading calls zip
 * several API requests into one string-keyed map that the success handler unpacks by the same
 * keys. The order-creation calls chain a second request inside flatMap once the first returns code
 * "0000". Results go to the bound SureOrderV2Activity through getV() callbacks, and most failures
 * go to showErrorView. The rest are pure helpers that turn the goods, coupon and address lists
 * into request models, totals and display text. The one piece of shared state is the orderId
 * field, written during order creation and read when its payment slip arrives.
 */
package com.dorvoria.solbenix.presenter.ShoppingCart;

import android.app.Dialog;
import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.pay.OrderResultModel;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.entity.OrderPayResponse;
import com.dorvoria.solbenix.entity.RequestCreateOrder;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.goods.BuyProductEntity;
import com.dorvoria.solbenix.entity.goods.CouponVosBean;
import com.dorvoria.solbenix.entity.goods.SureOrderRequest;
import com.dorvoria.solbenix.entity.goods.SureOrderResponse;
import com.dorvoria.solbenix.entity.goods.ZitiAdressResponse;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.entity.membercenter.MemberAccountEntity;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bound to SureOrderV2Activity through XPresent, so every getV() call below reaches that
 * activity's callbacks directly.
 */
public class SureOrderV2Presenter extends XPresent<SureOrderV2Activity> {


    /**
     * 确认页面主数据
     */
    public void requestSettlementData() {
        // The zip emits once, after all three requests have emitted, so the view gets the
        // addresses, pickup points and last pickup address together; if any one request fails, the
        // whole chain errors and reaches onError once.
        Observable.zip(Api.getApiService().getAllAddress(),
                        Api.getApiService().getPickupAddress(),
                        Api.getApiService().requestLastPickupAddress(),
                        new Function3<BaseResponse<List<AddressGuanliResponse>>, BaseResponse<List<ZitiAdressResponse>>, BaseResponse<ZitiAdressResponse>, Map<String, Object>>() {
                            @Override
                            public Map<String, Object> apply(@NonNull BaseResponse<List<AddressGuanliResponse>> listBaseResponse,
                                                             @NonNull BaseResponse<List<ZitiAdressResponse>> listBaseResponse2,
                                                             @NonNull BaseResponse<ZitiAdressResponse> listBaseResponse3) throws Throwable {
                                // The keys "address", "pickup" and "last" must match the keys and
                                // casts in onNext below; the combiner stores only each response's
                                // data, not its code.
                                Map<String, Object> map = new HashMap<>();
                                map.put("address", listBaseResponse.getData());
                                map.put("pickup", listBaseResponse2.getData());
                                map.put("last", listBaseResponse3.getData());
                                return map;
                            }
                        }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> response) {
                        // The user profile comes from the local cache, not from a request in this
                        // zip.
                        UserProfileEntity userProfileEntity = CacheHelper.getInstance().getUser();
                        // These unchecked casts rely on the key-to-type pairing set in the
                        // combiner; a renamed key yields null, and a changed value type throws
                        // ClassCastException.
                        List<AddressGuanliResponse> addressList = (List<AddressGuanliResponse>) response.get("address");
                        List<ZitiAdressResponse> pickupList = (List<ZitiAdressResponse>) response.get("pickup");
                        ZitiAdressResponse lastAddress = (ZitiAdressResponse) response.get("last");

                        getV().getSettlementDataSucceed(userProfileEntity, addressList, pickupList, lastAddress);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }));
    }


    /**
     * 海淘
     */
    public void requestOverseasShoppingData() {
        // Works the same way as requestSettlementData but zips only two requests, and the map
        // carries the address list and the member account info.
        Observable.zip(Api.getApiService().getAllAddress(),
                        Api.getApiService().getMemberAccountInfo(),
                        new BiFunction<BaseResponse<List<AddressGuanliResponse>>, BaseResponse<MemberAccountEntity>, Map<String, Object>>() {
                            @Override
                            public Map<String, Object> apply(@NonNull BaseResponse<List<AddressGuanliResponse>> listBaseResponse, @NonNull BaseResponse<MemberAccountEntity> memberAccountEntityBaseResponse) throws Throwable {
                                Map<String, Object> map = new HashMap<>();
                                map.put("address", listBaseResponse.getData());
                                map.put("account", memberAccountEntityBaseResponse.getData());
                                return map;
                            }
                        }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> response) {
                        List<AddressGuanliResponse> addressList = (List<AddressGuanliResponse>) response.get("address");
                        MemberAccountEntity accountInfo = (MemberAccountEntity) response.get("account");
                        UserProfileEntity userProfileEntity = CacheHelper.getInstance().getUser();
                        getV().getOverseasShoppingDataSucceed(userProfileEntity, addressList, accountInfo);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }));
    }


    /**
     * 刷新运费及合计金额
     */
    public void requestRefreshFreight(SureOrderRequest request) {
        // The request is normally built by getSettlementParams; the returned SureOrderResponse is
        // what getTotalAmountText formats.
        Api.getApiService().requestSettlementPrice(request)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<SureOrderResponse>>() {
                    @Override
                    public void onNext(BaseResponse<SureOrderResponse> response) {
                        getV().refreshFreightSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }));

    }


    /**
     * 查询邀请者信息
     */
    public void requestQueryInviter(Dialog dialog, String mobile) {
        // The mobile number is wrapped by getQueryParam as a one-entry map. The dialog is passed
        // through unchanged so the view can show the inviter's details in it.
        Api.getApiService().requestQueryMemberInfo(getQueryParam(mobile))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<InviteUserEntity>>() {
                    @Override
                    public void onNext(BaseResponse<InviteUserEntity> response) {
                        getV().showInviterInfoDialog(dialog, response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }));

    }


    /**
     * 添加邀请者
     */
    public void requestAddInviter(InviteUserEntity user) {

        // Only the inviter's mobile is sent, together with the literal "modify"; the TokenEntity
        // in the response is ignored and the view is told only that the call succeeded.
        Api.getApiService().updateInvites(user.getInvite_user_mobile(), "modify")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<TokenEntity>>() {
                    @Override
                    public void onNext(BaseResponse<TokenEntity> response) {
                        getV().addInviterSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }));

    }


    /**
     * Written inside the flatMap of requestCreateOrder and read in that call's onNext, because the
     * payment-slip response does not carry the order id; a later call overwrites it.
     */
    private String orderId;

    /**
     * 创建订单
     */
    public void requestCreateOrder(Context context, RequestCreateOrder request) {
        // Two steps in sequence: create the order, then request its payment slip with the new
        // order id and request.type. A code other than "0000" (compared ignoring case) becomes an
        // ApiException carrying the parsed code; a non-numeric code makes Integer.valueOf throw
        // instead, and either one ends the stream with an error before createPaymentInfo is
        // called.
        Api.getApiService().requestCreateOrder(request)
                .flatMap(response -> {
                    if (!"0000".equalsIgnoreCase(response.getCode())) {
                        throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                    }
                    // The data is cast to OrderResultModel, so the create-order response must
                    // carry that type for the id to be read.
                    orderId = ((OrderResultModel) response.getData()).id;
                    return Api.getApiService().createPaymentInfo(orderId, request.type);
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(context, new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> response) {
                        getV().createOrderSucceed(orderId, response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));

    }


    /**
     * 自动唤起支付
     */
    public void requestAutoPayment(Context context, String orderId, PaymentSlipEntity response) {
        // Returns without calling the view at all when the slip lists no payment channel;
        // otherwise it always pays through the first entry of pay_from.
        if (null == response.pay_from || response.pay_from.isEmpty())
            return;
        Api.getApiService().requestPay(response.id, response.pay_from.get(0))
                .compose(SchedulerHelper.getScheduler())
                .subscribe(new ProgressObserver(context, new OnResponseListener<BaseResponse<OrderPayResponse>>() {
                    @Override
                    public void onNext(BaseResponse<OrderPayResponse> response) {
                        // Reports the orderId parameter, not the field; the inner response
                        // parameter shadows the slip, and its body is not used.
                        getV().autoPaymentSucceed(orderId);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }


    /**
     * 实名认证
     */
    public void requestRealNameCertification(Context context, Map<String, Object> param) {
        // Updates the user with the name and ID number from getRealNameParam, then reloads the
        // member account so the view gets the updated account. Here the "0000" check is
        // case-sensitive, unlike in requestCreateOrder.
        Api.getApiService().requestUpdateUser(param)
                .flatMap(response -> {
                    if (!"0000".equals(response.getCode())) {
                        throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                    }
                    return Api.getApiService().getMemberAccountInfo();
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(context, new OnResponseListener<BaseResponse<MemberAccountEntity>>() {
                    @Override
                    public void onNext(BaseResponse<MemberAccountEntity> response) {
                        getV().realNameSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }


    /**
     * 根据业务类型，获取刷新消息类型
     */
    public RefreshActionEntity getMsgNotifyType(int businessType) {
        int action;
        // Type 12 maps to REFRESH_ACTION_STORAGE, types 14, 15 and 16 map to REFRESH_ACTION_CACHE,
        // and any other value, including 11 and 13, falls to REFRESH_ACTION; for example, 15 gives
        // the cache action.
        switch (businessType) {
            case 12: //自提
                action = Constant.REFRESH_ACTION_STORAGE;
                break;

            case 14:
            case 15:
            case 16:
                action = Constant.REFRESH_ACTION_CACHE;
                break;

            default:
                action = Constant.REFRESH_ACTION;
                break;
        }
        return new RefreshActionEntity(action);
    }


    /**
     * 获取创建订单参数
     */
    public RequestCreateOrder getCreateOrderParams(int businessType, boolean isSkipInviterInfo, boolean isPickUp, boolean isVisualPickUp,
                                                   String receiverUserName, String receiverPhone,
                                                   List<OrderGoodsEntity> buyGoodsList,
                                                   AddressGuanliResponse address,
                                                   ZitiAdressResponse pickupData,
                                                   List<CouponVosBean> currentCouponList) {
        // The balance is always sent as 0, and coupon_id stays null when no coupon is chosen,
        // because getCouponIds returns null for a null or empty list.
        RequestCreateOrder createOrder = new RequestCreateOrder();
        createOrder.balance = 0;
        createOrder.items = getBuyGoodsList(buyGoodsList);
        createOrder.coupon_id = getCouponIds(currentCouponList);

        //自提已传递地址信息
        if (isPickUp) {
            // In pickup mode the location comes from the pickup point, but the name and phone
            // always come from the receiver fields typed on screen, even when pickupData is null
            // and the location fields stay unset.
            if (null != pickupData) {
                createOrder.province = pickupData.getProvince();
                createOrder.city = pickupData.getCity();
                createOrder.district = pickupData.getDistrict();
                createOrder.detail = pickupData.getDetail();
            }

            createOrder.name = receiverUserName;
            createOrder.phone = receiverPhone;
            createOrder.delivery = "self_take";
        } else {
            // With no delivery address, name, phone and location stay unset; delivery is still
            // filled in below.
            if (null != address) {
                createOrder.name = address.getName();
                createOrder.phone = address.getPhone();
                createOrder.province = address.getProvince();
                createOrder.city = address.getCity();
                createOrder.district = address.getDistrict();
                createOrder.detail = address.getDetail();
            }
            // Type 11 and visual pickup send an empty delivery string here, whereas
            // getSettlementParams leaves delivery unset for the same cases.
            if (businessType == 11 || isVisualPickUp)
                createOrder.delivery = "";
            else
                createOrder.delivery = "express";
        }

        //订单类型标识
        createOrder.category = getCategory(businessType, isVisualPickUp);

        //是否需要填写邀请者信息
        createOrder.check_invite = !isSkipInviterInfo;
        //升级订单
        createOrder.upgrade_order = businessType == 14;


        // A "fresh_man" item takes priority over "redeem". Business is set to "fresh_man" only
        // when the list holds more than one item, so a lone fresh_man item leaves it unset and
        // skips the redeem check. For example, [fresh_man, redeem] gives "fresh_man", [fresh_man]
        // gives unset, and [redeem, plain] gives "redeem".
        if (existsRedeemGoods(buyGoodsList, "fresh_man")) {
            if (buyGoodsList.size() > 1)
                createOrder.business = "fresh_man";
        } else if (existsRedeemGoods(buyGoodsList, "redeem")) {
            createOrder.business = "redeem";
        }


        return createOrder;
    }


    /**
     * Linear scan that stops at the first match, comparing boards ignoring case; an item whose
     * board is null does not match, and a null list throws.
     */
    private boolean existsRedeemGoods(List<OrderGoodsEntity> orderGoodsList, String available_board) {
        boolean existsRedeemGoods = false;
        for (int i = 0; i < orderGoodsList.size(); i++) {
            OrderGoodsEntity item = orderGoodsList.get(i);
            if (available_board.equalsIgnoreCase(item.getAvailable_board())) {
                existsRedeemGoods = true;
                break;
            }
        }
        return existsRedeemGoods;
    }


    /**
     * 获取确认订单价格参数请求model
     */
    public SureOrderRequest getSettlementParams(int businessType, int buyCoins,
                                                boolean isPickUp, boolean isVisualPickUp,
                                                List<OrderGoodsEntity> buyGoodsList,
                                                AddressGuanliResponse saleAfterAddress,
                                                ZitiAdressResponse pickupAddress,
                                                List<CouponVosBean> currentCouponList) {

        SureOrderRequest request = new SureOrderRequest();

        //购买订单类型
        request.setCategory(getCategory(businessType, isVisualPickUp));

        //使用自提
        if (isPickUp) {
            // Only province, city and district are sent for pricing; the detail line is used only
            // when the order is created.
            if (null != pickupAddress) {
                request.setCity(pickupAddress.getCity());
                request.setDistrict(pickupAddress.getDistrict());
                request.setProvince(pickupAddress.getProvince());
            }

        } else {
            if (null != saleAfterAddress) {
                request.setCity(saleAfterAddress.getCity());
                request.setDistrict(saleAfterAddress.getDistrict());
                request.setProvince(saleAfterAddress.getProvince());
            }
        }

        // Delivery is left unset for type 11 and for visual pickup; otherwise it follows isPickUp.
        if (businessType != 11 && !isVisualPickUp) {
            request.setDelivery(isPickUp ? "self_take" : "express");
        }

        //是否使用优惠券传入的id范围，决定是否需要使用优惠券，不需要全部不选
        if (null == currentCouponList || currentCouponList.isEmpty()) {
            // With no coupons chosen, a positive buyCoins sends an explicit empty id list and a
            // true flag, while zero or a negative value leaves coupon_id unset and the flag false.
            // With coupons chosen the flag still depends only on buyCoins: buyCoins 0 with two
            // coupons gives flag false, yet both ids are sent.
            if (buyCoins > 0)
                request.setCoupon_id(new ArrayList<>());
            request.setCoupon_use_flag(buyCoins > 0);
        } else {
            request.setCoupon_use_flag(buyCoins > 0);
            request.setCoupon_id(getCouponIds(currentCouponList));
        }

        //设置订单商品
        request.setSkuList(getBuyGoodsList(buyGoodsList));

        return request;
    }


    /**
     * 获取当前优惠券使用的id列表
     */
    private List<String> getCouponIds(List<CouponVosBean> currentCouponList) {
        // Returns null rather than an empty list, which getCreateOrderParams relies on to leave
        // coupon_id unset.
        if (currentCouponList == null || currentCouponList.isEmpty())
            return null;

        List<String> couponIds = new ArrayList<>();
        for (CouponVosBean couponsBean : currentCouponList) {
            couponIds.add(couponsBean.getId());
        }
        return couponIds;
    }


    /**
     * 获取订单商品数据
     */
    private List<BuyProductEntity> getBuyGoodsList(List<OrderGoodsEntity> mBuyGoodsList) {
        // Each entry carries only the SKU id (as id) and the quantity; a null input list throws.
        List<BuyProductEntity> goodsList = new ArrayList<>();
        for (OrderGoodsEntity itemBuy : mBuyGoodsList) {
            BuyProductEntity goods = new BuyProductEntity();
            goods.setId(itemBuy.getSkuId());
            goods.setQuantity(itemBuy.getQuantity());
            goodsList.add(goods);
        }
        return goodsList;
    }


    /**
     * 获取优惠券金额
     */
    public double getTotalCoupon(List<CouponVosBean> currentCouponList) {
        // Adds up the face values only; a null or empty list gives 0.0.
        if (currentCouponList == null) {
            return 0.0D;
        }
        double sumTotalCoupon = 0.0D;
        for (CouponVosBean couponVosBean : currentCouponList) {
            sumTotalCoupon += couponVosBean.getFace_value();
        }
        return sumTotalCoupon;
    }


    private Map<String, String> getQueryParam(String mobile) {
        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        return param;
    }

    /**
     * 获取默认选中地址
     */
    public AddressGuanliResponse getDefaultAddress(List<AddressGuanliResponse> currentList) {
        // The loop does not break, so when several addresses are flagged as default the last one
        // wins; it returns null when none is flagged or the list is null.
        AddressGuanliResponse defaultAddress = null;
        if (currentList != null) {
            for (AddressGuanliResponse item : currentList) {
                if (item.isDefaultX()) {
                    defaultAddress = item;
                }
            }
        }
        return defaultAddress;
    }


    /**
     * 获取默认优惠券（按前面购买产品数量顺序一对一）
     */
    public List<CouponVosBean> getDefaultCoupons(List<CouponVosBean> allCouponList,
                                                 List<OrderGoodsEntity> buyGoodsList) {

        // Picks the first N coupons in list order, where N is the total quantity over all goods.
        // For quantities 2 and 1, N is 3: five coupons give the first three, and two coupons give
        // both.
        if (allCouponList == null || allCouponList.isEmpty()
                || buyGoodsList == null || buyGoodsList.isEmpty())
            return null;
        int productCouponNum = getProductCount(buyGoodsList);

        List<CouponVosBean> defaultCouponList = new ArrayList<>();
        for (int i = 0; i < allCouponList.size(); i++) {
            CouponVosBean item = allCouponList.get(i);
            if (i < productCouponNum) {
                defaultCouponList.add(item);
            }
        }
        return defaultCouponList;
    }


    /**
     * 获取购买产品总数量
     */
    private int getProductCount(List<OrderGoodsEntity> buyGoodsList) {
        // Same sum as getTotalCount, but with no null guard, so callers must pass a non-null list.
        int totalCount = 0;
        for (OrderGoodsEntity goodsEntity : buyGoodsList) {
            totalCount += goodsEntity.getQuantity();
        }
        return totalCount;
    }


    /**
     * 获取邀请者文案
     */
    public String getInviterInfo(InviteUserEntity invite_user) {
        // Gives the nickname and the mobile on two lines; StringBuilder writes a null value as the
        // text "null".
        StringBuilder inviteInfo = new StringBuilder();
        inviteInfo.append(invite_user.getInvite_user_nickname());
        inviteInfo.append("\n");
        inviteInfo.append(invite_user.getInvite_user_mobile());
        return inviteInfo.toString();
    }


    /**
     * 获取产品原总金额
     */
    public double getTotalPrice(List<OrderGoodsEntity> mBuyGoodsList) {
        // Sums price times quantity in double arithmetic, for example 9.9 × 3 plus 5 × 2; a null
        // list gives 0.
        double totalPrice = 0;
        if (null != mBuyGoodsList) {
            for (OrderGoodsEntity itemGoods : mBuyGoodsList) {
                double priceInt = itemGoods.getPrice();
                double quantityInt = itemGoods.getQuantity();
                totalPrice += (priceInt * quantityInt);
            }
        }
        return totalPrice;
    }


    /**
     * 获取产品原总数量
     */
    public int getTotalCount(List<OrderGoodsEntity> mBuyGoodsList) {
        int totalCount = 0;
        if (null != mBuyGoodsList) {
            for (OrderGoodsEntity itemGoods : mBuyGoodsList) {
                totalCount += itemGoods.getQuantity();
            }
        }
        return totalCount;
    }


    /**
     * 获取货品合计金额
     */
    public String getTotalAmountText(SureOrderResponse response, double fee) {
        // Amount plus fee plus tax fee, minus the fee argument passed in. With a zero coin amount,
        // only the two-decimal money total is shown. Otherwise the money part appears only when
        // positive and is followed by "+", and then the coin amount with its points suffix: total
        // 12.5 with 300 coins gives money "+" 300 points, and total 0 with 300 coins gives just
        // 300 points.
        double totalAmount = response.getAmount() + response.getFee() + response.getTax_fee() - fee;
        StringBuilder totalPrice = new StringBuilder();

        if (response.getCoin_amount() == 0) {
            totalPrice.append(StringUtils.formatTwo(totalAmount));
        } else {
            if (totalAmount > 0) {
                totalPrice.append(StringUtils.formatTwo(totalAmount));
                totalPrice.append("+");
            }
            if (response.getCoin_amount() > 0) {
                totalPrice.append(response.getCoin_amount());
                totalPrice.append("积分");
            }

        }
        return totalPrice.toString();
    }


    /**
     * 等级为60的用户需要绑定邀请者
     */
    public boolean existsInviter(BasicUserEntity user) {
        // Defaults to true, so only users whose parsed level is 60 are checked, and they need both
        // an inviter mobile and a nickname to pass.
        boolean existsInviter = true;
        if (getLevel(user.getLevel()) == 60) {
            boolean isEmpty = (StringUtils.isEmpty(user.getInvite_user_mobile()) || StringUtils.isEmpty(user.getInvite_user_nickname()));
            if (isEmpty)
                existsInviter = false;
        }
        return existsInviter;
    }


    private int getLevel(String level) {
        int levelInt = 60;
        try {
            // Parses the text after the first underscore; with no underscore, indexOf returns -1,
            // so the whole string is parsed. "level_60" and "60" both give 60. A null or
            // unparseable level is caught and also gives 60, so such users are treated as needing
            // an inviter.
            levelInt = Integer.valueOf(level.substring(level.indexOf("_") + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return levelInt;
    }


    /**
     * 获取错误提示信息
     */
    public String getErrorHintMsg(int businessType, boolean isPickUp, boolean isVisualPickUp,
                                  AddressGuanliResponse defaultAddressInfo,
                                  String contactPerson, String contactPhone) {
        // An empty string means nothing is missing. Type 11 and visual pickup skip all checks.
        String hintMsg = "";
        if (businessType != 11 && !isVisualPickUp) {
            if (isPickUp) {
                // The name check runs after the phone check, so when both are empty the name
                // message is the one returned.
                if (StringUtils.isEmpty(contactPhone)) {
                    hintMsg = "请填写取货人电话";
                }
                if (StringUtils.isEmpty(contactPerson)) {
                    hintMsg = "请填写取货人姓名";
                }
            } else {
                if (defaultAddressInfo == null) {
                    hintMsg = "请添加收货地址";
                }
            }
        }

        return hintMsg;
    }


    /**
     * 转换为跳转使用的商品列表
     */
    public List<TransferEntity> getGoodsList(List<OrderGoodsEntity> list) {

        // Copies each goods entry into the transfer model field by field; a null list throws.
        List<TransferEntity> goodsList = new ArrayList<>();
        for (OrderGoodsEntity entity : list) {
            TransferEntity goods = new TransferEntity();
            goods.quantity = entity.getQuantity();
            goods.markPrice = entity.getMarkPrice();
            goods.integral = entity.getCoin();
            goods.showCoin = entity.getShowCoin();
            goods.stockInQuantity = entity.getStockQuantity();
            goods.price = entity.getPrice();
            goods.goodsName = entity.getProduct_sku_name();
            goods.goodsId = entity.getId();
            goods.skuId = entity.getSkuId();
            goods.thumb = entity.getThumb();
            goods.available_board = entity.getAvailable_board();


            // A non-empty spec text is used as it is; only when it is empty is the text rebuilt
            // from the specification values.
            if (StringUtils.isEmpty(entity.getSpec())) {
                goods.spec = getSpecs(entity.getSpecifications());
            } else {
                goods.spec = entity.getSpec();
            }

            goodsList.add(goods);
        }
        return goodsList;
    }


    /**
     * 获取规格文案
     */
    private String getSpecs(List<SpecificationsBean> specificationsBeans) {
        if (specificationsBeans == null) {
            return "";
        }
        StringBuilder spec = new StringBuilder();
        // Values are joined with the list separator character, with none after the last: values A
        // and B give A, separator, B. A null or empty list gives "".
        for (int i = 0; i < specificationsBeans.size(); i++) {
            spec.append(specificationsBeans.get(i).getValue());
            if (i == specificationsBeans.size() - 1) {
                continue;
            } else {
                spec.append("、");
            }
        }
        return spec.toString();
    }


    /**
     * 获取所有优惠券列表的选中状态
     */
    public List<CouponVosBean> getAllCoupons(List<CouponVosBean> couponsBeans, List<CouponVosBean> currentCoupons) {
        // Changes the passed coupon objects in place and returns the same list. It only ever sets
        // the selection to true and never clears an earlier one; if either list is null, the first
        // list is returned untouched.
        if (couponsBeans == null || currentCoupons == null) {
            return couponsBeans;
        }

        for (CouponVosBean couponsBean : couponsBeans) {
            for (CouponVosBean currentCoupon : currentCoupons) {
                if (couponsBean.getId().equals(currentCoupon.getId())) {
                    couponsBean.setSelect(true);
                }
            }
        }
        return couponsBeans;
    }


    /**
     * 实名认证参数
     */
    public Map<String, Object> getRealNameParam(String userName, String pid_no) {
        // The keys "name" and "pid_no" form the body that requestRealNameCertification sends to
        // requestUpdateUser.
        Map<String, Object> params = new HashMap<>();
        params.put("name", userName);
        params.put("pid_no", pid_no);
        return params;
    }


    /**
     * 是否存在vip优待
     */
    public boolean existsVIPPreferential(List<OrderGoodsEntity> currentBuyList) {
        // True for any non-empty list, whatever its contents.
        return currentBuyList != null && !currentBuyList.isEmpty();
    }


    public String getCategory(int businessType, boolean isVisualPickUp) {
        // Checked in order, so type 12 wins even when isVisualPickUp is true. Type 13 gives
        // "cross_border", type 11 or visual pickup gives "purchase", and everything else stays
        // "common".
        String category = "common";
        if (businessType == 12) {
            category = "pick_up";
        } else if (businessType == 13) {
            category = "cross_border";
        } else if (businessType == 11 || isVisualPickUp) {
            category = "purchase";
        }
        return category;
    }


}
