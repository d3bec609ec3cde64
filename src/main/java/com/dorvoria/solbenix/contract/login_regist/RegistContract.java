/*
 * Contract of the registration screen: the presenter validates input synchronously, then runs
 * regist, getYzm or kaitongVip, each taking a map plus dialog and cancel flags and answered by its
 * own View callback.
 */
package com.dorvoria.solbenix.contract.login_regist;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import java.util.HashMap;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface RegistContract {

    interface View extends BaseView {
        void registResult(TokenEntity entity);

        void getYzmResult(Object o);

        void kaitongVipResult(TokenEntity entity);

        /**
         * Errors reach this screen through showErrorView rather than a setMsg.
         */
        void showErrorView(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Pure checks that return booleans and make no request; isCanSubmit looks at one more
         * field than isCanNext.
         */
        public abstract boolean isCanSubmit(String phone, String yzm, String pwd, String trum_flood);

        public abstract boolean isCanNext(String phone, String yzm, String pwd);

        public abstract void regist(HashMap<String, String> map, boolean isShowDialog, boolean cancleable);

        public abstract void getYzm(HashMap<String, String> map, boolean isShowDialog, boolean cancleable);

        public abstract void kaitongVip(HashMap<String, String> map, boolean isShowDialog, boolean cancleable);
    }
}
