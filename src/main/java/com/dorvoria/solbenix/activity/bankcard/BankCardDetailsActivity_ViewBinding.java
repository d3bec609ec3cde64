/*
 * ButterKnife binding for BankCardDetailsActivity. It assigns the bank icon, watermark, bank name,
 * card number and unbind button to the activity's fields, and sends taps on the unbind button to
 * OnClick. unbind nulls the fields and removes that listener. Each id is required; a missing or
 * mistyped view throws during binding.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorvoria.solbenix.R;

public class BankCardDetailsActivity_ViewBinding implements Unbinder {
  private BankCardDetailsActivity target;

  /**
   * Held so unbind can remove the button's listener after the activity's field is nulled.
   */
  private View view_tv_unbind;

  public BankCardDetailsActivity_ViewBinding(BankCardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardDetailsActivity_ViewBinding(final BankCardDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.ivWatermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'ivWatermark'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    // One lookup gives both the field and the view that receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind' and method 'OnClick'");
    target.tvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
    view_tv_unbind = view;
    // Debounced, so repeated fast taps reach OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardDetailsActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankIcon = null;
    target.ivWatermark = null;
    target.tvBankName = null;
    target.tvBankNo = null;
    target.tvUnbind = null;

    // Removes the listener so the view no longer holds the captured activity.
    view_tv_unbind.setOnClickListener(null);
    view_tv_unbind = null;
  }
}
