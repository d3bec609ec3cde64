/*
 * Declares the calls between a list screen and its presenter. getMyShoucang and deleteMyShoucang
 * each take a flag for showing a dialog and one for whether it can be cancelled. Their outcomes
 * come back through the view's callbacks.
 */
package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.solbenix.entity.mine.MineResponse;
import com.dorvoria.solbenix.entity.mine.MyShoucangResponse;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface MyShoucangContract {

    interface View extends BaseView {
        void getMyShoucangResult(List<MyShoucangResponse> response);

        /**
         * Reports the deletion by adapter position, not by the shoucang_id the request used.
         */
        void deleteMyShoucangResult(int adapterPosition);

        void result(BaseResponse<List<MineResponse>> response);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMyShoucang(HashMap<String, String> params, boolean isShowDialog, boolean cancelable);

        public abstract void deleteMyShoucang(int op, String shoucang_id, boolean isShowDialog, boolean cancelable);
    }
}
