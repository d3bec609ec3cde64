/*
 * Drives the account-security screen by reading the cached user profile for phone, level and
 * payment-password flags, and by running the WeChat info, bind and unbind requests. Each network
 * call goes through SchedulerHelper and is bound to the activity's lifecycle, then hands its
 * result to the view through getV(). Bind and unbind chain a WeChat info request with flatMap, so
 * the screen is refreshed from the server's reported state after the change rather than from the
 * bind reply. The synchronous helpers read CacheHelper on every call, so they reflect whatever
 * profile was cached last.
 */
package com.dorvoria.solbenix.presenter.account;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.activity.account.AccountSecurityActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.WeChatAccountEntity;

public class AccountSecurityPresenter extends XPresent<AccountSecurityActivity> {
    public UserProfileEntity getUserProfileLocal(){
        return CacheHelper.getInstance().getUser();
    }
    /*
     *获取微信绑定信息
     */
    public void requestWeChatInfo(){
        // A plain ApiObserver shows no loading dialog; on success the view gets both the WeChat
        // data and a pay-settings refresh.
        Api.getApiService().requestWeChatInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<WeChatAccountEntity>>() {

                    @Override
                    public void onNext(BaseResponse<WeChatAccountEntity> response) {
                        // The profile comes from the cache at reply time, not from the response,
                        // so the pay-settings view shows whatever is cached when the reply
                        // arrives.
                        UserProfileEntity userProfileEntity = CacheHelper.getInstance().getUser();

                        getV().refreshWeChatInfoSucceed(response.getData());
                        getV().refreshPaySetView(userProfileEntity);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // An error that arrives after the view is gone is dropped without a toast.
                        if(getV() == null){
                            return;
                        }
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }


    /*
     *绑定微信
     */
    public void requestBindWeChat(String code){
        Api.getApiService().requestBindWeChat(code)
                .flatMap(response ->{
                    // A code other than "0000" (compared ignoring case) becomes an ApiException
                    // with the server message and the code parsed as an integer; this ends the
                    // chain in onError, so the info request is sent only after a successful bind.
                    if(!"0000".equalsIgnoreCase(response.getCode())){
                        throw new ApiException(response.getMessage(),Integer.valueOf(response.getCode()));
                    }else {
                        return Api.getApiService().requestWeChatInfo();
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(),new OnResponseListener<BaseResponse<WeChatAccountEntity>>() {

                    @Override
                    public void onNext(BaseResponse<WeChatAccountEntity> response) {
                        getV().showToastMsg("绑定微信成功");
                        getV().refreshWeChatInfoSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showToastMsg(e.getMessage());
                    }
                },true,false));
    }



    /*
     *解绑微信
     */
    public void requestUnBindWeChat(String weChatId){
        // This follows the same pattern as binding: the unbind reply is checked first, then the
        // WeChat info is reloaded so the view shows the server's state after the unbind.
        Api.getApiService().requestUnBindWeChat(weChatId)
                .flatMap(response ->{
                    if(!"0000".equalsIgnoreCase(response.getCode())){
                        throw new ApiException(response.getMessage(),Integer.valueOf(response.getCode()));
                    }else {
                        return Api.getApiService().requestWeChatInfo();
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(),new OnResponseListener<BaseResponse<WeChatAccountEntity>>() {

                    @Override
                    public void onNext(BaseResponse<WeChatAccountEntity> response) {
                        getV().showToastMsg("解绑微信成功");
                        getV().refreshWeChatInfoSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showToastMsg(e.getMessage());
                    }
                },true,false));
    }

    /**
     * 根据接口返回的用户信息，判断是否需该隐藏set支付密码
     * @param entity
     * @return
     */
    public boolean needShowPwd(UserProfileEntity entity){
        // With no profile the answer is false.
        if(entity == null){
            return false;
        }else {

            return entity.isShow_pay_password();
        }

    }

    /**
     * 获取手机号码
     * @return
     */
    public String getPhone(){
        UserProfileEntity entity  = getUserProfileLocal();
        if(entity == null || entity.getUser_top() == null){
            return "";
        }else {
            // Returns "" when no profile or no user_top is cached.
            return entity.getUser_top().getMobile();
        }
    }
    /**
     * 获取等级
     * @param entity
     * @return
     */
    public int getUserLevel(UserProfileEntity entity){
        // The method returns 60 when the profile, its user_top or the level string is null, or
        // when the text after the first underscore is not an integer.
        int level = 60;
        try{
            String levelStr = entity.getUser_top().getLevel();
            // This parses the text after the first underscore, so "lv_3" gives 3; with no
            // underscore indexOf returns -1, substring starts at 0, and "7" gives 7.
            level = Integer.valueOf(levelStr.substring(levelStr.indexOf("_") + 1));
        }catch (Exception e){
            e.printStackTrace();
        }
        return level;
    }
    /*
     *是否已设置支付密码
     */
    public boolean existsPassword(){
        UserProfileEntity profileEntity = getUserProfileLocal();
        // No cached profile reads as no payment password set.
        if(profileEntity == null){
            return false;
        }
        return profileEntity.isPay_password();
    }
}
