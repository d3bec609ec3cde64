/*
 * Binds TipDialog's title, message, button label texts, divider view and the two button rows into
 * the dialog's fields. The yes and no rows both send clicks to the dialog's onClick handler. The
 * dialog runs inject in onCreate after setContentView, and reset nulls every field bound here.
 */
package com.dorvoria.solbenix.app.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class TipDialog$$ViewInjector<T extends TipDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Text views are looked up and cast without a listener, since only the enclosing rows react to
    // taps.
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    // The resource id ll_no binds to the field llNo; the description string names the field as
    // written in the class.
    view = finder.findRequiredView(source, R.id.ll_no, "field 'llNo' and method 'onClick'");
    target.llNo = finder.castView(view, R.id.ll_no, "field 'llNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The yes row uses the same debounced click routing as the no row, and onClick tells them
    // apart by id.
    view = finder.findRequiredView(source, R.id.ll_yes, "field 'llYes' and method 'onClick'");
    target.llYes = finder.castView(view, R.id.ll_yes, "field 'llYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvNo = finder.castView((View) finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'"), R.id.tvNo, "field 'tvNo'");
    target.tvYes = finder.castView((View) finder.findRequiredView(source, R.id.tvYes, "field 'tvYes'"), R.id.tvYes, "field 'tvYes'");
    // The divider needs no cast because the field is declared as a plain View.
    target.viewSplite = finder.findRequiredView(source, R.id.viewSplite, "field 'viewSplite'");
  }

  @Override public void reset(T target) {
    target.tvContent = null;
    target.llNo = null;
    target.llYes = null;
    target.tvTitle = null;
    target.tvNo = null;
    target.tvYes = null;
    target.viewSplite = null;
  }
}
