package com.dorvoria.solbenix.base;

import android.os.Bundle;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity of the older MVP generation: layout from getLayoutId(), ButterKnife binding, presenter from
 * createPresenter() attached to createView() (either may be null), then init().
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter> extends RxAppCompatActivity {
    private P presenter;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        V view = createView();
        if (presenter != null && view != null) presenter.attachView(view);
        init();
    }

    /**
     * Whether onResume loads the screen's data: init() only sets the screen up, so the subclasses that ask load
     * there, on the first resume as on every later one.
     */
    public boolean isEnableRequestNetWhenResume() {
        return true;
    }

    public P getPresenter() {
        return presenter;
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void init();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
        if (unbinder != null) unbinder.unbind();
    }
}
