/*
 * Binds the detail fragment's five view fields to views found by id in the inflated layout, and
 * clears them again. inject looks up each id in source, casts it to the field's type and assigns
 * it, and reset sets the same fields back to null.
 */
package com.dorvoria.solbenix.app.fragment.course;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.view.MyListView2;

public class MyCourseDetailFragment$$ViewInjector<T extends MyCourseDetailFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required: if an id is missing, or its view is of another type, ButterKnife
   * throws and names the quoted field in the message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvCoursePeople = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvCoursePeople, "field 'rvCoursePeople'"), R.id.rvCoursePeople, "field 'rvCoursePeople'");
    target.llRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'"), R.id.llRoot, "field 'llRoot'");
    target.llInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'"), R.id.llInfo, "field 'llInfo'");
    target.lvOrder = (MyListView2) finder.castView((View) finder.findRequiredView(source, R.id.lvOrder, "field 'lvOrder'"), R.id.lvOrder, "field 'lvOrder'");
    target.lvHotel = (MyListView2) finder.castView((View) finder.findRequiredView(source, R.id.lvHotel, "field 'lvHotel'"), R.id.lvHotel, "field 'lvHotel'");
  }

  @Override public void reset(T target) {
    target.rvCoursePeople = null;
    target.llRoot = null;
    target.llInfo = null;
    target.lvOrder = null;
    target.lvHotel = null;
  }
}
