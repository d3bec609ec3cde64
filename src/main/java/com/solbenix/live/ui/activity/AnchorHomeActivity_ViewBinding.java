/*
 * Connects AnchorHomeActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the activity's field, and routes clicks on the apply button to the activity's
 * OnClick. unbind undoes this once, nulling every field and detaching the click listener.
 */
package com.solbenix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solbenix.live.R;

public class AnchorHomeActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    private AnchorHomeActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View ctvApplyOpenView;

    public AnchorHomeActivity_ViewBinding(AnchorHomeActivity target) {
        // The single-argument form binds against the window's decor view, the root that holds the
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public AnchorHomeActivity_ViewBinding(AnchorHomeActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type, so the layout and the fields must stay in step.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvLiveDuration = Utils.findRequiredViewAsType(source, R.id.tv_liveDuration, "field 'tvLiveDuration'", TextView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
        target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_liveNum, "field 'tvLiveNum'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        ctvApplyOpenView = Utils.findRequiredView(source, R.id.ctv_applyOpen, "method 'OnClick'");
        // The debouncing listener filters rapid repeat clicks before calling OnClick.
        ctvApplyOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind() {

        AnchorHomeActivity target = this.target;
        if (target == null) {
            // A second unbind is an error rather than a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        // After these fields are nulled, activity callbacks that still fire must check for null,
        // as the app-bar listener does for toolBar and tvTitle.
        target.appBar = null;
        target.toolBar = null;
        target.tvTitle = null;
        target.ivPortrait = null;
        target.tvNickname = null;
        target.ivLevel = null;
        target.tvLiveDuration = null;
        target.tvLikeNum = null;
        target.tvLiveNum = null;
        target.tabLayout = null;
        target.viewPager = null;

        ctvApplyOpenView.setOnClickListener(null);
        ctvApplyOpenView = null;
    }
}
