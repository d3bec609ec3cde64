/*
 * Binds MemberGiftBagActivity's tab layout and view pager by id, and nulls both in unbind; no
 * click listeners are involved.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.dorvoria.solbenix.R;

public class MemberGiftBagActivity_ViewBinding implements Unbinder {
  private MemberGiftBagActivity target;

  public MemberGiftBagActivity_ViewBinding(MemberGiftBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberGiftBagActivity_ViewBinding(final MemberGiftBagActivity target, View source) {
    this.target = target;

    // The ids differ in spelling from the field names (tab_gifBag, view_pager), so a layout rename
    // must follow the id strings, not the fields.
    target.tabGifBag = Utils.findRequiredViewAsType(source, R.id.tab_gifBag, "field 'tabGifBag'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MemberGiftBagActivity target = this.target;
    // A second call throws because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabGifBag = null;
    target.viewPager = null;
  }
}
