/*
 * Binds the container fragment's views by resource id onto its fields and wires the back control
 * to the fragment's click handler. `inject` fills every field from `source`. `reset` clears the
 * same fields again, so the fragment stops holding views after its view is torn down.
 */
package com.dorvoria.solbenix.app.fragment.news;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class NewsKnowledgeContainerFragment$$ViewInjector<T extends NewsKnowledgeContainerFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tabProduct = finder.<TabLayout>castView((View) finder.findRequiredView(source, R.id.tab_product, "field 'tabProduct'"), R.id.tab_product, "field 'tabProduct'");
        target.vpPage = finder.<ViewPager>castView((View) finder.findRequiredView(source, R.id.vpPage, "field 'vpPage'"), R.id.vpPage, "field 'vpPage'");
        target.topMenuTextTitle = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        View view;
        // One lookup serves both the `ivBack` field and its click handler, so the error text names
        // both uses if the view is absent.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.<LinearLayout>castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops rapid repeat taps, so `onViewClicked` (which finishes the
        // activity) runs once per burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.viewTopSplite = (View) finder.findRequiredView(source, R.id.viewTopSplite, "field 'viewTopSplite'");
        target.llRoot = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'"), R.id.llRoot, "field 'llRoot'");
    }

    @Override
    public void reset(T target) {
        target.tabProduct = null;
        target.vpPage = null;
        target.topMenuTextTitle = null;
        target.ivBack = null;
        target.viewTopSplite = null;
        target.llRoot = null;
    }
}
