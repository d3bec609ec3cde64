/*
 * Binds OtherSettingFragment's list, sign-out container and root layout to its fields and sends
 * sign-out clicks to onViewClicked. Each lookup goes through findRequiredView, so a layout that
 * lacks any of these ids fails at injection. The sign-out click passes through a debouncing
 * listener that ignores a click following another too closely, and reset nulls the three fields
 * when the view is destroyed.
 */
package com.dorvoria.solbenix.app.fragment.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class OtherSettingFragment$$ViewInjector<T extends OtherSettingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.lvOtherSetting = finder.castView((View) finder.findRequiredView(source, R.id.lvOtherSetting, "field 'lvOtherSetting'"), R.id.lvOtherSetting, "field 'lvOtherSetting'");
    View view;
    view = finder.findRequiredView(source, R.id.llSignOut, "field 'llSignOut' and method 'onViewClicked'");
    target.llSignOut = finder.castView(view, R.id.llSignOut, "field 'llSignOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlRoot = finder.castView((View) finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'"), R.id.rlRoot, "field 'rlRoot'");
  }

  @Override public void reset(T target) {
    target.lvOtherSetting = null;
    target.llSignOut = null;
    target.rlRoot = null;
  }
}
