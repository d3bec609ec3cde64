/*
 * ButterKnife binding for MobileVerifyCodeActivity. It assigns the title bar, the two title texts,
 * the code input, the get-code button and the next button. Both buttons send taps to the single
 * method onViewClicked, which receives the tapped view to tell them apart. unbind nulls every
 * field and detaches both listeners. Every id is required; a missing view or a wrong type throws
 * during binding, before the activity can use any field.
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

public class MobileVerifyCodeActivity_ViewBinding implements Unbinder {
  private MobileVerifyCodeActivity target;

  /**
   * Kept only for unbind, so both listeners can be removed even after the activity's fields are
   * nulled.
   */
  private View view_tv_get_code;
  private View view_tv_next;

  public MobileVerifyCodeActivity_ViewBinding(MobileVerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileVerifyCodeActivity_ViewBinding(final MobileVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.cetCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'cetCode'", EditText.class);
    // One lookup serves both the field and the listener; castView checks the TextView type.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view_tv_get_code = view;
    // Debounced, so a fast double tap on get-code sends one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Next shares onViewClicked with get-code and is told apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view_tv_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileVerifyCodeActivity target = this.target;
    // target is cleared first, so a second unbind throws before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.cetCode = null;
    target.tvGetCode = null;
    target.tvNext = null;

    // Detaching the listeners breaks the link from these views to the activity that the anonymous
    // classes hold.
    view_tv_get_code.setOnClickListener(null);
    view_tv_get_code = null;
    view_tv_next.setOnClickListener(null);
    view_tv_next = null;
  }
}
