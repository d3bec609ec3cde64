/*
 * Binds the detail layout's views to an ItemDetailFragment and sends clicks from three of them to
 * that fragment. inject looks up each id in source through the finder, casts the view to its
 * field's type and stores it on the target. For the back, share and buy views, it also sets a
 * DebouncingOnClickListener that calls target.onViewClicked, which drops rapid repeat taps.
 * findRequiredView fails when an id is missing, so the layout must contain all eight views. reset
 * clears every field that inject set, and the fragment calls it from onDestroyView.
 */
package com.dorvoria.solbenix.app.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class ItemDetailFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.home.ItemDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string goes only into the finder's error message when the view is absent,
    // so it names the field being bound.
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rlContent, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    // This view feeds both a field and the click handler, so the same lookup is reused for the
    // listener set below.
    view = finder.findRequiredView(source, R.id.llBackWeb, "field 'llBackWeb' and method 'onViewClicked'");
    target.llBackWeb = finder.castView(view, R.id.llBackWeb, "field 'llBackWeb'");
    // All three listeners call the same onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llShareWeb, "field 'llShareWeb' and method 'onViewClicked'");
    target.llShareWeb = finder.castView(view, R.id.llShareWeb, "field 'llShareWeb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llTopWeb, "field 'llTopWeb'");
    target.llTopWeb = finder.castView(view, R.id.llTopWeb, "field 'llTopWeb'");
    view = finder.findRequiredView(source, R.id.wvWeb, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wvWeb, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.llGou, "field 'llGou' and method 'onViewClicked'");
    target.llGou = finder.castView(view, R.id.llGou, "field 'llGou'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlWeb, "field 'rlWeb'");
    target.rlWeb = finder.castView(view, R.id.rlWeb, "field 'rlWeb'");
  }

  /**
   * Nulls exactly the eight fields set in inject, so the fragment holds no views once its view is
   * destroyed.
   */
  @Override public void reset(T target) {
    target.rlContent = null;
    target.topMenuTextTitle = null;
    target.llBackWeb = null;
    target.llShareWeb = null;
    target.llTopWeb = null;
    target.mWebView = null;
    target.llGou = null;
    target.rlWeb = null;
  }
}
