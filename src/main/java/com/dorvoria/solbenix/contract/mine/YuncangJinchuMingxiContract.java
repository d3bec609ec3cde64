package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.mine.JinchuMingxiResponse;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface YuncangJinchuMingxiContract {

    interface View extends BaseView {
        void getYncangResult(JinchuMingxiResponse response);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getYncangMingxi(String skuId, boolean isShow, boolean isCancel);
    }
}
