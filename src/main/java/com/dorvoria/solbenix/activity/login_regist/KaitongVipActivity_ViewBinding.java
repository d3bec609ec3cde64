/*
 * Looks up KaitongVipActivity's views from a root view, stores them in its fields, and attaches
 * click listeners to the send-code, show/hide and commit buttons. Each listener forwards the click
 * to onViewClicked. The binder keeps the target and the three clickable views until unbind. unbind
 * clears the target's view fields and detaches the listeners, and a second call throws
 * IllegalStateException.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class KaitongVipActivity_ViewBinding implements Unbinder {
  private KaitongVipActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvGetyamView;

  private View tvYincangView;

  private View tvCommitView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public KaitongVipActivity_ViewBinding(KaitongVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KaitongVipActivity_ViewBinding(final KaitongVipActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
    target.evYanzm = Utils.findRequiredViewAsType(source, R.id.ev_yanzm, "field 'evYanzm'", EditText.class);
    // A missing id makes findRequiredView fail; the description names both the field and the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvGetyam' and method 'onViewClicked'");
    target.tvGetyam = Utils.castView(view, R.id.tv_send_code, "field 'tvGetyam'", TextView.class);
    tvGetyamView = view;
    // DebouncingOnClickListener drops a click that comes too close after an earlier one, which
    // limits duplicate code requests or submissions from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evRepassword = Utils.findRequiredViewAsType(source, R.id.ev_repassword, "field 'evRepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yincang, "field 'tvYincang' and method 'onViewClicked'");
    target.tvYincang = Utils.castView(view, R.id.tv_yincang, "field 'tvYincang'", TextView.class);
    tvYincangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KaitongVipActivity target = this.target;
    // The target is cleared first, so a repeated call fails here instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.evPhone = null;
    target.evYanzm = null;
    target.tvGetyam = null;
    target.evRepassword = null;
    target.tvYincang = null;
    target.evName = null;
    target.tvCommit = null;

    // Removing the listeners drops their captured reference to the activity.
    tvGetyamView.setOnClickListener(null);
    tvGetyamView = null;
    tvYincangView.setOnClickListener(null);
    tvYincangView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
