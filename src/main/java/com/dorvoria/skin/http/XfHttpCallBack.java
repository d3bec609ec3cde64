/*
 * A base Retrofit callback that turns a raw response into either onDataSuccess with the body text
 * or onFailed with an XfHttpError. Each callback first removes its key from the owning
 * XfHttpUtils' call map under that object's lock. A cancelled call stops at that point and calls
 * neither method.
 */
package com.dorvoria.skin.http;

import com.dorvoria.skin.http.bean.XfHttpError;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

abstract class XfHttpCallBack implements Callback<ResponseBody> {
    String key;
    /**
     * May be null; in that case no call-map bookkeeping is done.
     */
    XfHttpUtils xfHttpUtils;

    public XfHttpCallBack(final String key, XfHttpUtils xfHttpUtils) {
        this.key = key;
        this.xfHttpUtils = xfHttpUtils;
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        if (xfHttpUtils != null) {
            synchronized (xfHttpUtils.mHttpCallSync) {
                xfHttpUtils.mHttpCalls.remove(key);
            }
        }
        if (call.isCanceled()) {
            return;
        }
        // Only status 200 counts as success, and the whole body is read into one string before
        // onDataSuccess runs.
        if (response.code() == 200) {
            // If reading the body throws, the error is reported through onFailed.
            String responseData = "";
            try {
                responseData = response.body().string();
            } catch (Exception e) {
                onFailed(new XfHttpError(-1000, e.getMessage()));
                return;
            }
            onDataSuccess(responseData);
        } else {
            onFailed(new XfHttpError(response.code(), response.message()));
        }
    }

    public abstract void onDataSuccess(String response);

    @Override
    public void onFailure(final Call<ResponseBody> call, final Throwable t) {
        if (xfHttpUtils != null) {
            synchronized (xfHttpUtils.mHttpCallSync) {
                xfHttpUtils.mHttpCalls.remove(key);
            }
        }
        if (call.isCanceled()) {
            return;
        }
        // -1000 marks a transport failure that has no HTTP status; a null throwable gives the text
        // "unknow".
        onFailed(new XfHttpError(-1000, t != null ? t.getMessage() : "unknow"));
    }

    public abstract void onFailed(final XfHttpError xfHttpError);
}
