/*
 * Binds ZhiShengSelectActivity's fields to views under a root view and sends clicks from five
 * views to the activity's single onViewClicked, which receives the clicked view. Thirteen of the
 * fifteen bound fields are plain typed lookups. clGouwucheTanchu and tvClear are stored in fields
 * and also get listeners, while iv_bottom, tv_jiesuan and tv_xiaoshi get listeners only. Each
 * clickable view is kept in its own field so unbind can detach its listener. unbind nulls the
 * target first, so a repeated call throws instead of touching cleared views.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.DefaultWhiteEmptyView;

public class ZhiShengSelectActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null once unbind has run.
   */
  private ZhiShengSelectActivity target;

  /**
   * Holds the cl_gouwuche_tanchu view so its listener can be removed in unbind.
   */
  private View view7f0800b6;

  /**
   * Holds the tv_clear view for listener removal.
   */
  private View view7f0804e5;

  /**
   * Holds the iv_bottom view for listener removal.
   */
  private View view7f0801fd;

  /**
   * Holds the tv_jiesuan view for listener removal.
   */
  private View view7f08054c;

  /**
   * Holds the tv_xiaoshi view for listener removal.
   */
  private View view7f08064d;

  public ZhiShengSelectActivity_ViewBinding(ZhiShengSelectActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ZhiShengSelectActivity_ViewBinding(final ZhiShengSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is absent or the view has a
    // different type.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // findRequiredView followed by castView type-checks the view for the field while keeping the
    // plain View for the listener and for later cleanup.
    view = Utils.findRequiredView(source, R.id.cl_gouwuche_tanchu, "field 'clGouwucheTanchu' and method 'onViewClicked'");
    target.clGouwucheTanchu = Utils.castView(view, R.id.cl_gouwuche_tanchu, "field 'clGouwucheTanchu'", ConstraintLayout.class);
    view7f0800b6 = view;
    // The library's debouncing listener drops a second click arriving in quick succession, so
    // onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view7f0804e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.defaultEmptyview = Utils.findRequiredViewAsType(source, R.id.default_emptyview, "field 'defaultEmptyview'", DefaultWhiteEmptyView.class);
    target.llDefaultEmptyview = Utils.findRequiredViewAsType(source, R.id.ll_default_emptyview, "field 'llDefaultEmptyview'", LinearLayout.class);
    target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    // This view gets a click listener but no activity field; tv_jiesuan and tv_xiaoshi below are
    // handled the same way.
    view = Utils.findRequiredView(source, R.id.iv_bottom, "method 'onViewClicked'");
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "method 'onViewClicked'");
    view7f08054c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaoshi, "method 'onViewClicked'");
    view7f08064d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhiShengSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds references to the views after
    // unbinding.
    target.headbarview = null;
    target.rvLeft = null;
    target.rvRight = null;
    target.rvContent = null;
    target.clGouwucheTanchu = null;
    target.tvNum = null;
    target.tvLine1 = null;
    target.tvTitle = null;
    target.tvClear = null;
    target.line1 = null;
    target.tvHeji = null;
    target.tvTips = null;
    target.defaultEmptyview = null;
    target.llDefaultEmptyview = null;
    target.clAll = null;

    // Removing the listeners stops the views from calling back into the activity once it is
    // unbound.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0804e5.setOnClickListener(null);
    view7f0804e5 = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f08054c.setOnClickListener(null);
    view7f08054c = null;
    view7f08064d.setOnClickListener(null);
    view7f08064d = null;
  }
}
