/*
 * Binds the six views that CoursePeopleFragment declares with @InjectView. inject looks up each id
 * on the source, casts the view to the field's type and stores it on the target. reset sets the
 * same six fields back to null.
 */
package com.dorvoria.solbenix.app.fragment.course;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CoursePeopleFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.course.CoursePeopleFragment> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and the quoted
        // field name is used in its error message. castView fails when the view found is not of
        // the field's type, so a layout change that renames or retypes one of these ids breaks
        // inflation.
        view = finder.findRequiredView(source, R.id.rvCoursePeople, "field 'rvCoursePeople'");
        target.rvCoursePeople = (RecyclerView) finder.castView(view, R.id.rvCoursePeople, "field 'rvCoursePeople'");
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
    }

    @Override 
    public void reset(T target) {
        // CoursePeopleFragment calls this from onDestroyView through ButterKnife.reset. Its
        // callback then treats a null srlList as "views gone" and returns.
        target.rvCoursePeople = null;
        target.srlFooter = null;
        target.srlList = null;
        target.llEmptyText = null;
        target.llEmpty = null;
        target.srlEmpty = null;
    }
}
