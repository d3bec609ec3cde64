/*
 * Binds thirteen views of PersonalSourceActivity to fields: the header, app bar, tabs, view pager,
 * status view, several image and text views, and the ll_add row. Clicks on ll_add are routed to
 * onViewClicked. unbind clears every field and detaches that one listener.
 */
package com.dorvoria.solbenix.activity.source;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.appbar.AppBarLayout;
import com.dorvoria.baselibs.widget.CustomTabLayout;
import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class PersonalSourceActivity_ViewBinding implements Unbinder {
  private PersonalSourceActivity target;

  private View view_ll_add;

  public PersonalSourceActivity_ViewBinding(PersonalSourceActivity target) {
    // Activity form: lookups start at the window's decor view, so the layout must already be in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalSourceActivity_ViewBinding(final PersonalSourceActivity target, View source) {
    this.target = target;

    View view;
    // Each of these throws IllegalStateException naming its field if the id is missing or the view
    // is of another type, so the layout must contain all of them.
    target.hbvHead = Utils.findRequiredViewAsType(source, R.id.hbv_head, "field 'hbvHead'", HeaderBarView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.imgHeard = Utils.findRequiredViewAsType(source, R.id.img_heard, "field 'imgHeard'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.tvMyM = Utils.findRequiredViewAsType(source, R.id.tv_my_m, "field 'tvMyM'", TextView.class);
    target.tvAllM = Utils.findRequiredViewAsType(source, R.id.tv_all_m, "field 'tvAllM'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    // ll_add is the only clickable binding; it is kept in view_ll_add as well as in llAdd.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view_ll_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a quick double tap reaches onViewClicked once.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSourceActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hbvHead = null;
    target.appBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.statusView = null;
    target.imgHeard = null;
    target.tvName = null;
    target.imgLevel = null;
    target.tvMyM = null;
    target.tvAllM = null;
    target.tvSend = null;
    target.tvDown = null;
    target.llAdd = null;

    // Detached through the saved view because llAdd was nulled above; this drops the listener's
    // reference to the activity.
    view_ll_add.setOnClickListener(null);
    view_ll_add = null;
  }
}
