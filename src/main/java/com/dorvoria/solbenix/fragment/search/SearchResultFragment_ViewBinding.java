/*
 * Connects the fields of a SearchResultFragment to views found under a given root view, and later
 * clears them. The constructor looks up each required view by its resource id and stores it on the
 * fragment. unbind nulls those same fields and may be called only once.
 */
package com.dorvoria.solbenix.fragment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted text names the field in that error message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.llNoresult = Utils.findRequiredViewAsType(source, R.id.ll_noresult, "field 'llNoresult'", LinearLayout.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.srlSmart = Utils.findRequiredViewAsType(source, R.id.srlSmart, "field 'srlSmart'", SmartRefreshLayout.class);
    target.tvGoMain = Utils.findRequiredViewAsType(source, R.id.tv_go_main, "field 'tvGoMain'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws IllegalStateException.
    this.target = null;

    target.rvContent = null;
    target.llNoresult = null;
    target.llSort = null;
    target.ivSort = null;
    target.tvRecommend = null;
    target.srlSmart = null;
    target.tvGoMain = null;
  }
}
