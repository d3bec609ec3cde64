/*
 * Binds SearchBankActivity's search field, bank list and empty-state text by id, and sends cancel
 * clicks to its OnClick handler; unbind clears them again and may run only once. The cancel view
 * gets no field on the activity, so this class's own reference is the only handle to it.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.solbenix.R;

public class SearchBankActivity_ViewBinding implements Unbinder {
  private SearchBankActivity target;

  private View view_tv_cancel;

  public SearchBankActivity_ViewBinding(SearchBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchBankActivity_ViewBinding(final SearchBankActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CustomClearEditText.class);
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Only the listener is wanted here; a missing tv_cancel throws instead of silently skipping
    // the handler.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchBankActivity target = this.target;
    // A second unbind throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvBank = null;
    target.tvEmpty = null;

    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
  }
}
