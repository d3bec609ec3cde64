/*
 * Fetches collection and category lists and searches by id: getClassifInfo calls
 * getProductCollections, getYuncangFenlei calls getYuncangFenleiList, and getRightData builds an
 * id map for requestSearchUserStorage. All three hand their call to the inherited subscribe.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.utils.StringUtils;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

public class MyYuncangModel<T> extends BaseModel {
    public void getClassifInfo(Context context, HashMap<String, String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                                 OnResponseListener listener) {
        subscribe(context, Api.getApiService().getProductCollections(), listener, tranformer, showDialog, showFailTip);
    }

    public void getRightData(Context context, String id, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                               OnResponseListener listener) {
        // Both branches put the id key, so the request always carries it. For example, an id of
        // "42" sends {"id": "42"}, while an id that StringUtils.isEmpty reports as empty sends
        // {"id": ""}.
        Map<String, Object> params = new HashMap<>();
        if (StringUtils.isEmpty(id)){
            params.put("id","");
        }else {
            params.put("id",id);
        }
        subscribe(context, Api.getApiService().requestSearchUserStorage(params), listener, tranformer, showDialog, showFailTip);
    }

    public void getYuncangFenlei(Context context, HashMap<String, String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                               OnResponseListener listener) {
        subscribe(context, Api.getApiService().getYuncangFenleiList(), listener, tranformer, showDialog, showFailTip);
    }
}
