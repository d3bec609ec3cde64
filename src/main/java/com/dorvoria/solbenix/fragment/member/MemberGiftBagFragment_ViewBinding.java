/*
 * Binds the gift-bag fragment's status view and grid from the inflated layout, and clears them on
 * unbind. The constructor fails if a required view is missing or has the wrong type. unbind nulls
 * both fields and throws if it is called a second time.
 */
package com.dorvoria.solbenix.fragment.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class MemberGiftBagFragment_ViewBinding implements Unbinder {
  private MemberGiftBagFragment target;

  public MemberGiftBagFragment_ViewBinding(MemberGiftBagFragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.rvGiftBag = Utils.findRequiredViewAsType(source, R.id.rv_giftBag, "field 'rvGiftBag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberGiftBagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.rvGiftBag = null;
  }
}
