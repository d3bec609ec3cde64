/*
 * Assigns nineteen views of PostDetailedDataActivity to fields by id: header, post title and
 * image, text and row views, content list, price and order rows, swipe layout, empty view and
 * status view. No click handlers are bound. unbind nulls each field so the views are not held
 * after teardown.
 */
package com.dorvoria.solbenix.activity.source;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class PostDetailedDataActivity_ViewBinding implements Unbinder {
  private PostDetailedDataActivity target;

  /**
   * The one-argument form binds against the activity window's decor view.
   */
  public PostDetailedDataActivity_ViewBinding(PostDetailedDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailedDataActivity_ViewBinding(final PostDetailedDataActivity target, View source) {
    this.target = target;

    // Every lookup is required: if any of the nineteen ids is absent from the layout, or its view
    // is not of the stated type, binding fails with IllegalStateException naming the field.
    target.hbvHead = Utils.findRequiredViewAsType(source, R.id.hbv_head, "field 'hbvHead'", HeaderBarView.class);
    target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", TextView.class);
    target.imgPost = Utils.findRequiredViewAsType(source, R.id.img_post, "field 'imgPost'", ImageView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.tvM = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tvM'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    target.llM = Utils.findRequiredViewAsType(source, R.id.ll_m, "field 'llM'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    // This id is swipeLayout in camel case, unlike the snake-case ids around it, and it must match
    // the layout exactly.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Typed as plain View, so any widget with this id is accepted.
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", View.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
  }

  /**
   * There are no saved views to detach here; clearing the fields is the whole cleanup.
   */
  @Override
  public void unbind() {
    PostDetailedDataActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hbvHead = null;
    target.tvPostTitle = null;
    target.imgPost = null;
    target.tvView = null;
    target.tvUser = null;
    target.tvDown = null;
    target.tvM = null;
    target.tvTime = null;
    target.rvContent = null;
    target.llDown = null;
    target.llM = null;
    target.tvOrder = null;
    target.swipeLayout = null;
    target.viewEmpty = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.llPrice = null;
    target.llOrder = null;
    target.statusView = null;
  }
}
