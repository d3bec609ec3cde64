/*
 * Binds LevelGoFragment's views from a layout source by id and wires the back, change-level and
 * cancel-level views to the fragment's click methods. inject fills seven fields and sets three
 * debounced click listeners. reset clears the same seven fields, so the pair brackets the lifetime
 * of one inflated view.
 */
package com.dorvoria.solbenix.app.fragment.level;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class LevelGoFragment$$ViewInjector<T extends LevelGoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the source, and
    // castView then stores the view as the field's declared type.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.lvItem, "field 'lvItem'");
    target.lvItem = finder.castView(view, R.id.lvItem, "field 'lvItem'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops taps that follow too closely after a handled one, then
    // forwards to the fragment method named in the description string.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.llChangeLevel, "field 'llChangeLevel' and method 'clickChangeLevel'");
    target.llChangeLevel = finder.castView(view, R.id.llChangeLevel, "field 'llChangeLevel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickChangeLevel();
        }
      });
    view = finder.findRequiredView(source, R.id.llCancelLevel, "field 'llCancelLevel' and method 'clickCancelLevel'");
    target.llCancelLevel = finder.castView(view, R.id.llCancelLevel, "field 'llCancelLevel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickCancelLevel();
        }
      });
  }

  /**
   * Nulls all seven fields set in inject; the fragment reaches this through ButterKnife.reset in
   * onDestroyView.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvTip = null;
    target.lvItem = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.llChangeLevel = null;
    target.llCancelLevel = null;
  }
}
