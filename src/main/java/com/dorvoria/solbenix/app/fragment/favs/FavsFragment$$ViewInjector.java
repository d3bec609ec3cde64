/*
 * Binds the six views of FavsFragment's layout to its package-visible fields, and clears them
 * again on reset. inject looks up each id through the Finder as a required view and casts it to
 * the field's class. A missing id or a view of the wrong class therefore fails during this lookup,
 * not later in the fragment.
 */
package com.dorvoria.solbenix.app.fragment.favs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class FavsFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.favs.FavsFragment> implements ButterKnife.Injector<T> {
  /**
   * FavsFragment.onCreateView passes its inflated root view as source.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvFavs, "field 'lvFavs'");
    target.lvFavs = (ListView) finder.castView(view, R.id.lvFavs, "field 'lvFavs'");
    view = finder.findRequiredView(source, R.id.srl_footer, "field 'srlFooter'");
    target.srlFooter = (ClassicsFooter) finder.castView(view, R.id.srl_footer, "field 'srlFooter'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = (SmartRefreshLayout) finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = (TextView) finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'");
    target.srlEmpty = (SmartRefreshLayout) finder.castView(view, R.id.srl_empty, "field 'srlEmpty'");
  }

  /**
   * Runs from FavsFragment.onDestroyView through ButterKnife.reset, so the fragment keeps no views
   * of a destroyed layout.
   */
  @Override public void reset(T target) {
    target.lvFavs = null;
    target.srlFooter = null;
    target.srlList = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.srlEmpty = null;
  }
}
