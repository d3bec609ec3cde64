/*
 * Pairs a presenter and a view for the classroom index screen. The presenter starts a school index
 * request from a parameter map, with show-dialog and cancelable flags. The view receives the
 * BaseResponse wrapper around the list, and bindLifecycle supplies a transformer for the
 * presenter's observables.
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
 * description: 课堂首页
 *
 */
public interface ClassRoomIndexContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getSchoolIndexInfo(HashMap<String, String> dataMap, boolean showDialog, boolean cancelable);
    }

    interface View extends BaseView {
        void setMsg(String msg);
        <T> ObservableTransformer<T, T> bindLifecycle();
        /**
         * The view method has the same name as the presenter's request method but receives its
         * result.
         */
        void getSchoolIndexInfo(BaseResponse<List<ClassRoomIndexResponse>> data);
    }
}
