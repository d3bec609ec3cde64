/*
 * Generated ButterKnife binder for SmallClassRoomIndexActivity: it assigns the pager and tab
 * layout found in the window into the activity's fields, which init then uses, and unbind resets
 * both to null once.
 */
package com.dorvoria.solbenix.activity.classroom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorvoria.solbenix.R;

public class SmallClassRoomIndexActivity_ViewBinding implements Unbinder {
  private SmallClassRoomIndexActivity target;

  @UiThread
  public SmallClassRoomIndexActivity_ViewBinding(SmallClassRoomIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallClassRoomIndexActivity_ViewBinding(SmallClassRoomIndexActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or a view of another type makes the lookup throw,
    // naming the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallClassRoomIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call reaches the IllegalStateException
    // above.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
