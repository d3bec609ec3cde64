/*
 * Binds SharePosterViewActivity's title bar, poster list and plain view into its fields. Clicks on
 * the tv_wechat, tv_moments and tv_save buttons go to onViewClicked with the clicked view. Binding
 * must follow setting the layout, because every lookup is required, and unbind undoes it once.
 */
package com.dorvoria.solbenix.activity.source;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class SharePosterViewActivity_ViewBinding implements Unbinder {
  private SharePosterViewActivity target;

  private View tvWechatView;

  private View tvMomentsView;

  private View tvSaveView;

  public SharePosterViewActivity_ViewBinding(SharePosterViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SharePosterViewActivity_ViewBinding(final SharePosterViewActivity target, View source) {
    this.target = target;

    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
    // viewView is bound as a plain View, so no type check applies; the activity reads only its
    // measured height.
    target.viewView = Utils.findRequiredView(source, R.id.view_view, "field 'viewView'");
    View view;
    // All three buttons go to onViewClicked, whose switch tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    tvWechatView = view;
    // Repeated taps are filtered twice: here by the debouncing listener and in the activity by
    // FastClickHelper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moments, "method 'onViewClicked'");
    tvMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SharePosterViewActivity target = this.target;
    // A second call throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hbvTitle = null;
    target.rvShare = null;
    target.viewView = null;

    // Detaching the listeners drops the buttons' references to the activity.
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvMomentsView.setOnClickListener(null);
    tvMomentsView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
