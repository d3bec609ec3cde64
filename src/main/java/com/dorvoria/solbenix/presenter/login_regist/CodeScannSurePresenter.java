/*
 * Sends a scanned code key to the server and reports the outcome to CodeScannSureActivity, which
 * it reaches through getV(). The request runs on the schedulers from SchedulerHelper and is bound
 * to the activity's lifecycle, and success or failure each map to one view callback.
 */
package com.dorvoria.solbenix.presenter.login_regist;

import android.text.TextUtils;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.login_regist.CodeScannSureActivity;
import com.dorvoria.solbenix.api.Api;

public class CodeScannSurePresenter extends XPresent<CodeScannSureActivity> {

    public void requestScannCode(String key) {
        // An empty or null key returns before any request is made, so the view gets neither
        // callback.
        if (TextUtils.isEmpty(key)) return;
        Api.getApiService().requestScannCode(key)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The view can be gone by the time the response arrives, and this check
                        // skips the callback in that case.
                        if (getV() == null) return;
                        getV().responseScannCodeSuccess();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;

                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }
}
