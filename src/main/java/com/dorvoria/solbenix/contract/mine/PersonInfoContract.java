/*
 * Declares one screen's contract: getMineInfo sends the given map along with loading flags. Both
 * view callbacks receive the whole BaseResponse, so the view sees the code and message as well as
 * the MineResponse list.
 */
package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.solbenix.entity.mine.MineResponse;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface PersonInfoContract {

    interface View extends BaseView {
        void getMineInfoResult(BaseResponse<List<MineResponse>> response);

        void result(BaseResponse<List<MineResponse>> response);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMineInfo(HashMap<String, String> map, boolean isShow, boolean isClickCancel);
    }
}
