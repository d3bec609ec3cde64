/*
 * Connects SearchKeywordFragment's fields to views in its inflated layout and routes the
 * history-delete icon to OnClick through a DebouncingOnClickListener. unbind clears every bound
 * field and that listener. It may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.dorvoria.solbenix.fragment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.FlowLayout;

public class SearchKeywordFragment_ViewBinding implements Unbinder {
  private SearchKeywordFragment target;

  /**
   * Held so unbind can detach the click listener after the fragment field is cleared.
   */
  private View ivHistoryDeleteView;

  public SearchKeywordFragment_ViewBinding(final SearchKeywordFragment target, View source) {
    this.target = target;

    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_historyDelete, "field 'ivHistoryDelete' and method 'OnClick'");
    target.ivHistoryDelete = Utils.castView(view, R.id.iv_historyDelete, "field 'ivHistoryDelete'", ImageView.class);
    ivHistoryDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.flHot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowLayout.class);
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchKeywordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.tvHot = null;
    target.llHistory = null;
    target.ivHistoryDelete = null;
    target.flHot = null;
    target.flHistory = null;

    ivHistoryDeleteView.setOnClickListener(null);
    ivHistoryDeleteView = null;
  }
}
