/*
 * Connects ForgetPwdTwoActivity's annotated fields and click handler to views in its layout, and
 * takes them down again. The constructor looks up each required view by id and stores it in the
 * matching field on the target. Three of those views, resend, show/hide and confirm, get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses all of this and may
 * be called only once.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class ForgetPwdTwoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which marks the binding as
   * cleared.
   */
  private ForgetPwdTwoActivity target;

  /**
   * Kept only so unbind can remove the click listener from the resend view.
   */
  private View regetyzmView;

  private View yincangView;

  private View sureView;

  public ForgetPwdTwoActivity_ViewBinding(ForgetPwdTwoActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdTwoActivity_ViewBinding(final ForgetPwdTwoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup takes the layout id and a description of the field. The description names the
    // field in the error if the view is missing or has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvZhmm = Utils.findRequiredViewAsType(source, R.id.tv_zhmm, "field 'tvZhmm'", TextView.class);
    target.evYzm = Utils.findRequiredViewAsType(source, R.id.ev_yzm, "field 'evYzm'", EditText.class);
    // A single lookup serves both the field and the click handler. The view is then cast to
    // TextView for the field and kept raw for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_regetyzm, "field 'tvRegetyzm' and method 'onClick'");
    target.tvRegetyzm = Utils.castView(view, R.id.tv_regetyzm, "field 'tvRegetyzm'", TextView.class);
    regetyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so target.onClick can tell the three buttons apart by
        // id.
        target.onClick(p0);
      }
    });
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.evSetpwd = Utils.findRequiredViewAsType(source, R.id.ev_setpwd, "field 'evSetpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yincang, "field 'tvYincang' and method 'onClick'");
    target.tvYincang = Utils.castView(view, R.id.tv_yincang, "field 'tvYincang'", TextView.class);
    yincangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvYifasong = Utils.findRequiredViewAsType(source, R.id.tv_yifasong, "field 'tvYifasong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdTwoActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no view references after unbinding.
    target.titleBar = null;
    target.tvZhmm = null;
    target.evYzm = null;
    target.tvRegetyzm = null;
    target.ivClear = null;
    target.tvLine1 = null;
    target.evSetpwd = null;
    target.tvYincang = null;
    target.tvLine2 = null;
    target.tvYifasong = null;
    target.tvSure = null;

    // Detaches the click listeners so the views no longer call back into the activity, then drops
    // the stored references.
    regetyzmView.setOnClickListener(null);
    regetyzmView = null;
    yincangView.setOnClickListener(null);
    yincangView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
