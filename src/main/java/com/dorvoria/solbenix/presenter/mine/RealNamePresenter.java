/*
 * Submits a real-name check (name and ID number) and, on success, chains a reload of the member
 * account. The view then receives the refreshed account from a single flow shown with a progress
 * observer. The update response is checked inside flatMap, and the account response is checked in
 * onNext.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.app.Activity;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.mine.shiming.RealNameActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.membercenter.MemberAccountEntity;

import java.util.HashMap;
import java.util.Map;

public class RealNamePresenter extends XPresent<RealNameActivity> {
    public void requestUpdateUser(Activity activity,String realName,String cardNum){
        // The server expects the keys "name" and "pid_no".
        Map<String,Object> map = new HashMap<>();
        map.put("name",realName);
        map.put("pid_no",cardNum);
        Api.getApiService().requestUpdateUser(map)
                .flatMap(response -> {
                    // Any code other than "0000" ends the chain by throwing. flatMap then delivers
                    // the ApiException to onError, and the account reload is skipped. The code
                    // string is parsed to an int for the exception.
                    if(!"0000".equals(response.getCode())){
                        throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                    }
                    //重新获取用户信息
                    return Api.getApiService().getMemberAccountInfo();
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<MemberAccountEntity>>(activity, new OnResponseListener<BaseResponse<MemberAccountEntity>>() {
                    @Override
                    public void onNext(BaseResponse<MemberAccountEntity> data) {
                        // The account reload's own code decides between success and an error
                        // message.
                        if("0000".equals(data.getCode())){
                            MemberAccountEntity member = data.getData();
                            getV().updateUserSucceed(member);
                        }else{
                            getV().showErrorView(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The view may have detached before the error arrives.
                        if(getV()==null){
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                },true,false));
    }
}
