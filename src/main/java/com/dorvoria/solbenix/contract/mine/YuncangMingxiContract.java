package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.mine.YuncangResponse;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface YuncangMingxiContract {

    interface View extends BaseView {
        void getYncangResult(List<YuncangResponse> list);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getYncangMingxi(Map<String, String> params, boolean isShow, boolean isCancel);
    }
}
