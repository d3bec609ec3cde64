/*
 * Backs the payment-success screen. It loads the poster feed and shows the first order-paid
 * promotion, loads the member center profile to offer a coupon dialog, routes promotion taps to a
 * product page, the login screen or a web page, and maps a position code to a refresh action. Both
 * requests run through SchedulerHelper's schedulers and are bound to the view's lifecycle. Results
 * and errors go back to the attached view through getV().
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Intent;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.CouponEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginActivity;
import com.dorvoria.solbenix.activity.payment.PaymentResultActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.HomeShuckEntity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;

import java.util.List;

public class PaymentResultPresenter extends XPresent<PaymentResultActivity> {

    /*获取支付成功页的广告图*/
    public void requestAdvertising(){
        // getV() is called while the chain is built, so a view must be attached when this method
        // runs.
        Api.getApiService().getHomePosters()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<HomeShuckEntity>>(new OnResponseListener<BaseResponse<HomeShuckEntity>>() {
                    @Override
                    public void onNext(BaseResponse<HomeShuckEntity> data) {
                        HomeShuckEntity home = data.getData();
                        // Only the first entry of order_paid_list is used. Null data, a null list
                        // or an empty list shows nothing and reports no error.
                        if(home!=null && home.getOrder_paid_list()!=null && !home.getOrder_paid_list().isEmpty()){
                            PromotionResponse prInfo = home.getOrder_paid_list().get(0);
                            getV().showLuckyDrawAnim(prInfo);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed poster request goes to the view's error display, not a silent
                        // fallback.
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void requestNewCoupon(){
        Api.getApiService().getMemberCenterInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<UserProfileEntity>>(new OnResponseListener<BaseResponse<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> data) {
                        UserProfileEntity entity = data.getData();
                        // Without user_top no dialog is shown. The coupon list is passed to the
                        // view unchanged.
                        if(entity!=null && entity.getUser_top()!=null){
                            BasicUserEntity user = entity.getUser_top();
                            getV().showCouponDialog(user.getCoupon_list());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /*处理支付成功页的跳转*/
    public void clickJump(PromotionResponse data) {
        // A Java string switch throws NullPointerException when getAction() returns null. Any
        // action other than the two cases below does nothing.
        switch (data.getAction()){
            case "product":{
                Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
                // not an Activity. Setting it means the launch does not depend on what
                // Utils.getContext() returns.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("system_bar",data.isImage_as_layout());
                // For a "product" action, the parameter is passed as the product id.
                intent.putExtra("id",data.getParameter());
                Utils.getContext().startActivity(intent);
                break;
            }
            case "product_collection":{
                Intent intent;
                // With no stored token the user is sent to login instead. The login intent carries
                // no url, so the web target is not resumed afterwards.
                if(StringUtils.isEmpty(CacheHelper.getInstance().getToken())){
                    intent =  new Intent(Utils.getContext(), LoginActivity.class);
                }else{
                    intent =  new Intent(Utils.getContext(), WebActivity.class);
                    intent.putExtra("url",data.getParameter());
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getContext().startActivity(intent);
                break;
            }
        }
    }

    public RefreshActionEntity getMsgNotifyType(int position) {
        // Any position not listed falls back to the payment-success action. For example, position
        // 13 gives REFRESH_PAYMENT_SUCCESS and 15 gives REFRESH_ACTION_CACHE.
        int action = Constant.REFRESH_PAYMENT_SUCCESS;
        switch (position){
            case 12:
                action = Constant.REFRESH_ACTION_STORAGE;
                break;
            case 14:
            case 15:
            case 16:
                action = Constant.REFRESH_ACTION_CACHE;
                break;
        }
        return new RefreshActionEntity(action);
    }

    public String getCouponDialogTitle(List<CouponEntity> list){
        String dialogTitle;
        // The list must not be null. Three coupons give "恭喜获得3张优惠券", and an empty list gives just
        // "恭喜获得".
        if(list.size()>0){
            dialogTitle = "恭喜获得"+list.size()+"张优惠券";
        }else{
            dialogTitle = "恭喜获得";
        }
        return dialogTitle;
    }
}
