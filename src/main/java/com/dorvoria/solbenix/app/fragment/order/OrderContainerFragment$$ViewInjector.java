/*
 * Binds the six view fields of an OrderContainerFragment to views found by id, and attaches a
 * click handler to the back view. inject looks up each required view, casts it to the field's
 * type, and routes clicks on the back view to the target's onViewClicked. reset nulls the same
 * fields when the fragment's view is destroyed.
 */
package com.dorvoria.solbenix.app.fragment.order;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class OrderContainerFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.order.OrderContainerFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_product, "field 'tabProduct'");
    target.tabProduct = finder.castView(view, R.id.tab_product, "field 'tabProduct'");
    view = finder.findRequiredView(source, R.id.vpPage, "field 'vpPage'");
    target.vpPage = finder.castView(view, R.id.vpPage, "field 'vpPage'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    // The description names both the field and the method, so a missing id is reported against
    // both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's debouncing listener drops repeat taps that arrive before the first one has
    // been handled, so onViewClicked does not start its navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.viewTopSplite, "field 'viewTopSplite'");
    // The field is declared as a plain View, so it is assigned without a cast.
    target.viewTopSplite = view;
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
  }

  /**
   * Only the fields are cleared here. The click listener stays on the view, which is discarded
   * along with the view tree.
   */
  @Override public void reset(T target) {
    target.tabProduct = null;
    target.vpPage = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.viewTopSplite = null;
    target.llRoot = null;
  }
}
