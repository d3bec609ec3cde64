/*
 * Shows six skin dimension scores, one fragment per tab, and opens on a chosen tab. The "data"
 * extra must be a list of exactly six SkinDimensionBean; for anything else a toast is shown and
 * initData returns before the views are even looked up, so the page stays blank. Otherwise the
 * "position" extra picks the first page shown, and each tab is titled with its bean's dimension.
 */
package com.dorvoria.skin.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.skin.R;
import com.dorvoria.skin.adapter.BaseFragment2Adapter;
import com.dorvoria.skin.base.XfBaseActivity;
import com.dorvoria.skin.bean.SkinDimensionBean;
import com.dorvoria.skin.fragment.SkinResultDetailDimensionFragment;
import com.dorvoria.skin.view.XfTitleBarView;

import java.util.ArrayList;

/**
 * 皮肤检测评分详情
 */
public class SkinResultDetailActivity extends XfBaseActivity {
    /**
     * 标题栏
     */
    XfTitleBarView titleBarView;
    /**
     * TabLayout
     */
    TabLayout tabLayout;
    /**
     * ViewPager
     */
    ViewPager2 viewPager;
    /**
     * 数据
     */
    ArrayList<SkinDimensionBean> skinDimensionBeans = new ArrayList<>();
    /**
     * 第几条数据
     */
    int position = 0;
    /**
     * TAB文字
     */
    String[] titles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_result_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.setStatusBarDarkMode(true);
        this.skinDimensionBeans = (ArrayList<SkinDimensionBean>) this.getIntent().getSerializableExtra("data");
        // Exactly six items are required because setDatas reads indexes 0 to 5 directly; fewer
        // would throw IndexOutOfBoundsException and any extra items would never be shown.
        if (this.skinDimensionBeans == null || this.skinDimensionBeans.size() != 6) {
            ToastUtils.showShortToast("未知错误");
            return;
        }
        // Defaults to the first tab when no position is passed.
        this.position = this.getIntent().getIntExtra("position", 0);
        this.initView();
        this.titleBarView.setOnBack(view -> this.onBackPressed());
        this.titleBarView.setTvTitle(R.string.xf_detail_analysis);
        this.setDatas();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        this.titleBarView = this.findViewById(R.id.xf_title_bar);
        this.tabLayout = this.findViewById(R.id.skin_result_detail_tl);
        this.viewPager = this.findViewById(R.id.skin_result_detail_vp);
    }

    private void setDatas() {
        // Each fragment receives its bean and index, and the fragment order matches the order of
        // titles.
        Fragment[] fragments = new Fragment[]{
                SkinResultDetailDimensionFragment.newInstance(this.skinDimensionBeans.get(0), 0),
                SkinResultDetailDimensionFragment.newInstance(this.skinDimensionBeans.get(1), 1),
                SkinResultDetailDimensionFragment.newInstance(this.skinDimensionBeans.get(2), 2),
                SkinResultDetailDimensionFragment.newInstance(this.skinDimensionBeans.get(3), 3),
                SkinResultDetailDimensionFragment.newInstance(this.skinDimensionBeans.get(4), 4),
                SkinResultDetailDimensionFragment.newInstance(this.skinDimensionBeans.get(5), 5),
        };
        this.titles = new String[]{
                this.skinDimensionBeans.get(0).dimension,
                this.skinDimensionBeans.get(1).dimension,
                this.skinDimensionBeans.get(2).dimension,
                this.skinDimensionBeans.get(3).dimension,
                this.skinDimensionBeans.get(4).dimension,
                this.skinDimensionBeans.get(5).dimension
        };
        this.viewPager.setAdapter(new BaseFragment2Adapter(SkinResultDetailActivity.this, fragments));
        // A limit of 6 keeps every page alive, so switching tabs never rebuilds a fragment.
        this.viewPager.setOffscreenPageLimit(6);
        this.customTabLayout();
        // The page is selected after the mediator is attached, so the tab strip follows it; false
        // jumps without a scroll animation.
        this.viewPager.setCurrentItem(this.position, false);
    }

    private void customTabLayout() {
        //设置Tab为可滚动模式
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabLayoutMediator tabLayoutMediator =
                new TabLayoutMediator(this.tabLayout, this.viewPager,
                        (tab, i) -> tab.setText(this.titles[i]));
        tabLayoutMediator.attach();
    }
}
