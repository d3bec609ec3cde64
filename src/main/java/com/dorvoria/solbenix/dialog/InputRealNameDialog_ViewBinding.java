/*
 * Binds the dialog's two EditText fields and routes clicks on the close and submit views to its
 * OnClick through DebouncingOnClickListener. unbind clears the fields and the stored views, and a
 * second unbind throws.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class InputRealNameDialog_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
    private InputRealNameDialog target;
    private View closeView;
    private View submitView;

    public InputRealNameDialog_ViewBinding(InputRealNameDialog target) {
        // Uses the window's decor view as the root, so the dialog's layout must already be set;
        // the required-view lookups throw when an id is missing.
        this(target, target.getWindow().getDecorView());
    }

    public InputRealNameDialog_ViewBinding(final InputRealNameDialog target, View source) {
        this.target = target;

        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);

        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
        // The debouncing listener ignores a click that follows another one too closely, before it
        // calls target.OnClick.
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        submitView = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        this.submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        InputRealNameDialog target = this.target;
        // A second unbind throws here; the dialog's dismiss catches this.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so any later unbind call fails the check above.
            this.target = null;

            target.etRealName = null;
            target.etIdNumber = null;

            // The click listener is replaced with whatever DotOnclickListener returns for null,
            // rather than set to null directly.
            this.closeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
            this.closeView = null;

            this.submitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
            this.submitView = null;

        }
    }
}
