/*
 * Binds the address dialog's views to its fields and wires its click handling. inject looks up
 * each view by resource id in source, casts it to the field's type and stores it on the target.
 * For the close row, the three level rows and the save text, it also attaches a click listener
 * that forwards to target.onViewClicked, which then tells them apart by view id. reset sets every
 * field that inject filled back to null. AddressDialogFragment calls ButterKnife.inject in
 * onCreateView and ButterKnife.reset in onDestroyView.
 */
package com.dorvoria.solbenix.app.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

/**
 * The bound type is generic over subclasses of AddressDialogFragment, so one injector serves any
 * subclass, because only fields declared in AddressDialogFragment are touched.
 */
public class AddressDialogFragment$$ViewInjector<T extends AddressDialogFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws if an id is absent from source, so a layout missing any of these ids
     * fails during injection rather than leaving a field null. The quoted description only feeds
     * that error message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
        // One lookup serves both the field and the listener: the listener is set on the found
        // view, which is the same object castView stores in llClose.
        view = finder.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'onViewClicked'");
        target.llClose = finder.castView(view, R.id.llClose, "field 'llClose'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on close
        // or save reaches onViewClicked once rather than twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvProvice, "field 'tvProvice'");
        target.tvProvice = finder.castView(view, R.id.tvProvice, "field 'tvProvice'");
        // viewProvince, viewCity and viewArea are plain View fields, so they are assigned directly
        // with no castView.
        view = finder.findRequiredView(source, R.id.viewProvince, "field 'viewProvince'");
        target.viewProvince = view;
        view = finder.findRequiredView(source, R.id.llProvice, "field 'llProvice' and method 'onViewClicked'");
        target.llProvice = finder.castView(view, R.id.llProvice, "field 'llProvice'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.viewCity, "field 'viewCity'");
        target.viewCity = view;
        view = finder.findRequiredView(source, R.id.llCity, "field 'llCity' and method 'onViewClicked'");
        target.llCity = finder.castView(view, R.id.llCity, "field 'llCity'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
        target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.viewArea, "field 'viewArea'");
        target.viewArea = view;
        view = finder.findRequiredView(source, R.id.llArea, "field 'llArea' and method 'onViewClicked'");
        target.llArea = finder.castView(view, R.id.llArea, "field 'llArea'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // tvSave is the only text view here with a click handler; the other text views only
        // display the chosen names.
        view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The three list views get no listeners here; their item clicks are wired in the
        // fragment's initClick.
        view = finder.findRequiredView(source, R.id.lvProvice, "field 'lvProvice'");
        target.lvProvice = finder.castView(view, R.id.lvProvice, "field 'lvProvice'");
        view = finder.findRequiredView(source, R.id.lvCity, "field 'lvCity'");
        target.lvCity = finder.castView(view, R.id.lvCity, "field 'lvCity'");
        view = finder.findRequiredView(source, R.id.lvArea, "field 'lvArea'");
        target.lvArea = finder.castView(view, R.id.lvArea, "field 'lvArea'");
    }

    /**
     * Clears all fifteen fields inject set, so after this call any code reading them sees null
     * until the next inject.
     */
    @Override public void reset(T target) {
        target.ivClose = null;
        target.llClose = null;
        target.tvProvice = null;
        target.viewProvince = null;
        target.llProvice = null;
        target.tvCity = null;
        target.viewCity = null;
        target.llCity = null;
        target.tvArea = null;
        target.viewArea = null;
        target.llArea = null;
        target.tvSave = null;
        target.lvProvice = null;
        target.lvCity = null;
        target.lvArea = null;
    }
}
