/*
 * Binds MyCourseFragment's six view fields to views looked up by id: two refresh layouts, a
 * footer, the empty-state container and its text, and the course list. reset nulls them again.
 * MyCourseFragment.callback returns early once srlList is null, so after reset late replies leave
 * the views alone.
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

public class MyCourseFragment$$ViewInjector<T extends MyCourseFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is required: if an id is missing, or its view is of a type other than the field's,
   * ButterKnife throws and names the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.srlFooter = (ClassicsFooter) finder.castView((View) finder.findRequiredView(source, R.id.srl_footer, "field 'srlFooter'"), R.id.srl_footer, "field 'srlFooter'");
    target.srlList = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'"), R.id.srl_list, "field 'srlList'");
    target.llEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    target.srlEmpty = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'"), R.id.srl_empty, "field 'srlEmpty'");
    target.rvCourse = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvCourse, "field 'rvCourse'"), R.id.rvCourse, "field 'rvCourse'");
  }

  @Override public void reset(T target) {
    target.srlFooter = null;
    target.srlList = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.srlEmpty = null;
    target.rvCourse = null;
  }
}
