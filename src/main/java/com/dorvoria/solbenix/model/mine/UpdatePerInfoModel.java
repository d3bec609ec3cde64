/*
 * Reads and updates member data: updatePerInfo sends a JSON body, uploadAvatar sends a category
 * and a base64 image, getMineInfo and getMemberCenterInfoEdit read member info, and two methods
 * set the invite code. Each builds one ApiService call and passes it to the inherited subscribe
 * with the listener, transformer, showDialog and showFailTip.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.core.GsonParser;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdatePerInfoModel<T> extends BaseModel {

    public void updatePerInfo(Context context, HashMap<String, Object> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                            OnResponseListener listener) {

        // GsonParser turns the map into JSON, which is wrapped as an application/json UTF-8 body,
        // so values can be any type the serializer handles. For example, {"nick": "A"} is sent as
        // the body {"nick":"A"}.
        String s = GsonParser.toJson(params);
        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        subscribe(context, Api.getApiService().updatePerInfo(requestBody), listener, tranformer, showDialog, showFailTip);
    }

    public void uploadAvatar(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                             OnResponseListener listener) {
        // Both values are read from the map by key; a missing key gives null from HashMap.get, and
        // that null is passed on as is.
        String category = params.get("category");
        String image_base64 = params.get("image_base64");

        subscribe(context, Api.getApiService().uploadAvatar(category, image_base64), listener, tranformer, showDialog, showFailTip);
    }

    public void getMineInfo(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                            OnResponseListener listener) {

        // The same getMemberCenterInfo request as MineModel.getMineInfo.
        subscribe(context, Api.getApiService().getMemberCenterInfo(), listener, tranformer, showDialog, showFailTip);
    }

    public void getMemberCenterInfoEdit(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                                        OnResponseListener listener){
        // Unlike getMineInfo, this forwards the caller's params map to requestQueryMemberInfo.
        subscribe(context, Api.getApiService().requestQueryMemberInfo(params), listener, tranformer, showDialog, showFailTip);
    }

    /**
     * 修改会员邀请码
     */
    public void updateInvites(Context context, String inviteCode, boolean showDialog, boolean showFailTip, ObservableTransformer<mlxy.utils.T, mlxy.utils.T> tranformer, OnResponseListener listener) {
        // "modify" changes an existing code, the same call MemberUpgradeModel.updateInvites
        // makes.
        subscribe(context, Api.getApiService().updateInvites(inviteCode,"modify"), listener, tranformer, showDialog, showFailTip);

    }

    /**
     * 注册后绑定会员邀请码
     */
    public void updateRegBindInvites(Context context, String inviteCode, boolean showDialog, boolean showFailTip, ObservableTransformer<mlxy.utils.T, mlxy.utils.T> tranformer, OnResponseListener listener) {
        // "add" binds a code after registration, on the same updateInvites call as "modify".
        subscribe(context, Api.getApiService().updateInvites(inviteCode,"add"), listener, tranformer, showDialog, showFailTip);
    }
}
