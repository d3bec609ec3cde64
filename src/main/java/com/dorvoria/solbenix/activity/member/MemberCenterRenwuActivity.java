/*
 * Builds tabs of membership offers from a serialized MemberRenwuResponse in the intent and the
 * cached user profile. It scans the response's configuration items to set one flag per level, then
 * adds tab titles and fragments according to the user's own level. A FragmentStatePagerAdapter
 * maps each tab title back to the level being applied for and passes the id, levels, flags and the
 * whole response as fragment arguments. If the response or the cached user is null, no adapter is
 * set and no tabs appear. Each onStop posts a refresh event on RxBus.
 */
package com.dorvoria.solbenix.activity.member;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.member.MemberRenwuResponse;
import com.dorvoria.solbenix.fragment.member.MemberCenterQuyuFragment;
import com.dorvoria.solbenix.fragment.member.MemberCenterSVIPFragment;
import com.dorvoria.solbenix.fragment.member.MemberCenterVVIPFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 优惠任务
 */
public class MemberCenterRenwuActivity extends XActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * fragments and tabList are parallel: index i holds the page and its title, and both are
     * filled in the same order.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<String> tabList = new ArrayList<>();

    private final int tab = -1;

    private String user_level;//当前用户等级
    private String shengqingLevel;//申请的等级
    private MemberRenwuResponse mMemberRenwuResponse;
    private UserProfileEntity profileEntity;
    private String id;

    //用来标记是否有任务
    private boolean isVVIPRenwu = false;
    private boolean isMendianRenwu = false;
    private boolean isQuyuRenwu = false;

    /**
     * These flags are strings rather than booleans because they go into the fragment arguments
     * with putString.
     */
    private String isShowMendian = "false";//用来标记是否显示SVIP弹窗 false 不显示；true显示
    private String isShowQuyu = "false";//用来标记是否显示区域弹窗 false 不显示；true显示

    @Override
    public int getLayoutId() {
        return R.layout.member_renwu_sao;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        headbarview.setTitle("优惠活动");
        mMemberRenwuResponse = (MemberRenwuResponse) getIntent().getSerializableExtra("memberRenwuResponse");

        UserProfileEntity userProfileEntity = CacheHelper.getInstance().getUser();
        if (mMemberRenwuResponse != null) {
            if (userProfileEntity == null) {
                return;
            }

            id = mMemberRenwuResponse.getId();
            List<MemberRenwuResponse.ConfigurationItemBean> configuration_item = mMemberRenwuResponse.getConfiguration_item();
            if (configuration_item != null) {
                // Levels are matched case-insensitively; unknown levels are ignored, and repeated
                // levels just set the same flag again.
                for (MemberRenwuResponse.ConfigurationItemBean configuration_itemBean : mMemberRenwuResponse.getConfiguration_item()) {
                    if ("level_30".equalsIgnoreCase(configuration_itemBean.getLevel())) {
                        isMendianRenwu = true;
                        continue;
                    }
                    if ("level_20".equalsIgnoreCase(configuration_itemBean.getLevel())) {
                        isQuyuRenwu = true;
                        continue;
                    }
                    if ("level_40".equalsIgnoreCase(configuration_itemBean.getLevel())) {
                        isVVIPRenwu = true;
                    }
                }
            }


            // Users at level_40 to level_60 get up to three tabs in the order VVIP, SVIP, region;
            // level_30 gets only the region tab; any other level gets none. Example: a level_50
            // user with items level_20 and level_40 gets the tabs VVIP and region, with isShowQuyu
            // "true" and isShowMendian "false".
            switch (userProfileEntity.getUser_top().getLevel()) {
                //用户的等级
                case "level_60":
                case "level_50":
                case "level_40":
                    if (isVVIPRenwu) {
                        //判断是否有任务
                        tabList.add("VVIP会员");
                        fragments.add(new MemberCenterVVIPFragment());
                    }

                    if (isMendianRenwu) {
                        tabList.add("SVIP会员");
                        isShowMendian = "true";

                        fragments.add(new MemberCenterSVIPFragment());
                    }

                    if (isQuyuRenwu) {
                        tabList.add("区域经销商");
                        isShowQuyu = "true";
                        fragments.add(new MemberCenterQuyuFragment());
                    }

                    break;
                case "level_30":
                    if (isQuyuRenwu) {
                        //判断是否有任务
                        tabList.add("区域经销商");
                        isShowQuyu = "true";
                        fragments.add(new MemberCenterQuyuFragment());
                    }
                    break;

            }
            viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // The applied level comes from the tab title: region maps to level_20, SVIP to
                    // level_30 and VVIP to level_40. Because shengqingLevel is a field, each call
                    // overwrites it before building the arguments.
                    if ("区域经销商".equalsIgnoreCase(tabList.get(position))) {
                        shengqingLevel = "level_20";
                    } else if ("SVIP会员".equalsIgnoreCase(tabList.get(position))) {
                        shengqingLevel = "level_30";
                    } else if ("VVIP会员".equalsIgnoreCase(tabList.get(position))) {
                        shengqingLevel = "level_40";
                    }
                    // Returns the instance built earlier and sets its arguments; the adapter calls
                    // getItem when it needs to create that page.
                    Fragment fragment = fragments.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("user_level", userProfileEntity.getUser_top().getLevel());//用户等级
                    bundle.putString("shengqingLevel", shengqingLevel);
                    bundle.putString("isShowQuyu", isShowQuyu);
                    bundle.putString("isShowMendian", isShowMendian);
                    bundle.putSerializable("memberRenwuResponse", mMemberRenwuResponse);
                    fragment.setArguments(bundle);
                    return fragment;
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    super.destroyItem(container, position, object);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return tabList.get(position);
                }
            });


            // Tab titles come from getPageTitle, that is, from tabList.
            tablayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each stop posts a template refresh action so that subscribers can reload.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_TEMPLATE));
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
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
