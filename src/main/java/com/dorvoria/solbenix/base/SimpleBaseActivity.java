/*
 * Base for older activities that need no presenter: onCreate sets the layout, binds the views,
 * then calls init, and onDestroy releases the binding.
 */
package com.dorvoria.solbenix.base;

import android.os.Bundle;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity of the older generation without a presenter: layout from getLayoutId(), ButterKnife binding, then init().
 */
public abstract class SimpleBaseActivity extends RxAppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks the views up in the content
        // just set; init comes after so it can use them.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public abstract int getLayoutId();

    public abstract void init();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }
}
