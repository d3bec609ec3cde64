/*
 * Binds the views of a SharePosterActivity's layout into that activity's fields. Clicks on three
 * buttons go to its onViewClicked with the clicked view, so that one handler can branch on the
 * view's id. Construction must come after the layout is set, because every lookup is required and
 * fails when its id is absent. unbind undoes the work and may run only once.
 */
package com.dorvoria.solbenix.activity.source;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class SharePosterActivity_ViewBinding implements Unbinder {
  private SharePosterActivity target;

  private View tvCopyView;

  private View tvSubmitView;

  private View tvSaveView;

  public SharePosterActivity_ViewBinding(SharePosterActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SharePosterActivity_ViewBinding(final SharePosterActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // The button views are kept in fields only so that unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    // The debouncing listener lets one click through and drops repeats that arrive before it
    // re-enables, then passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SharePosterActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hbvTitle = null;
    target.rvGoods = null;
    target.rvImg = null;
    target.statusView = null;
    target.tvContent = null;

    // Listeners are removed because each one holds the activity, which would otherwise stay
    // reachable through the button views.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
