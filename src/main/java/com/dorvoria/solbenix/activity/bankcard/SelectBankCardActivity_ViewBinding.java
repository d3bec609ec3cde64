/*
 * Binds SelectBankCardActivity's status view, list and side bar to their layout ids and routes
 * clicks on the search container to the activity's OnClick through a debouncing listener. With one
 * argument, the window's decor view is the lookup root. unbind clears the fields and the click
 * listener; a second call throws IllegalStateException because the target is already null.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.widget.SideBarV2;
import com.dorvoria.solbenix.R;

public class SelectBankCardActivity_ViewBinding implements Unbinder {
  private SelectBankCardActivity target;

  /**
   * Held only so unbind can detach the click listener from the same view.
   */
  private View view2131297282;

  public SelectBankCardActivity_ViewBinding(SelectBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBankCardActivity_ViewBinding(final SelectBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slide_bar, "field 'slideBar'", SideBarV2.class);
    view = Utils.findRequiredView(source, R.id.cl_search_container, "method 'OnClick'");
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.rvBank = null;
    target.slideBar = null;

    view2131297282.setOnClickListener(null);
    view2131297282 = null;
  }
}
