/*
 * Contract of the about screen: the View only exposes bindLifecycle, and the presenter adds
 * nothing to attach, detach and getView.
 */
package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface AboutDorvoriaContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
