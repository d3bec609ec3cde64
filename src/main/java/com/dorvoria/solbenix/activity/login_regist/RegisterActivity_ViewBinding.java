/*
 * Binds RegisterActivity's fields to views of its layout and wires its click handling in the form
 * Butter Knife uses. The constructor looks up each id under the source view and casts the result
 * to the field's type, failing at once if the id is missing or the type is wrong. The six views
 * named in the activity's @OnClick get a debouncing listener that forwards to target.onClick, and
 * each is kept in a field so unbind can detach it. unbind clears the target, its view fields and
 * those listeners, and may run only once.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View tvGetyamView;

  private View tvYincangView;

  private View cbXieyiView;

  private View tvRegistXieyiView;

  private View tvRegistZhengceView;

  private View tvRegistView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit root, the window's decor view is searched, which contains the whole layout
    // the activity set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the exception message if the id is absent or the view
    // has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvZhuece = Utils.findRequiredViewAsType(source, R.id.tv_zhuece, "field 'tvZhuece'", TextView.class);
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.evYanzm = Utils.findRequiredViewAsType(source, R.id.ev_yanzm, "field 'evYanzm'", EditText.class);
    // Views that also take a click handler are fetched and cast in two steps so the same View can
    // be assigned to the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_getyam, "field 'tvGetyam' and method 'onClick'");
    target.tvGetyam = Utils.castView(view, R.id.tv_getyam, "field 'tvGetyam'", TextView.class);
    tvGetyamView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.evRepassword = Utils.findRequiredViewAsType(source, R.id.ev_repassword, "field 'evRepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yincang, "field 'tvYincang' and method 'onClick'");
    target.tvYincang = Utils.castView(view, R.id.tv_yincang, "field 'tvYincang'", TextView.class);
    tvYincangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tvLine3'", TextView.class);
    target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
    target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tv_line4, "field 'tvLine4'", TextView.class);
    target.evYaoqingrenPhone = Utils.findRequiredViewAsType(source, R.id.ev_yaoqingren_phone, "field 'evYaoqingrenPhone'", EditText.class);
    target.tvLine5 = Utils.findRequiredViewAsType(source, R.id.tv_line5, "field 'tvLine5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_xieyi, "field 'cbXieyi' and method 'onClick'");
    target.cbXieyi = Utils.castView(view, R.id.cb_xieyi, "field 'cbXieyi'", CheckBox.class);
    cbXieyiView = view;
    // The checkbox gets this click listener as well as the checked-change listener the activity
    // sets; setting one does not replace the other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvXieyi1 = Utils.findRequiredViewAsType(source, R.id.tv_xieyi1, "field 'tvXieyi1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_xieyi, "field 'tvRegistXieyi' and method 'onClick'");
    target.tvRegistXieyi = Utils.castView(view, R.id.tv_regist_xieyi, "field 'tvRegistXieyi'", TextView.class);
    tvRegistXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHe = Utils.findRequiredViewAsType(source, R.id.tv_he, "field 'tvHe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_zhengce, "field 'tvRegistZhengce' and method 'onClick'");
    target.tvRegistZhengce = Utils.castView(view, R.id.tv_regist_zhengce, "field 'tvRegistZhengce'", TextView.class);
    tvRegistZhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This listener only forwards; the enabled state the activity manages on tvRegist governs
    // whether taps get through.
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Reading and then clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets code in the activity detect unbound views, as the countdown callback
    // does with tvGetyam.
    target.titleBar = null;
    target.tvZhuece = null;
    target.evPhone = null;
    target.tvLine1 = null;
    target.evYanzm = null;
    target.tvGetyam = null;
    target.tvLine2 = null;
    target.evRepassword = null;
    target.tvYincang = null;
    target.tvLine3 = null;
    target.evName = null;
    target.tvLine4 = null;
    target.evYaoqingrenPhone = null;
    target.tvLine5 = null;
    target.cbXieyi = null;
    target.tvXieyi1 = null;
    target.tvRegistXieyi = null;
    target.tvHe = null;
    target.tvRegistZhengce = null;
    target.tvRegist = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it reachable.
    tvGetyamView.setOnClickListener(null);
    tvGetyamView = null;
    tvYincangView.setOnClickListener(null);
    tvYincangView = null;
    cbXieyiView.setOnClickListener(null);
    cbXieyiView = null;
    tvRegistXieyiView.setOnClickListener(null);
    tvRegistXieyiView = null;
    tvRegistZhengceView.setOnClickListener(null);
    tvRegistZhengceView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
  }
}
