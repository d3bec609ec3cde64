/*
 * Binds MemberCenterRenwuActivity's header bar, tab layout and view pager by id, and nulls them in
 * unbind. No listeners are attached, so unbind has nothing to detach.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class MemberCenterRenwuActivity_ViewBinding implements Unbinder {
  private MemberCenterRenwuActivity target;

  public MemberCenterRenwuActivity_ViewBinding(MemberCenterRenwuActivity target) {
    // Uses the window decor view as the root, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public MemberCenterRenwuActivity_ViewBinding(final MemberCenterRenwuActivity target, View source) {
    this.target = target;

    // A missing or mistyped view among these three throws here at bind time, not on first use of
    // the field.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MemberCenterRenwuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
