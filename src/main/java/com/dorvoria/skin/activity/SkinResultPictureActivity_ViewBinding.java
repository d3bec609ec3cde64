/*
 * Looks up the four views that SkinResultPictureActivity needs by their ids inside a source view
 * and stores them in the activity's fields. Each lookup throws if the view is missing or has the
 * wrong type. unbind() clears those fields again and may run only once.
 */
package com.dorvoria.skin.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.skin.R;
import com.dorvoria.skin.view.XfTitleBarView;

public class SkinResultPictureActivity_ViewBinding implements Unbinder {
  private SkinResultPictureActivity target;

  public SkinResultPictureActivity_ViewBinding(SkinResultPictureActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SkinResultPictureActivity_ViewBinding(SkinResultPictureActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.skin_result_picture_vp, "field 'viewPager'", ViewPager.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.xf_title_bar, "field 'titleBarView'", XfTitleBarView.class);
    target.llStandard = Utils.findRequiredViewAsType(source, R.id.skin_result_picture_standard_ll, "field 'llStandard'", LinearLayout.class);
    target.llPolarized = Utils.findRequiredViewAsType(source, R.id.skin_result_picture_polarized_ll, "field 'llPolarized'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SkinResultPictureActivity target = this.target;
    // The first unbind nulls this.target, so a second call always ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleBarView = null;
    target.llStandard = null;
    target.llPolarized = null;
  }
}
