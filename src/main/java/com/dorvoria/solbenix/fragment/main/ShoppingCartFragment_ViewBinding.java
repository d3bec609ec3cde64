/*
 * Connects a ShoppingCartFragment to its inflated layout: the constructor looks up each view by
 * its resource ID, casts it to the field's type, assigns it into the fragment, and hooks three of
 * those views to the fragment's onClick. unbind undoes this, clearing the fragment's fields and
 * the three click listeners, and can succeed only once per binding; a second call throws. The
 * constructor must run only after the layout holding these IDs exists, because every lookup is
 * required.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.dorvoria.solbenix.view.HeaderBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 购物车
 */
public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the next two fields serve the
   * same purpose.
   */
  private View clearYishixiaoView;

  private View cbXuanView;

  private View jiesuanView;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the ID is missing from source
   * or the view has another type, and the quoted string names the field in that error; a layout
   * change that drops or retypes one of these views fails here, at bind time.
   */
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvLine0 = Utils.findRequiredViewAsType(source, R.id.tv_line0, "field 'tvLine0'", TextView.class);
    target.rvGouwuShangp = Utils.findRequiredViewAsType(source, R.id.rv_gouwu_shangp, "field 'rvGouwuShangp'", SwipeMenuRecyclerView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvShixiao = Utils.findRequiredViewAsType(source, R.id.tv_shixiao, "field 'tvShixiao'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.rvShixiaoSp = Utils.findRequiredViewAsType(source, R.id.rv_shixiao_sp, "field 'rvShixiaoSp'", SwipeMenuRecyclerView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tvLine3'", TextView.class);
    // For a clickable view the raw View is fetched first and then cast, because the same object is
    // both stored in the fragment and kept here as clearYishixiaoView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_clear_yishixiao, "field 'tvClearYishixiao' and method 'onClick'");
    target.tvClearYishixiao = Utils.castView(view, R.id.tv_clear_yishixiao, "field 'tvClearYishixiao'", TextView.class);
    clearYishixiaoView = view;
    // The debouncing listener suppresses rapid repeat clicks before doClick runs; all three
    // clickable views forward to the same target.onClick, which must tell them apart by the View
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ctShixiaoSp = Utils.findRequiredViewAsType(source, R.id.ct_shixiao_sp, "field 'ctShixiaoSp'", ConstraintLayout.class);
    target.tvCaixihuan = Utils.findRequiredViewAsType(source, R.id.tv_caixihuan, "field 'tvCaixihuan'", TextView.class);
    target.rvCainixihuan = Utils.findRequiredViewAsType(source, R.id.rv_cainixihuan, "field 'rvCainixihuan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_xuan, "field 'cbXuan' and method 'onClick'");
    target.cbXuan = Utils.castView(view, R.id.cb_xuan, "field 'cbXuan'", AppCompatCheckBox.class);
    cbXuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tvJiesuan' and method 'onClick'");
    target.tvJiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
    jiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAllRice = Utils.findRequiredViewAsType(source, R.id.tv_all_rice, "field 'tvAllRice'", TextView.class);
    target.srlSmart = Utils.findRequiredViewAsType(source, R.id.srlSmart, "field 'srlSmart'", SmartRefreshLayout.class);
    target.defaultEmptyview = Utils.findRequiredViewAsType(source, R.id.default_emptyview, "field 'defaultEmptyview'", DefaultEmptyView.class);
  }

  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // target is nulled right after this check, so any second call to unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvLine0 = null;
    target.rvGouwuShangp = null;
    target.tvLine1 = null;
    target.tvShixiao = null;
    target.tvLine2 = null;
    target.rvShixiaoSp = null;
    target.tvLine3 = null;
    target.tvClearYishixiao = null;
    target.ctShixiaoSp = null;
    target.tvCaixihuan = null;
    target.rvCainixihuan = null;
    target.cbXuan = null;
    target.tvJiesuan = null;
    target.tvAllRice = null;
    target.srlSmart = null;
    target.defaultEmptyview = null;

    // The anonymous listeners capture target, so clearing them drops those references to the
    // fragment along with the views themselves.
    clearYishixiaoView.setOnClickListener(null);
    clearYishixiaoView = null;
    cbXuanView.setOnClickListener(null);
    cbXuanView = null;
    jiesuanView.setOnClickListener(null);
    jiesuanView = null;
  }
}
