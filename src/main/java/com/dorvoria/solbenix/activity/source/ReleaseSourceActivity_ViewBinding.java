/*
 * Attaches ReleaseSourceActivity's view fields and click handlers to the views under a given root,
 * and detaches them again. The constructor finds each required view by id, casts it to the field's
 * type and stores it in the activity. Five views get a debouncing listener that forwards the click
 * to target.onViewClicked. Those five views are also kept here so that unbind can remove their
 * listeners. unbind may run only once: it clears target and throws if called again.
 */
package com.dorvoria.solbenix.activity.source;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.InputLinesEditText;
import com.dorvoria.baselibs.widget.InputSingleEditText;
import com.dorvoria.solbenix.R;

public class ReleaseSourceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null marks the bindings as cleared.
   */
  private ReleaseSourceActivity target;

  private View imMView;

  private View submitView;

  private View serviceView;

  private View sortView;

  private View selectGoodsView;

  public ReleaseSourceActivity_ViewBinding(ReleaseSourceActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseSourceActivity_ViewBinding(final ReleaseSourceActivity target, View source) {
    this.target = target;

    // Fails with the given description if the id is absent or the view has a different type.
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", InputSingleEditText.class);
    target.inputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'inputContent'", InputLinesEditText.class);
    target.rvSelectGoods = Utils.findRequiredViewAsType(source, R.id.rv_select_goods, "field 'rvSelectGoods'", RecyclerView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    // img_m is both a field and a click source, so it is found once, cast for the field, and the
    // uncast view is kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.img_m, "field 'imM' and method 'onViewClicked'");
    target.imM = Utils.castView(view, R.id.img_m, "field 'imM'", ImageView.class);
    imMView = view;
    // The debouncing listener ignores a click that closely follows another, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // tv_submit, tv_service, ll_sort and ll_select_goods only carry click handlers and have no
    // field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onViewClicked'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_goods, "method 'onViewClicked'");
    selectGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseSourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated call hits the exception above.
    this.target = null;

    target.hbvTitle = null;
    target.rvImg = null;
    target.inputTitle = null;
    target.inputContent = null;
    target.rvSelectGoods = null;
    target.tvSelect = null;
    target.tvSort = null;
    target.imM = null;
    target.llSubmit = null;
    target.scrollView = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    imMView.setOnClickListener(null);
    imMView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    selectGoodsView.setOnClickListener(null);
    selectGoodsView = null;
  }
}
