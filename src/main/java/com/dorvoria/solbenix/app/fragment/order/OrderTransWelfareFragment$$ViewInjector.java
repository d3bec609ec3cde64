/*
 * Binds each view the order-confirmation fragment needs into that fragment's fields and attaches
 * its click handlers, then clears those fields again on reset. inject looks up each id through the
 * Finder against the source, casts it to the field's declared type and stores it. Views that also
 * carry a handler get a DebouncingOnClickListener that forwards to onViewClicked or clcikCheck.
 * reset nulls the same fields so the fragment keeps no view references; the fragment calls it from
 * onDestroyView, after inject has run for that view.
 */
package com.dorvoria.solbenix.app.fragment.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

/**
 * Typed on the fragment so it can assign the package-private view fields directly;
 * ButterKnife.inject and ButterKnife.reset in the fragment locate this class by its $$ViewInjector
 * name.
 */
public class OrderTransWelfareFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.order.OrderTransWelfareFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent from source, and the description string names the
   * field or method in that error, so every id listed here must exist in the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is held in a local so the same instance receives both the field assignment and the
    // click listener.
    view = finder.findRequiredView(source, R.id.llNoAddress, "field 'llNoAddress' and method 'onViewClicked'");
    target.llNoAddress = finder.castView(view, R.id.llNoAddress, "field 'llNoAddress'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap runs the handler only once and does not open two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Six views forward to this one handler, which tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
    // Plain fields are found and cast in one expression; castView throws if the layout's view type
    // does not match the field's declared type.
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvTel = finder.castView(finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'"), R.id.tvTel, "field 'tvTel'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.ivRightAddress = finder.castView(finder.findRequiredView(source, R.id.ivRightAddress, "field 'ivRightAddress'"), R.id.ivRightAddress, "field 'ivRightAddress'");
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(view, R.id.rlAddress, "field 'rlAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.ivItem = finder.castView(finder.findRequiredView(source, R.id.ivItem, "field 'ivItem'"), R.id.ivItem, "field 'ivItem'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvSku = finder.castView(finder.findRequiredView(source, R.id.tvSku, "field 'tvSku'"), R.id.tvSku, "field 'tvSku'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
    target.tvNums = finder.castView(finder.findRequiredView(source, R.id.tvNums, "field 'tvNums'"), R.id.tvNums, "field 'tvNums'");
    target.llSingle = finder.castView(finder.findRequiredView(source, R.id.llSingle, "field 'llSingle'"), R.id.llSingle, "field 'llSingle'");
    target.gvItem = finder.castView(finder.findRequiredView(source, R.id.gvItem, "field 'gvItem'"), R.id.gvItem, "field 'gvItem'");
    target.tvTotalNums = finder.castView(finder.findRequiredView(source, R.id.tvTotalNums, "field 'tvTotalNums'"), R.id.tvTotalNums, "field 'tvTotalNums'");
    view = finder.findRequiredView(source, R.id.rlMulty, "field 'rlMulty' and method 'onViewClicked'");
    target.rlMulty = finder.castView(view, R.id.rlMulty, "field 'rlMulty'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvCoinTip = finder.castView(finder.findRequiredView(source, R.id.tvCoinTip, "field 'tvCoinTip'"), R.id.tvCoinTip, "field 'tvCoinTip'");
    view = finder.findRequiredView(source, R.id.rlCoin, "field 'rlCoin' and method 'onViewClicked'");
    target.rlCoin = finder.castView(view, R.id.rlCoin, "field 'rlCoin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvQuanTip = finder.castView(finder.findRequiredView(source, R.id.tvQuanTip, "field 'tvQuanTip'"), R.id.tvQuanTip, "field 'tvQuanTip'");
    target.ivRight = finder.castView(finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'"), R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rlQuan, "field 'rlQuan' and method 'onViewClicked'");
    target.rlQuan = finder.castView(view, R.id.rlQuan, "field 'rlQuan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.ivUrl = finder.castView(finder.findRequiredView(source, R.id.ivUrl, "field 'ivUrl'"), R.id.ivUrl, "field 'ivUrl'");
    target.tvTotal = finder.castView(finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"), R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.llSubmit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = finder.castView(view, R.id.llSubmit, "field 'llSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.rlBottom = finder.castView(finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'"), R.id.rlBottom, "field 'rlBottom'");
    target.rlRoot = finder.castView(finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'"), R.id.rlRoot, "field 'rlRoot'");
    // tvAggrement is routed to clcikCheck rather than onViewClicked, sharing it with llUrl.
    view = finder.findRequiredView(source, R.id.tvAggrement, "field 'tvAggrement' and method 'clcikCheck'");
    target.tvAggrement = finder.castView(view, R.id.tvAggrement, "field 'tvAggrement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clcikCheck(p0);
        }
      });
    target.llCoinQuan = finder.castView(finder.findRequiredView(source, R.id.llCoinQuan, "field 'llCoinQuan'"), R.id.llCoinQuan, "field 'llCoinQuan'");
    target.tvSubmit = finder.castView(finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'"), R.id.tvSubmit, "field 'tvSubmit'");
    target.lvItem = finder.castView(finder.findRequiredView(source, R.id.lvItem, "field 'lvItem'"), R.id.lvItem, "field 'lvItem'");
    // llUrl has a handler but no field, so only the listener is attached and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.llUrl, "method 'clcikCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clcikCheck(p0);
        }
      });
  }

  /**
   * Sets every injected field back to null so the destroyed view hierarchy is not kept reachable
   * through the fragment; listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.llNoAddress = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.ivRightAddress = null;
    target.rlAddress = null;
    target.ivItem = null;
    target.tvTitle = null;
    target.tvSku = null;
    target.tvPrice = null;
    target.tvNums = null;
    target.llSingle = null;
    target.gvItem = null;
    target.tvTotalNums = null;
    target.rlMulty = null;
    target.tvCoinTip = null;
    target.rlCoin = null;
    target.tvQuanTip = null;
    target.ivRight = null;
    target.rlQuan = null;
    target.ivUrl = null;
    target.tvTotal = null;
    target.llSubmit = null;
    target.rlBottom = null;
    target.rlRoot = null;
    target.tvAggrement = null;
    target.llCoinQuan = null;
    target.tvSubmit = null;
    target.lvItem = null;
  }
}
