/*
 * Binds FeedbackFragment's four views from its layout into its fields and sends clicks on the
 * submit container to onViewClicked. inject looks up each id with findRequiredView, which fails
 * when the view is absent, and then casts it to the field's type. reset clears the same four
 * fields, so the fragment holds no views after they are torn down.
 */
package com.dorvoria.solbenix.app.fragment.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class FeedbackFragment$$ViewInjector<T extends FeedbackFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    target.tvWordsNums = finder.castView((View) finder.findRequiredView(source, R.id.tvWordsNums, "field 'tvWordsNums'"), R.id.tvWordsNums, "field 'tvWordsNums'");
    target.etContact = finder.castView((View) finder.findRequiredView(source, R.id.etContact, "field 'etContact'"), R.id.etContact, "field 'etContact'");
    View view;
    view = finder.findRequiredView(source, R.id.llSubmit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = finder.castView(view, R.id.llSubmit, "field 'llSubmit'");
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.etContent = null;
    target.tvWordsNums = null;
    target.etContact = null;
    target.llSubmit = null;
  }
}
