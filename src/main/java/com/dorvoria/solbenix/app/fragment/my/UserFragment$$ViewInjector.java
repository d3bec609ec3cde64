/*
 * Binds the views with ids lv_list, srl_footer and srl_list from the source into a UserFragment's
 * matching fields when inject runs, and sets all three fields back to null in reset.
 */
package com.dorvoria.solbenix.app.fragment.my;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;

public class UserFragment$$ViewInjector<T extends UserFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    view = finder.findRequiredView(source, R.id.srl_footer, "field 'srl_footer'");
    target.srl_footer = finder.castView(view, R.id.srl_footer, "field 'srl_footer'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.castView(view, R.id.srl_list, "field 'srl_list'");
  }

  /**
   * Reached through ButterKnife.reset in onDestroyView, which is why UserFragment's callbacks
   * check srl_list for null before touching views.
   */
  @Override public void reset(T target) {
    target.lv_list = null;
    target.srl_footer = null;
    target.srl_list = null;
  }
}
