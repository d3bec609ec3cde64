/*
 * Pairs a presenter and a view for the product screen, with the same shape as the classroom index
 * contract. The presenter's school index request takes a parameter map and dialog flags, and the
 * view receives the BaseResponse wrapper around the index list.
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
 * description:产品
 *
 */
public interface ClassRoomProductContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getSchoolIndexInfo(HashMap<String, String> dataMap, boolean showDialog, boolean cancelable);
    }


    interface View extends BaseView {
        void setMsg(String msg);
        <T> ObservableTransformer<T, T> bindLifecycle();
        /**
         * The payload type is the same ClassRoomIndexResponse list used by the other classroom
         * contracts.
         */
        void getSchoolIndexInfo(BaseResponse<List<ClassRoomIndexResponse>> data);
    }
}
