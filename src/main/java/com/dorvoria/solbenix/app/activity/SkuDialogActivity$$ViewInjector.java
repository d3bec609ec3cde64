/*
 * Binds the views of the SKU selection layout to the fields of a SkuDialogActivity and routes
 * their clicks to that activity's handlers. inject looks up each view by id, casts it to the
 * field's type, stores it on the target and, for clickable views, attaches a listener that calls
 * clcik or one of the two onViewClicked overloads. reset later drops the same field references, so
 * the two methods must stay in step whenever a bound field is added or removed.
 */
package com.dorvoria.solbenix.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;

public class SkuDialogActivity$$ViewInjector<T extends com.dorvoria.solbenix.app.activity.SkuDialogActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes a description string that findRequiredView uses in its error when the id is
   * absent, so a layout lacking any of these ids fails here at inject time. The single local
   * `view` is reused, so each setOnClickListener call applies to the view found just before it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.llClick, "field 'llClick' and method 'clcik'");
    target.llClick = finder.castView(view, R.id.llClick, "field 'llClick'");
    // DebouncingOnClickListener forwards a tap to doClick, which passes the clicked view on.
    // llClick and rlRoot both lead to the one clcik handler, which tells them apart by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clcik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot' and method 'clcik'");
    target.rlRoot = finder.castView(view, R.id.rlRoot, "field 'rlRoot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clcik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivItem, "field 'ivItem'");
    target.ivItem = finder.castView(view, R.id.ivItem, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvMaxs, "field 'tvMaxs'");
    target.tvMaxs = finder.castView(view, R.id.tvMaxs, "field 'tvMaxs'");
    view = finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tvOldPrice, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // llDesc, tvNums, llAdd, llBuy and llAddCart all share onViewClicked(View), which switches on
    // the id of the view it receives. A new button added to that switch also needs a listener
    // here.
    view = finder.findRequiredView(source, R.id.llDesc, "field 'llDesc' and method 'onViewClicked'");
    target.llDesc = finder.castView(view, R.id.llDesc, "field 'llDesc'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvNums, "field 'tvNums' and method 'onViewClicked'");
    target.tvNums = finder.castView(view, R.id.tvNums, "field 'tvNums'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = finder.castView(view, R.id.llAdd, "field 'llAdd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // llNumsContainer, like ivItem, tvPrice and the other text and tag views, is only looked up
    // and stored. It gets no click listener.
    view = finder.findRequiredView(source, R.id.llNumsContainer, "field 'llNumsContainer'");
    target.llNumsContainer = finder.castView(view, R.id.llNumsContainer, "field 'llNumsContainer'");
    view = finder.findRequiredView(source, R.id.llBuy, "field 'llBuy' and method 'onViewClicked'");
    target.llBuy = finder.castView(view, R.id.llBuy, "field 'llBuy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBuy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tvBuy, "field 'tvBuy'");
    view = finder.findRequiredView(source, R.id.llAddCart, "field 'llAddCart' and method 'onViewClicked'");
    target.llAddCart = finder.castView(view, R.id.llAddCart, "field 'llAddCart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvAddCart, "field 'tvAddCart'");
    target.tvAddCart = finder.castView(view, R.id.tvAddCart, "field 'tvAddCart'");
    view = finder.findRequiredView(source, R.id.tvSkuTitle1, "field 'tvSkuTitle1'");
    target.tvSkuTitle1 = finder.castView(view, R.id.tvSkuTitle1, "field 'tvSkuTitle1'");
    view = finder.findRequiredView(source, R.id.flSkuName, "field 'flSkuName'");
    target.flSkuName = finder.castView(view, R.id.flSkuName, "field 'flSkuName'");
    view = finder.findRequiredView(source, R.id.tvSkuTitle2, "field 'tvSkuTitle2'");
    target.tvSkuTitle2 = finder.castView(view, R.id.tvSkuTitle2, "field 'tvSkuTitle2'");
    view = finder.findRequiredView(source, R.id.flSkuVal, "field 'flSkuVal'");
    target.flSkuVal = finder.castView(view, R.id.flSkuVal, "field 'flSkuVal'");
    // llClose gets a listener but no field. Its listener calls the no-argument onViewClicked
    // overload, not the View one, so it skips the id switch.
    view = finder.findRequiredView(source, R.id.llClose, "method 'onViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * reset nulls every field that inject assigned, so the activity stops holding these view
   * references. llClose has no field, so it has nothing to clear here.
   */
  @Override public void reset(T target) {
    target.ivClose = null;
    target.llClick = null;
    target.rlRoot = null;
    target.ivItem = null;
    target.tvPrice = null;
    target.tvMaxs = null;
    target.tvOldPrice = null;
    target.tvTitle = null;
    target.llDesc = null;
    target.tvNums = null;
    target.llAdd = null;
    target.llNumsContainer = null;
    target.llBuy = null;
    target.tvBuy = null;
    target.llAddCart = null;
    target.tvAddCart = null;
    target.tvSkuTitle1 = null;
    target.flSkuName = null;
    target.tvSkuTitle2 = null;
    target.flSkuVal = null;
  }
}
