/*
 * Binds the views of the order-confirmation layout to the fields of OrderTransLiBaoFragment, wires
 * their click handlers, and clears those fields again on reset. inject looks up each id in source
 * through the Finder, casts the view to the field's declared widget type and assigns it to target.
 * For tappable views it also installs a listener that forwards the click to onViewClicked or
 * clcikCheck. The fragment calls ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView, so fields are only usable between those two calls.
 */
package com.dorvoria.solbenix.app.fragment.order;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;

/**
 * The bound on T lets the same injector fill the fields of this fragment or of any subclass of it,
 * since the fields are reached through the target reference.
 */
public class OrderTransLiBaoFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.order.OrderTransLiBaoFragment> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails when an id is absent from source, so every id listed here must exist in
   * the inflated layout; the quoted description only feeds that failure message, and castView
   * likewise fails with it when the view is of another widget type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below attaches to the
    // view found just before it.
    View view;
    // llNoAddress is both a field and a click source, which is why the lookup description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.llNoAddress, "field 'llNoAddress' and method 'onViewClicked'");
    target.llNoAddress = (android.widget.RelativeLayout) finder.castView(view, R.id.llNoAddress, "field 'llNoAddress'");
    // DebouncingOnClickListener drops a tap that follows too closely on one already being handled,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through unchanged, so onViewClicked can tell the source
          // apart by switching on its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (android.widget.TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'");
    target.tvTel = (android.widget.TextView) finder.castView(view, R.id.tvTel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (android.widget.TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ivRightAddress, "field 'ivRightAddress'");
    target.ivRightAddress = (android.widget.ImageView) finder.castView(view, R.id.ivRightAddress, "field 'ivRightAddress'");
    // rlAddress shares onViewClicked with llNoAddress, and both ids lead to the same branch in the
    // fragment.
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = (android.widget.RelativeLayout) finder.castView(view, R.id.rlAddress, "field 'rlAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivItem, "field 'ivItem'");
    target.ivItem = (android.widget.ImageView) finder.castView(view, R.id.ivItem, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSku, "field 'tvSku'");
    target.tvSku = (android.widget.TextView) finder.castView(view, R.id.tvSku, "field 'tvSku'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = (android.widget.TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvNums, "field 'tvNums'");
    target.tvNums = (android.widget.TextView) finder.castView(view, R.id.tvNums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.llSingle, "field 'llSingle'");
    target.llSingle = (android.widget.LinearLayout) finder.castView(view, R.id.llSingle, "field 'llSingle'");
    view = finder.findRequiredView(source, R.id.gvItem, "field 'gvItem'");
    // The cast targets the app's own grid type, so the layout must declare gvItem with that class
    // or castView fails.
    target.gvItem = (com.dorvoria.solbenix.tframework.view.UnscrollableGridView) finder.castView(view, R.id.gvItem, "field 'gvItem'");
    view = finder.findRequiredView(source, R.id.tvTotalNums, "field 'tvTotalNums'");
    target.tvTotalNums = (android.widget.TextView) finder.castView(view, R.id.tvTotalNums, "field 'tvTotalNums'");
    // rlMulty is declared as a FrameLayout here, unlike the RelativeLayout rows, and the cast has
    // to match the layout.
    view = finder.findRequiredView(source, R.id.rlMulty, "field 'rlMulty' and method 'onViewClicked'");
    target.rlMulty = (android.widget.FrameLayout) finder.castView(view, R.id.rlMulty, "field 'rlMulty'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCoinTip, "field 'tvCoinTip'");
    target.tvCoinTip = (android.widget.TextView) finder.castView(view, R.id.tvCoinTip, "field 'tvCoinTip'");
    // The coin row click reaches onViewClicked, which opens the coin dialog.
    view = finder.findRequiredView(source, R.id.rlCoin, "field 'rlCoin' and method 'onViewClicked'");
    target.rlCoin = (android.widget.RelativeLayout) finder.castView(view, R.id.rlCoin, "field 'rlCoin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvQuanTip, "field 'tvQuanTip'");
    target.tvQuanTip = (android.widget.TextView) finder.castView(view, R.id.tvQuanTip, "field 'tvQuanTip'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (android.widget.ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
    // The coupon row click reaches onViewClicked, which opens the coupon screen.
    view = finder.findRequiredView(source, R.id.rlQuan, "field 'rlQuan' and method 'onViewClicked'");
    target.rlQuan = (android.widget.RelativeLayout) finder.castView(view, R.id.rlQuan, "field 'rlQuan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivUrl, "field 'ivUrl'");
    target.ivUrl = (android.widget.ImageView) finder.castView(view, R.id.ivUrl, "field 'ivUrl'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = (android.widget.TextView) finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    // The submit row click reaches onViewClicked, which starts order creation.
    view = finder.findRequiredView(source, R.id.llSubmit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = (android.widget.LinearLayout) finder.castView(view, R.id.llSubmit, "field 'llSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
    target.rlBottom = (android.widget.RelativeLayout) finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.rlRoot = (android.widget.RelativeLayout) finder.castView(view, R.id.rlRoot, "field 'rlRoot'");
    // tvAggrement routes to clcikCheck rather than onViewClicked, so its handling lives in the
    // fragment's agreement switch.
    view = finder.findRequiredView(source, R.id.tvAggrement, "field 'tvAggrement' and method 'clcikCheck'");
    target.tvAggrement = (android.widget.TextView) finder.castView(view, R.id.tvAggrement, "field 'tvAggrement'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clcikCheck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llCoinQuan, "field 'llCoinQuan'");
    target.llCoinQuan = (android.widget.LinearLayout) finder.castView(view, R.id.llCoinQuan, "field 'llCoinQuan'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = (android.widget.TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.lvItem, "field 'lvItem'");
    // lvItem uses the app's own list type; the cast must match what the layout declares.
    target.lvItem = (com.dorvoria.solbenix.tframework.view.MyListView2) finder.castView(view, R.id.lvItem, "field 'lvItem'");
    // llUrl is bound for its click only; no field receives it, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.llUrl, "method 'clcikCheck'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clcikCheck(p0);
        }
      });
  }

  /**
   * Nulls each field that inject assigned, so the fragment keeps no views once its view is
   * destroyed; the click listeners stay on the views themselves and are not removed here.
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
