/*
 * Binds MemberOrderActivity's header bar, tab layout and pager fields by view id, looking inside
 * the given root view. unbind clears those fields again and drops the activity reference, so it
 * can succeed only once.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class MemberOrderActivity_ViewBinding implements Unbinder {
  private MemberOrderActivity target;

  @UiThread
  public MemberOrderActivity_ViewBinding(MemberOrderActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberOrderActivity_ViewBinding(MemberOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the expected class.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
