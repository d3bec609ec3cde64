/*
 * Connects StorageDetailsActivity to its layout. The constructor looks up each view by id in the
 * source view and stores it in the matching activity field, then attaches debounced click
 * listeners to the two filter bars that forward to the activity's OnClick. unbind reverses this by
 * clearing the fields and removing the listeners.
 */
package com.dorvoria.solbenix.activity.storage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class StorageDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and relies on that to detect a second call.
     */
    private StorageDetailsActivity target;

    /**
     * Kept so unbind can remove the click listeners set on these two views.
     */
    private View llSelectTypeView;
    private View llSelectTimeView;

    public StorageDetailsActivity_ViewBinding(StorageDetailsActivity target) {
        // Uses the window's decor view as the root, so every id must be found within the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public StorageDetailsActivity_ViewBinding(final StorageDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its message when the id is absent or the
        // view has another type.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.headBar = Utils.findRequiredViewAsType(source, R.id.head_bar, "field 'headBar'", HeaderBarView.class);
        target.llSelectTitle = Utils.findRequiredViewAsType(source, R.id.ll_select_title, "field 'llSelectTitle'", LinearLayout.class);
        target.ivSelectType = Utils.findRequiredViewAsType(source, R.id.iv_select_liebie, "field 'ivSelectType'", ImageView.class);
        target.ivSelectTime = Utils.findRequiredViewAsType(source, R.id.iv_select_time, "field 'ivSelectTime'", ImageView.class);
        target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_liebie, "field 'tvSelectType'", TextView.class);
        target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
        target.rvStorageOrder = Utils.findRequiredViewAsType(source, R.id.rv_storageOrder, "field 'rvStorageOrder'", RecyclerView.class);

        llSelectTypeView = Utils.findRequiredView(source, R.id.ll_select_liebie, "method 'OnClick'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap does not open and close a popup at once.
        llSelectTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        llSelectTimeView = Utils.findRequiredView(source, R.id.ll_select_time, "method 'OnClick'");
        llSelectTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StorageDetailsActivity target = this.target;
        if (target == null) {
            // A second unbind fails rather than running again on already cleared fields.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llRoot = null;
        target.headBar = null;
        target.llSelectTitle = null;
        target.ivSelectType = null;
        target.ivSelectTime = null;
        target.tvSelectType = null;
        target.tvSelectTime = null;
        target.viewSpace = null;
        target.statusView = null;
        target.rvStorageOrder = null;

        // Removing the listeners stops the views from referencing the activity through this
        // binding.
        llSelectTypeView.setOnClickListener(null);
        llSelectTypeView = null;
        llSelectTimeView.setOnClickListener(null);
        llSelectTimeView = null;
    }
}
