/*
 * Binds the TabLayout and ViewPager2 of SmallClassActivity by id into its fields and sets them to
 * null on unbind.
 */
package com.dorvoria.classroom.ui.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorvoria.classroom.R;

public class SmallClassActivity_ViewBinding implements Unbinder {
  private SmallClassActivity target;

  /**
   * With no explicit root the views are searched in the activity's decor view, so this must run
   * after the content view is set.
   */
  public SmallClassActivity_ViewBinding(SmallClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmallClassActivity_ViewBinding(SmallClassActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view is of another type.
    target.tbSmallClass = Utils.findRequiredViewAsType(source, R.id.tb_smallClass, "field 'tbSmallClass'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    SmallClassActivity target = this.target;
    // The first call clears target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSmallClass = null;
    target.viewPager = null;
  }
}
