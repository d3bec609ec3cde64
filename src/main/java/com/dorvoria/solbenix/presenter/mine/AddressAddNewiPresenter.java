/*
 * Presenter for the add/edit address screen. It sends add, update and address-recognition requests
 * and reports each result or error message to AddNewAddressActivity. getHintMsg validates the form
 * fields locally, without any request.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.address.AddNewAddressActivity;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;

import java.util.Map;

public class AddressAddNewiPresenter extends XPresent<AddNewAddressActivity> {

    /**
     * One ApiService instance is created with the presenter and shared by all three requests.
     */
    private ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);

    /**
     * 添加地址
     *
     * @param visualParams
     */
    public void requestNewAddress(Context context, Map<String, Object> visualParams) {
        // visualParams is sent as given; success only signals the view and passes no data back.
        // Add and update both run under a ProgressObserver tied to the given context.
        apiService.addAddress(visualParams)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().addAddressResult();
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().setMsg(error.getMessage());
                    }
                }, true, false));
    }

    /**
     * 更新地址
     */
    public void requestUpdateAddress(Context context, Map<String, Object> map) {
        apiService.updateAddress(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().updateAddressResult();
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().setMsg(error.getMessage());
                    }
                }, true, false));
    }

    /**
     * 识别地址
     *
     * @param address
     */
    public void requestIdentifyAddress(String address) {
        // The free-text address is sent for recognition and the returned entity goes straight to
        // the view; this call uses a plain ApiObserver and takes no progress context.
        apiService.requestAddressRecognition(address)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<AddressGuanliResponse>>() {
                    @Override
                    public void onNext(BaseResponse<AddressGuanliResponse> response) {
                        AddressGuanliResponse entity = response.getData();
                        getV().identifyAddressSucceed(entity);
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().showMsg(error.getMessage());
                    }
                }));
    }

    /**
     * Checks run in a fixed order and the message for the first failure is returned: name, mobile
     * present, mobile length, region, then detail address. An empty string means every check
     * passed.
     */
    public String getHintMsg(String regName, String regMobile, String mProvince, String mCity,
                             String mDistrict, String detailsAddress) {
        if (StringUtils.isEmpty(regName)) {
            return "请输入收货人姓名";
        }
        if (StringUtils.isEmpty(regMobile)) {
            return "请输入收货人手机号";
        }
        // Only a lower length bound is checked: a 10-character number is rejected, while 11 or
        // more characters pass whatever they contain.
        if (regMobile.length() < 11) {
            return "请输入正确的手机号";
        }
        // A missing province, city or district each give the same region message.
        if (StringUtils.isEmpty(mProvince) || StringUtils.isEmpty(mCity) || StringUtils.isEmpty(mDistrict)) {
            return "请选择所在地区";
        }
        if (StringUtils.isEmpty(detailsAddress)) {
            return "请输入详细地址";
        }
        return "";
    }

}
