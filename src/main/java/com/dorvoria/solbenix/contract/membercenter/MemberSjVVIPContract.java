/*
 * Contract of a task-application screen: the presenter fetches the task template and task details,
 * applies for or cancels an application, and synchronously picks one configuration from a list.
 */
package com.dorvoria.solbenix.contract.membercenter;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.membercenter.ConfigurationBeanX;
import com.dorvoria.solbenix.entity.membercenter.MemberRenwuResponse;
import com.dorvoria.solbenix.entity.membercenter.RenwuIngResponse;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface MemberSjVVIPContract {

    interface View extends BaseView {
        /**
         * Template and details arrive in one callback, so both results have to be at hand before
         * it is called.
         */
        void getTaskDetailsSucceed(MemberRenwuResponse taskTemplate, RenwuIngResponse taskDetails);

        void applyForSucceed();

        void cancelApplySucceed();

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Needs no params, only the dialog flags.
         */
        public abstract void requestTaskTemplate(boolean whetherShowDialog, boolean isCancel);

        public abstract void requestTaskDetails(Map<String, String> params, boolean whetherShowDialog, boolean isCancel);

        public abstract void requestApplyFor(Map<String, String> params, boolean whetherShowDialog, boolean isCancel);

        public abstract void requestCancelApply(String id, boolean whetherShowDialog, boolean isCancel);

        /**
         * Synchronous choice over the given list; no request is made.
         */
        public abstract ConfigurationBeanX getTask(List<ConfigurationBeanX> configurationList);
    }
}
