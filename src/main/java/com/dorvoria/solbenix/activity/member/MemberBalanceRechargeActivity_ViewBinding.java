/*
 * Binds MemberBalanceRechargeActivity's header bar, bank icon, bank name and address text by id,
 * and sends clicks on the copy row to onViewClicked(View); unbind clears these once. The copy row
 * is listener-only, so only view_ll_copy refers to it.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class MemberBalanceRechargeActivity_ViewBinding implements Unbinder {
  private MemberBalanceRechargeActivity target;

  private View view_ll_copy;

  public MemberBalanceRechargeActivity_ViewBinding(MemberBalanceRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberBalanceRechargeActivity_ViewBinding(final MemberBalanceRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is not the expected type, so a
    // layout edit that renames one of these ids fails at bind time.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.imgBankIcon = Utils.findRequiredViewAsType(source, R.id.img_bank_icon, "field 'imgBankIcon'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onViewClicked'");
    view_ll_copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced delivery: a repeat tap reaching the listener before the first is handled is
        // dropped.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberBalanceRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.imgBankIcon = null;
    target.tvBankName = null;
    target.tvUrl = null;

    view_ll_copy.setOnClickListener(null);
    view_ll_copy = null;
  }
}
