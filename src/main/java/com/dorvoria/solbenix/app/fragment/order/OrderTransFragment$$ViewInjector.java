/*
 * Connects the order-confirmation fragment's fields to views in its inflated layout and sends
 * clicks on eight of those views back into the fragment. `inject` runs once per view creation: it
 * looks up each id in `source`, casts the view to the field's declared type, stores it on `target`
 * and, where a handler exists, attaches a click listener. Six clickable views call `onViewClicked`
 * and two call `clcikCheck`, so each handler tells its callers apart by view id. `reset` must be
 * called when the views go away; it clears every field that `inject` set, so the fragment does not
 * keep views from a layout that no longer exists.
 */
package com.dorvoria.solbenix.app.fragment.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

/**
 * T is bound to the fragment type so the injector can write the fragment's package-private view
 * fields directly and call its handler methods without reflection.
 */
public class OrderTransFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.order.OrderTransFragment> implements ButterKnife.Injector<T> {
  /**
   * `source` is whatever the Finder searches, here the root view inflated by the fragment, and
   * `target` is final because the anonymous click listeners below capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View llNoAddress;
    // `findRequiredView` fails if the id is missing from the layout; the description string names
    // both the field and the handler, so the failure message shows what needed the view.
    llNoAddress = finder.findRequiredView(source, R.id.llNoAddress, "field 'llNoAddress' and method 'onViewClicked'");
    target.llNoAddress = finder.castView(llNoAddress, R.id.llNoAddress, "field 'llNoAddress'");
    // DebouncingOnClickListener throws away clicks that come in very fast after an accepted one,
    // so a double tap cannot open two screens or start two requests through `onViewClicked`.
    llNoAddress.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views with no click handler are found and cast in one expression, because no local is needed
    // to attach a listener afterwards.
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvTel = finder.castView(finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'"), R.id.tvTel, "field 'tvTel'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.ivRightAddress = finder.castView(finder.findRequiredView(source, R.id.ivRightAddress, "field 'ivRightAddress'"), R.id.ivRightAddress, "field 'ivRightAddress'");
    View rlAddress;
    // The address card and the no-address row (above) both go to `onViewClicked`, which handles
    // the two ids in one switch case.
    rlAddress = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(rlAddress, R.id.rlAddress, "field 'rlAddress'");
    rlAddress.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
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
    // rlMulty, rlCoin, rlQuan and llSubmit all follow the same find, cast, store and listen
    // pattern, each leading into the shared `onViewClicked` switch.
    View rlMulty;
    rlMulty = finder.findRequiredView(source, R.id.rlMulty, "field 'rlMulty' and method 'onViewClicked'");
    target.rlMulty = finder.castView(rlMulty, R.id.rlMulty, "field 'rlMulty'");
    rlMulty.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvCoinTip = finder.castView(finder.findRequiredView(source, R.id.tvCoinTip, "field 'tvCoinTip'"), R.id.tvCoinTip, "field 'tvCoinTip'");
    View rlCoin;
    rlCoin = finder.findRequiredView(source, R.id.rlCoin, "field 'rlCoin' and method 'onViewClicked'");
    target.rlCoin = finder.castView(rlCoin, R.id.rlCoin, "field 'rlCoin'");
    rlCoin.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvQuanTip = finder.castView(finder.findRequiredView(source, R.id.tvQuanTip, "field 'tvQuanTip'"), R.id.tvQuanTip, "field 'tvQuanTip'");
    target.ivRight = finder.castView(finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'"), R.id.ivRight, "field 'ivRight'");
    View rlQuan;
    rlQuan = finder.findRequiredView(source, R.id.rlQuan, "field 'rlQuan' and method 'onViewClicked'");
    target.rlQuan = finder.castView(rlQuan, R.id.rlQuan, "field 'rlQuan'");
    rlQuan.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.ivUrl = finder.castView(finder.findRequiredView(source, R.id.ivUrl, "field 'ivUrl'"), R.id.ivUrl, "field 'ivUrl'");
    target.tvTotal = finder.castView(finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"), R.id.tvTotal, "field 'tvTotal'");
    View llSubmit;
    llSubmit = finder.findRequiredView(source, R.id.llSubmit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = finder.castView(llSubmit, R.id.llSubmit, "field 'llSubmit'");
    llSubmit.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rlBottom = finder.castView(finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'"), R.id.rlBottom, "field 'rlBottom'");
    target.rlRoot = finder.castView(finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'"), R.id.rlRoot, "field 'rlRoot'");
    View tvAggrement;
    // Unlike the other clickable views, tvAggrement is routed to `clcikCheck`, the handler for the
    // agreement row, and not to `onViewClicked`.
    tvAggrement = finder.findRequiredView(source, R.id.tvAggrement, "field 'tvAggrement' and method 'clcikCheck'");
    target.tvAggrement = finder.castView(tvAggrement, R.id.tvAggrement, "field 'tvAggrement'");
    tvAggrement.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clcikCheck(p0);
        }
      });
    target.llCoinQuan = finder.castView(finder.findRequiredView(source, R.id.llCoinQuan, "field 'llCoinQuan'"), R.id.llCoinQuan, "field 'llCoinQuan'");
    target.tvSubmit = finder.castView(finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'"), R.id.tvSubmit, "field 'tvSubmit'");
    target.lvItem = finder.castView(finder.findRequiredView(source, R.id.lvItem, "field 'lvItem'"), R.id.lvItem, "field 'lvItem'");
    View view;
    // llUrl has no matching field, so only a listener is attached; the fragment reaches it only
    // through the view passed to `clcikCheck`, and `reset` has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llUrl, "method 'clcikCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clcikCheck(p0);
        }
      });
  }

  /**
   * Clears the same 29 fields that `inject` assigns; the click listeners stay on the old views,
   * which are thrown away with the layout.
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
