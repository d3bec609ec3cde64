/*
 * Binds each view field of a SettingPwdFragment to the view with the matching id in the given
 * source, and routes clicks on ivBack, llGetCode, tvShow and llConfirm to the fragment's single
 * onViewClicked handler. The fragment calls inject through ButterKnife.inject after inflating its
 * layout, and reset through ButterKnife.reset in onDestroyView. Between those two calls the fields
 * are non-null.
 */
package com.dorvoria.solbenix.app.fragment.passport;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class SettingPwdFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.passport.SettingPwdFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when an id is absent from source. The description string names the
     * field or method in the resulting error, and castView uses it the same way when the view has
     * the wrong type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        // DebouncingOnClickListener drops a second click that arrives before the main loop runs
        // again. This also covers clicks on the other debounced views, so a double tap cannot, for
        // example, send two reset requests at once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    // All four listeners call the same method, which tells the views apart by id.
                    target.onViewClicked(p0);
                }
            });
        target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"), R.id.tvTip, "field 'tvTip'");
        target.tvTipTop = finder.castView(finder.findRequiredView(source, R.id.tvTipTop, "field 'tvTipTop'"), R.id.tvTipTop, "field 'tvTipTop'");
        target.etCode = finder.castView(finder.findRequiredView(source, R.id.etCode, "field 'etCode'"), R.id.etCode, "field 'etCode'");
        target.tvCode = finder.castView(finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'"), R.id.tvCode, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.llGetCode, "field 'llGetCode' and method 'onViewClicked'");
        target.llGetCode = finder.castView(view, R.id.llGetCode, "field 'llGetCode'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        target.rlCode = finder.castView(finder.findRequiredView(source, R.id.rlCode, "field 'rlCode'"), R.id.rlCode, "field 'rlCode'");
        target.etPwd = finder.castView(finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'"), R.id.etPwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow' and method 'onViewClicked'");
        target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        target.rlPwd = finder.castView(finder.findRequiredView(source, R.id.rlPwd, "field 'rlPwd'"), R.id.rlPwd, "field 'rlPwd'");
        view = finder.findRequiredView(source, R.id.llConfirm, "field 'llConfirm' and method 'onViewClicked'");
        target.llConfirm = finder.castView(view, R.id.llConfirm, "field 'llConfirm'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        // These two are plain View fields, so no cast is needed; the fragment only recolours their
        // backgrounds.
        target.viewLineCode = finder.findRequiredView(source, R.id.viewLineCode, "field 'viewLineCode'");
        target.viewLinePwd = finder.findRequiredView(source, R.id.viewLinePwd, "field 'viewLinePwd'");
    }

    /**
     * Clears every field that inject set, so the fragment holds no views after its hierarchy is
     * destroyed. The click listeners stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.ivBack = null;
        target.tvTip = null;
        target.tvTipTop = null;
        target.etCode = null;
        target.tvCode = null;
        target.llGetCode = null;
        target.rlCode = null;
        target.etPwd = null;
        target.tvShow = null;
        target.rlPwd = null;
        target.llConfirm = null;
        target.viewLineCode = null;
        target.viewLinePwd = null;
    }
}
