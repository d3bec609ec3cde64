/*
 * Backs the payment-result screen: requestAdvertising fetches the pay-success data for an order
 * and passes it to the attached PaymentResultActivity. The other methods are stateless mappings
 * from server values to a refresh action or display text, so they can be called in any order. The
 * network call is bound to the activity's lifecycle, and each callback checks that the view is
 * still attached before touching it.
 */
package com.dorvoria.solbenix.presenter.payment;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.CouponEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.activity.payment.PaymentResultActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.v5.PaySuccessBean;

import java.util.List;

public class PaymentResultPresenter extends XPresent<PaymentResultActivity> {

    public void requestAdvertising(String order_id){
        // getV() is called here without a null check, so the presenter must be attached to its
        // activity when this runs; bindToLifecycle ties the subscription to that activity's
        // lifecycle.
        Api.getApiService().requestPaySuccess(order_id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<PaySuccessBean>>() {
                    @Override
                    public void onNext(BaseResponse<PaySuccessBean> response) {
                        // The response can arrive after the view has detached, so the callback
                        // returns quietly instead of updating a missing activity.
                        if (getV() == null) return;
                        getV().showLuckyDrawAnim(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    // Refresh action codes: 105 pick-up, 104 coin recharge / upgrade, 113 shopping
    public RefreshActionEntity getMsgNotifyType(String category, String business) {
        int notifyType;
        // category must be non-null, because switching on a null String throws
        // NullPointerException; any value other than pick_up, including unknown ones, takes the
        // shopping branch.
        switch (category) {
            case "pick_up":
                notifyType = Constant.REFRESH_ACTION_STORAGE;
                break;
            case "shopping":
            default:
                // business is compared ignoring case and may be null, since equalsIgnoreCase(null)
                // returns false; for example shopping with COIN gives REFRESH_ACTION_CACHE, and
                // shopping with a null business gives REFRESH_PAYMENT_SUCCESS.
                if ("coin".equalsIgnoreCase(business)) {
                    notifyType = Constant.REFRESH_ACTION_CACHE;
                } else if ("upgrade".equalsIgnoreCase(business)) {
                    notifyType = Constant.REFRESH_ACTION_CACHE;
                } else {
                    notifyType = Constant.REFRESH_PAYMENT_SUCCESS;
                }
                break;
        }
        return new RefreshActionEntity(notifyType);
    }

    public String getCouponDialogTitle(List<CouponEntity> couponList){
        String couponDialogTitle;
        // With three coupons the title is 恭喜获得3张优惠券; an empty list keeps only the greeting with no
        // count, and the list itself must not be null.
        if (couponList.size() > 0) {
            couponDialogTitle = "恭喜获得" + couponList.size() + "张优惠券";
        } else {
            couponDialogTitle = "恭喜获得";
        }
        return couponDialogTitle;
    }

    public String getPaymentType(String paymentType){
        String paymentTypeStr;
        // A null type returns 未支付 without the trailing space that every other result carries,
        // including the default branch.
        if (paymentType == null) {
            paymentTypeStr = "未支付";
        } else {
            // Matching is exact and case-sensitive, so WECHAT falls to the default; several
            // channel variants share one label, e.g. pcredit and flower_staging both get the
            // Alipay label.
            switch (paymentType) {
                case "wechat":
                case "wechat_app":
                case "wechat_micro":
                    paymentTypeStr = "微信付款 ";
                    break;
                case "alipay":
                case "alipay_html":
                case "pcredit":
                case "flower_staging":
                    paymentTypeStr = "支付宝付款 ";
                    break;
                case "cpcn_bank_app_pay":
                    paymentTypeStr = "网银支付付款 ";
                    break;
                case "cpcn_quick_pay":
                    paymentTypeStr = "快捷支付付款 ";
                    break;
                case "balance":
                    paymentTypeStr = "余额付款 ";
                    break;
                case "coin":
                    paymentTypeStr = "积分付款 ";
                    break;
                case "offline":
                    paymentTypeStr = "线下付款 ";
                    break;
                default:
                    paymentTypeStr = "未支付 ";
                    break;
            }
        }
        return paymentTypeStr;
    }
}
