/*
 * Wires the profile-edit fragment's widgets from an inflated view hierarchy and releases them
 * again. inject looks up each required view by id, casts it into the matching field of the target,
 * and gives the save container a click listener that calls the target's onViewClicked. reset drops
 * the same six field references.
 */
package com.dorvoria.solbenix.app.fragment.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class UserUpdateInfoFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.my.UserUpdateInfoFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");
        view = finder.findRequiredView(source, R.id.llUserName, "field 'llUserName'");
        target.llUserName = finder.castView(view, R.id.llUserName, "field 'llUserName'");
        view = finder.findRequiredView(source, R.id.etAbst, "field 'etAbst'");
        target.etAbst = finder.castView(view, R.id.etAbst, "field 'etAbst'");
        // The llAbst layout id fills the field named rlAbst, so the view declared under that id in
        // the layout must be castable to the field's RelativeLayout type.
        view = finder.findRequiredView(source, R.id.llAbst, "field 'rlAbst'");
        target.rlAbst = finder.castView(view, R.id.llAbst, "field 'rlAbst'");
        view = finder.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onViewClicked'");
        target.llSave = finder.castView(view, R.id.llSave, "field 'llSave'");
        // The listener goes on the found view rather than the cast field. ButterKnife's
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.tvTextContent, "field 'tvTextContent'");
        target.tvTextContent = finder.castView(view, R.id.tvTextContent, "field 'tvTextContent'");
    }

    /**
     * Only the field references are cleared here; the click listener set in inject stays attached
     * to the view itself.
     */
    @Override public void reset(T target) {
        target.etName = null;
        target.llUserName = null;
        target.etAbst = null;
        target.rlAbst = null;
        target.llSave = null;
        target.tvTextContent = null;
    }
}
