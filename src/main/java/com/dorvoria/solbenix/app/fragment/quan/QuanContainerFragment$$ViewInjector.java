/*
 * Binds the container fragment's six layout views to its fields and clears them again. inject
 * looks up each view by id, casts it to the field's type, and stores it. The back-button container
 * also gets a click listener that calls onViewClicked. reset nulls the same six fields, so the
 * fragment holds no views after its view is torn down.
 */
package com.dorvoria.solbenix.app.fragment.quan;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class QuanContainerFragment$$ViewInjector<T extends QuanContainerFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted field description
    // appears in the error message.
    view = finder.findRequiredView(source, R.id.tab_product, "field 'tabProduct'");
    target.tabProduct = (TabLayout) finder.castView(view, R.id.tab_product, "field 'tabProduct'");
    view = finder.findRequiredView(source, R.id.vpPage, "field 'vpPage'");
    target.vpPage = (ViewPager) finder.castView(view, R.id.vpPage, "field 'vpPage'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = (TextView) finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    // The same view both fills ivBack and receives the click listener, so clicks on the iv_back
    // LinearLayout call onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (LinearLayout) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap finishes the activity only
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.viewTopSplite, "field 'viewTopSplite'");
    // viewTopSplite is declared as a plain View, so it needs no cast.
    target.viewTopSplite = view;
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = (LinearLayout) finder.castView(view, R.id.llRoot, "field 'llRoot'");
  }

  @Override
  public void reset(T target) {
    target.tabProduct = null;
    target.vpPage = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.viewTopSplite = null;
    target.llRoot = null;
  }
}
