/*
 * Connects UpdatePwdTwoActivity's bound fields to views in its layout and sends clicks on five
 * views to its onViewClicked, then reverses that in unbind. Two click targets, iv_clear_one and
 * iv_clear_two, have no field in the activity and are held only here so that their listeners can
 * be reset later. Every id is looked up in the given root, and a missing or mistyped view throws,
 * so the content view must be set first. unbind clears target first and throws if it is called
 * again.
 */
package com.dorvoria.solbenix.activity.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class UpdatePwdTwoActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private UpdatePwdTwoActivity target;

  /**
   * References to every clickable view, kept so that unbind can replace their listeners after the
   * activity's fields are nulled.
   */
  private View yincangView;

  private View yincangTwoView;

  private View sureView;

  private View clearOneView;

  private View clearTwoView;

  public UpdatePwdTwoActivity_ViewBinding(UpdatePwdTwoActivity target) {
    // Searches from the window's decor view, so the layout must already be attached to the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdTwoActivity_ViewBinding(final UpdatePwdTwoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.evSetpwd = Utils.findRequiredViewAsType(source, R.id.ev_setpwd, "field 'evSetpwd'", EditText.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and given a listener. A wrong type is therefore reported with the field's name.
    view = Utils.findRequiredView(source, R.id.tv_yincang, "field 'tvYincang' and method 'onViewClicked'");
    target.tvYincang = Utils.castView(view, R.id.tv_yincang, "field 'tvYincang'", TextView.class);
    yincangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evSetpwdTwo = Utils.findRequiredViewAsType(source, R.id.ev_setpwd_two, "field 'evSetpwdTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yincang_two, "field 'tvYincangTwo' and method 'onViewClicked'");
    target.tvYincangTwo = Utils.castView(view, R.id.tv_yincang_two, "field 'tvYincangTwo'", TextView.class);
    yincangTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here. The description names just the method because the activity
    // has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_clear_one, "method 'onViewClicked'");
    clearOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_two, "method 'onViewClicked'");
    clearTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdTwoActivity target = this.target;
    // target is read and nulled before any other step, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.evSetpwd = null;
    target.tvYincang = null;
    target.evSetpwdTwo = null;
    target.tvYincangTwo = null;
    // Only the six @BindView fields are nulled. The two clear icons have no fields and appear only
    // in the listener reset below.
    target.tvSure = null;

    // Each anonymous listener captured the activity. It is replaced with the listener returned by
    // getDotOnclickListener(null) before the view reference is dropped.
    yincangView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    yincangView = null;
    yincangTwoView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    yincangTwoView = null;
    sureView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    sureView = null;
    clearOneView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    clearOneView = null;
    clearTwoView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    clearTwoView = null;
  }
}
