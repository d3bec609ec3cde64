/*
 * Feeds a ViewPager its pages from a fragment list owned by the caller, with an optional parallel
 * array of tab titles. The constructor's behavior flag lets only the visible fragment reach the
 * resumed state. getItemPosition always reports POSITION_NONE, so every notifyDataSetChanged
 * rebuilds each page from the current list.
 */
package com.dorvoria.solbenix.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment Adapter
 */
public class FragmentPagerV1Adapter extends FragmentStatePagerAdapter {

    /**
     * Titles are read at the same index as the fragments, so a non-empty array needs at least
     * getCount entries or getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = null;

    private List<Fragment> mFragments = null;

    public FragmentPagerV1Adapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles){
        // With this flag, pages off screen stay at STARTED, and only the page shown is moved to
        // RESUMED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragmentList;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title array gives an empty title for every page.
        if (mTitles !=null && mTitles.length !=0)
            return mTitles[position];
        else return "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager destroy and re-create all pages, so
        // fragments swapped into mFragments show up after notifyDataSetChanged.
        return POSITION_NONE;//强制刷新
    }
}
