/*
 * Tabbed screen for small classrooms: a ViewPager of three SmallClassRoomListFragment pages kept
 * in step with a TabLayout. Selecting a tab moves the pager to that tab's index, and settling on a
 * page selects the tab at the same index, so the two stay in sync whichever one the user touches.
 * Both views come from the generated binding, and the listeners exist only after init registers
 * them.
 */
package com.dorvoria.solbenix.activity.classroom;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.base.BaseResponse;
import com.dorvoria.solbenix.contract.classroom.SmallClassRoomIndexContract;
import com.dorvoria.solbenix.entity.classroom.ClassRoomIndexResponse;
import com.dorvoria.solbenix.fragment.classroom.SmallClassRoomListFragment;
import com.dorvoria.solbenix.presenter.classroom.SmallClassRoomIndexPresenter;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class SmallClassRoomIndexActivity extends BaseActivity<SmallClassRoomIndexContract.View, SmallClassRoomIndexContract.Presenter> implements SmallClassRoomIndexContract.View, ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    private SmallPagerAdapter pageAdapter;

    @Override
    public SmallClassRoomIndexContract.Presenter createPresenter() {
        return new SmallClassRoomIndexPresenter();
    }

    @Override
    public void init() {
        pageAdapter = new SmallPagerAdapter(getSupportFragmentManager());
        // The activity itself is the page listener, and only its onPageSelected does any work.
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pageAdapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager here leads to onPageSelected, which selects this same tab
                // again. Reselecting a tab that is already selected goes to onTabReselected, which
                // is empty, so the exchange stops there.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return null;
    }

    @Override
    public SmallClassRoomIndexContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.classroom_small_index_activity;
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public void getSchoolIndexInfo(BaseResponse<List<ClassRoomIndexResponse>> baseResponse) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tab i must match page i, because the tab is looked up by the page index. This class does
        // not create the tabs from the adapter.
        tabLayout.selectTab(tabLayout.getTabAt(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Because the class is static, the adapter keeps no reference to the activity.
     * FragmentPagerAdapter calls getItem only when it has no fragment stored for that position.
     */
    private static class SmallPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = null;

        public SmallPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // When pages are first requested in order 0, 1, 2, the list is still no longer than
            // the position each time. Each page therefore gets a new SmallClassRoomListFragment,
            // and the list ends with three entries in page order.
            if (position >= fragments.size()) {
                fragment = new SmallClassRoomListFragment();
            } else {
                fragment = fragments.get(position);
                if (fragment == null) {
                    fragment = new SmallClassRoomListFragment();
                }
            }
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at three pages, independent of the fragments list.
            return 3;
        }
    }
}
