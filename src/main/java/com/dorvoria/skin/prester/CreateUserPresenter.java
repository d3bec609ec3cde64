/*
 * Builds a user request from form values and sends it to either the create or the modify endpoint,
 * after showing loading on the activity. Both calls subscribe with one response listener. That
 * listener treats code "0000" as success and reports back whether the call was a create. Each
 * request is composed with the activity's lifecycle transformer. The activity must be attached
 * when a request starts, since getV() is used immediately.
 */
package com.dorvoria.skin.prester;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.skin.SkinApi;
import com.dorvoria.skin.activity.CreateUserActivity;
import com.dorvoria.skin.bean.RequestModifyUser;

/**
 * 创建/修改测肤用户档案
 */
public class CreateUserPresenter extends XPresent<CreateUserActivity> {

    /**
     * One API proxy per presenter, created with the presenter.
     */
    private SkinApi skinApi = RetrofitManager.getInstance().create(SkinApi.class);

    public RequestModifyUser getRequestParam(String id, String avatar, String name, String birthday, String phone, String sex, String memo) {
        // A modify request is the create request plus the id, so both always carry the same
        // profile fields.
        return getCreateRequestParam(avatar, name, birthday, phone, sex, memo).setId(id);
    }

    public RequestModifyUser getCreateRequestParam(String avatar, String name, String birthday, String phone, String sex, String memo) {
        return new RequestModifyUser().setAvatar(avatar).setName(name).setBirthday(birthday)
                .setMobile(phone).setGender(sex).setMemo(memo);
    }

    public void requestModifyUsers(RequestModifyUser bean) {
        getV().showLoading();
        skinApi.requestModifyUsers(bean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(listener(false)));
    }

    public void requestCreateUsers(RequestModifyUser bean) {
        getV().showLoading();
        skinApi.requestCreateUsers(bean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(listener(true)));
    }

    /**
     * isAdd is true from requestCreateUsers and false from requestModifyUsers, and is passed back
     * unchanged on success. Failures carry only a message, so both requests fail the same way.
     */
    private OnResponseListener<BaseResponse> listener(final boolean isAdd) {
        return new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                // Compared ignoring case, and "0000".equalsIgnoreCase(null) is false. A missing or
                // different code therefore goes to modifyUserFail with the server message.
                if ("0000".equalsIgnoreCase(response.getCode())) {
                    getV().modifyUserSucceed(isAdd);
                } else {
                    getV().modifyUserFail(response.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors raised in the stream arrive as ApiException; only its message is handed
                // on.
                getV().modifyUserFail(e.getMessage());
            }
        };
    }
}
