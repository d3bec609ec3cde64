/*
 * Binds the five view fields of CoinDetailListFragment to views found by id in the given source,
 * and clears them again. inject looks up each id as a required view and casts it to the field's
 * declared type. reset sets every field back to null so the fragment drops its view references.
 */
package com.dorvoria.solbenix.app.fragment.coin;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;

public class CoinDetailListFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.coin.CoinDetailListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvCoin, "field 'rvCoin'");
    target.rvCoin = finder.castView(view, R.id.rvCoin, "field 'rvCoin'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.ptrl_sv, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ptrl_sv_no, "field 'srlEmpty'");
    target.srlEmpty = finder.castView(view, R.id.ptrl_sv_no, "field 'srlEmpty'");
  }

  /**
   * Runs through ButterKnife.reset in the fragment's onDestroyView, after which the fragment's
   * callback sees srlList as null and returns early.
   */
  @Override public void reset(T target) {
    target.rvCoin = null;
    target.srlList = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.srlEmpty = null;
  }
}
