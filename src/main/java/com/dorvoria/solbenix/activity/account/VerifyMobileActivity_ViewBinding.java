/*
 * ButterKnife binding for VerifyMobileActivity. It assigns the header bar, subtitle, phone text,
 * code input, get-code button and next button. Taps on the two buttons go to OnClick, which gets
 * the tapped view to tell them apart. unbind nulls the six fields and detaches both listeners.
 * Every id must be present in the layout, or the constructor throws.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.EditText;
import android.widget.TextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class VerifyMobileActivity_ViewBinding implements Unbinder {
  private VerifyMobileActivity target;

  /**
   * These copies let unbind reach the two clickable views after the activity's fields are cleared.
   */
  private View view_tv_get_code;
  private View view_ctv_next;

  public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyMobileActivity_ViewBinding(final VerifyMobileActivity target, View source) {
    this.target = target;

    View view;
    target.headBar = Utils.findRequiredViewAsType(source, R.id.head_bar, "field 'headBar'", HeaderBarView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvVerifyMobile = Utils.findRequiredViewAsType(source, R.id.tv_verify_mobile, "field 'tvVerifyMobile'", TextView.class);
    target.cetCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'cetCode'", EditText.class);
    // A single lookup yields both the tvGetCode field and the view the listener is attached to.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'OnClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view_tv_get_code = view;
    // Debounced forwarding to OnClick limits a fast double tap to one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ctvNext is typed as a TextView; any subclass in the layout also passes castView.
    view = Utils.findRequiredView(source, R.id.ctv_next, "field 'ctvNext' and method 'OnClick'");
    target.ctvNext = Utils.castView(view, R.id.ctv_next, "field 'ctvNext'", TextView.class);
    view_ctv_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyMobileActivity target = this.target;
    // unbind can run only once, because target is nulled at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBar = null;
    target.tvSubTitle = null;
    target.tvVerifyMobile = null;
    target.cetCode = null;
    target.tvGetCode = null;
    target.ctvNext = null;

    // Without removing them, the listeners would keep the activity reachable from these views.
    view_tv_get_code.setOnClickListener(null);
    view_tv_get_code = null;
    view_ctv_next.setOnClickListener(null);
    view_ctv_next = null;
  }
}
