/*
 * Contract of the address-management screen: the presenter lists, deletes and updates addresses,
 * each with show and cancel flags, and the View gets one callback per request plus setMsg.
 */
package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface AddressGuanliContract {

    interface View extends BaseView {
        void getAllAddressResult(List<AddressGuanliResponse> addressGuanliResponses);

        void deleteAddressResult(Object result);

        void updateAddressResult(Object o);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getAllAddress(HashMap<String, String> params, boolean isShow, boolean isCancel);

        /**
         * Deletes one address by its id, not by a params map.
         */
        public abstract void deleteAddress(String id, boolean isShow, boolean isCancel);

        /**
         * The update sends its fields as a string map.
         */
        public abstract void updateAddress(HashMap<String, String> params, boolean isShow, boolean isCancel);
    }
}
