/*
 * Feeds a ViewPager2 from a list of XFragment. Page count and pages are read from the list on each
 * call. The list is kept by reference, so the caller's changes to it are seen here.
 */
package com.dorvoria.skin.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorvoria.baselibs.base.XFragment;

import java.util.List;

/**
 * ViewPager2 的页面列表适配器
 */
public class ViewPager2Adapter extends FragmentStateAdapter {
    private final List<XFragment> fragments;

    public ViewPager2Adapter(@NonNull FragmentActivity activity, List<XFragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance; an index outside the list throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // Follows the list's current size.
        return fragments.size();
    }
}
