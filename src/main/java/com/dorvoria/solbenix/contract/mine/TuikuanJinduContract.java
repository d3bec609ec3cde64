package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.base.BaseResponse;
import com.dorvoria.solbenix.entity.mine.MineResponse;
import com.dorvoria.solbenix.entity.mine.TuikuanDetailResponse;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface TuikuanJinduContract {

    interface View extends BaseView {
        void getTuikuanjinduResult(TuikuanDetailResponse response);

        void result(BaseResponse<List<MineResponse>> listBaseResponse);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getTuikuanjindu(String id, boolean isShow, boolean isCancel);
    }
}
