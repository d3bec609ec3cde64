/*
 * Edits the user's profile. It updates profile fields, binds invite codes, uploads an avatar as a
 * base64 data URI, loads own info and member center edit data, and updates the cached user's
 * avatar. Most calls go through UpdatePerInfoModel with the constructor's context and the view's
 * lifecycle binding. The avatar upload calls the API directly behind a ProgressObserver. Each
 * callback returns early if the view has detached, and several treat only code "0000" as success
 * and send other messages to setMsg.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.contract.mine.UpdatePerInfoContract;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.model.mine.UpdatePerInfoModel;

import java.util.HashMap;

public class UpdatePerInfoPresenter extends UpdatePerInfoContract.Presenter{

    UpdatePerInfoModel model = new UpdatePerInfoModel();

    Context context;

    public UpdatePerInfoPresenter(Context context){
        this.context = context;
    }

    @Override
    public void updatePerInfo(HashMap<String, Object> map, boolean isShow, boolean isClickCancel) {
        // getView() must be non-null here because its lifecycle binding is taken before the
        // request starts.
        model.updatePerInfo(context,map, isShow, isClickCancel,getView().bindLifecycle(), new OnResponseListener<BaseResponse<UserProfileEntity>>() {
            @Override
            public void onNext(BaseResponse<UserProfileEntity> data) {
                if ( getView() == null){
                    return;
                }
                // Unlike the other handlers, this does not check the response code.
                getView().updatePerInfoResult(data.getData());
            }

            @Override
            public void onError(ApiException e) {
                if (getView() == null){
                    return;
                }
                getView().setMsg(e.getMessage());
            }
        });
    }

    @Override
    public void updateRegBindInvites(String map, boolean isShow, boolean isClickCancel) {
        // The invite value is passed as a string despite the parameter name.
        model.updateRegBindInvites(context,map, isShow, isClickCancel,getView().bindLifecycle(), new OnResponseListener<BaseResponse<TokenEntity>>() {
            @Override
            public void onNext(BaseResponse<TokenEntity> data) {
                if ( getView() == null){
                    return;
                }
                if ("0000".equals(data.getCode())){
                    getView().updateInvitesResult(data.getData());
                } else {
                    getView().setMsg(data.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null){
                    // Transport errors here show a toast instead of going to setMsg.
                    ToastUtils.showShortToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void refreshCache(String headImage) {
        UserProfileEntity mineEntity = CacheHelper.getInstance().getUser();
        // With no cached user there is nothing to change.
        if (mineEntity == null){
            return;
        }
        // This assumes the cached entity has a user_top.
        mineEntity.getUser_top().setAvatar(headImage);
        // The edited entity is handed to AccountMgr to update the cached user data.
        AccountMgr.getInstance().updateCacheUserArray(mineEntity);
    }

    @Override
    public void requestUploadAvatar(String imageBase64, boolean isShowLoading, boolean isClickCancel) {
        // The caller passes bare base64. The JPEG data-URI prefix is added here, so passing an
        // already prefixed string would double it.
        Api.getApiService().uploadAvatar("user_avatar", "data:image/jpeg;base64,"+imageBase64)
                .compose(SchedulerHelper.getScheduler())
                .compose(getView().bindLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<String>>(context, new OnResponseListener<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> data) {
                        if (getView()==null){
                            return;
                        }
                        // Only code "0000" passes the returned string to uploadAvatarResult. Other
                        // codes show the server message.
                        if("0000".equals(data.getCode())){
                            getView().uploadAvatarResult(data.getData());
                        }else{
                            getView().setMsg(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getView()==null){
                            return;
                        }
                        getView().setMsg(e.getMessage());
                    }
                },isShowLoading,isClickCancel));
    }

    @Override
    public void getMineInfo(HashMap<String, String> map, boolean isShow, boolean isClickCancel) {
        // Same request as PersonInfoPresenter.getMineInfo, but this one checks the code and
        // reports through setMsg instead of a toast.
        model.getMineInfo(context, map, isShow,isClickCancel,getView().bindLifecycle(), new OnResponseListener<BaseResponse<UserProfileEntity>>() {
            @Override
            public void onNext(BaseResponse<UserProfileEntity> data) {
                if ( getView() == null){
                    return;
                }
                if ("0000".equals(data.getCode())){
                    getView().getMineInfoResult(data.getData());
                } else {
                    getView().setMsg(data.getMessage());
                }
            }
            @Override
            public void onError(ApiException e) {
                if ( getView() == null){
                    return;
                }
                getView().setMsg(e.getMessage());
            }
        });
    }

    @Override
    public void getMemberCenterInfoEdit(HashMap<String, String> map, boolean isShow, boolean isClickCancel) {
        model.getMemberCenterInfoEdit(context, map, isShow,isClickCancel,getView().bindLifecycle(), new OnResponseListener<BaseResponse<InviteUserEntity>>() {
            @Override
            public void onNext(BaseResponse<InviteUserEntity> data) {
                if ( getView() == null){
                    return;
                }
                if ("0000".equals(data.getCode())){
                    // Member center edit data reaches the view only on code "0000".
                    getView().getMemberCenterInfoEditResult(data.getData());
                } else {
                    getView().setMsg(data.getMessage());
                }
            }
            @Override
            public void onError(ApiException e) {
                if ( getView() == null){
                    return;
                }
                getView().setMsg(e.getMessage());
            }

        });
    }

    @Override
    public void updateInvites(String map, boolean isShow, boolean isClickCancel) {
        // Handled the same way as updateRegBindInvites on success. Transport errors go to setMsg
        // instead of a toast.
        model.updateInvites(context,map, isShow, isClickCancel,getView().bindLifecycle(), new OnResponseListener<BaseResponse<TokenEntity>>() {
            @Override
            public void onNext(BaseResponse<TokenEntity> data) {
                if ( getView() == null){
                    return;
                }
                if ("0000".equals(data.getCode())){
                    getView().updateInvitesResult(data.getData());
                } else {
                    getView().setMsg(data.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                if ( getView() == null){
                    return;
                }
                getView().setMsg(e.getMessage());
            }
        });
    }
}
