/*
 * Connects EditPersonInfoActivity to its layout: the constructor looks up each view by id, stores
 * it in the matching activity field, and puts a debounced click listener on five row views that
 * forwards every click to the activity's onViewClicked, which must tell the rows apart by view id.
 * The five clickable views are also held here so unbind can detach their listeners. Binding must
 * run after the activity's content view exists. unbind may be called once per binding; a second
 * call throws.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomImageView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class EditPersonInfoActivity_ViewBinding implements Unbinder {
  private EditPersonInfoActivity target;

  /**
   * Held so unbind can remove the click listener; the same view is also stored in the activity's
   * rlNichen field.
   */
  private View rlNichenView;

  private View rlSexView;

  private View rlChushengriqiView;

  private View rlYaoqingrenView;

  /**
   * The avatar row has no activity field, so this reference is the only handle unbind has on it.
   */
  private View rlTouxiangView;

  public EditPersonInfoActivity_ViewBinding(EditPersonInfoActivity target) {
    // Uses the window's decor view as the search root, so this must run after the content view is
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonInfoActivity_ViewBinding(final EditPersonInfoActivity target, View source) {
    this.target = target;

    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", CustomImageView.class);
    target.tvNichen = Utils.findRequiredViewAsType(source, R.id.tv_nichen, "field 'tvNichen'", TextView.class);
    View view;
    // findRequiredView throws with this description when the id is missing, so a layout without
    // this row fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.rl_nichen, "field 'rlNichen' and method 'onViewClicked'");
    // castView checks the type; a view under this id that is not a RelativeLayout makes binding
    // fail.
    target.rlNichen = Utils.castView(view, R.id.rl_nichen, "field 'rlNichen'", RelativeLayout.class);
    rlNichenView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap reaches onViewClicked
    // once instead of twice.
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
    // Only the click is wired for the avatar row; no field on the activity receives this view.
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
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    EditPersonInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling first makes a second unbind hit the check above instead of clearing twice.
    this.target = null;

    target.headbarview = null;
    target.ivTouxiang = null;
    target.tvNichen = null;
    target.rlNichen = null;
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

    // Removing the listeners drops the anonymous listeners, which each capture the activity.
    rlNichenView.setOnClickListener(null);
    rlNichenView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlChushengriqiView.setOnClickListener(null);
    rlChushengriqiView = null;
    rlYaoqingrenView.setOnClickListener(null);
    rlYaoqingrenView = null;
    rlTouxiangView.setOnClickListener(null);
    rlTouxiangView = null;
  }
}
