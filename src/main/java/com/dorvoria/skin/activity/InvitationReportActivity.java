/*
 * Report screen with three tabs, each a TestRecordsFragment filtered by a test state, paged by
 * ViewPager2 and titled through TabLayoutMediator. It has no presenter.
 */
package com.dorvoria.skin.activity;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.skin.R;
import com.dorvoria.skin.R2;
import com.dorvoria.skin.adapter.ViewPager2Adapter;
import com.dorvoria.skin.fragment.TestRecordsFragment;

import java.util.ArrayList;
import java.util.List;

//报告
public class InvitationReportActivity extends XActivity {
    @BindView(R2.id.tb_report)
    TabLayout tbReport;
    @BindView(R2.id.viewPager)
    ViewPager2 viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        List<XFragment> fragmentList = new ArrayList<>();
        // state and title are parallel arrays: "" lists all records, and "tested" and "booked"
        // pair with the second and third titles.
        String[] state = new String[]{"", "tested", "booked"};
        String[] title = new String[]{"全部", "检测完成", "等待检测"};
        for (int i = 0; i < state.length; i++) {
            fragmentList.add(TestRecordsFragment.getInstance(state[i], true));
        }
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragmentList);
        viewPager.setAdapter(viewPager2Adapter);
        //TabLayoutMediator连接ViewPager2和TabLayout,添加标题
        new TabLayoutMediator(tbReport, viewPager,
                (tab, position) -> tab.setText(title[position])
        ).attach();
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild the
        // fragments.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public Object newP() {
        // Returning null means this screen has no presenter.
        return null;
    }

}
