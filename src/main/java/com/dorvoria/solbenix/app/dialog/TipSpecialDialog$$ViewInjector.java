/*
 * Binds the dialog's views to its fields and routes taps on both button rows to its onClick.
 * inject looks up each required view by id in the source, casts it and stores it on the target, so
 * the fields are usable only after it returns; reset clears them again.
 */
package com.dorvoria.solbenix.app.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class TipSpecialDialog$$ViewInjector<T extends TipSpecialDialog> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each assignment replaces the previous
    // view.
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvSubContent, "field 'tvSubContent'");
    target.tvSubContent = finder.castView(view, R.id.tvSubContent, "field 'tvSubContent'");
    // The same view is stored as llNo and also gets the listener, so the row keeps it even when
    // hidden.
    view = finder.findRequiredView(source, R.id.ll_no, "field 'llNo' and method 'onClick'");
    target.llNo = finder.castView(view, R.id.ll_no, "field 'llNo'");
    // The debouncing wrapper drops clicks that follow too closely on the last one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_yes, "field 'llYes' and method 'onClick'");
    target.llYes = finder.castView(view, R.id.ll_yes, "field 'llYes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tvYes, "field 'tvYes'");
    target.tvYes = finder.castView(view, R.id.tvYes, "field 'tvYes'");
    // No cast is needed because this field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.viewSplite, "field 'viewSplite'");
    target.viewSplite = view;
  }

  /**
   * After reset and before another inject, any use of these fields hits null.
   */
  @Override public void reset(T target) {
    target.tvContent = null;
    target.tvSubContent = null;
    target.llNo = null;
    target.llYes = null;
    target.tvTitle = null;
    target.tvNo = null;
    target.tvYes = null;
    target.viewSplite = null;
  }
}
