/*
 * Connects SettingActivity's annotated fields and click handler to the views of its layout, and
 * later disconnects them. The constructor looks up each required view by id and stores the header
 * and the three labels straight into the activity's fields. It then gives each clickable row a
 * debouncing listener that forwards to onViewClicked, and keeps a reference to that row so unbind
 * can detach it. unbind must run at most once per binding: it clears the activity's fields,
 * removes every listener and drops its own references.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is what marks the
   * binding as cleared.
   */
  private SettingActivity target;

  /**
   * One field per clickable row, kept only so unbind can remove the listener that the constructor
   * attached.
   */
  private View rlInfoView;
  private View rlAccountsSecurityView;
  private View rlBankCardView;
  private View rlXiugaiMimaView;
  private View rlShouhuodizhiView;
  private View rlBanbengengxinView;
  private View rlQingchuhuancunView;
  private View tvExitView;
  private View tvQiehuanView;
  private View rlShimingView;
  private View rlPrivateView;
  private View rlBankBaoView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source view given, the window's decor view is searched, so the lookup covers the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", TextView.class);
    target.tvHcdaxiao = Utils.findRequiredViewAsType(source, R.id.tv_hcdaxiao, "field 'tvHcdaxiao'", TextView.class);
    target.tvGorz = Utils.findRequiredViewAsType(source, R.id.tv_gorz, "field 'tvGorz'", TextView.class);
    // A single local is reused for each lookup; each view is copied into its own field before the
    // variable moves on.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onViewClicked'");
    rlInfoView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks before doClick runs, and every row
    // uses the same shared target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked can use its id to decide which
        // branch runs.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accounts_security, "method 'onViewClicked'");
    rlAccountsSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bank-card row is wired in the same way; the order of wiring does not change which
    // handler runs.
    view = Utils.findRequiredView(source, R.id.rl_bankCard, "method 'onViewClicked'");
    rlBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xiugai_mima, "method 'onViewClicked'");
    rlXiugaiMimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shouhuodizhi, "method 'onViewClicked'");
    rlShouhuodizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_banbengengxin, "method 'onViewClicked'");
    rlBanbengengxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qingchuhuancun, "method 'onViewClicked'");
    rlQingchuhuancunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qiehuan, "method 'onViewClicked'");
    tvQiehuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shiming, "method 'onViewClicked'");
    rlShimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private, "method 'onViewClicked'");
    rlPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bankBao, "method 'onViewClicked'");
    rlBankBaoView = view;
    // The last row connected; after this every id listed in the activity's @OnClick annotation has
    // a listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the field can be nulled before the activity's
    // fields are cleared.
    SettingActivity target = this.target;
    // A second call finds the target already null and throws instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views held by the activity once the bindings are torn
    // down.
    target.headbarview = null;
    target.tvBanben = null;
    target.tvHcdaxiao = null;
    target.tvGorz = null;

    // Each listener is removed before its reference is dropped, so the row no longer calls back
    // into the activity.
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    rlAccountsSecurityView.setOnClickListener(null);
    rlAccountsSecurityView = null;
    rlBankCardView.setOnClickListener(null);
    rlBankCardView = null;
    rlXiugaiMimaView.setOnClickListener(null);
    rlXiugaiMimaView = null;
    rlShouhuodizhiView.setOnClickListener(null);
    rlShouhuodizhiView = null;
    rlBanbengengxinView.setOnClickListener(null);
    rlBanbengengxinView = null;
    rlQingchuhuancunView.setOnClickListener(null);
    rlQingchuhuancunView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvQiehuanView.setOnClickListener(null);
    tvQiehuanView = null;
    rlShimingView.setOnClickListener(null);
    rlShimingView = null;
    rlPrivateView.setOnClickListener(null);
    rlPrivateView = null;
    rlBankBaoView.setOnClickListener(null);
    rlBankBaoView = null;
  }
}
