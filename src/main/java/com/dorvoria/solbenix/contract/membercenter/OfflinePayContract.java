/*
 * Contract of the offline-payment screen: the presenter turns the picked pictures into a count and
 * a base64 string array, builds an OfflinePaymentsRequest from form fields and those images, and
 * sends a prepared RequestBody.
 */
package com.dorvoria.solbenix.contract.membercenter;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.baselibs.pictureselector.PictureBean;
import com.dorvoria.solbenix.entity.mine.cashin.OfflinePaymentsRequest;
import java.util.List;
import okhttp3.RequestBody;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface OfflinePayContract {

    interface View extends BaseView {
        void offlinePaymentsResult(Object baseBean);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Takes a finished RequestBody, so encoding the request is the caller's job.
         */
        public abstract void offlinePayments(RequestBody body, boolean isShow, boolean isCancel);

        public abstract int getTotalCount(List<PictureBean> mData);

        public abstract String[] getImageBase64Array(List<PictureBean> mData);

        public abstract OfflinePaymentsRequest getRequestParam(String payment_id, String account_name, String memo, String amount, String[] images);
    }
}
