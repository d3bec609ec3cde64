/*
 * Binds MainActivity's annotated view fields and tab click handlers to views found in source, and
 * clears those fields again on reset. inject looks up each required view by id and casts it into
 * the matching target field. It attaches a debouncing click listener that forwards to onSelectTab
 * on each of the four tab containers. It then builds the tab image and text lists in home, course,
 * cart, my order. reset nulls the same six fields, so the target keeps no view references
 * afterwards.
 */
package com.dorvoria.solbenix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class MainActivity$$ViewInjector<T extends com.dorvoria.solbenix.app.activity.MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tvNums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tvNums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.rlDot, "field 'rlDot'");
    target.rlDot = finder.castView(view, R.id.rlDot, "field 'rlDot'");
    view = finder.findRequiredView(source, R.id.tab_course, "field 'tab_course' and method 'onSelectTab'");
    target.tab_course = finder.castView(view, R.id.tab_course, "field 'tab_course'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a rapid double tap calls onSelectTab once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onSelectTab(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_my, "field 'tab_my' and method 'onSelectTab'");
    target.tab_my = finder.castView(view, R.id.tab_my, "field 'tab_my'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onSelectTab(clicked);
        }
      });
    // tab_index and tab_cart get only a click listener; no field keeps a reference to either
    // container.
    view = finder.findRequiredView(source, R.id.tab_index, "method 'onSelectTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onSelectTab(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_cart, "method 'onSelectTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onSelectTab(clicked);
        }
      });
    // List order fixes the index onSelectTab uses with mTabImageIds and mTabImageIdsSelected: 0
    // home, 1 course, 2 cart, 3 my, so all three must stay in the same order.
    target.mTabImages = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.tab_index_image, "field 'mTabImages'"), finder.<ImageView>findRequiredView(source, R.id.tab_course_image, "field 'mTabImages'"), finder.<ImageView>findRequiredView(source, R.id.tab_cart_image, "field 'mTabImages'"), finder.<ImageView>findRequiredView(source, R.id.tab_my_image, "field 'mTabImages'")
    );
    target.mTabTexts = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tab_index_text, "field 'mTabTexts'"), finder.<TextView>findRequiredView(source, R.id.tab_course_text, "field 'mTabTexts'"), finder.<TextView>findRequiredView(source, R.id.tab_cart_text, "field 'mTabTexts'"), finder.<TextView>findRequiredView(source, R.id.tab_my_text, "field 'mTabTexts'")
    );
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tvNums = null;
    target.rlDot = null;
    target.tab_course = null;
    target.tab_my = null;
    target.mTabImages = null;
    target.mTabTexts = null;
  }
}
