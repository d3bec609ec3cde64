/*
 * Backs the personal-info editing screen by updating profile fields, binding or changing the
 * inviter's phone, uploading an avatar and reloading profile or member data. Most success
 * callbacks check the reply code for "0000" themselves and send any other code's message to
 * setMsg, while transport errors arrive in onError. uploadImage turns a local image path into
 * base64 text off the caller's flow and passes it to requestUploadAvatar. refreshCache then edits
 * the avatar in the cached profile and writes the cached user array back.
 */
package com.dorvoria.solbenix.presenter.account;

import android.text.TextUtils;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.activity.account.EditPersonInfoActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditPerInfoPresenter extends XPresent<EditPersonInfoActivity> {

    /**
     * 修改个人信息
     * @param params
     */
    public void updatePerInfo(HashMap<String,Object> params){
        // The params map is turned into JSON and sent as the request body with a UTF-8 JSON media
        // type.
        String jsonStr = ParseUtils.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getApiService().updatePerInfo(requestBody)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(),new OnResponseListener<BaseResponse<UserProfileEntity>>() {

                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> response) {
                        if(getV() == null || response == null){
                            return;
                        }
                        // Unlike the other calls here, the reply code is not checked, so any
                        // non-null reply goes to updatePerInfoResult.
                        getV().updatePerInfoResult(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null){
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                },true,false));
    }
    /**
     * 绑定邀请人手机号码
     * @param contact_mobile
     */
    public void updateRegBindInvites(String contact_mobile){
        // Same endpoint as updateInvites, but with action "add" instead of "modify". No loading
        // dialog is shown here.
        Api.getApiService().updateInvites(contact_mobile,"add")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<TokenEntity>>() {

                    @Override
                    public void onNext(BaseResponse<TokenEntity> response) {
                        if(getV() == null || response == null){
                            return;
                        }
                        // A reply whose code is not "0000" is shown via setMsg rather than passed
                        // to updateInvitesResult.
                        if("0000".equals(response.getCode())){
                            getV().updateInvitesResult(response.getData());
                        }else{
                            getV().setMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors show a toast instead of using setMsg, and this happens even when
                        // the view is gone.
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }
    /**
     * Only the avatar in the cached profile changes; with no cached profile the method does
     * nothing.
     */
    public void refreshCache(String headImg){
        UserProfileEntity userProfileEntity = CacheHelper.getInstance().getUser();
        if(userProfileEntity == null){
            return;
        }
        // The object returned by getUser is edited in place and then handed to
        // updateCacheUserArray.
        userProfileEntity.getUser_top().setAvatar(headImg);
        // 更新缓存
        AccountMgr.getInstance().updateCacheUserArray(userProfileEntity);
    }

    /**
     * 上传头像
     * @param base64Image
     * @param showLoadingDialog 是否显示loading对话框
     * @param cancelable        loading是否可取消
     */
    public void requestUploadAvatar(String base64Image, boolean showLoadingDialog,
                                    boolean cancelable){
        String fileName = "user_avatar";
        // The image is sent as a data URI with the data:image/jpeg;base64, prefix added here, so
        // base64Image must be the bare encoding.
        Api.getApiService().uploadAvatar(fileName, "data:image/jpeg;base64," + base64Image)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse<String>>() {

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if(getV() == null){
                            return;
                        }
                        // A reply that reaches onNext with a code other than "0000" is shown as a
                        // message and does not update the avatar.
                        if("0000".equals(response.getCode())){
                            getV().uploadAvatarResult(response.getData());
                        }else{
                            getV().setMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null){
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }, showLoadingDialog,cancelable));
    }
    /**
     * 请求用户信息
     */
    public void requestUserProfile(){
        Api.getApiService().getMemberCenterInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<UserProfileEntity>>() {

                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> response) {
                        if(getV() == null || response == null){
                            return;
                        }
                        // A profile is passed on only for a "0000" reply; any other code's message
                        // goes to setMsg.
                        if("0000".equals(response.getCode())){
                            getV().getMineInfoResult(response.getData());
                        }else{
                            getV().setMsg(response.getMessage());
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null){
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /** 编辑时重新获取用户信息
     * @param params
     * @param showLoadingDialog 是否显示loading对话框
     * @param cancelable        loading是否可取消
     */
    public void getMemberCenterInfoEdit(HashMap<String,String> params,
                                        boolean showLoadingDialog,
                                        boolean cancelable){
        // This queries member info with the caller's params, the same endpoint
        // BindInviterPresenter uses for inviter details; it uses a plain ApiObserver, so no dialog
        // appears whatever showLoadingDialog and cancelable say.
        Api.getApiService().requestQueryMemberInfo(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<InviteUserEntity>>() {

                    @Override
                    public void onNext(BaseResponse<InviteUserEntity> response) {
                        if(getV() == null || response == null){
                            return;
                        }
                        if("0000".equals(response.getCode())){
                            getV().getMemberCenterInfoEditResult(response.getData());
                        }else{
                            getV().setMsg(response.getMessage());
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null){
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * 修改邀请人手机号码
     * @param contact_mobile
     * @param showLoadingDialog 是否显示loading对话框
     * @param cancelable        loading是否可取消
     */
    public void updateInvites(String contact_mobile,boolean showLoadingDialog,
                               boolean cancelable){
        // Results go to updateInvitesResult, as in updateRegBindInvites, but the loading dialog
        // follows the caller's flags.
        Api.getApiService().updateInvites(contact_mobile,"modify")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(),new OnResponseListener<BaseResponse<TokenEntity>>() {

                    @Override
                    public void onNext(BaseResponse<TokenEntity> response) {
                        if(getV() == null || response == null){
                            return;
                        }

                        if("0000".equals(response.getCode())){
                            getV().updateInvitesResult(response.getData());
                        }else{
                            getV().setMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null){
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                },showLoadingDialog,cancelable));
    }
    /**
     * 上传图片文件，将图片转成base64，上传到服务器
     *
     * @param imagePath 图片路径
     * @param listener 上传结果监听
     */
    public void uploadImage(String imagePath, OnResponseListener<String> listener) {
        // An empty path returns at once, and the listener is never called.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        // Each filter drops the item: an empty path, a bitmap that fails to load at scale 0.8f, or
        // empty base64 text ends the stream with no onNext, and onComplete does nothing, so the
        // listener hears nothing.
        Observable.just(imagePath)
                .filter(s -> !TextUtils.isEmpty(s))
                .map(s -> BitmapUtils.byUrlGetBitmap(s,0.8f))
                .filter(bitmap -> bitmap != null)
                .map(BitmapUtils::bitmap2StrByBase64)
                .filter(s -> !TextUtils.isEmpty(s))
                .compose(SchedulerHelper.getNewScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d)   {

                    }

                    @Override
                    public void onNext(String s) {
                        // The upload starts with a dialog that cannot be cancelled, and the
                        // listener gets the base64 text right away, before the upload reply; the
                        // upload result arrives separately through uploadAvatarResult or setMsg.
                        requestUploadAvatar(s,true,false);

                        if(listener != null){
                            listener.onNext(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(listener != null){
                            // The listener learns of the failure through a null ApiException; the
                            // throwable itself is not passed on.
                            listener.onError(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
