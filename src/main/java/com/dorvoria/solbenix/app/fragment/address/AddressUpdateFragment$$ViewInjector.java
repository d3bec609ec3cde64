/*
 * Binds the address form's views and click handlers onto a target fragment, and clears those
 * bindings again. inject looks up each required view by id, casts it to the field's widget type
 * and stores it on the target. It also routes clicks on four views to the target's two click
 * methods. reset nulls the same eleven fields. inject must run before the target touches any of
 * these fields, and after reset they are null again.
 */
package com.dorvoria.solbenix.app.fragment.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class AddressUpdateFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.address.AddressUpdateFragment> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails with an error that quotes its description string when the id is
     * absent, and castView fails the same way when the view has the wrong widget type, so a layout
     * missing any of these ids stops the binding here.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.topMenuTextTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        // iv_back is both stored and clickable, so the looked-up view is kept in a local to attach
        // the listener after casting.
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (LinearLayout) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.productDetailTopLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.product_detail_top_layout, "field 'productDetailTopLayout'"), R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
        target.rlRoot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'"), R.id.rlRoot, "field 'rlRoot'");
        target.tvAddressValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAddressValue, "field 'tvAddressValue'"), R.id.tvAddressValue, "field 'tvAddressValue'");
        // The field etAddress is bound to the etAddressDetail id, so the field name and the id
        // differ here.
        target.etAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etAddressDetail, "field 'etAddress'"), R.id.etAddressDetail, "field 'etAddress'");
        target.etName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
        target.etTel = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etTel, "field 'etTel'"), R.id.etTel, "field 'etTel'");
        target.ivUnchecked = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivUnchecked, "field 'ivUnchecked'"), R.id.ivUnchecked, "field 'ivUnchecked'");
        target.ivchecked = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivchecked, "field 'ivchecked'"), R.id.ivchecked, "field 'ivchecked'");
        View view2 = (View) finder.findRequiredView(source, R.id.llChecked, "field 'llChecked' and method 'onViewClicked'");
        target.llChecked = (LinearLayout) finder.castView(view2, R.id.llChecked, "field 'llChecked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.llSave, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // llSave has no field; only its clicks are bound, and the clicked view is passed on so
            // the target can tell it apart by id.
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rlAddress, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                // rlAddress goes to the no-argument overload, so the clicked view is not passed
                // on.
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the view fields are nulled; the listeners set in inject stay attached to their views.
     */
    public void reset(T target) {
        target.topMenuTextTitle = null;
        target.ivBack = null;
        target.productDetailTopLayout = null;
        target.rlRoot = null;
        target.tvAddressValue = null;
        target.etAddress = null;
        target.etName = null;
        target.etTel = null;
        target.ivUnchecked = null;
        target.ivchecked = null;
        target.llChecked = null;
    }
}
