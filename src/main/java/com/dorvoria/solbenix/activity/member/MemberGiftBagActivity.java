/*
 * Member gift-bag screen with one tab per category. initData reads the start position and store id
 * from the intent and asks the presenter for the gift bags. initView then builds one
 * MemberGiftBagFragment per title from the presenter, giving each the list the presenter filters
 * for that title together with the store id. The tab listener bolds the selected title and sets
 * every title to 14dp.
 */
package com.dorvoria.solbenix.activity.member;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.adapter.FragmentPagerV1Adapter;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.member.GiftBagEntity;
import com.dorvoria.solbenix.fragment.member.MemberGiftBagFragment;
import com.dorvoria.solbenix.presenter.member.GiftBagGroupPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 会员礼包
 */
public class MemberGiftBagActivity extends XActivity<GiftBagGroupPresenter> implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tab_gifBag)
    TabLayout tabGifBag;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String storeId;
    private int position;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.title_bar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_giftbag;
    }

    @Override
    public GiftBagGroupPresenter newP() {
        return new GiftBagGroupPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to the first tab when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        storeId = getIntent().getStringExtra("store_id");
        getP().requestMemberGiftBag();
    }

    public void initView(GiftBagEntity bagEntity) {
        String[] tabStrings = getP().getTitleArray();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabStrings.length; i++) {
            fragments.add(MemberGiftBagFragment.getInstance(getP().getGiftBagList(bagEntity, tabStrings[i]), tabStrings[i], storeId));
        }
        FragmentPagerV1Adapter tableAdapter = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragments, tabStrings);
        viewPager.setAdapter(tableAdapter);
        tabGifBag.setupWithViewPager(viewPager);
        tabGifBag.addOnTabSelectedListener(this);
        // The offscreen limit equals the tab count, so every page stays alive once it is created.
        viewPager.setOffscreenPageLimit(tabStrings.length);
        // Without a store id the intent's position is opened; with one, the second tab (index 1)
        // is opened whatever the position.
        if (TextUtils.isEmpty(storeId)) {
            viewPager.setCurrentItem(position);
            tabGifBag.selectTab(tabGifBag.getTabAt(position));
        } else {
            viewPager.setCurrentItem(1);
            tabGifBag.selectTab(tabGifBag.getTabAt(1));

        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTabTextView(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabTextView(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting keeps the title bold.
        updateTabTextView(tab, true);
    }

    private void updateTabTextView(TabLayout.Tab tab, boolean isSelected) {
        // Tabs without text are left untouched.
        if (tab != null && tab.getText() != null) {
            String tabText = tab.getText().toString().trim();
            SpannableString ss = new SpannableString(tabText);
            //加粗显示
            StyleSpan boldSpan = isSelected ? new StyleSpan(Typeface.BOLD) : new StyleSpan(Typeface.NORMAL);
            ss.setSpan(boldSpan, 0, tabText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置字体大小
            ss.setSpan(new AbsoluteSizeSpan(14, true), 0, tabText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Replacing the text drops the earlier spans, because the next call rebuilds from
            // toString, so styles never stack.
            tab.setText(ss);
        }
    }
}
