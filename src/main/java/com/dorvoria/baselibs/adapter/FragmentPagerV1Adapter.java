/*
 * Passes the fragment manager, the page fragments and their titles unchanged to the solbenix pager
 * adapter, so baselibs code can use that adapter from this package.
 */
package com.dorvoria.baselibs.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The library's name for com.dorvoria.solbenix.adapter.FragmentPagerV1Adapter.
 */
public class FragmentPagerV1Adapter extends com.dorvoria.solbenix.adapter.FragmentPagerV1Adapter {

    public FragmentPagerV1Adapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm, fragmentList, titles);
    }
}
