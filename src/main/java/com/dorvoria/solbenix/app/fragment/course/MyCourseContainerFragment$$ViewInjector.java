/*
 * Binds the six views that MyCourseContainerFragment declares and wires its back button. inject
 * looks up and casts each view, and it attaches a debouncing click listener to iv_back that calls
 * target.onViewClicked. reset nulls the six fields but does not remove that click listener from
 * the view.
 */
package com.dorvoria.solbenix.app.fragment.course;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class MyCourseContainerFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.course.MyCourseContainerFragment> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_product, "field 'tabProduct'");
        target.tabProduct = (TabLayout) finder.castView(view, R.id.tab_product, "field 'tabProduct'");
        view = finder.findRequiredView(source, R.id.vpPage, "field 'vpPage'");
        target.vpPage = (ViewPager) finder.castView(view, R.id.vpPage, "field 'vpPage'");
        view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        target.topMenuTextTitle = (TextView) finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        // This view is both a field and a click source, so the description names both for the
        // error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (LinearLayout) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener passes clicks to doClick and drops extra clicks that arrive in
        // quick succession, so rapid taps do not call onViewClicked repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override 
          public void doClick(View p0) {
            target.onViewClicked();
          }
        });
        view = finder.findRequiredView(source, R.id.viewTopSplite, "field 'viewTopSplite'");
        // The field is declared as a plain View, so the view is stored without a castView check.
        target.viewTopSplite = view;
        view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
        target.llRoot = (LinearLayout) finder.castView(view, R.id.llRoot, "field 'llRoot'");
    }

    @Override 
    public void reset(T target) {
        // Called from onDestroyView through ButterKnife.reset, after which these fields must not
        // be used.
        target.tabProduct = null;
        target.vpPage = null;
        target.topMenuTextTitle = null;
        target.ivBack = null;
        target.viewTopSplite = null;
        target.llRoot = null;
    }
}
