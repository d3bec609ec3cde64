/*
 * Binds the four views of a PayFailedFragment from its inflated layout and sends clicks on both
 * rows to onViewClicked; reset clears the same fields again.
 */
package com.dorvoria.solbenix.app.fragment.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class PayFailedFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.pay.PayFailedFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // what that error names.
    view = finder.findRequiredView(source, R.id.llLook, "field 'llLook' and method 'onViewClicked'");
    target.llLook = finder.castView(view, R.id.llLook, "field 'llLook'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.llContinue, "field 'llContinue' and method 'onViewClicked'");
    target.llContinue = finder.castView(view, R.id.llContinue, "field 'llContinue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLeftText, "field 'tvLeftText'");
    target.tvLeftText = finder.castView(view, R.id.tvLeftText, "field 'tvLeftText'");
    view = finder.findRequiredView(source, R.id.tvRightText, "field 'tvRightText'");
    target.tvRightText = finder.castView(view, R.id.tvRightText, "field 'tvRightText'");
  }

  /**
   * Called when the fragment resets its bindings in onDestroyView, so the fragment keeps no
   * references to views of a destroyed layout.
   */
  @Override public void reset(T target) {
    target.llLook = null;
    target.llContinue = null;
    target.tvLeftText = null;
    target.tvRightText = null;
  }
}
