/*
 * Pairs a presenter and a view for the audio screen. The presenter starts a school index request
 * from a parameter map, with show-dialog and cancelable flags. The view receives the whole
 * response wrapper, and bindLifecycle supplies a transformer for the presenter's observables.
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
 * description: 音频
 *
 */
public interface ClassRoomAudioContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getSchoolIndexInfo(HashMap<String, String> dataMap, boolean showDialog, boolean cancelable);
    }

    interface View extends BaseView {
        void setMsg(String msg);
        <T> ObservableTransformer<T, T> bindLifecycle();
        /**
         * The result arrives still inside BaseResponse, so the view unwraps it with getData.
         */
        void getSchoolIndexInfo(BaseResponse<List<ClassRoomIndexResponse>> data);
    }
}
