/*
 * Connects AddNewAddressActivity's view fields and its click handler to views found by id inside a
 * source view, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as the source. Five views get DebouncingOnClickListener instances that all forward to
 * onViewClicked. Two of them, tv_diqu and ev_xxaddress, are also assigned to activity fields,
 * while tv_save, ctv_identify and ctv_clear only receive the listener.
 */
package com.dorvoria.solbenix.activity.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as released.
     */
    private AddNewAddressActivity target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View tvDiquView;
    private View evXxaddressView;
    private View tvSaveView;
    private View ctvIdentifyView;
    private View ctvClearView;

    public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
        // Lookups run against the decor view, so the layout must already be set or the
        // required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
        this.target = target;

        // In ButterKnife, a missing id or a view of the wrong type throws IllegalStateException,
        // and the quoted text names the field in that message.
        target.headBar = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headBar'", HeaderBarView.class);
        target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
        target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_diqu, "field 'tvDiqu' and method 'onViewClicked'");
        target.tvDiqu = Utils.castView(view, R.id.tv_diqu, "field 'tvDiqu'", TextView.class);
        tvDiquView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been dispatched, and that gate is shared by every such listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ev_xxaddress, "field 'evXxaddress' and method 'onViewClicked'");
        target.evXxaddress = Utils.castView(view, R.id.ev_xxaddress, "field 'evXxaddress'", EditText.class);
        evXxaddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCopyAddress = Utils.findRequiredViewAsType(source, R.id.et_copyAddress, "field 'etCopyAddress'", EditText.class);
        target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
        // tv_save has a click handler but no field, so only the listener is set.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_identify, "method 'onViewClicked'");
        ctvIdentifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_clear, "method 'onViewClicked'");
        ctvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddNewAddressActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Because these fields are nulled, the activity's keyBoardHide checks them for null before
        // use.
        target.headBar = null;
        target.evName = null;
        target.evPhone = null;
        target.tvDiqu = null;
        target.evXxaddress = null;
        target.etCopyAddress = null;
        target.cbDefault = null;

        // Removing the listeners drops the views' references to the target held by the anonymous
        // classes.
        tvDiquView.setOnClickListener(null);
        tvDiquView = null;
        evXxaddressView.setOnClickListener(null);
        evXxaddressView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        ctvIdentifyView.setOnClickListener(null);
        ctvIdentifyView = null;
        ctvClearView.setOnClickListener(null);
        ctvClearView = null;
    }
}
