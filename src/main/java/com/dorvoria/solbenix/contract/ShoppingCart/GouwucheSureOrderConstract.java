/*
 * Contract of the order-confirmation screen: each presenter request takes show-loading and
 * cancelable flags and answers through its matching View callback. bindLifecycle returns a
 * transformer of the type that the BaseModel and BaseApi subscribe overloads accept.
 */
package com.dorvoria.solbenix.contract.ShoppingCart;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.solbenix.entity.goods.YunfeiBean;
import com.dorvoria.solbenix.entity.goods.ZitiAdressResponse;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface GouwucheSureOrderConstract {

    interface View extends BaseView {
        void getShoppingCartInfoResult(List<ShoppingCartResponse> shopResultList);

        void getZitiAddressResult(List<ZitiAdressResponse> response);

        /**
         * Freight result of getExpressFee.
         */
        void onExpressFeeResult(YunfeiBean result);

        /**
         * Keyed strings answering estimatedOrderAmount.
         */
        void onEstimatedOrderAmount(Map<String, String> result);

        void updateInvitesResult(Object response);

        /**
         * This callback and getMemberCenterInfoEditResult both carry a UserProfileEntity; separate
         * callbacks let the screen tell which request answered.
         */
        void getMineInfoResult(UserProfileEntity data);

        void getAllAddressResult(List<AddressGuanliResponse> addrList);

        void getMemberCenterInfoEditResult(UserProfileEntity data);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getShoppingCartInfo(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable);

        public abstract void getZitiAddress(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable);

        /**
         * Unlike the other requests, its params map holds Object values, so non-string values can
         * be sent as they are.
         */
        public abstract void getExpressFee(HashMap<String, Object> params, boolean isShowLoading, boolean isCancelable);

        public abstract void estimatedOrderAmount(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable);

        /**
         * Takes a single id rather than a params map; the answer comes through
         * updateInvitesResult.
         */
        public abstract void updateInvites(String id, boolean isShowLoading, boolean isCancelable);

        public abstract void getMineInfo(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable);

        public abstract void getAllAddress(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable);

        public abstract void getMemberCenterInfoEdit(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable);
    }
}
