/*
 * Binds the six views of a PaySuccessFragment. The look and continue rows go to
 * onViewClicked(View), the back view goes to the no-argument onViewClicked(), and reset nulls all
 * six fields.
 */
package com.dorvoria.solbenix.app.fragment.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class PaySuccessFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.pay.PaySuccessFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing required id makes findRequiredView throw; the text names the field and method in
    // that error.
    view = finder.findRequiredView(source, R.id.llLook, "field 'llLook' and method 'onViewClicked'");
    target.llLook = finder.castView(view, R.id.llLook, "field 'llLook'");
    // Debounced, so a rapid double tap runs the handler once.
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
    // The title view is bound without a click listener; the fragment only sets its text.
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    // The back view calls the no-argument overload, so that handler never sees which view was
    // clicked.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tvLeftText, "field 'tvLeftText'");
    target.tvLeftText = finder.castView(view, R.id.tvLeftText, "field 'tvLeftText'");
    view = finder.findRequiredView(source, R.id.tvRightText, "field 'tvRightText'");
    target.tvRightText = finder.castView(view, R.id.tvRightText, "field 'tvRightText'");
  }

  /**
   * Called from the fragment's onDestroyView, after which every bound field is null until the next
   * inject.
   */
  @Override public void reset(T target) {
    target.llLook = null;
    target.llContinue = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.tvLeftText = null;
    target.tvRightText = null;
  }
}
