package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.mine.CityReponse;
import com.dorvoria.solbenix.entity.mine.DistrictResponse;
import com.dorvoria.solbenix.entity.mine.ProvinceReponse;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface AddressAddNewContract {

    interface View extends BaseView {
        void addAddressResult(Object entity);

        void updateAddressResult(Object entity);

        void getProvincesResult(List<ProvinceReponse> provinces);

        void getCitiesResult(List<CityReponse> cities);

        void getDistrictsResult(List<DistrictResponse> districts);

        void identifyAddressSucceed(AddressGuanliResponse addressGuanliResponse);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void addAddress(HashMap<String, Object> params, boolean isShow, boolean isCancel);

        public abstract void updateAddress(HashMap<String, Object> params, boolean isShow, boolean isCancel);

        public abstract void requestIdentifyAddress(String address, boolean isShow, boolean isCancel);

        public abstract String getHintMsg(String name, String phone, String province, String city, String district, String address);
    }
}
