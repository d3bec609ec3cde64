package com.dorvoria.solbenix.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The order screens' name for FragmentPagerV1Adapter (same constructor).
 */
public class OrderPagerAdapter extends FragmentPagerV1Adapter {

    public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm, fragmentList, titles);
    }
}
