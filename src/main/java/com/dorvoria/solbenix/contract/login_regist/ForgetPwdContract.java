package com.dorvoria.solbenix.contract.login_regist;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import java.util.Map;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface ForgetPwdContract {

    interface View extends BaseView {
        void getYzmResult(Object o);

        void zhaohuiPwdResult(Object o);

        void sendCodeSucceed();

        void verifyCodeSucceed();

        void showErrorView(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getYzm(Map<String, String> params, boolean isShowDialog, boolean cancelable);

        public abstract void verifyCode(Map<String, String> params, boolean isShowDialog, boolean cancelable);

        public abstract void zhaohuiPwd(Map<String, String> params, boolean isShowDialog, boolean cancelable);
    }
}
