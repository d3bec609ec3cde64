/*
 * Wires the views of an UpdatePwdActivity's layout into its fields and sends clicks on three of
 * them (tv_regetyzm, iv_clear, tv_login) to its single onViewClicked, then undoes that wiring in
 * unbind. The constructor looks up every id in the given root view, and ButterKnife's Utils throw
 * an IllegalStateException if one is missing or has the wrong type, so the activity's content view
 * must be set first. unbind may run only once.
 */
package com.dorvoria.solbenix.activity.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * Activity whose fields are filled; unbind sets this to null, which also marks the binding as
   * released.
   */
  private UpdatePwdActivity target;

  /**
   * The clickable views are kept here as well as in the activity so that unbind can still reach
   * them to reset their listeners after the activity's fields are nulled.
   */
  private View tvRegetyzmView;

  private View ivClearView;

  private View tvLoginView;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvZhmm = Utils.findRequiredViewAsType(source, R.id.tv_zhmm, "field 'tvZhmm'", TextView.class);
    target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
    target.evYzm = Utils.findRequiredViewAsType(source, R.id.ev_yzm, "field 'evYzm'", EditText.class);
    // The description string is what the exception names if the id is absent. The view is fetched
    // and then cast in two steps because it is also stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_regetyzm, "field 'tvRegetyzm' and method 'onViewClicked'");
    target.tvRegetyzm = Utils.castView(view, R.id.tv_regetyzm, "field 'tvRegetyzm'", TextView.class);
    tvRegetyzmView = view;
    // All three listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // target is checked and cleared before anything else, so a second call fails here instead of
    // touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvZhmm = null;
    target.tvMiaoshu = null;
    target.evYzm = null;
    target.tvRegetyzm = null;
    target.ivClear = null;
    target.tvLogin = null;

    // Each anonymous listener captured the activity. It is replaced with the listener returned by
    // getDotOnclickListener(null) before the view reference is dropped.
    tvRegetyzmView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvRegetyzmView = null;
    ivClearView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivClearView = null;
    tvLoginView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvLoginView = null;
  }
}
