/*
 * Binds the six views of CartItemListFragment's layout to its fields by id, and clears them again.
 * inject looks up each id under source, fails with the quoted field name if the view is missing,
 * and casts the view to the field's type. reset nulls the same fields so the fragment holds no
 * views after they are destroyed.
 */
package com.dorvoria.solbenix.app.fragment.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;

public class CartItemListFragment$$ViewInjector<T extends CartItemListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvCoursePeople, "field 'rvCoursePeople'");
    target.rvCoursePeople = finder.castView(view, R.id.rvCoursePeople, "field 'rvCoursePeople'");
    view = finder.findRequiredView(source, R.id.srl_footer, "field 'srlFooter'");
    target.srlFooter = finder.castView(view, R.id.srl_footer, "field 'srlFooter'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'");
    target.srlEmpty = finder.castView(view, R.id.srl_empty, "field 'srlEmpty'");
  }

  /**
   * Called through ButterKnife.reset from the fragment's onDestroyView; it has to null every field
   * that inject sets.
   */
  @Override public void reset(T target) {
    target.rvCoursePeople = null;
    target.srlFooter = null;
    target.srlList = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.srlEmpty = null;
  }
}
