/*
 * Pairs a presenter and a view for the small-class screen. The presenter starts a school index
 * request from a parameter map, with show-dialog and cancelable flags. The view receives the
 * BaseResponse-wrapped list, and bindLifecycle supplies a transformer for composing onto
 * observables.
 */
package com.dorvoria.solbenix.contract.classroom;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseResponse;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.classroom.ClassRoomIndexResponse;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

/**
 * description:小班课
 *
 */
public interface SmallClassRoomIndexContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getSchoolIndexInfo(HashMap<String, String> dataMap, boolean showDialog, boolean cancelable);
    }

    interface View extends BaseView {
        void setMsg(String msg);
        <T> ObservableTransformer<T, T> bindLifecycle();
        /**
         * The result is not unwrapped, so the view reads the list through getData on the wrapper.
         */
        void getSchoolIndexInfo(BaseResponse<List<ClassRoomIndexResponse>> data);
    }
}
