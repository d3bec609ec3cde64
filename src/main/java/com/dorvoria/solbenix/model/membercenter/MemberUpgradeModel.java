/*
 * Wraps task and invite-code requests: fetching tasks in progress, deleting a task by id, updating
 * and applying for tasks, and changing the member's invite code. Each method builds one ApiService
 * call from its arguments and hands it, with the listener, transformer, showDialog and
 * showFailTip, to the inherited subscribe. The methods return nothing, so the caller learns the
 * outcome through the listener.
 */
package com.dorvoria.solbenix.model.membercenter;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class MemberUpgradeModel<T> extends BaseModel{

    public void getRenwuIng(Context context, HashMap<String, String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                           OnResponseListener listener) {

        subscribe(context, Api.getApiService().getRenwuIng(params), listener, tranformer, showDialog, showFailTip);
    }

    /**
     * The id is sent as given; MemberSjVVIPModel.requestCancelApply issues the same deleteRenwu
     * call.
     */
    public void deleteRenwu(Context context, String id, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                            OnResponseListener listener) {

        subscribe(context, Api.getApiService().deleteRenwu(id), listener, tranformer, showDialog, showFailTip);
    }


    /**
     * Among these models, only this one calls updateRenwu; the caller's map is forwarded without a
     * copy.
     */
    public void updateRenwu(Context context, HashMap<String, String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                            OnResponseListener listener) {

        subscribe(context, Api.getApiService().updateRenwu(params), listener, tranformer, showDialog, showFailTip);
    }

    public void shengqingRenwu(Context context, HashMap<String, String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer, OnResponseListener listener) {
        subscribe(context, Api.getApiService().shengqingRenwu(params), listener, tranformer, showDialog, showFailTip);
    }

    public void updateInvites(Context context, String inviteCode, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer, OnResponseListener listener) {
        // "modify" changes an existing invite code. UpdatePerInfoModel.updateRegBindInvites sends
        // "add" on the same call to bind one after registration.
        subscribe(context, Api.getApiService().updateInvites(inviteCode,"modify"), listener, tranformer, showDialog, showFailTip);

    }
}
