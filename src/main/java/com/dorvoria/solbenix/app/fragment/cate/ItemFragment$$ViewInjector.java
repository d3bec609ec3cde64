/*
 * Binds the seven view fields of ItemFragment from an inflated layout and clears them again.
 * inject looks up each resource id with findRequiredView, so a missing id fails at injection
 * rather than leaving a null field, then casts the view to the field's declared type. reset nulls
 * the same fields so the fragment holds no views once its view is destroyed.
 */
package com.dorvoria.solbenix.app.fragment.cate;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;

public class ItemFragment$$ViewInjector<T extends ItemFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvItem, "field 'lvItem'");
    target.lvItem = finder.castView(view, R.id.lvItem, "field 'lvItem'");
    view = finder.findRequiredView(source, R.id.rvItem, "field 'rvItem'");
    target.rvItem = finder.castView(view, R.id.rvItem, "field 'rvItem'");
    // The field srlList is bound to the id ptrl_sv; the description string names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.ptrl_sv, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'");
    target.srlEmpty = finder.castView(view, R.id.srl_empty, "field 'srlEmpty'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
  }

  @Override public void reset(T target) {
    target.lvItem = null;
    target.rvItem = null;
    target.srlList = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.srlEmpty = null;
    target.llRoot = null;
  }
}
