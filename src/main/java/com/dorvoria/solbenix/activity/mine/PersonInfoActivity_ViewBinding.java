/*
 * Generated binding for PersonInfoActivity. The constructor finds twelve views under the source
 * view and assigns them to the activity's fields. It attaches a debounced click listener to eight
 * of them that forwards to the activity's onClick. unbind clears the fields, replaces those eight
 * listeners and drops its own references, and throws if called twice.
 */
package com.dorvoria.solbenix.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private PersonInfoActivity target;

  /**
   * These keep the eight clickable views so unbind can still reach them after the activity's
   * fields are nulled.
   */
  private View jiantouView;
  private View touxiangView;
  private View jiantou2View;
  private View nichenView;
  private View jiantou3View;
  private View xingbieView;
  private View jiantou4View;
  private View chushengriqiView;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    // One local variable is reused for each clickable view in turn.
    View view;
    // findRequiredView throws if the id is missing, and castView throws on a type mismatch. The
    // message names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.tv_jiantou, "field 'tvJiantou' and method 'onClick'");
    target.tvJiantou = Utils.castView(view, R.id.tv_jiantou, "field 'tvJiantou'", TextView.class);
    jiantouView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang' and method 'onClick'");
    target.ivTouxiang = Utils.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
    touxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiantou2, "field 'tvJiantou2' and method 'onClick'");
    target.tvJiantou2 = Utils.castView(view, R.id.tv_jiantou2, "field 'tvJiantou2'", TextView.class);
    jiantou2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nichen, "field 'tvNichen' and method 'onClick'");
    target.tvNichen = Utils.castView(view, R.id.tv_nichen, "field 'tvNichen'", TextView.class);
    nichenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone field is bound without a click listener.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiantou3, "field 'tvJiantou3' and method 'onClick'");
    target.tvJiantou3 = Utils.castView(view, R.id.tv_jiantou3, "field 'tvJiantou3'", TextView.class);
    jiantou3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xingbie, "field 'tvXingbie' and method 'onClick'");
    target.tvXingbie = Utils.castView(view, R.id.tv_xingbie, "field 'tvXingbie'", TextView.class);
    xingbieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiantou4, "field 'tvJiantou4' and method 'onClick'");
    target.tvJiantou4 = Utils.castView(view, R.id.tv_jiantou4, "field 'tvJiantou4'", TextView.class);
    jiantou4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chushengriqi, "field 'tvChushengriqi' and method 'onClick'");
    target.tvChushengriqi = Utils.castView(view, R.id.tv_chushengriqi, "field 'tvChushengriqi'", TextView.class);
    chushengriqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two inviter fields are plain lookups with no listeners.
    target.tvYaoqingrenName = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingren_name, "field 'tvYaoqingrenName'", TextView.class);
    target.tvYaoqingrenPhone = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingren_phone, "field 'tvYaoqingrenPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching the nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.headbarview = null;
    target.tvJiantou = null;
    target.ivTouxiang = null;
    target.tvJiantou2 = null;
    target.tvNichen = null;
    target.tvPhone = null;
    target.tvJiantou3 = null;
    target.tvXingbie = null;
    target.tvJiantou4 = null;
    target.tvChushengriqi = null;
    target.tvYaoqingrenName = null;
    target.tvYaoqingrenPhone = null;

    // Each listener is replaced with the one returned by getDotOnclickListener(null). This drops
    // the debouncing listener that holds the activity before the view reference is cleared.
    jiantouView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    jiantouView = null;
    touxiangView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    touxiangView = null;
    jiantou2View.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    jiantou2View = null;
    nichenView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    nichenView = null;
    jiantou3View.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    jiantou3View = null;
    xingbieView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    xingbieView = null;
    jiantou4View.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    jiantou4View = null;
    chushengriqiView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    chushengriqiView = null;
  }
}
