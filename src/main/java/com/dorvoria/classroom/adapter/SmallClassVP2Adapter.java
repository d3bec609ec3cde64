/*
 * ViewPager2 adapter that serves fragments from a SparseArray given by the caller: the page count
 * is the array's size and each position is used as the key that looks up its fragment.
 */
package com.dorvoria.classroom.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorvoria.classroom.ui.fragment.SmallClassFragment;

//小班课分类页
public class SmallClassVP2Adapter extends FragmentStateAdapter {
    private final SparseArray<SmallClassFragment> fragments;

    public SmallClassVP2Adapter(@NonNull FragmentActivity activity, SparseArray<SmallClassFragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Looks up by key, not by index, so the keys need to run from 0 to size minus one for
        // every page to find a fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
