/*
 * Feeds a fixed list of fragments and optional tab titles to a ViewPager through
 * FragmentPagerAdapter. The page count comes from the fragment list alone. Titles are looked up by
 * the same position, so a non-empty titles list needs at least as many entries as there are
 * fragments.
 */
package com.dorvoria.solbenix.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorvoria.solbenix.app.base.BaseAppFragment;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    private List<BaseAppFragment> baseFrameFragments;
    private List<String> titles;

    public PagerAdapter(FragmentManager fm, List<BaseAppFragment> baseFrameFragments, List<String> titles){
        super(fm);
        this.baseFrameFragments = baseFrameFragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return baseFrameFragments.get(position);
    }

    @Override
    public int getCount() {
        return baseFrameFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles==null || titles.size() == 0) {
            return null;
        }
        return titles.get(position);
    }
}
