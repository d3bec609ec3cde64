/*
 * Connects the activity's fields and clicks to its layout. The constructor finds each required
 * view by id and stores it in the matching activity field; the lookup fails if the id is missing
 * or the view has the wrong type. The six row layouts for nickname, phone, sex, birthday, inviter
 * and avatar each get a debouncing listener that calls onViewClicked. unbind nulls those fields
 * and replaces the row listeners, and it may run only once.
 */
package com.dorvoria.solbenix.activity.mine.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomImageView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class EditPersonInfoActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  private EditPersonInfoActivity target;

  /**
   * The clickable rows are kept here so unbind can reach their listeners after the activity fields
   * are cleared.
   */
  private View rlNichenView;

  private View rlPhoneView;

  private View rlSexView;

  private View rlChushengriqiView;

  private View rlYaoqingrenView;

  /**
   * The avatar row has no activity field, so this is the only reference unbind has to it.
   */
  private View rlTouxiangView;

  @UiThread
  public EditPersonInfoActivity_ViewBinding(EditPersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonInfoActivity_ViewBinding(final EditPersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the error raised when the view is missing or of
    // another type.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", CustomImageView.class);
    target.tvNichen = Utils.findRequiredViewAsType(source, R.id.tv_nichen, "field 'tvNichen'", TextView.class);
    // The view is looked up once and reused, so the same reference is stored in the field, kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_nichen, "field 'rlNichen' and method 'onViewClicked'");
    target.rlNichen = Utils.castView(view, R.id.rl_nichen, "field 'rlNichen'", RelativeLayout.class);
    rlNichenView = view;
    // Clicks that arrive before the main thread's next turn after a debounced click are dropped,
    // across all debounced views; the ones that go through call onViewClicked with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChushengriqi = Utils.findRequiredViewAsType(source, R.id.tv_chushengriqi, "field 'tvChushengriqi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chushengriqi, "field 'rlChushengriqi' and method 'onViewClicked'");
    target.rlChushengriqi = Utils.castView(view, R.id.rl_chushengriqi, "field 'rlChushengriqi'", RelativeLayout.class);
    rlChushengriqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEditAll = Utils.findRequiredViewAsType(source, R.id.ll_edit_all, "field 'llEditAll'", LinearLayout.class);
    target.tvYaoqingrenName = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingren_name, "field 'tvYaoqingrenName'", TextView.class);
    target.tvYaoqingrenPhone = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingren_phone, "field 'tvYaoqingrenPhone'", TextView.class);
    target.tvQutianxie = Utils.findRequiredViewAsType(source, R.id.tv_qutianxie, "field 'tvQutianxie'", TextView.class);
    target.ivYou6 = Utils.findRequiredViewAsType(source, R.id.iv_you6, "field 'ivYou6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yaoqingren, "field 'rlYaoqingren' and method 'onViewClicked'");
    target.rlYaoqingren = Utils.castView(view, R.id.rl_yaoqingren, "field 'rlYaoqingren'", RelativeLayout.class);
    rlYaoqingrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYaoqingren = Utils.findRequiredViewAsType(source, R.id.ll_yaoqingren, "field 'llYaoqingren'", LinearLayout.class);
    target.tvNoyaoqingren = Utils.findRequiredViewAsType(source, R.id.tv_noyaoqingren, "field 'tvNoyaoqingren'", TextView.class);
    // The avatar row only gets a click handler; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.rl_touxiang, "method 'onViewClicked'");
    rlTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonInfoActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its activity reference before clearing the fields, so the check above
    // catches any later call.
    this.target = null;

    target.headbarview = null;
    target.ivTouxiang = null;
    target.tvNichen = null;
    target.rlNichen = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvChushengriqi = null;
    target.rlChushengriqi = null;
    target.llEditAll = null;
    target.tvYaoqingrenName = null;
    target.tvYaoqingrenPhone = null;
    target.tvQutianxie = null;
    target.ivYou6 = null;
    target.rlYaoqingren = null;
    target.llYaoqingren = null;
    target.tvNoyaoqingren = null;

    // Each row's listener, which refers to the activity, is replaced by one obtained from
    // DotOnclickListener for a null listener, and then the stored row reference is dropped.
    rlNichenView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlNichenView = null;
    rlPhoneView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlPhoneView = null;
    rlSexView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlSexView = null;
    rlChushengriqiView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlChushengriqiView = null;
    rlYaoqingrenView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlYaoqingrenView = null;
    rlTouxiangView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlTouxiangView = null;
  }
}
