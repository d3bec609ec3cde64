/*
 * Presenter for the address list screen. It loads addresses, deletes one by id, and updates one as
 * default, feeding results to AddressManageActivity. The update chains two requests, so the view
 * gets the fresh list only after the update returns a success code. refreshSelect finds the
 * previously chosen address in a newly loaded list.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.address.AddressManageActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManagePresenter extends XPresent<AddressManageActivity> {

    /**
     * Kept from the constructor; the request methods take their own Context for the progress
     * observer.
     */
    private Context context;

    public AddressManagePresenter(Context context) {
        this.context = context;
    }

    /**
     * business is passed as the request argument, and the returned list goes to the view
     * unchanged.
     */
    public void requestAllAddress(String business) {
        Api.getApiService().getAllAddress(business)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<AddressGuanliResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<AddressGuanliResponse>> response) {
                        getV().getAddressListSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().showErrorView(error.getMessage());
                    }
                }));
    }

    /**
     * 删除地址
     */
    public void requestDeleteAddress(Context context, String id, int position) {
        Api.getApiService().deleteAddress(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Only the caller's position is passed back; the list is not reloaded
                        // here.
                        getV().deleteAddressSucceed(position);
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().showErrorView(error.getMessage());
                    }
                }, true, false));
    }

    /**
     * 更新地址
     */
    public void requestUpdateAddress(Context context, AddressGuanliResponse entity) {
        // A response code other than 0000 becomes an ApiException with the code parsed as an
        // integer, which skips the reload and reaches onError. Otherwise the no-argument
        // getAllAddress result replaces this stream.
        Api.getApiService().updateAddress(getParam(entity))
                .flatMap((Function<BaseResponse, ObservableSource<BaseResponse<List<AddressGuanliResponse>>>>) response -> {
                    if (!"0000".equalsIgnoreCase(response.getCode())) {
                        throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                    }
                    return Api.getApiService().getAllAddress();
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<List<AddressGuanliResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<AddressGuanliResponse>> response) {
                        // The reloaded list reaches the same view method that requestAllAddress
                        // uses.
                        getV().getAddressListSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().showErrorView(error.getMessage());
                    }
                }, true, false));
    }

    /**
     * Copies the entity's id, region, detail, phone and name, sets user_id to an empty string, and
     * sets default to true.
     */
    private Map<String, Object> getParam(AddressGuanliResponse entity) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", entity.getId());
        map.put("user_id", "");
        map.put("province", entity.getProvince());
        map.put("city", entity.getCity());
        map.put("district", entity.getDistrict());
        map.put("detail", entity.getDetail());
        map.put("phone", entity.getPhone());
        map.put("name", entity.getName());
        map.put("default", true);
        return map;
    }

    /**
     * 刷新选中项
     */
    public AddressGuanliResponse refreshSelect(List<AddressGuanliResponse> addressList, AddressGuanliResponse currentAddress) {
        // Returns the entry in the new list whose id matches the current one ignoring case, so the
        // caller gets the freshly loaded object. The result is null when there is no current
        // address or no entry matches, e.g. after that address was removed.
        AddressGuanliResponse selectAddress = null;
        if (currentAddress == null) {
            return null;
        }
        // addressList and each entry's id must be non-null, since both are dereferenced.
        for (AddressGuanliResponse addressEntity : addressList) {
            if (addressEntity.getId().equalsIgnoreCase(currentAddress.getId())) {
                selectAddress = addressEntity;
                break;
            }
        }
        return selectAddress;
    }
}
