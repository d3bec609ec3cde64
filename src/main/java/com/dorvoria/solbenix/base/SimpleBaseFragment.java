/*
 * Base for older fragments without a presenter: the view is inflated from getLayoutId(), bound
 * with ButterKnife once created, and then init runs; the binding is released together with the
 * view.
 */
package com.dorvoria.solbenix.base;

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
 * Fragment of the older generation without a presenter: layout from getLayoutId(), ButterKnife binding, then init().
 */
public abstract class SimpleBaseFragment extends RxFragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        init();
    }

    /**
     * Looks up in the fragment's own view, so call it only between onCreateView and onDestroyView;
     * outside that span getView() returns null and this throws.
     */
    public <T extends View> T findViewById(int id) {
        return getView().findViewById(id);
    }

    public abstract int getLayoutId();

    public abstract void init();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
        // Cleared so that a later onDestroyView does not unbind the same binding twice.
        unbinder = null;
    }
}
