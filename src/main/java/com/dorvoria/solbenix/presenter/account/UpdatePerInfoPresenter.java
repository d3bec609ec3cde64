/*
 * Drives the profile-completion screen: saving profile fields, uploading an avatar, loading the
 * user's own info and another member's info, binding an inviter, and patching the cached avatar.
 * Most requests share one shape: a call from Api.getApiService, the shared scheduler, binding to
 * the view's lifecycle, then a listener. The listener returns early when getV() is null and
 * otherwise sends data on "0000" or the server message to setMsg. Saving sends its map as a JSON
 * body, while the other calls pass plain values or a map. refreshCache makes no request; it writes
 * an avatar path into the cached user and hands that user to AccountMgr.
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
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.activity.login_regist.WanshangZiliaoActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdatePerInfoPresenter extends XPresent<WanshangZiliaoActivity> {

    /**
     * 更新保存资料接口
     */
    public void updatePerInfo(final HashMap<String, Object> params) {
        // The params map is serialized with ParseUtils and sent as an application/json UTF-8
        // request body rather than as separate fields.
        String json = ParseUtils.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Api.getApiService()
                .updatePerInfo(requestBody)
                .compose(SchedulerHelper.<BaseResponse<UserProfileEntity>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<UserProfileEntity>>(getV(), new OnResponseListener<BaseResponse<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> value) {
                        // No code check in this handler: any non-null response passes its data,
                        // which may be null, to updatePerInfoResult.
                        if (getV() == null || value == null) {
                            return;
                        }
                        getV().updatePerInfoResult(value.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Binds the inviter during registration with the "add" action. updateInvites uses "modify"
     * for the edit screen.
     */
    public void updateRegBindInvites(String bindMobile) {
        // Uses ApiObserver, so no context is needed. Errors go to a toast through ToastUtils
        // rather than to the view's setMsg, and with no view check.
        Api.getApiService().updateInvites(bindMobile, "add")
                .compose(SchedulerHelper.<BaseResponse<TokenEntity>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<TokenEntity>>(new OnResponseListener<BaseResponse<TokenEntity>>() {
                    @Override
                    public void onNext(BaseResponse<TokenEntity> value) {
                        if (getV() == null || value == null) {
                            return;
                        }
                        // Only "0000" hands the token data to the view; any other code shows the
                        // server's message.
                        if ("0000".equals(value.getCode())) {
                            getV().updateInvitesResult(value.getData());
                        } else {
                            getV().setMsg(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }


    /**
     * Changes the user object returned by CacheHelper, then passes it to AccountMgr to update the
     * saved account array. When no user is cached, nothing happens.
     */
    public void refreshCache(String avatarPath) {
        //刷新用户头像到缓存
        UserProfileEntity entity = CacheHelper.getInstance().getUser();
        if (entity == null) {
            return;
        }
        entity.getUser_top().setAvatar(avatarPath);
        AccountMgr.getInstance().updateCacheUserArray(entity);
    }

    public void requestUploadAvatar(String base64Str, boolean showDialog, boolean cancelable) {
        // The raw base64 string is wrapped as a JPEG data URI, so "abc" is sent as
        // "data:image/jpeg;base64,abc". Callers must therefore pass the bare base64 text without a
        // prefix.
        Api.getApiService()
                .uploadAvatar("user_avatar", "data:image/jpeg;base64," + base64Str)
                .compose(SchedulerHelper.<BaseResponse<String>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<String>>(getV(), new OnResponseListener<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (getV() == null) {
                            return;
                        }
                        // On "0000" the returned string goes to uploadAvatarResult. Updating the
                        // cache is left to refreshCache, which this method does not call.
                        if ("0000".equals(response.getCode())) {
                            getV().uploadAvatarResult(response.getData());
                        } else {
                            getV().setMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }, showDialog, cancelable));
    }

    /**
     * 获取用户资料 接口
     */
    public void getMineInfo(HashMap<String, String> params, boolean showDialog, boolean cancelable) {
        // The member-center call takes no arguments and is observed with ApiObserver, which takes
        // no context.
        Api.getApiService().getMemberCenterInfo()
                .compose(SchedulerHelper.<BaseResponse<UserProfileEntity>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<UserProfileEntity>>(new OnResponseListener<BaseResponse<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> value) {
                        if (getV() == null || value == null) {
                            return;
                        }
                        if ("0000".equals(value.getCode())) {
                            getV().getMineInfoResult(value.getData());
                        } else {
                            getV().setMsg(value.getMessage());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * 获取会员信息
     */
    public void getMemberCenterInfoEdit(final HashMap<String, String> params, boolean showDialog, boolean cancelable) {
        // The caller's params map is passed unchanged to requestQueryMemberInfo, and on "0000" the
        // resulting InviteUserEntity goes to getMemberCenterInfoEditResult.
        Api.getApiService()
                .requestQueryMemberInfo(params)
                .compose(SchedulerHelper.<BaseResponse<InviteUserEntity>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<InviteUserEntity>>(new OnResponseListener<BaseResponse<InviteUserEntity>>() {
                    @Override
                    public void onNext(BaseResponse<InviteUserEntity> response) {
                        if (getV() == null || response == null) {
                            return;
                        }
                        if ("0000".equals(response.getCode())) {
                            getV().getMemberCenterInfoEditResult(response.getData());
                        } else {
                            getV().setMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * 编辑资料绑定推荐人
     */
    public void updateInvites(String mobile, boolean showDialog, boolean cancelable) {
        // Same endpoint as updateRegBindInvites, with the "modify" action used when editing the
        // profile.
        Api.getApiService().updateInvites(mobile, "modify")
                .compose(SchedulerHelper.<BaseResponse<TokenEntity>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<TokenEntity>>(getV(), new OnResponseListener<BaseResponse<TokenEntity>>() {
                    @Override
                    public void onNext(BaseResponse<TokenEntity> response) {
                        if (getV() == null || response == null) {
                            return;
                        }
                        // Both invite-binding paths report success through the same
                        // updateInvitesResult callback.
                        if ("0000".equals(response.getCode())) {
                            getV().updateInvitesResult(response.getData());
                        } else {
                            getV().setMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors after the view is detached are dropped silently.
                        if (getV() == null) {
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }, showDialog, cancelable));
    }
}
