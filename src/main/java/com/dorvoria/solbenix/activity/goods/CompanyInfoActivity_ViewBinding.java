/*
 * Binds CompanyInfoActivity's company name, image and status view by id, and sends close-button
 * clicks to its OnClick handler; unbind clears them once. The close view is held only here, not on
 * the activity, so unbind removes its listener through this class's field.
 */
package com.dorvoria.solbenix.activity.goods;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  private View view_im_close;

  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Decor view root: the content view must be set before this runs, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.imCompany = Utils.findRequiredViewAsType(source, R.id.im_company, "field 'imCompany'", AppCompatImageView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.im_close, "method 'OnClick'");
    view_im_close = view;
    // Debounced: a second click delivered before the first is handled does not reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeat call hits the check above.
    this.target = null;

    target.tvCompanyName = null;
    target.imCompany = null;
    target.statusView = null;

    view_im_close.setOnClickListener(null);
    view_im_close = null;
  }
}
