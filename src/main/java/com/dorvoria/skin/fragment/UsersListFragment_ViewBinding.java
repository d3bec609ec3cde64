/*
 * Connects UsersListFragment's annotated fields to views in the inflated layout and wires the
 * add-user button to the fragment's OnClick method; unbind undoes all of it. The fragment's view
 * fields stay null until the constructor runs and become null again after unbind.
 */
package com.dorvoria.skin.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.widget.SideBar;
import com.dorvoria.skin.R;

public class UsersListFragment_ViewBinding implements Unbinder {
    private UsersListFragment target;
    private View addNewUserView;

    public UsersListFragment_ViewBinding(final UsersListFragment target, View source) {
        this.target = target;
        // Each lookup requires the view to exist and to have the given type; the quoted text names
        // the field in the error raised when either check fails.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
        target.slideBar = Utils.findRequiredViewAsType(source, R.id.slideBar, "field 'slideBar'", SideBar.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.ctv_addNewUser, "method 'OnClick'");
        addNewUserView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap starts
        // CreateUserActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        UsersListFragment target = this.target;
        // A second unbind fails at once, because the first unbind cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.statusView = null;
        target.slideBar = null;
        target.swipeLayout = null;
        target.rvUser = null;
        // Detaching the listener releases its reference to the fragment, together with the stored
        // view.
        addNewUserView.setOnClickListener(null);
        addNewUserView = null;
    }
}
