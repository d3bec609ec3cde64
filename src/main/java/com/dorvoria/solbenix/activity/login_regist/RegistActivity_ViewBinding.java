/*
 * Connects the sign-up activity to its layout. Each annotated field is looked up by id in the
 * source view and cast to its declared type. Six views also get a debounced click listener that
 * passes the clicked view to the activity's onClick. unbind reverses this: it nulls the activity's
 * fields and replaces the six listeners so the views no longer call into the activity. Binding
 * happens once in the constructor, and a second unbind throws.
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
import com.tendcloud.dot.DotOnclickListener;

public class RegistActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  /**
   * Set in the constructor and cleared on unbind; a null value means the binding has already been
   * released.
   */
  private RegistActivity target;

  /**
   * This field and the five view fields below hold the clickable views, so unbind can detach their
   * listeners after the activity's own fields are nulled.
   */
  private View tvGetyamView;

  private View tvYincangView;

  private View cbXieyiView;

  private View tvRegistXieyiView;

  private View tvRegistZhengceView;

  private View tvRegistView;

  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the field if the id is missing or the
    // view has another type. A layout mismatch therefore shows up at bind time rather than as a
    // later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvZhuece = Utils.findRequiredViewAsType(source, R.id.tv_zhuece, "field 'tvZhuece'", TextView.class);
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.evYanzm = Utils.findRequiredViewAsType(source, R.id.ev_yanzm, "field 'evYanzm'", EditText.class);
    // Views that are both fields and click targets are found once and then cast; the description
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_getyam, "field 'tvGetyam' and method 'onClick'");
    target.tvGetyam = Utils.castView(view, R.id.tv_getyam, "field 'tvGetyam'", TextView.class);
    tvGetyamView = view;
    // The debouncing listener filters rapid repeat clicks, then forwards the view to onClick,
    // which switches on its id.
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
    // The checkbox also forwards clicks to onClick, which has no case for it; the button state is
    // handled by the activity's checked-change listener.
    view = Utils.findRequiredView(source, R.id.cb_xieyi, "field 'cbXieyi' and method 'onClick'");
    target.cbXieyi = Utils.castView(view, R.id.cb_xieyi, "field 'cbXieyi'", CheckBox.class);
    cbXieyiView = view;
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
    // The activity sets this button's enabled state, and a disabled view does not deliver clicks
    // to this listener.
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
    RegistActivity target = this.target;
    // Copying target to a local first lets the fields be cleared after this.target is nulled; a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets late callbacks, such as countdown ticks, see null
    // and return early.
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

    // Each bound view has its debouncing listener replaced, so this binding no longer forwards
    // clicks to the released activity; the reference is then dropped.
    tvGetyamView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvGetyamView = null;
    tvYincangView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvYincangView = null;
    cbXieyiView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    cbXieyiView = null;
    tvRegistXieyiView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvRegistXieyiView = null;
    tvRegistZhengceView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvRegistZhengceView = null;
    tvRegistView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvRegistView = null;
  }
}
