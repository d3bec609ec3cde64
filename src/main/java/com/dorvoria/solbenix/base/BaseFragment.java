package com.dorvoria.solbenix.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle4.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment of the older MVP generation: layout from getLayoutId(), ButterKnife binding, presenter from
 * createPresenter() attached to createView() (either may be null), then init().
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter> extends RxFragment {
    protected Context mContext;
    private P presenter;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        V v = createView();
        if (presenter != null && v != null) presenter.attachView(v);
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
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.detachView();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }
}
