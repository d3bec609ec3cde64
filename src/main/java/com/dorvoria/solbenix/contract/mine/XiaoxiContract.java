/*
 * Declares a message list contract: getMessages delivers XiaoxiResponse items to the view, and
 * updateMessages delivers an untyped result.
 */
package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.mine.XiaoxiResponse;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface XiaoxiContract {

    /**
     * Unlike the other views in this package, it has no setMsg callback, so neither request has a
     * text channel back to the screen.
     */
    interface View extends BaseView {
        void getMessagesResult(List<XiaoxiResponse> content);

        void updateMessagesResult(Object content);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMessages(HashMap<String, String> params, boolean isShow, boolean isCancel);

        public abstract void updateMessages(HashMap<String, String> params, boolean isShow, boolean isCancel);
    }
}
