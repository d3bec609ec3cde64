/*
 * Binds ApplyLiveActivity's view fields from a source view and routes clicks to its OnClick
 * method. The constructor looks up each required view and assigns seven fields. It attaches a
 * debouncing listener to six views, each of which forwards to target.OnClick, and keeps those
 * views so the listeners can be removed later. unbind clears the fields and listeners exactly
 * once.
 */
package com.solbenix.live.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.live.R;

public class ApplyLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here marks the bindings as already
   * cleared.
   */
  private ApplyLiveActivity target;

  /**
   * Views that carry click listeners are held here only so that unbind can detach those listeners.
   */
  private View view4157;

  private View view3969;

  private View view4139;

  private View view4484;

  private View view4486;

  private View view4677;

  public ApplyLiveActivity_ViewBinding(ApplyLiveActivity target) {
    // Binding against the window's decor view lets lookups reach every view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyLiveActivity_ViewBinding(final ApplyLiveActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is missing, so a layout without one of
    // these views fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_liveCover, "field 'ivLiveCover' and method 'OnClick'");
    target.ivLiveCover = Utils.castView(view, R.id.iv_liveCover, "field 'ivLiveCover'", ImageView.class);
    view4157 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a rapid double tap on submit sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etLiveName = Utils.findRequiredViewAsType(source, R.id.et_liveName, "field 'etLiveName'", EditText.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_liveTime, "field 'tvLiveTime'", TextView.class);
    target.tvSelectedGoods = Utils.findRequiredViewAsType(source, R.id.tv_selectedGoods, "field 'tvSelectedGoods'", TextView.class);
    target.cbSwitch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ctv_submit, "field 'ctvSubmit' and method 'OnClick'");
    target.ctvSubmit = Utils.castView(view, R.id.ctv_submit, "field 'ctvSubmit'", TextView.class);
    view3969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These four views are bound only for clicks, not to fields, so OnClick tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view4139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_startTime, "method 'OnClick'");
    view4486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_liveGoods, "method 'OnClick'");
    view4484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'OnClick'");
    view4677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyLiveActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLiveCover = null;
    target.etLiveName = null;
    target.tvLiveTime = null;
    target.tvSelectedGoods = null;
    target.cbSwitch = null;
    target.cbAgree = null;
    target.ctvSubmit = null;

    // Listeners are detached so the retained views no longer call into the activity after
    // unbinding.
    view4157.setOnClickListener(null);
    view4157 = null;
    view3969.setOnClickListener(null);
    view3969 = null;
    view4139.setOnClickListener(null);
    view4139 = null;
    view4486.setOnClickListener(null);
    view4486 = null;
    view4484.setOnClickListener(null);
    view4484 = null;
    view4677.setOnClickListener(null);
    view4677 = null;
  }
}
