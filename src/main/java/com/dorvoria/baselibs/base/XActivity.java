/*
 * Base activity that runs its setup in a fixed order (layout, view binding, status bar, then the
 * subclass's initData) and owns a presenter created only on first request. Subclasses supply the
 * layout id, the setup code and the presenter factory.
 */
package com.dorvoria.baselibs.base;

import android.app.Activity;
import android.os.Bundle;

import com.dorvoria.baselibs.kit.KnifeKit;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import butterknife.Unbinder;

/**
 * Activity base: layout from getLayoutId(), ButterKnife binding, status bar, then initData();
 * the presenter from newP() is created on first getP() and detached on destroy.
 */
public abstract class XActivity<P> extends RxAppCompatActivity {
    protected Activity context;
    private P presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set before initData so subclass setup can already use it.
        context = this;
        // A layout id of 0 or less skips both setContentView and binding, leaving unbinder null;
        // onDestroy checks for that.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            unbinder = KnifeKit.bind(this, getWindow().getDecorView());
        }
        initImmersionBar();
        // initData runs last, after binding, so it can use the bound view fields.
        initData(savedInstanceState);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.9f).navigationBarEnable(false).transparentNavigationBar().init();
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    @SuppressWarnings("unchecked")
    protected P getP() {
        // newP runs once until onDestroy clears the field; only XPresent instances get the view
        // attached, other types are returned as made.
        if (presenter == null) {
            presenter = newP();
            if (presenter instanceof XPresent) ((XPresent) presenter).attachV(this);
        }
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter instanceof XPresent) ((XPresent) presenter).detachV();
        // With the field cleared, a getP call after destroy would build a new presenter.
        presenter = null;
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }
}
