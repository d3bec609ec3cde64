/*
 * Binds the archive screen's status view, report list and test-again button to the activity's
 * fields. A tap on the test button goes through a debouncing listener to OnViewClick. unbind
 * clears those fields and the click listener, and throws if it is called a second time.
 */
package com.dorvoria.skin.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.skin.R;

public class UserArchivesActivity_ViewBinding implements Unbinder {
  private UserArchivesActivity target;

  private View ctvTestAgainView;

  public UserArchivesActivity_ViewBinding(UserArchivesActivity target) {
    // With no source view given, bindings are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserArchivesActivity_ViewBinding(final UserArchivesActivity target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.rvSkin = Utils.findRequiredViewAsType(source, R.id.rv_skin, "field 'rvSkin'", RecyclerView.class);
    // The required-view lookup gets a description naming both the field and the click method, to
    // report either one if the view is missing.
    View view = Utils.findRequiredView(source, R.id.ctv_testAgain, "field 'ctvTestAgain' and method 'OnViewClick'");
    target.ctvTestAgain = Utils.castView(view, R.id.ctv_testAgain, "field 'ctvTestAgain'", CustomTextView.class);
    ctvTestAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserArchivesActivity target = this.target;
    // target doubles as the bound flag: it is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.rvSkin = null;
    target.ctvTestAgain = null;

    ctvTestAgainView.setOnClickListener(null);
    ctvTestAgainView = null;
  }
}
