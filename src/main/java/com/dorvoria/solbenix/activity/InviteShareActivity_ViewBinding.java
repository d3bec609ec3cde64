/*
 * Finds the invite-share screen's views inside a view tree and assigns ten of them to fields of an
 * InviteShareActivity. It also attaches click listeners to seven more views, and every one of
 * those listeners forwards to the activity's single onViewClicked(View). The binding keeps its own
 * references to those seven views so that unbind() can detach their listeners later. unbind() may
 * run only once, and afterwards both the activity fields and these references are null.
 */
package com.dorvoria.solbenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class InviteShareActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and that null is how a second unbind() detects that the bindings
   * were already released and throws.
   */
  private InviteShareActivity target;

  /**
   * This reference is kept only so unbind() can remove the listener set in the constructor; the
   * same holds for the six view fields below.
   */
  private View tvShareWechat;

  private View tvShareMoments;

  private View tvSharePicture;

  private View llTupianHaoyou;

  private View llTupianPengyouquan;

  private View llTupianSave;

  private View tvCanel;

  public InviteShareActivity_ViewBinding(InviteShareActivity target) {
    // The window's decor view is the search root, so the activity must already have set its
    // content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public InviteShareActivity_ViewBinding(final InviteShareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErweima'", ImageView.class);
    target.llSaveShare = Utils.findRequiredViewAsType(source, R.id.ll_save_share, "field 'llSaveShare'", LinearLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.ivTupianHead = Utils.findRequiredViewAsType(source, R.id.iv_tupian_head, "field 'ivTupianHead'", ImageView.class);
    target.tvTupianName = Utils.findRequiredViewAsType(source, R.id.tv_tupian_name, "field 'tvTupianName'", TextView.class);
    target.ivTupianErweima = Utils.findRequiredViewAsType(source, R.id.iv_tupian_erweima, "field 'ivTupianErweima'", ImageView.class);
    target.layoutTuwen = Utils.findRequiredViewAsType(source, R.id.layout_tuwen, "field 'layoutTuwen'", ConstraintLayout.class);
    // Click targets are looked up as plain View because only setOnClickListener is needed; the
    // quoted text names the handler method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onViewClicked'");
    tvShareWechat = view;
    // The debouncing listener drops repeated taps that arrive in quick succession and passes the
    // tapped view on, so onViewClicked must tell the seven targets apart by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_moments, "method 'onViewClicked'");
    tvShareMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_picture, "method 'onViewClicked'");
    tvSharePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tupian_haoyou, "method 'onViewClicked'");
    llTupianHaoyou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tupian_pengyouquan, "method 'onViewClicked'");
    llTupianPengyouquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tupian_save, "method 'onViewClicked'");
    llTupianSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_canel, "method 'onViewClicked'");
    tvCanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteShareActivity target = this.target;
    // Reading the target and then nulling it first makes a repeated call fail at once instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree once the bindings are
    // released.
    target.headbarview = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivErweima = null;
    target.llSaveShare = null;
    target.rlShare = null;
    target.ivTupianHead = null;
    target.tvTupianName = null;
    target.ivTupianErweima = null;
    target.layoutTuwen = null;

    // Removing each listener breaks the link from the view back to the target activity, which the
    // anonymous listener holds.
    tvShareWechat.setOnClickListener(null);
    tvShareWechat = null;
    tvShareMoments.setOnClickListener(null);
    tvShareMoments = null;
    tvSharePicture.setOnClickListener(null);
    tvSharePicture = null;
    llTupianHaoyou.setOnClickListener(null);
    llTupianHaoyou = null;
    llTupianPengyouquan.setOnClickListener(null);
    llTupianPengyouquan = null;
    llTupianSave.setOnClickListener(null);
    llTupianSave = null;
    tvCanel.setOnClickListener(null);
    tvCanel = null;
  }
}
