/*
 * Binds CodeScannSureActivity's title bar, avatar image and two name texts by id, and sends both
 * the sure and cancel buttons to one onClick(View) handler. Because the handler is shared, it must
 * tell the buttons apart by the view it receives. unbind may run once; it clears the four fields
 * and removes both listeners.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class CodeScannSureActivity_ViewBinding implements Unbinder {
  private CodeScannSureActivity target;

  /**
   * Listener-only views: the activity keeps no field for them, so these are the handles unbind
   * uses.
   */
  private View view_tv_sure;
  private View view_tv_cannel;

  public CodeScannSureActivity_ViewBinding(CodeScannSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeScannSureActivity_ViewBinding(final CodeScannSureActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.imgHeard = Utils.findRequiredViewAsType(source, R.id.img_heard, "field 'imgHeard'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view_tv_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local is reused; the first button's reference was already saved in view_tv_sure, so
    // reassigning it loses nothing.
    view = Utils.findRequiredView(source, R.id.tv_cannel, "method 'onClick'");
    view_tv_cannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Gets the cancel view itself as p0, the only thing distinguishing it from a sure click.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeScannSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgHeard = null;
    target.tvNickName = null;
    target.tvTypeName = null;

    view_tv_sure.setOnClickListener(null);
    view_tv_sure = null;
    view_tv_cannel.setOnClickListener(null);
    view_tv_cannel = null;
  }
}
