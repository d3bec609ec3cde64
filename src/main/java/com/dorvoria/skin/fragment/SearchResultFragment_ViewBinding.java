/*
 * Fills the search fragment's three view fields by id from the inflated view and sets them back to
 * null on unbind.
 */
package com.dorvoria.skin.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.skin.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if no view has this id or the view has another type.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.rvUserResult = Utils.findRequiredViewAsType(source, R.id.rv_userResult, "field 'rvUserResult'", RecyclerView.class);
    target.rvReportResult = Utils.findRequiredViewAsType(source, R.id.rv_reportResult, "field 'rvReportResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // Unbind works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.rvUserResult = null;
    target.rvReportResult = null;
  }
}
