/*
 * Shows the course screen: one course-list request fills an ad banner and a set of tabs, and each
 * tab is backed by a CourseFragment page in a ViewPager. onCreateView binds the views, shows a
 * progress dialog and sends the request. Its callback hands the ad list to initAd and then calls
 * init, which builds the tabs and pages from the response's tab list. The first page receives the
 * whole response as JSON. Later pages receive only their tab code and load their own data when
 * first selected, through initPage's listener. Banner clicks route through switchJump, which opens
 * a fragment chosen by the ad's app_type.
 */
package com.dorvoria.solbenix.app.fragment.course;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.CourseListsRequest;
import com.dorvoria.api.response.CourseListsResponse;
import com.dorvoria.api.table.Ad_appTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.PagerAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.fragment.cate.CateFragment;
import com.dorvoria.solbenix.app.fragment.cate.ItemFragment;
import com.dorvoria.solbenix.app.fragment.cate.WelfareItemFragment;
import com.dorvoria.solbenix.app.fragment.home.HomeDetailFragment;
import com.dorvoria.solbenix.app.fragment.home.ItemDetailFragment;
import com.dorvoria.solbenix.app.fragment.news.NewsFragment;
import com.dorvoria.solbenix.app.fragment.news.NewsKnowledgeContainerFragment;
import com.dorvoria.solbenix.app.fragment.web.WebviewFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 课程页
 */
public class CourseContainerFragment extends BaseAppFragment  {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public int position;
    private String mParam1;
    private String mParam2;
    /**
     * titleList and fragmentList share indexes: entry i of each comes from tab_list entry i, and
     * the pager adapter pairs them by that index.
     */
    private ArrayList<String> titleList;
    private PagerAdapter mOrderPagerAdapter;
    private ArrayList<BaseAppFragment> fragmentList;
    CourseListsResponse courseListsResponse;
    CourseListsRequest courseListsRequest;

    @InjectView(R.id.bannerTop)
    BGABanner banner;
    @InjectView(R.id.rlAd)
    RelativeLayout rlAd;
    @InjectView(R.id.tab_product)
    TabLayout tabProduct;
    @InjectView(R.id.vpCourse)
    ViewPager vpPage;
    @InjectView(R.id.llRoot)
    LinearLayout llRoot;

    public CourseContainerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CourseContainerFragment.
     */
    public static CourseContainerFragment newInstance(String param1, String param2) {
        // This sets a static flag on PopActivity at creation time, not on the instance. Each
        // CourseFragment.newInstance sets the same flag to false, so whichever factory ran last
        // leaves its value in place.
        PopActivity.gShowNavigationBar = true;
        // title is assigned from a static method, so it is a static field shared by everything
        // that uses it, not this instance's own.
        title = "课程";
        CourseContainerFragment fragment = new CourseContainerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.fg_course_container, container, false);
        ButterKnife.inject(this, view);

        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        courseListsRequest = new CourseListsRequest();
        apiClient.doCourseLists(courseListsRequest, new ApiClient.OnSuccessListener()
        {
            @Override
            public void callback(JSONObject jField)
            {
                // The response can arrive after the screen is left; stopping here keeps the dialog
                // and views of a finishing activity untouched.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (myProgressDialog != null && myProgressDialog.isShowing())
                {
                    myProgressDialog.dismiss();
                }
                // getView is null once onDestroyView has run, and ButterKnife.reset has then
                // nulled banner, tabProduct and vpPage, so building the UI would fail.
                if (getView() == null) return;
                courseListsResponse=new CourseListsResponse(jField);


                    initAd(courseListsResponse.data.ad_list);
                    init();
            }
        });

        return view;
    }
public void initAd(final ArrayList<Ad_appTable> list){
    if(list == null || list.isEmpty())return;

    ArrayList<String> uList = new ArrayList<>();
    // Image URLs go into uList in ad order, so banner position i maps back to list.get(i) in the
    // click delegate, and the String cast in fillBannerItem holds.
    for(int i = 0; i < list.size(); i++){
        uList.add(list.get(i).img);
    }
    // Only the first ad's width and height, together with the window width, size the banner, so
    // every slide gets one size based on the first ad.
    banner.setLayoutParams(Utils.getRatioLayoutParamRela(getActivity(), Utils.getWindowWidth(getActivity()), list.get(0).width, list.get(0).height));
    banner.setAutoPlayAble(true);
    banner.setAdapter(new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
            String url=(String)model;
            ImageView iv=(ImageView)itemView;
            Utils.getImage(getActivity(),iv,url);
        }
    });
    banner.setData(uList, null);
    banner.setDelegate(new BGABanner.Delegate() {
        @Override
        public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
            switchJump(list.get(position));
        }
    });

}

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    private void init() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<String>();

        // For each tab entry, a title, a page and a tab are added at the same index. For example,
        // tabs with codes "a" and "b" give CourseFragment("0", whole response as JSON) and
        // CourseFragment("1", "b"). Page 0 reads its code from the JSON, and it can show its list
        // without a second request.
        for (int i=0;i<courseListsResponse.data.tab_list.size();i++){
            titleList.add(courseListsResponse.data.tab_list.get(i).title);
            if(i==0){
                fragmentList.add(CourseFragment.newInstance(""+i, new Gson().toJson(courseListsResponse)));
            }else {
                fragmentList.add(CourseFragment.newInstance(""+i, courseListsResponse.data.tab_list.get(i).code));

            }
            tabProduct.addTab(tabProduct.newTab().setText(courseListsResponse.data.tab_list.get(i).title));
        }





        mOrderPagerAdapter = new PagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        vpPage.setAdapter(mOrderPagerAdapter);

        // setupWithViewPager removes the tabs added in the loop and rebuilds them from the
        // adapter, so the titles are set again on the rebuilt tabs below.
        tabProduct.setupWithViewPager(vpPage);
        for (int i=0;i<courseListsResponse.data.tab_list.size();i++){
            tabProduct.getTabAt(i).setText(courseListsResponse.data.tab_list.get(i).title);
        }

        vpPage.setCurrentItem(0);
        // A limit of size minus one keeps every page alive off screen, so a page keeps its loaded
        // list when swiped away and back.
        vpPage.setOffscreenPageLimit(fragmentList.size() - 1);
        initPage();
        llRoot.setVisibility(View.VISIBLE);
    }

    private void initPage() {
        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CourseContainerFragment.this.position = position;
                // The cast holds because init adds only CourseFragment instances. refresh fetches
                // only when that page has no data yet, so revisiting a tab does not reload it.
                CourseFragment fragment = (CourseFragment) fragmentList.get(CourseContainerFragment.this.position);
                fragment.refresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void switchJump(Ad_appTable ad_appTable) {
        if (ad_appTable == null) return;
        switch (ad_appTable.app_type) {
            // Types with no matching case open nothing. The cate, course, mj_news, mj_knowledge
            // and welfare_item cases open a fixed screen and ignore ad_content.
            case "html":
                startActivityWithFragment(WebviewFragment.newInstance(null, ad_appTable.ad_content.value));

                break;
            case "cate":
                startActivityWithFragment(CateFragment.newInstance("1", null));
                break;
            case "cate_id":
                startActivityWithFragment(ItemFragment.newInstance("0", "showTop", ad_appTable.ad_content.value));

                break;
            case "item_id":
                startActivityWithFragment(HomeDetailFragment.newInstance(null, ad_appTable.ad_content.value));

                break;
            case "course":
                startActivityWithFragment(CourseContainerFragment.newInstance(null, null));
                break;
            case "mj_news":
                startActivityWithFragment(NewsFragment.newInstance(null, "mj_news"));
                break;
            case "mj_knowledge":
                startActivityWithFragment(NewsKnowledgeContainerFragment.newInstance(null, "mj_knowledge"));
                break;
            case "welfare_item":
                // The second argument here is the app_type string itself, not ad_content.value.
                startActivityWithFragment(WelfareItemFragment.newInstance("福利社", ad_appTable.app_type));

                break;
             case "welfare_item_id":
                startActivityWithFragment(HomeDetailFragment.newInstance(null, ad_appTable.ad_content.value));

                break;
            case "qiang_gou_item_id":
                startActivityWithFragment(ItemDetailFragment.newInstance(null, ad_appTable.ad_content.value));

                break;
            case "libao_item_id":
                startActivityWithFragment(ItemDetailFragment.newInstance(null, ad_appTable.ad_content.value));

                break;
        }

    }
}
