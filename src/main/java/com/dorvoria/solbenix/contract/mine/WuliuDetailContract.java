package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.mine.WuliuDetailReponse;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface WuliuDetailContract {

    interface View extends BaseView {
        void getWuliuDetailResult(WuliuDetailReponse wuliuDetailReponse);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getWuliuDetail(String id, boolean isShow, boolean isCancel);
    }
}
