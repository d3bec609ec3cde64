/*
 * Binds ZhifuResultActivity's header and turn-plate views and routes clicks on the turn plate,
 * see-order and go-home views to onViewClicked. It keeps each clicked view so that unbind can
 * detach its listener.
 */
package com.dorvoria.solbenix.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class ZhifuResultActivity_ViewBinding implements Unbinder {
  private ZhifuResultActivity target;

  /**
   * These references exist only so unbind can remove the listeners.
   */
  private View ivTurnPlateView;
  private View seeOrderView;
  private View goHomeView;

  public ZhifuResultActivity_ViewBinding(ZhifuResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhifuResultActivity_ViewBinding(final ZhifuResultActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headView'", HeaderBarView.class);
    // iv_turnPlate is both a field and a click target, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_turnPlate, "field 'ivTurnPlate' and method 'onViewClicked'");
    target.ivTurnPlate = Utils.castView(view, R.id.iv_turnPlate, "field 'ivTurnPlate'", ImageView.class);
    ivTurnPlateView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_seeorder and tv_gohome have no fields in the activity; they are looked up only to attach
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_seeorder, "method 'onViewClicked'");
    seeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gohome, "method 'onViewClicked'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ZhifuResultActivity target = this.target;
    // A second unbind call throws, because target was already set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.ivTurnPlate = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    ivTurnPlateView.setOnClickListener(null);
    ivTurnPlateView = null;
    seeOrderView.setOnClickListener(null);
    seeOrderView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
  }
}
