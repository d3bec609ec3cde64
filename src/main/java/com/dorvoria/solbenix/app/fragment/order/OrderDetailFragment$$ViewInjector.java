/*
 * Binds the order-detail fragment's views from the inflated layout into the fragment's fields, and
 * clears them again afterwards. inject looks up each view by resource id through the Finder, casts
 * it to the field's type and assigns it. Four of those views (rlAddress, rlMulty, rlSingle,
 * llCopy) also get a debouncing click listener that forwards to the fragment's single
 * onViewClicked handler. reset sets the same fields back to null. ButterKnife.inject and
 * ButterKnife.reset in the fragment run this class, and the fields must stay non-private so it can
 * assign them from the same package.
 */
package com.dorvoria.solbenix.app.fragment.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

/**
 * T covers OrderDetailFragment and any subclass of it, so one injector serves both, and each field
 * it writes must exist on the base class.
 */
public class OrderDetailFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.order.OrderDetailFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view from onCreateView; findRequiredView throws with the quoted description
   * when an id is missing, so a layout that lacks any of these ids fails here at inflation time
   * rather than later on a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
    target.llActionContainer = finder.castView((View) finder.findRequiredView(source, R.id.llActionContainer, "field 'llActionContainer'"), R.id.llActionContainer, "field 'llActionContainer'");
    target.tvDesc = finder.castView((View) finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'"), R.id.tvDesc, "field 'tvDesc'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvTel = finder.castView((View) finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'"), R.id.tvTel, "field 'tvTel'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.ivRightAddress = finder.castView((View) finder.findRequiredView(source, R.id.ivRightAddress, "field 'ivRightAddress'"), R.id.ivRightAddress, "field 'ivRightAddress'");
    // One local is reused for the four clickable views, because each lookup is needed twice: once
    // to cast into the field and once to attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(view, R.id.rlAddress, "field 'rlAddress'");
    // Each listener forwards to the same target.onViewClicked, which tells the four views apart by
    // id; the debouncing base class swallows rapid repeat taps so a double tap does not open two
    // screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.gvItem = finder.castView((View) finder.findRequiredView(source, R.id.gvItem, "field 'gvItem'"), R.id.gvItem, "field 'gvItem'");
    target.tvTotalNums = finder.castView((View) finder.findRequiredView(source, R.id.tvTotalNums, "field 'tvTotalNums'"), R.id.tvTotalNums, "field 'tvTotalNums'");
    view = finder.findRequiredView(source, R.id.rlMulty, "field 'rlMulty' and method 'onViewClicked'");
    target.rlMulty = finder.castView(view, R.id.rlMulty, "field 'rlMulty'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.ivItem = finder.castView((View) finder.findRequiredView(source, R.id.ivItem, "field 'ivItem'"), R.id.ivItem, "field 'ivItem'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
    target.tvSku = finder.castView((View) finder.findRequiredView(source, R.id.tvSku, "field 'tvSku'"), R.id.tvSku, "field 'tvSku'");
    target.tvNums = finder.castView((View) finder.findRequiredView(source, R.id.tvNums, "field 'tvNums'"), R.id.tvNums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.rlSingle, "field 'rlSingle' and method 'onViewClicked'");
    target.rlSingle = finder.castView(view, R.id.rlSingle, "field 'rlSingle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvOrderNo = finder.castView((View) finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'"), R.id.tvOrderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.llCopy, "field 'llCopy' and method 'onViewClicked'");
    target.llCopy = finder.castView(view, R.id.llCopy, "field 'llCopy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvAddTime = finder.castView((View) finder.findRequiredView(source, R.id.tvAddTime, "field 'tvAddTime'"), R.id.tvAddTime, "field 'tvAddTime'");
    target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.tvPayMethod = finder.castView((View) finder.findRequiredView(source, R.id.tvPayMethod, "field 'tvPayMethod'"), R.id.tvPayMethod, "field 'tvPayMethod'");
    target.rlBottom = finder.castView((View) finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'"), R.id.rlBottom, "field 'rlBottom'");
    target.tvTotalPrice = finder.castView((View) finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'"), R.id.tvTotalPrice, "field 'tvTotalPrice'");
    target.rlRoot = finder.castView((View) finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'"), R.id.rlRoot, "field 'rlRoot'");
    target.lvItem = finder.castView((View) finder.findRequiredView(source, R.id.lvItem, "field 'lvItem'"), R.id.lvItem, "field 'lvItem'");
  }

  /**
   * Called through ButterKnife.reset from onDestroyView; it nulls every field inject set, so the
   * fragment must not touch these views between onDestroyView and the next inject.
   */
  @Override public void reset(T target) {
    target.tvStatus = null;
    target.llActionContainer = null;
    target.tvDesc = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.ivRightAddress = null;
    target.rlAddress = null;
    target.gvItem = null;
    target.tvTotalNums = null;
    target.rlMulty = null;
    target.ivItem = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvSku = null;
    target.tvNums = null;
    target.rlSingle = null;
    target.tvOrderNo = null;
    target.llCopy = null;
    target.tvAddTime = null;
    target.tvType = null;
    target.tvPayMethod = null;
    target.rlBottom = null;
    target.tvTotalPrice = null;
    target.rlRoot = null;
    target.lvItem = null;
  }
}
