/*
 * Binds CourseFragment's list view and refresh layout to views found by id in its layout, and
 * nulls both again; ButterKnife.inject and ButterKnife.reset in CourseFragment drive inject and
 * reset.
 */
package com.dorvoria.solbenix.app.fragment.course;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;

public class CourseFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.course.CourseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvItem, "field 'rvItem'");
    target.rvItem = (androidx.recyclerview.widget.RecyclerView) finder.castView(view, R.id.rvItem, "field 'rvItem'");
    // The field is named srlList while its id is ptrl_sv; the quoted text names the field in the
    // error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'srlList'");
    target.srlList = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.castView(view, R.id.ptrl_sv, "field 'srlList'");
  }

  @Override public void reset(T target) {
    target.rvItem = null;
    target.srlList = null;
  }
}
