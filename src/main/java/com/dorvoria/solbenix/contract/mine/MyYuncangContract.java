/*
 * Declares the requests a presenter serves for one screen and the view callbacks that take each
 * kind of result. Category lists arrive as ClassIfiResponse, right-side rows as
 * MyYunCangYoubianResponse and titles as a String array. requestAllData takes only the dialog
 * flags, while the other loads take a params map or a child_id.
 */
package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.solbenix.entity.mine.MyYunCangYoubianResponse;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.solbenix.entity.classifi.ClassIfiResponse;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface MyYuncangContract {

    interface View extends BaseView {
        void getYuncangFenleiResult(List<ClassIfiResponse> classifiYuncangInfoResponseList);

        void getRightDataResult(List<MyYunCangYoubianResponse> list);

        /**
         * Empty by default, so a view may leave it out; it receives the raw BaseResponse with its
         * code and message.
         */
        default void verifyTaskStateSucceed(BaseResponse response) {}

        void getClassifiShangResult(String[] mTitles);

        void getClassifiInfoResult(List<ClassIfiResponse> classifiInfoResponseList);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getYuncangFenlei(HashMap<String, String> params, boolean isShowDialog, boolean cancelable);

        public abstract void getRightData(String child_id, boolean isShowDialog, boolean cancelable);

        public abstract void getClassifiInfo(HashMap<String, String> params, boolean isShowDialog, boolean cancelable);

        public abstract void requestVerifyTaskState();

        public abstract void requestAllData(boolean isShowDialog, boolean cancelable);

        /**
         * Computes a string from the spec list synchronously, with no view callback.
         */
        public abstract String getSkuStr(List<SpecificationsBean> list);
    }
}
