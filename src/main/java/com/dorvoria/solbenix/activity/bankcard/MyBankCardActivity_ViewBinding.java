/*
 * Binds the bank card list screen's status view, list and add-card button to the activity's
 * fields, and sends add-button clicks through a debouncing listener to OnClick. unbind clears
 * those fields and the listener, and calling it twice throws IllegalStateException.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private MyBankCardActivity target;

  /**
   * Kept only so unbind can detach the click listener from the add button.
   */
  private View tvAddCardView;

  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.rvBankCard = Utils.findRequiredViewAsType(source, R.id.rv_bankCard, "field 'rvBankCard'", RecyclerView.class);
    // Looked up once and then cast, so the field and the click source are the same view.
    View view = Utils.findRequiredView(source, R.id.tv_add_card, "field 'tvAddCard' and method 'OnClick'");
    target.tvAddCard = Utils.castView(view, R.id.tv_add_card, "field 'tvAddCard'", TextView.class);
    tvAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.rvBankCard = null;
    target.tvAddCard = null;

    // Removing the listener drops the view's reference to the listener, which captured target.
    tvAddCardView.setOnClickListener(null);
    tvAddCardView = null;
  }
}
