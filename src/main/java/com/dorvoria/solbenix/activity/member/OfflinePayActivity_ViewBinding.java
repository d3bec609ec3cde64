/*
 * Connects OfflinePayActivity's annotated fields to views found under a root view, and routes
 * clicks on the submit button and the copy text to its onViewClicked. The one-argument constructor
 * uses the window's decor view as that root. unbind undoes both steps: it clears the view fields
 * and removes the two click listeners, and it may run only once.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class OfflinePayActivity_ViewBinding implements Unbinder {
  private OfflinePayActivity target;

  private View view7f080090;

  private View view7f0804ec;

  public OfflinePayActivity_ViewBinding(OfflinePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflinePayActivity_ViewBinding(final OfflinePayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail with the quoted field name, so
    // layout mismatches surface when the binding is built.
    target.selectView = Utils.findRequiredViewAsType(source, R.id.picture_select_view, "field 'selectView'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The view is kept so that unbind can remove its listener later.
    view7f080090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view7f0804ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflinePayActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectView = null;
    target.etName = null;
    target.etMoney = null;
    target.etMark = null;
    target.btnSubmit = null;

    view7f080090.setOnClickListener(null);
    view7f080090 = null;
    view7f0804ec.setOnClickListener(null);
    view7f0804ec = null;
  }
}
