/*
 * Feeds a ViewPager2 from a fixed array of fragments. Page i is fragments[i], and the page count
 * is the array's length. The array is stored by reference, not copied.
 */
package com.dorvoria.skin.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * ViewPager2 的固定页面适配器
 */
public class BaseFragment2Adapter extends FragmentStateAdapter {
    private final Fragment[] fragments;

    public BaseFragment2Adapter(@NonNull FragmentActivity activity, Fragment[] fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the caller's own instance; a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}
