/*
 * Binds the empty view, the goods RecyclerView and the title TextView of LiveGoodsAlertDialog by
 * ID, failing if any of them is missing, and nulls them again in unbind.
 */
package com.solbenix.live.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.live.R;

public class LiveGoodsAlertDialog_ViewBinding implements Unbinder {
  private LiveGoodsAlertDialog target;

  public LiveGoodsAlertDialog_ViewBinding(LiveGoodsAlertDialog target) {
    // Looks up views under the window's decor view, so the content view must be set first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LiveGoodsAlertDialog_ViewBinding(LiveGoodsAlertDialog target, View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayoutCompat.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialogTitle, "field 'tvDialogTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveGoodsAlertDialog target = this.target;
    // Rejects a second call, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.rvGoods = null;
    target.tvDialogTitle = null;
  }
}
