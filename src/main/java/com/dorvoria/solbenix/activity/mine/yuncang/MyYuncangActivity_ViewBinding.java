/*
 * Connects MyYuncangActivity's eighteen view fields and its onClick handler to the layout. The
 * constructor finds each view by id under the given root, casts it to the declared type and stores
 * it on the activity. Six views also get a debounced listener that forwards the clicked view to
 * onClick. unbind clears target first, then nulls every activity field and detaches and drops the
 * six listeners kept in the view7f fields.
 */
package com.dorvoria.solbenix.activity.mine.yuncang;

import android.view.View;
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyYuncangActivity_ViewBinding implements Unbinder {
  private MyYuncangActivity target;

  /**
   * Each of these six fields holds one clickable view only so unbind can remove its listener;
   * nothing else here reads them.
   */
  private View view7f0801fd;

  private View view7f0800b6;

  private View view7f08054c;

  private View view7f0804e5;

  private View view7f080626;

  private View view7f0804c5;

  public MyYuncangActivity_ViewBinding(MyYuncangActivity target) {
    // Defaults the search root to the window's decor view, which must already contain the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyYuncangActivity_ViewBinding(final MyYuncangActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change that drops or retypes any of these views fails at bind time rather than later.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.rvYuncLeft = Utils.findRequiredViewAsType(source, R.id.rv_yunc_left, "field 'rvYuncLeft'", RecyclerView.class);
    target.rvYuncRight = Utils.findRequiredViewAsType(source, R.id.rv_yunc_right, "field 'rvYuncRight'", RecyclerView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    // Each clickable view is found once, cast for the activity field and kept in a view7f field
    // before its listener is set, so unbind later detaches that same instance.
    view = Utils.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom' and method 'onClick'");
    target.ivBottom = Utils.castView(view, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tvJiesuan' and method 'onClick'");
    target.tvJiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
    view7f08054c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f080626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view7f0804e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The constraint layout itself is clickable and forwards to onClick the same way the buttons
    // do.
    view = Utils.findRequiredView(source, R.id.cl_gouwuche_tanchu, "field 'clGouwucheTanchu' and method 'onClick'");
    target.clGouwucheTanchu = Utils.castView(view, R.id.cl_gouwuche_tanchu, "field 'clGouwucheTanchu'", ConstraintLayout.class);
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.defaultEmptyview = Utils.findRequiredViewAsType(source, R.id.default_emptyview, "field 'defaultEmptyview'", DefaultWhiteEmptyView.class);
    target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    target.srlSmart = Utils.findRequiredViewAsType(source, R.id.srlSmart, "field 'srlSmart'", SmartRefreshLayout.class);
    target.llDefaultEmptyview = Utils.findRequiredViewAsType(source, R.id.ll_default_emptyview, "field 'llDefaultEmptyview'", LinearLayout.class);
    target.defaultEmptyviewAll = Utils.findRequiredViewAsType(source, R.id.default_emptyview_all, "field 'defaultEmptyviewAll'", DefaultWhiteEmptyView.class);
    // tv_all has a click handler but no field on the activity, so view7f0804c5 is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    view7f0804c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyYuncangActivity target = this.target;
    // Copying target into a local and clearing it first makes a repeat call throw instead of
    // running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.tvLine = null;
    target.rvYuncLeft = null;
    target.rvYuncRight = null;
    target.tvBottom = null;
    target.ivBottom = null;
    target.tvNum = null;
    target.tvJiesuan = null;
    target.tvTitle = null;
    target.tvClear = null;
    target.line1 = null;
    target.rvContent = null;
    target.clGouwucheTanchu = null;
    target.defaultEmptyview = null;
    target.clAll = null;
    target.srlSmart = null;
    target.llDefaultEmptyview = null;
    target.defaultEmptyviewAll = null;

    // Listeners are removed through the kept view references, because the activity fields were
    // already nulled above.
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f08054c.setOnClickListener(null);
    view7f08054c = null;
    view7f080626.setOnClickListener(null);
    view7f080626 = null;
    view7f0804e5.setOnClickListener(null);
    view7f0804e5 = null;
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0804c5.setOnClickListener(null);
    view7f0804c5 = null;
  }
}
