/*
 * Connects OldOfflineActivity to its layout: each field is looked up by id and cast, and the
 * submit button also gets a listener that calls onViewClicked. unbind reverses this so the
 * activity's views can be released.
 */
package com.dorvoria.solbenix.activity.payment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class OldOfflineActivity_ViewBinding implements Unbinder {
  private OldOfflineActivity target;

  private View view_btn_submit;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public OldOfflineActivity_ViewBinding(OldOfflineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldOfflineActivity_ViewBinding(final OldOfflineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etUse = Utils.findRequiredViewAsType(source, R.id.et_use, "field 'etUse'", EditText.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", EditText.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.picture_select_view, "field 'selectView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view_btn_submit = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldOfflineActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAmount = null;
    target.etName = null;
    target.etUse = null;
    target.etMark = null;
    target.selectView = null;
    target.btnSubmit = null;

    // The button is detached through this saved view because btnSubmit was nulled above; removing
    // the listener drops its reference to the activity.
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
  }
}
