/*
 * Builds a tabbed pager of SmallClassFragment pages, one for each HigherUpsEntity returned for the
 * Intent's category. initData asks the presenter for the list, and setTabData then creates the
 * fragments, labels each tab with its sub-category name and opens the page whose sub-category
 * matches the Intent's "name" extra.
 */
package com.dorvoria.classroom.ui.activity;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.adapter.SmallClassVP2Adapter;
import com.dorvoria.classroom.entity.HigherUpsEntity;
import com.dorvoria.classroom.prester.SmallClassPresenter;
import com.dorvoria.classroom.ui.fragment.SmallClassFragment;

import java.util.List;

public class SmallClassActivity extends XActivity<SmallClassPresenter> implements
        TabLayout.OnTabSelectedListener {
    @BindView(R.id.tb_smallClass)
    TabLayout tbSmallClass;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    private String subCategory;
    private SmallClassVP2Adapter vp2Adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_class;
    }

    @Override
    public SmallClassPresenter newP() {
        return new SmallClassPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String category = getIntent().getStringExtra("category");
        // The "name" extra is matched against each entry's sub-category, not its display name, to
        // choose the opening page.
        subCategory = getIntent().getStringExtra("name");

        tbSmallClass.addOnTabSelectedListener(this);

        getP().requestCategoryList(category);
    }

    public void setTabData(List<HigherUpsEntity> array) {
        if (array == null)
            return;

        int curIndex = getCurrentIndex(subCategory, array);
        SparseArray<SmallClassFragment> fragmentArray = getFragmentArray(array);
        vp2Adapter = new SmallClassVP2Adapter(this, fragmentArray);
        viewPager.setAdapter(vp2Adapter);
        // The mediator links tab and page positions, so tab i takes its text from array entry i.
        new TabLayoutMediator(tbSmallClass, viewPager,
                (tab, position) -> tab.setText(array.get(position).getSub_category_name())).attach();
        // Keeps every page alive instead of rebuilding it on swipe; ViewPager2 rejects a limit
        // below 1, so an empty list still gets 1.
        viewPager.setOffscreenPageLimit(Math.max(1, array.size()));
        viewPager.setCurrentItem(curIndex);
    }

    private SparseArray<SmallClassFragment> getFragmentArray(List<HigherUpsEntity> data) {
        SparseArray<SmallClassFragment> array = new SparseArray<>();
        for (int index = 0; index < data.size(); index++) {
            array.put(index, SmallClassFragment.getInstance(data.get(index)));
        }
        return array;
    }

    /**
     * Returns the first index whose sub-category equals the requested one ignoring case, or 0 when
     * none matches or the list is empty; for example, sub-categories [a, B, c] with "b" give 1.
     */
    private int getCurrentIndex(String subCategory, List<HigherUpsEntity> data) {
        int currentIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            HigherUpsEntity temp = data.get(i);

            String id = temp.getSub_category();
            if (id.equalsIgnoreCase(subCategory)) {
                currentIndex = i;
                break;
            }
        }
        return currentIndex;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
