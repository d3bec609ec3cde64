/*
 * Binds OrderFragment's six view fields to the views with matching ids in the root view it
 * inflates, and clears them again. OrderFragment calls ButterKnife.inject from onCreateView and
 * ButterKnife.reset from onDestroyView, and those calls reach inject and reset here.
 */
package com.dorvoria.solbenix.app.fragment.order;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class OrderFragment$$ViewInjector<T extends OrderFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required. findRequiredView fails if the id is absent from the layout,
        // and castView checks the view against the field type, so a layout change shows up here
        // rather than as a later null field.
        View view;
        view = finder.findRequiredView(source, R.id.srl_footer, "field 'srlFooter'");
        target.srlFooter = (ClassicsFooter) finder.castView(view, R.id.srl_footer, "field 'srlFooter'");
        view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
        target.srlList = (SmartRefreshLayout) finder.castView(view, R.id.srl_list, "field 'srlList'");
        view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptyText = (TextView) finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'");
        target.srlEmpty = (SmartRefreshLayout) finder.castView(view, R.id.srl_empty, "field 'srlEmpty'");
        view = finder.findRequiredView(source, R.id.rvCourse, "field 'rvCourse'");
        target.rvCourse = (RecyclerView) finder.castView(view, R.id.rvCourse, "field 'rvCourse'");
    }

    @Override
    public void reset(T target) {
        // Nulling each bound field drops the fragment's references to the destroyed view
        // hierarchy. Until the next inject, these fields read null, which is what
        // OrderFragment.onEvent checks for.
        target.srlFooter = null;
        target.srlList = null;
        target.llEmptyText = null;
        target.llEmpty = null;
        target.srlEmpty = null;
        target.rvCourse = null;
    }
}
