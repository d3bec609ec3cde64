/*
 * Connects the fields and click handling of a MineV5Fragment to views found by id inside a source
 * view, and undoes that connection on unbind. The constructor fills five view fields on the target
 * and registers debounced click listeners on three views; all three forward to
 * target.onViewClicked. The three clickable views are also kept in this object so unbind can
 * detach their listeners after clearing the target's fields.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class MineV5Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private MineV5Fragment target;

  /**
   * Kept only so unbind can remove the click listeners it attached.
   */
  private View flMsgView;
  private View imgCodeView;
  private View ivSettingView;

  public MineV5Fragment_ViewBinding(final MineV5Fragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'rvMine'", RecyclerView.class);
    // fl_msg is both a bound field and a click source, so it is looked up once as a plain View and
    // then cast, and the same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.fl_msg, "field 'flMsg' and method 'onViewClicked'");
    target.flMsg = Utils.castView(view, R.id.fl_msg, "field 'flMsg'", FrameLayout.class);
    flMsgView = view;
    // Clicks go through ButterKnife's debouncing listener before reaching the fragment's single
    // onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ctvMegNum = Utils.findRequiredViewAsType(source, R.id.ctv_megNum, "field 'ctvMegNum'", TextView.class);
    // img_code has no field on the target; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.img_code, "method 'onViewClicked'");
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineV5Fragment target = this.target;
    // A second call to unbind fails here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.swipeLayout = null;
    target.rvMine = null;
    target.flMsg = null;
    target.ctvMegNum = null;

    // Removing the listeners stops these views from holding a path back to the fragment after
    // unbinding.
    flMsgView.setOnClickListener(null);
    flMsgView = null;
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
