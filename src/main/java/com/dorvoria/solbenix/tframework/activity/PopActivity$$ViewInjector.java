/*
 * Binds PopActivity's three header views by id and attaches debounced click listeners, sending the
 * top-right button to onTopRightClick and the back icon to onBack. findOptionalView returns null
 * when the current layout lacks an id, so fields can stay null and each listener is attached only
 * when its view exists; reset clears the fields again.
 */
package com.dorvoria.solbenix.tframework.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class PopActivity$$ViewInjector<T extends PopActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.top_menu_text_title, null);
    target.mTitle = finder.castView(view, R.id.top_menu_text_title, "field 'mTitle'");
    view = finder.findOptionalView(source, R.id.toprightbtn, null);
    target.mTopRightButton = finder.castView(view, R.id.toprightbtn, "field 'mTopRightButton'");
    // Here view is the top-right button; the back icon is looked up and guarded separately below.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onTopRightClick(v);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.product_detail_top_layout, null);
    target.mProductDetailTopLayout = finder.castView(view, R.id.product_detail_top_layout, "field 'mProductDetailTopLayout'");
    view = finder.findOptionalView(source, R.id.iv_back, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onBack();
          }
        });
    }
  }

  /**
   * Only the fields are cleared; listeners already set on the views stay attached.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mTopRightButton = null;
    target.mProductDetailTopLayout = null;
  }
}
