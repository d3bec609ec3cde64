/*
 * Binds the fragment's views and click handlers once its layout is inflated, and clears the bound
 * fields when the view is torn down. inject looks up each view by id through the finder, casts it
 * to the field's type and attaches debounced listeners that call back into the fragment. reset
 * nulls the four view fields so they no longer point at a discarded view tree.
 */
package com.dorvoria.solbenix.app.fragment.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class WebviewFragment$$ViewInjector<T extends WebviewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the finder's error if the id is missing from the layout.
    // iv_back is both stored and given a listener, and its listener calls the no-argument
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.topMenuTextTitle = finder.castView(finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.rlRoot = finder.castView(finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'"), R.id.rlRoot, "field 'rlRoot'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
    // llScore and llCopy are not kept as fields. Both listeners pass the clicked view to
    // onViewClicked(View), which tells them apart by id.
    view = finder.findRequiredView(source, R.id.llScore, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llCopy, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the fields are cleared and the listeners stay on the old views. The fragment's title
   * callback checks topMenuTextTitle for null for this case.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.topMenuTextTitle = null;
    target.rlRoot = null;
    target.mWebView = null;
  }
}
