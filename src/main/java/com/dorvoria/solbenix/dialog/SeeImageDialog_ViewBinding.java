/*
 * Binds SeeImageDialog's ivPoster field and routes clicks on the confirm and cancel views to its
 * OnClick through debouncing listeners. The clickable views are held in fields only so unbind can
 * detach their listeners. unbind clears the dialog field and both listeners, and it fails on a
 * second call.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class SeeImageDialog_ViewBinding implements Unbinder {
    private SeeImageDialog target;

    private View view7f09015a;
    private View view7f09012b;

    @UiThread
    public SeeImageDialog_ViewBinding(SeeImageDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the dialog's content must be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeeImageDialog_ViewBinding(final SeeImageDialog target, View source) {
        this.target = target;

        target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
        // Each required lookup throws if the id is absent from source, so the layout must contain
        // both buttons.
        view7f09015a = Utils.findRequiredView(source, R.id.ctv_sure, "method 'OnClick'");
        view7f09015a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view7f09012b = Utils.findRequiredView(source, R.id.ctv_cancel, "method 'OnClick'");
        view7f09012b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SeeImageDialog target = this.target;
        // A null target means this binding was already cleared, so the call stops before touching
        // the null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPoster = null;
        // Removing the listeners stops further OnClick calls and drops the listeners' hold on the
        // dialog.
        view7f09015a.setOnClickListener(null);
        view7f09015a = null;
        view7f09012b.setOnClickListener(null);
        view7f09012b = null;
    }
}
