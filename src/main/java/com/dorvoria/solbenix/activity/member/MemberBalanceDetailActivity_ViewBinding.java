/*
 * Binds the six view fields of MemberBalanceDetailActivity from a root view and clears them again
 * on unbind. The single-argument constructor uses the window's decor view as that root, so it
 * needs the content view to be set already.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class MemberBalanceDetailActivity_ViewBinding implements Unbinder {
  private MemberBalanceDetailActivity target;

  public MemberBalanceDetailActivity_ViewBinding(MemberBalanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberBalanceDetailActivity_ViewBinding(MemberBalanceDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root or the view has another
    // type, so layout changes fail here.
    target.tvTransType = Utils.findRequiredViewAsType(source, R.id.tv_transaction_type, "field 'tvTransType'", TextView.class);
    target.tvTransDate = Utils.findRequiredViewAsType(source, R.id.tv_transaction_date, "field 'tvTransDate'", TextView.class);
    target.splitView = Utils.findRequiredView(source, R.id.split_view2, "field 'splitView'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    MemberBalanceDetailActivity target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransType = null;
    target.tvTransDate = null;
    target.splitView = null;
    target.titleBar = null;
    target.rvContent = null;
    target.statusView = null;
  }
}
