/*
 * Wires AllSearchActivity's back icon, search box, cancel text and status view to its fields. The
 * back and cancel views both send clicks to the one OnClick method, and unbind clears the fields
 * and detaches both listeners.
 */
package com.dorvoria.solbenix.activity.search;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class AllSearchActivity_ViewBinding implements Unbinder {
  private AllSearchActivity target;

  private View view_iv_back;
  private View view_tv_cancel;

  public AllSearchActivity_ViewBinding(AllSearchActivity target) {
    // In the activity form, lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AllSearchActivity_ViewBinding(final AllSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method; it appears in the exception thrown when
    // iv_back is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OnClick receives the clicked view, which is the only way it can tell back from cancel.
        target.OnClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CustomClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'OnClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    AllSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.statusView = null;

    // Listeners are removed through the saved views because the fields pointing to the same views
    // were nulled above.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
  }
}
