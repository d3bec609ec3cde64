/*
 * Drives the main activity: it starts the app upgrade check, loads the member profile, runs the
 * agreement flows, dispatches scanned codes, and computes the cart badge and other view helpers.
 * Signing is a chain: requestSignAgreement asks whether signing is needed and on true calls
 * querySignAgreementContent, which shows the dialog; signAgreement fetches a URL for the view to
 * open. requestUserAgreement only runs while the cached show-agreement flag is set, and
 * requestConfirmAgreement clears that flag. Requests are bound to the view's lifecycle and most
 * callbacks return early when getV() is null.
 */
package com.dorvoria.solbenix.presenter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.CheckVipCodeBean;
import com.dorvoria.solbenix.entity.UserXieyiResponse;
import com.dorvoria.solbenix.entity.member.MemberRenwuResponse;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;
import com.dorvoria.solbenix.listener.CustomUpdateParser;
import com.dorvoria.solbenix.listener.CustomUpdatePrompter;
import com.dorvoria.upgrade.XUpdate;
import com.dorvoria.upgrade.proxy.impl.DefaultUpdateChecker;

import java.util.List;

public class MainPresenter extends XPresent<MainActivity> {

    public void checkAppUpgrade(Activity activity) {
        // Builds an upgrade request with the default checker and the custom parser and prompter;
        // update() starts the check for the given activity.
        XUpdate.newBuild(activity)
                .updateUrl("https://api.shop.example/account/v2/system/client_version")
                .updateChecker(new DefaultUpdateChecker())
                .updateParser(new CustomUpdateParser())
                .updatePrompter(new CustomUpdatePrompter())
                .update();
    }

    /**
     * Fetches the profile from the server through requestUserInfo instead of reading the cache.
     */
    public void getLocalUserInfo() {
        requestUserInfo();
    }

    public void requestConfirmAgreement(String agreementId) {
        Api.getApiService().requestConfirmAgreement(agreementId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null || response == null) return;
                        // Any non-null response clears the cached show-agreement flag, whatever
                        // its code, so requestUserAgreement stops prompting afterwards.
                        CacheHelper.getInstance().setShowAgreement(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    private void requestUserInfo() {
        Api.getApiService().getMemberCenterInfo().compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> response) {
                        if (getV() == null || response == null) return;
                        getV().refreshView(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }));
    }

    public void requestSignAgreement() {
        // Skipped when no user is cached.
        if(CacheHelper.getInstance().getUser() == null) return;
        Api.getApiService().getSignAgreement().compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse basicResponse) {
                if(getV() == null
                        || basicResponse == null
                        || basicResponse.getData() == null) {
                    return;
                }
                // Only true data leads on to fetching the agreement content; false or missing data
                // ends the flow.
                Boolean data = (boolean)basicResponse.getData();
                if (data) {
                    querySignAgreementContent();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }


    public void querySignAgreementContent() {
        Api.getApiService().querySignAgreement().compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse basicResponse) {
                if(getV() == null
                        || basicResponse == null
                        || basicResponse.getData() == null) {
                    return;
                }
                // The data's string form is handed to the view as the dialog content.
                getV().showSignAgreementDialog(basicResponse.getData().toString());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

    public void signAgreement() {
        Api.getApiService().signAgreement().compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse basicResponse) {
                if(getV() == null
                        || basicResponse == null
                        || basicResponse.getData() == null) {
                    return;
                }
                // The data's string form is handed to the view as the signing URL to open.
                getV().gotoSignUrl(basicResponse.getData().toString());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

    public void requestUserAgreement(boolean isRefresh, UserProfileEntity userEntity) {
        boolean isShow = CacheHelper.getInstance().isShowAgreement();
        // Needs both a user entity and the cached flag; requestConfirmAgreement clears that flag
        // once confirmed.
        if(userEntity == null || !isShow) return;
        // Requests the "agency_agreement" type and shows the dialog only when the returned id is
        // non-empty, passing isRefresh and the user entity through unchanged.
        Api.getApiService().getUserAgreement("agency_agreement")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<UserXieyiResponse>>() {
                    @Override
                    public void onNext(BaseResponse<UserXieyiResponse> basicResponse) {
                        if(getV() == null
                                || basicResponse == null
                                || basicResponse.getData() == null) {
                            return;
                        }
                        UserXieyiResponse response = basicResponse.getData();
                        if(!StringUtils.isEmpty(response.getId())) {
                            getV().showUserAgreementDialog(response, isRefresh, userEntity);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    public void requestScanResult(String result) {
        KLog.e(result);
        // Branches are tested in order by substring and the first match wins, so a string
        // containing both "pc_invoice" and "-vvip" goes to the confirmation screen, never to the
        // VIP check.
        if (result.contains("pages/member/couponActions/index") || result.contains("pages/member/coupon_actions") || result.contains("pages/member/offline_salon")) {
            // The "id" query value selects the activity task; body code "0000" sends id and data
            // to doSomething, any other code shows that code and message.
            String id = StringUtils.readValueFromUrlStrByParamName(result, "id");
            Api.getApiService().getHuodongRenwu(id).compose(SchedulerHelper.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<MemberRenwuResponse>>() {
                        @Override
                        public void onNext(BaseResponse<MemberRenwuResponse> response) {
                            if ("0000".equals(response.getCode())) {
                                getV().doSomething(id, response.getData());
                            } else {
                                getV().showErrorView(response.getCode(), response.getMessage());
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            getV().showErrorView(String.valueOf(e.getErrorCode()), e.getMessage());
                        }
                    }));
        } else if (result.contains("pcb2bpc") || result.contains("pc_invoice") || result.contains("wechat_store")) {
            // These codes need no request here; the raw scanned string is passed on to the
            // confirmation screen.
            getV().startCodeScannSureActivity(result);
        }
        else if (result.contains("-vvip")) {
            // The whole scanned string is sent as the VIP code.
            Api.getApiService().requestCheckoutVipCode(result)
                    .compose(SchedulerHelper.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<CheckVipCodeBean>>() {
                        @Override
                        public void onNext(BaseResponse<CheckVipCodeBean> response) {
                            if (getV() == null) return;
                            getV().responseCheckVipCode(response.getData());
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (getV() == null) return;
                            getV().showErrorView(String.valueOf(e.getErrorCode()), e.getMessage());
                        }
                    }));
        }
        else if (result.contains("yunnan=")) {
            // Both the "yunnan" and "id" query values are read from the scanned string; this
            // branch uses ProgressObserver tied to the view instead of ApiObserver.
            String code = StringUtils.readValueFromUrlStrByParamName(result, "yunnan");
            String id = StringUtils.readValueFromUrlStrByParamName(result, "id");
            Api.getApiService().requestCheckoutYunNan(code, id)
                    .compose(SchedulerHelper.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse<String>>() {
                        @Override
                        public void onNext(BaseResponse<String> response) {
                            if (getV() == null) return;
                            getV().responseCheckYuNan(response.getData());
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (getV() == null) return;
                            getV().showErrorView(String.valueOf(e.getErrorCode()), e.getMessage());
                        }
                    }, true, true));
        } else {
            // Any other content shows a fixed message with an empty code.
            getV().showErrorView("", "暂不支持查看非魔介二维码");
        }
    }

    public static String getDataFromUrl(String url, String host) {
        Uri uri = Uri.parse(url);
        String data = uri.getQueryParameter(host);
        if (TextUtils.isEmpty(data)) {
            data = "";
        }
        return data;
    }

    public void requestCartGoodsNum() {
        Api.getApiService().getShoppingCartInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<ShoppingCartResponse>>() {
                    @Override
                    public void onNext(BaseResponse<ShoppingCartResponse> response) {
                        // The badge counts online cart entries through getCartNumber rather than
                        // summing quantities; null response or data shows 0.
                        int productSize = 0;
                        if (response != null && response.getData() != null) {
                            ShoppingCartResponse response1 = response.getData();
                            productSize = getCartNumber(response1.getCart_items());
                            getV().showGouwucheNum(productSize);
                        } else {
                            getV().showGouwucheNum(0);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(String.valueOf(e.getErrorCode()), e.getMessage());
                    }
                }));
    }

    /**
     * Parses the number after the first underscore: "level_40" gives 40. Without an underscore
     * indexOf is -1 and the whole string is parsed; any parse failure or null level is caught and
     * leaves the default 60.
     */
    private int getLevel(UserProfileEntity userProfileEntity) {
        int code = 60;
        try {
            if (userProfileEntity != null && userProfileEntity.getUser_top() != null) {
                String level = userProfileEntity.getUser_top().getLevel();
                int index = level.indexOf("_");
                String level_value = level.substring(index + 1);
                code = Integer.valueOf(level_value);
            }
        } catch (Exception e) {
            // 即使解析错误  也是一个等级其中之一。
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Counts entries, not quantities, whose SKU state equals "online" ignoring case: three entries
     * with two online give 2. Each entry needs a non-null product_sku.
     */
    public int getCartNumber(List<CartItemsBean> cartList) {
        int productNum = 0;
        if (cartList != null && !cartList.isEmpty()) {
            for (int i = 0; i < cartList.size(); i++) {
                if ("online".equalsIgnoreCase(cartList.get(i).getProduct_sku().getState())) {
                    productNum++;
                }
            }
        }
        return productNum;
    }

    /**
     * Any level other than "level_60" shows the member view; at "level_60" it shows only when both
     * the inviter mobile and nickname are non-empty. userEntity must not be null.
     */
    public boolean isShowMemberView(BasicUserEntity userEntity) {
        boolean isShow = false;
        if(!"level_60".equalsIgnoreCase(userEntity.getLevel())) {
            isShow = true;
        } else {
            if(!StringUtils.isEmpty(userEntity.getInvite_user_mobile())
                    && !StringUtils.isEmpty(userEntity.getInvite_user_nickname())) {
                isShow = true;
            }
        }
        return isShow;
    }

    /**
     * Counts visible menu items only; a null view gives 0.
     */
    public int getVisibilityCount(BottomNavigationView bottomNavigationView) {
        int count = 0;
        if (bottomNavigationView != null) {
            int childCount = bottomNavigationView.getMenu().size();
            for (int i = 0; i < childCount; i++) {
                if (bottomNavigationView.getMenu().getItem(i).isVisible()) count++;
            }
        }
        return count;
    }
}
