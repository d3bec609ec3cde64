/*
 * Base fragment that inflates its layout, binds views and runs initData each time a view is
 * created, with a presenter created on first getP. Bindings last as long as the view and the
 * presenter as long as the fragment, so when only the view is rebuilt (for example on return from
 * the back stack) the presenter survives while the views are bound afresh and initData runs again.
 */
package com.dorvoria.baselibs.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoria.baselibs.kit.KnifeKit;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle4.components.support.RxFragment;

import butterknife.Unbinder;

/**
 * Fragment base: inflates getLayoutId(), binds ButterKnife and calls initData() for every view it
 * creates; the bindings are released in onDestroyView, the presenter in onDestroy.
 */
public abstract class XFragment<P> extends RxFragment {
    protected Activity context;
    private P presenter;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // context stays null when the fragment is attached to a non-Activity context.
        if (context instanceof Activity) this.context = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 or less returns no view; Android then skips onViewCreated, so no
        // binding happens and initData never runs.
        return getLayoutId() > 0 ? inflater.inflate(getLayoutId(), container, false) : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view gets its own unbinder; the previous one was released in onDestroyView.
        unbinder = KnifeKit.bind(this, view);
        initImmersionBar();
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
        // newP runs once per fragment until onDestroy; only XPresent instances get this fragment
        // attached.
        if (presenter == null) {
            presenter = newP();
            if (presenter instanceof XPresent) ((XPresent) presenter).attachV(this);
        }
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here, not in onDestroy, drops references to destroyed views while the fragment
        // itself may live on.
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached only when the fragment itself is destroyed, not when its view
        // is rebuilt.
        if (presenter instanceof XPresent) ((XPresent) presenter).detachV();
        presenter = null;
    }
}
