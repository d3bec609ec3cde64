/*
 * Drives the order-confirmation screen: it sends settlement, freight, inviter, order, payment,
 * real-name and gift-bag requests through the Api service and hands each result to a matching
 * callback on the view. Network results come back through getV(); in every handler shown here,
 * failures go to showErrorView with the error code and message. The rest of the class builds
 * request bodies and display values from goods lists, addresses, express options and coupons.
 * Order creation chains two requests and keeps the new order id in a field, so the success
 * callback can report it with the payment slip.
 */
package com.dorvoria.solbenix.presenter.buy;

import android.app.Dialog;
import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.ExpressEntity;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.entity.OrderPayResponse;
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
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.pay.OrderResultModel;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every callback in this presenter calls back into the attached SureOrderV2Activity through
 * getV(), so a view must be attached before any request method is called.
 */
public class SureOrderV2Presenter extends XPresent<SureOrderV2Activity> {

    /**
     * Set inside requestCreateOrder's flatMap once the order is created, then read by that chain's
     * onNext. It holds the id of the most recently created order.
     */
    private String orderId;

    /**
     * 请求结算信息
     */
    public void requestSettlementDataV2(RequestSettlementEntity requestSettlementEntity, boolean isShowAdd) {
        // Runs on SchedulerHelper's scheduler and goes through the view's bindToLifecycle
        // transformer, like most requests here. The ProgressObserver is given the view as its
        // context.
        Api.getApiService().requestSettlementData(requestSettlementEntity)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<SettlementDataEntity>>() {
                            @Override
                            public void onNext(BaseResponse<SettlementDataEntity> data) {
                                // The cached user is read when the response arrives, not when the
                                // request is sent, and is passed to the view with the settlement
                                // data and the caller's isShowAdd flag.
                                SettlementDataEntity entity = data.getData();
                                UserProfileEntity userInfo = CacheHelper.getInstance().getUser();
                                getV().getSettlementDataSucceedV2(userInfo, entity, isShowAdd);
                            }

                            @Override
                            public void onError(ApiException e) {
                                getV().showErrorView(e.getErrorCode(), e.getMessage());
                            }
                        }
                        , true, true));
    }

    /**
     * 刷新运费
     */
    public void requestRefreshFreight(SureOrderRequest paramsEntity) {
        // Posts the SureOrderRequest that getSettlementParams builds and passes the returned
        // SureOrderResponse to refreshFreightSucceed. It uses ApiObserver, so no progress observer
        // is involved.
        Api.getApiService().requestSettlementPrice(paramsEntity)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<SureOrderResponse>>() {
                    @Override
                    public void onNext(BaseResponse<SureOrderResponse> data) {
                        getV().refreshFreightSucceed(data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }));
    }

    /**
     * 请求查询邀请人信息
     */
    public void requestQueryInviter(Dialog dialog, String phone) {
        // The phone number is wrapped by getQueryParam into a map with a single "mobile" key. The
        // dialog is not used here; it is handed back to the view along with the inviter found.
        Api.getApiService().requestQueryMemberInfo(getQueryParam(phone))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<InviteUserEntity>>(new OnResponseListener<BaseResponse<InviteUserEntity>>() {
                    @Override
                    public void onNext(BaseResponse<InviteUserEntity> data) {
                        getV().showInviterInfoDialog(dialog, data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }));
    }

    /**
     * 请求添加邀请人
     */
    public void requestAddInviter(InviteUserEntity inviter) {
        // Sends only the inviter's mobile with the action "modify". The TokenEntity in the
        // response is ignored, and success only triggers addInviterSucceed.
        Api.getApiService().updateInvites(inviter.getInvite_user_mobile(), "modify")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<TokenEntity>>() {
                    @Override
                    public void onNext(BaseResponse<TokenEntity> data) {
                        getV().addInviterSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }));
    }

    /**
     * 请求创建订单
     */
    public void requestCreateOrder(Context mContext, RequestCreateOrder params) {
        // Two requests in sequence: the order is created first, and only if its code is "0000"
        // (compared ignoring case) is payment info requested for the new id. Any other code throws
        // an ApiException that carries the server message and the code parsed as an integer, so
        // the second request is skipped.
        Api.getApiService().requestCreateOrder(params).flatMap(data -> {
            if (!"0000".equalsIgnoreCase(data.getCode())) {
                throw new ApiException(data.getMessage(), Integer.valueOf(data.getCode()));
            }
            // Saved to the field so that onNext, which only receives the payment slip, can still
            // pass the order id to the view.
            orderId = data.getData().id;
            return Api.getApiService().createPaymentInfo(orderId, params.type);
        }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> data) {
                        // Reports the id saved in the flatMap together with the payment slip from
                        // the second request.
                        getV().createOrderSucceed(orderId, data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 自动扣款
     */
    public void requestAutoPayment(Context mContext, final String orderId, PaymentSlipEntity entity) {
        // Returns without a request or a callback when the slip lists no payment source. Otherwise
        // it pays the slip's id with the first entry of pay_from.
        if (entity.pay_from == null || entity.pay_from.isEmpty()) return;
        // This chain does not go through bindToLifecycle, unlike the other requests. On success
        // the view receives the orderId argument, not the field.
        Api.getApiService().requestPay(entity.id, entity.pay_from.get(0)).compose(SchedulerHelper.getScheduler())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<OrderPayResponse>>() {
                    @Override
                    public void onNext(BaseResponse<OrderPayResponse> data) {
                        getV().autoPaymentSucceed(orderId);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求添加实名信息
     */
    public void requestAddRealName(Context mContext, Map<String, Object> map) {
        // On a "0000" result it re-reads the user's cross-border profile, so realNameSucceed
        // receives the server's stored data rather than the submitted map. Any other code becomes
        // an ApiException and the second request is skipped.
        Api.getApiService().requestAddRealName(map)
                .flatMap(data -> {
                    if (!"0000".equals(data.getCode())) {
                        throw new ApiException(data.getMessage(), Integer.valueOf(data.getCode()));
                    }
                    return Api.getApiService().getUserCrossBorder();
                }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<UserCrossBorderEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserCrossBorderEntity> data) {
                        getV().realNameSucceed(data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求修改实名信息
     */
    public void requestModifyRealName(Context mContext, Map<String, Object> map) {
        // Same flow as requestAddRealName, but it starts from the modify endpoint. Both end in
        // realNameSucceed with the refreshed cross-border profile.
        Api.getApiService().requestModifyRealName(map)
                .flatMap(data -> {
                    if (!"0000".equals(data.getCode())) {
                        throw new ApiException(data.getMessage(), Integer.valueOf(data.getCode()));
                    }
                    return Api.getApiService().getUserCrossBorder();
                }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<UserCrossBorderEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserCrossBorderEntity> data) {
                        getV().realNameSucceed(data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求福利礼包信息
     */
    public void requestGiftBagDetails(Context mContext, String id, int position, final int child) {
        // position and child are not sent. They are echoed back to getGiftBagDetailsSucceed so the
        // view can tell which entry the SKUs belong to.
        Api.getApiService().requestGiftBagDetails(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<List<GoodsSkuEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GoodsSkuEntity>> data) {
                        getV().getGiftBagDetailsSucceed(data.getData(), position, child);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 结算商品params
     */
    public RequestSettlementEntity getSettlementDataParams(String business, boolean isPickup, List<OrderGoodsEntity> list) {
        RequestSettlementEntity entity = new RequestSettlementEntity();
        entity.business = business;
        // Pickup maps to "self_take"; anything else maps to "express".
        entity.delivery = isPickup ? "self_take" : "express";
        // Redeem items are moved to the end of the list (see getBuyGoodsList). goods must be
        // non-null.
        entity.items = getBuyGoodsList(list);
        return entity;
    }

    /**
     * 创建订单参数
     */
    public RequestCreateOrder getCreateOrderParams(String type, String business, boolean cartSettled, boolean isIgnore
            , boolean isPickup, String pickupName, String pickupPhone, ExpressEntity express, List<OrderGoodsEntity> goods, List<OrderGoodsEntity> goodsList
            , AddressGuanliResponse address, ZitiAdressResponse pickupAddress, List<CouponVosBean> couponList) {
        RequestCreateOrder requestCreateOrder = new RequestCreateOrder();
        // Balance is always sent as zero.
        requestCreateOrder.balance = 0.00;
        // getCouponIds returns null, not an empty list, when there are no coupons.
        requestCreateOrder.coupon_id = getCouponIds(couponList);
        requestCreateOrder.cart_settled = cartSettled;
        requestCreateOrder.items = getBuyGoodsList(goods);
        // Pickup items are sent only when a list is given; otherwise pike_up_items keeps its
        // default.
        if (goodsList != null)
            requestCreateOrder.pike_up_items = getBuyGoodsList(goodsList);
        if (isPickup) {
            // With no pickup point, the province, city, district and detail fields keep their
            // defaults. The contact name and phone still come from the pickup form.
            if (pickupAddress != null) {
                requestCreateOrder.province = pickupAddress.getProvince();
                requestCreateOrder.city = pickupAddress.getCity();
                requestCreateOrder.district = pickupAddress.getDistrict();
                requestCreateOrder.detail = pickupAddress.getDetail();
            }
            requestCreateOrder.name = pickupName;
            requestCreateOrder.phone = pickupPhone;
            requestCreateOrder.delivery = "self_take";
        } else {
            // With no address, the name, phone and location fields keep their defaults. The code
            // leaves it to getErrorHintMsg to catch this for non-purchase types.
            if (address != null) {
                requestCreateOrder.name = address.getName();
                requestCreateOrder.phone = address.getPhone();
                requestCreateOrder.province = address.getProvince();
                requestCreateOrder.city = address.getCity();
                requestCreateOrder.district = address.getDistrict();
                requestCreateOrder.detail = address.getDetail();
            }
            if (express != null) {
                requestCreateOrder.expressType = express.getShort_name();
            }
            // For "purchase" the delivery is an empty string; every other non-pickup type uses
            // "express".
            if (!"purchase".equalsIgnoreCase(type)) {
                requestCreateOrder.delivery = "express";
            } else {
                requestCreateOrder.delivery = "";
            }
        }
        requestCreateOrder.category = type;
        // isIgnore set to true turns off the invite check.
        requestCreateOrder.check_invite = !isIgnore;
        // The business parameter only decides upgrade_order here; it is never copied into the
        // request's business field.
        requestCreateOrder.upgrade_order = "upgrade".equalsIgnoreCase(business);
        String businessType = getBusinessType(goods);
        // business is set only when the goods contain a matching board, so an empty result leaves
        // the field at its default.
        if (!StringUtils.isEmpty(businessType)) {
            requestCreateOrder.business = businessType;
        }
        return requestCreateOrder;
    }

    private String getBusinessType(List<OrderGoodsEntity> goods) {
        // The checks run in priority order: fresh_man, but only with more than one item, then
        // product_package, then redeem. For example, a lone fresh_man item with no other boards
        // gives "", while fresh_man plus a redeem item gives "fresh_man". goods must be non-null.
        return existsRedeemGoods(goods, "fresh_man") && goods.size() > 1 ? "fresh_man" : existsRedeemGoods(goods, "product_package") ? "product_package" : existsRedeemGoods(goods, "redeem") ? "redeem" : "";
    }

    /**
     * Compares each item's available_board with expectedValue, ignoring case, and stops at the
     * first match. An empty list gives false.
     */
    private boolean existsRedeemGoods(List<OrderGoodsEntity> goodsList, String expectedValue) {
        boolean result = false;
        for (int i = 0; i < goodsList.size(); i++) {
            if (expectedValue.equalsIgnoreCase(goodsList.get(i).getAvailable_board())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 结算商品参数
     */
    public SureOrderRequest getSettlementParams(String type, boolean isPickup, ExpressEntity express, List<OrderGoodsEntity> goods, List<OrderGoodsEntity> goodsList
            , AddressGuanliResponse address, ZitiAdressResponse pickupAddress, List<CouponVosBean> couponList) {
        SureOrderRequest entity = new SureOrderRequest();
        // category is always set. delivery is set further down only for non-"purchase" types and
        // otherwise keeps its default.
        entity.setCategory(type);
        if (isPickup) {
            if (pickupAddress != null) {
                // Only the province, city and district are sent here, with no street detail, name
                // or phone.
                entity.setCity(pickupAddress.getCity());
                entity.setDistrict(pickupAddress.getDistrict());
                entity.setProvince(pickupAddress.getProvince());
            }
        } else {
            if (address != null) {
                entity.setCity(address.getCity());
                entity.setDistrict(address.getDistrict());
                entity.setProvince(address.getProvince());
            }
            if (express != null) {
                entity.setExpressType(express.getShort_name());
            }
        }
        if (!"purchase".equalsIgnoreCase(type)) {
            entity.setDelivery(isPickup ? "self_take" : "express");
        }
        // The coupon flag is true in both branches. With no coupons, an empty list is sent instead
        // of the null that getCouponIds would return.
        if (couponList != null && !couponList.isEmpty()) {
            entity.setCoupon_use_flag(true);
            entity.setCoupon_id(getCouponIds(couponList));
        } else {
            entity.setCoupon_id(new ArrayList<>());
            entity.setCoupon_use_flag(true);
        }
        // goods must be non-null. Pickup items are added only when a list is given.
        entity.setSkuList(getBuyGoodsList(goods));
        if (goodsList != null)
            entity.setPikeUpItems(getBuyGoodsList(goodsList));
        return entity;
    }

    /**
     * Returns null for a null or empty list, otherwise the ids in list order. Duplicate ids are
     * kept.
     */
    private List<String> getCouponIds(List<CouponVosBean> couponList) {
        if (couponList == null || couponList.isEmpty()) return null;
        List<String> ids = new ArrayList<>();
        for (CouponVosBean entity : couponList) {
            ids.add(entity.getId());
        }
        return ids;
    }

    /**
     * Keeps non-redeem items in order and moves redeem items to the end, also in order. For
     * example, [A, R1, B, R2] becomes [A, B, R1, R2]. Only the SKU id and quantity are copied.
     */
    private List<BuyProductEntity> getBuyGoodsList(List<OrderGoodsEntity> goods) {
        List<BuyProductEntity> buyProductList = new ArrayList<>();
        List<BuyProductEntity> redeemGoodsList = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            if (!"redeem".equalsIgnoreCase(goods.get(i).getAvailable_board())) {
                BuyProductEntity entity = new BuyProductEntity();
                entity.setId(goods.get(i).getSkuId());
                entity.setQuantity(goods.get(i).getQuantity());
                buyProductList.add(entity);
            } else {
                BuyProductEntity entity = new BuyProductEntity();
                entity.setId(goods.get(i).getSkuId());
                entity.setQuantity(goods.get(i).getQuantity());
                redeemGoodsList.add(entity);
            }
        }
        buyProductList.addAll(redeemGoodsList);
        return buyProductList;
    }

    /**
     * 获取优惠券总金额
     */
    public double getTotalCoupon(List<CouponVosBean> selectCoupons) {
        // Null gives 0. Otherwise it sums the face values; an empty list also gives 0.
        if (selectCoupons == null) return 0.00;
        double totalAmount = 0.00;
        for (CouponVosBean entity : selectCoupons) {
            totalAmount += entity.getFace_value();
        }
        return totalAmount;
    }

    private Map<String, String> getQueryParam(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        return params;
    }

    /**
     * 获取默认收货地址
     */
    public AddressGuanliResponse getDefaultAddress(List<AddressGuanliResponse> list) {
        // The loop never breaks, so if several addresses are marked default, the last one wins. It
        // returns null when none is default or the list is null.
        AddressGuanliResponse entity = null;
        if (list != null) {
            for (AddressGuanliResponse entity1 : list) {
                if (entity1.isDefaultX()) {
                    entity = entity1;
                }
            }
        }
        return entity;
    }

    /**
     * 取默认配送方式
     */
    public ExpressEntity getDefaultExpressType(List<ExpressEntity> expressList) {
        // Returns the first express option, or null for a null or empty list.
        if (expressList != null && expressList.size() > 0) {
            return expressList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the address only if it has a non-empty id, so an address object with no id counts as
     * having no address.
     */
    public AddressGuanliResponse getDefaultAddress(AddressGuanliResponse address) {
        if (address != null && !StringUtils.isEmpty(address.getId())) {
            return address;
        }
        return null;
    }

    /**
     * 获取地址格式 省 市 区，市为市辖区时省略
     */
    public String getDetailsAddress(ZitiAdressResponse entity) {
        // For example, province P, city C and district D give "P C D". When the city equals the
        // municipal-district label, the result is "P D". A null entity gives "".
        if (entity == null) return "";
        StringBuilder builder = new StringBuilder(entity.getProvince());
        if (!"市辖区".equalsIgnoreCase(entity.getCity())) {
            builder.append(" " + entity.getCity());
        }
        builder.append(" " + entity.getDistrict());
        return builder.toString();
    }

    /**
     * 获取默认优惠券
     */
    public List<CouponVosBean> getDefaultCoupons(List<CouponVosBean> couponList, List<OrderGoodsEntity> goods) {
        // Returns null, not an empty list, when either list is null or empty.
        if (couponList == null || couponList.isEmpty() || goods == null || goods.isEmpty()) return null;
        // The number of coupons taken equals the total quantity of goods. For example, with 3
        // coupons and quantities 1 and 1, the count is 2 and the first two coupons are returned.
        int productCount = getProductCount(goods);
        List<CouponVosBean> result = new ArrayList<>();
        for (int i = 0; i < couponList.size(); i++) {
            CouponVosBean entity = couponList.get(i);
            // Coupons are taken in list order, so the result is always a prefix of couponList.
            if (i < productCount) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Sums quantities, not distinct items; goods must be non-null.
     */
    private int getProductCount(List<OrderGoodsEntity> goods) {
        int productTotal = 0;
        for (OrderGoodsEntity goodsEntity : goods) {
            productTotal += goodsEntity.getQuantity();
        }
        return productTotal;
    }

    public String getInviterInfo(InviteUserEntity inviteUser) {
        // The nickname goes on the first line and the mobile on the second. inviteUser must be
        // non-null.
        return inviteUser.getInvite_user_nickname() + "\n" + inviteUser.getInvite_user_mobile();
    }

    /**
     * 计算总件数
     */
    public int getTotalCount(List<OrderGoodsEntity> goodsList) {
        // Sums quantities; a null list gives 0.
        int total = 0;
        if (goodsList != null) {
            for (OrderGoodsEntity entity : goodsList) {
                total += entity.getQuantity();
            }
        }
        return total;
    }
    public int getPickupGoodsCount(List<GoodsSkuEntity> goodsList) {
        // Works the same way as getTotalCount, but for SKU entities from a gift bag or pickup
        // list.
        int total = 0;
        if (goodsList != null) {
            for (GoodsSkuEntity entity : goodsList) {
                total += entity.getQuantity();
            }
        }
        return total;
    }

    /**
     * 获取总金额显示文本
     */
    public String getTotalAmountText(SureOrderResponse result, double totalCoupon) {
        // Money total = amount + fee + tax fee − coupon total. For example, 100 + 10 + 0 − 20 =
        // 90.
        double totalAmount = result.getAmount() + result.getFee() + result.getTax_fee() - totalCoupon;
        StringBuilder sb = new StringBuilder();
        // With no coin amount, the money total is always shown, even when it is zero or negative.
        if (result.getCoin_amount() == 0) {
            sb.append(StringUtils.formatTwoV2(totalAmount));
        } else {
            if (result.getCoin_amount() > 0) {
                // A positive coin amount is shown first with the points suffix.
                sb.append(StringUtils.addComma(result.getCoin_amount())).append("积分");
            }

            // Money is added only when it is positive, after a "+" if coin text came first. For
            // example, coin 500 with a total of 0 shows only the coin text. A negative coin amount
            // with a total of 0 or less gives an empty string.
            if (totalAmount > 0) {
                if (sb.length() > 0) {
                    sb.append("+");
                }
                sb.append(StringUtils.formatTwoV2(totalAmount));
            }
        }
        return sb.toString();
    }

    /**
     * Same calculation as the SureOrderResponse overload, using the settlement entity's amounts.
     */
    public String getTotalAmountText(SettlementDataEntity result, double totalCoupon) {
        double totalAmount = result.getAmount() + result.getFee() + result.getTax_fee() - totalCoupon;
        StringBuilder sb = new StringBuilder();
        if (result.getCoin_amount() == 0) {
            sb.append(StringUtils.formatTwoV2(totalAmount));
        } else {
            if (result.getCoin_amount() > 0) {
                sb.append(StringUtils.addComma(result.getCoin_amount())).append("积分");
            }

            if (totalAmount > 0) {
                if (sb.length() > 0) {
                    sb.append("+");
                }
                sb.append(StringUtils.formatTwoV2(totalAmount));
            }
        }
        return sb.toString();
    }

    public boolean existsInviter(BasicUserEntity userEntity) {
        // Any level other than 60 counts as having an inviter. At level 60, both the inviter's
        // mobile and nickname must be non-empty.
        if (getLevel(userEntity.getLevel()) != 60) {
            return true;
        } else if (StringUtils.isEmpty(userEntity.getInvite_user_mobile()) || StringUtils.isEmpty(userEntity.getInvite_user_nickname())) {
            return false;
        } else {
            return true;
        }
    }

    private int getLevel(String level) {
        int levelNum = 60;
        try {
            // Parses the text after the first underscore; with no underscore, indexOf gives −1 and
            // the whole string is parsed. For example, "level_60" gives 60. A null or non-numeric
            // level falls back to 60 through the catch.
            levelNum = Integer.valueOf(level.substring(level.indexOf("_") + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return levelNum;
    }

    public String getErrorHintMsg(String type, boolean isPickup, AddressGuanliResponse address, String pickupName, String pickupPhone) {
        //purchase 类型无需判断
        if ("purchase".equalsIgnoreCase(type)) return "";
        String errorText = "";
        if (isPickup) {
            // The phone check runs before the name check, so when both are empty the name message
            // overwrites the phone message.
            if (StringUtils.isEmpty(pickupPhone)) {
                errorText = "请填写取货人手机号";
            }

            if (StringUtils.isEmpty(pickupName)) {
                errorText = "请填写取货人姓名";
            }

        } else {
            // On the delivery path only a missing address is flagged. An empty result means the
            // form passed.
            if (address == null) {
                errorText = "请添加收货地址";
            }
        }
        return errorText;
    }

    /**
     * 获取实名认证实体
     */
    public UserCrossBorderEntity getRealNameEntity(String name, String idCardNo) {
        // Returns null unless both name and ID number are non-empty.
        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(idCardNo)) {
            UserCrossBorderEntity entity = new UserCrossBorderEntity();
            entity.setName(name);
            entity.setPid_no(idCardNo);
            return entity;
        }
        return null;
    }

    /**
     * List<GoodsSkuEntity> -> List<TransferEntity>
     */
    public List<TransferEntity> getGoodsList(List<GoodsSkuEntity> goodsList) {
        List<TransferEntity> transferList = new ArrayList<>();
        // goodsList must be non-null. Each SKU maps to one TransferEntity, including the coin
        // price and the show-coin value.
        for (GoodsSkuEntity entity : goodsList) {
            TransferEntity transferEntity = new TransferEntity();
            transferEntity.quantity = entity.getQuantity();
            transferEntity.markPrice = entity.getPrice_market();
            transferEntity.integral = entity.getProduct_price_coin();
            transferEntity.showCoin = entity.getShow_coin();
            transferEntity.stockInQuantity = entity.getQuantity_sale();
            transferEntity.price = entity.getPrice();
            transferEntity.goodsName = entity.getName();
            transferEntity.goodsId = entity.getProduct_id();
            transferEntity.skuId = entity.getId();
            transferEntity.thumb = entity.getThumb();
            transferEntity.available_board = entity.getAvailable_board();
            transferEntity.spec = getSpecs(entity.getSpecifications());
            transferList.add(transferEntity);
        }
        return transferList;
    }


    /**
     * List<OrderGoodsEntity> -> List<TransferEntity>
     */
    public List<TransferEntity> getPickupGoodsList(List<OrderGoodsEntity> goodsList) {
        List<TransferEntity> transferList = new ArrayList<>();
        // goodsId and skuId both come from getId. The integral and showCoin fields are not set
        // here.
        for (OrderGoodsEntity entity : goodsList) {
            TransferEntity transferEntity = new TransferEntity();
            transferEntity.quantity = entity.getQuantity();
            transferEntity.markPrice = entity.getMarkPrice();
            transferEntity.stockInQuantity = entity.getQuantity_sale();
            transferEntity.price = entity.getPrice();
            transferEntity.goodsName = entity.getProduct_name();
            transferEntity.goodsId = entity.getId();
            transferEntity.skuId = entity.getId();
            transferEntity.thumb = entity.getThumb();
            transferEntity.available_board = entity.getAvailable_board();
            transferEntity.spec = getSpecs(entity.getSpecifications());
            transferList.add(transferEntity);
        }
        return transferList;
    }

    private String getSpecs(List<SpecificationsBean> specs) {
        // Joins the spec values with "、" and no trailing separator. For example, ["Red", "L"]
        // gives "Red、L". A null or empty list gives "".
        if (specs == null) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < specs.size(); i++) {
            builder.append(specs.get(i).getValue());
            if (i < (specs.size() - 1)) {
                builder.append("、");
            }
        }
        return builder.toString();
    }

    /**
     * 所有优惠券，标记已选择的
     */
    public List<CouponVosBean> getAllCoupons(List<CouponVosBean> canUseCoupons, List<CouponVosBean> selectedCoupons) {
        // Marks coupons in place and returns the same list object. Coupons whose ids match a
        // selected coupon are set selected; other coupons' flags are never cleared. A null
        // selection returns the list unchanged.
        if (canUseCoupons == null || selectedCoupons == null) return canUseCoupons;
        for (CouponVosBean couponVosBean : canUseCoupons) {
            for (CouponVosBean couponVosBean1 : selectedCoupons) {
                if (couponVosBean.getId().equals(couponVosBean1.getId())) {
                    couponVosBean.setSelect(true);
                }
            }
        }
        return canUseCoupons;
    }

    public Map<String, Object> getRealNameParam(String realName, String idCardNo) {
        // Uses the keys "name" and "pid_no", the same names that getRealNameEntity fills.
        Map<String, Object> map = new HashMap<>();
        map.put("name", realName);
        map.put("pid_no", idCardNo);
        return map;
    }

    /**
     * 是否存在VIP优惠商品
     */
    public boolean existsVIPPreferential(List<OrderGoodsEntity> vipGoodsList) {
        // True only for a non-null, non-empty list.
        return vipGoodsList != null && !vipGoodsList.isEmpty();
    }

    /**
     * 获取福利礼包商品
     */
    public List<TransferEntity> getGiftBagGoodsList(List<GoodsSkuEntity> skuList) {
        List<TransferEntity> giftBagGoodsList = new ArrayList<>();
        // Copies only the display fields: name, prices, quantities, spec and thumbnail. No ids or
        // board are copied.
        for (int i = 0; i < skuList.size(); i++) {
            GoodsSkuEntity goodsSkuEntity = skuList.get(i);
            TransferEntity transferEntity = new TransferEntity();
            transferEntity.goodsName = goodsSkuEntity.getName();
            transferEntity.price = goodsSkuEntity.getPrice();
            transferEntity.quantity = goodsSkuEntity.getQuantity();
            transferEntity.stockInQuantity = goodsSkuEntity.getQuantity_sale();
            transferEntity.markPrice = goodsSkuEntity.getPrice_market();
            transferEntity.spec = getSpecs(goodsSkuEntity.getSpecifications());
            transferEntity.thumb = goodsSkuEntity.getThumb();
            giftBagGoodsList.add(transferEntity);
        }
        return giftBagGoodsList;
    }

    public String getAddressBusiness(String addressType) {
        // Any value other than "cross_border" (compared ignoring case), including null, gives
        // "common".
        if ("cross_border".equalsIgnoreCase(addressType)) {
            return "cross_border";
        } else {
            return "common";
        }
    }

    public String getCoinAmountText(int coin_amount) {
        return StringUtils.addComma(coin_amount) + "积分";
    }

    public String getCategory(int flag, boolean coruprchaseMethod) {
        // The flag checks come first. For example, flag 12 gives "pick_up" even when
        // coruprchaseMethod is true. Flag 11 or a true coruprchaseMethod gives "purchase", and any
        // other combination gives "common".
        if (flag == 12) {
            return "pick_up";
        }
        if (flag == 13) {
            return "cross_border";
        }
        if (flag == 11 || coruprchaseMethod) {
            return "purchase";
        }
        return "common";
    }

}
