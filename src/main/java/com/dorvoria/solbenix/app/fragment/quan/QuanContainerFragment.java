/*
 * Shows a coupon screen made of tabs. It fetches the tab list once, builds one QuanFragment per
 * tab inside a ViewPager linked to a TabLayout, and closes the host activity on back. newInstance
 * stores two string arguments and onCreate reads them back. onCreateView injects the views, shows
 * a progress dialog and sends the list request with mParam2 as the price. The callback parses the
 * response and calls init, which builds the tabs and pages; initPage then asks each page to
 * refresh when it is selected.
 */
package com.dorvoria.solbenix.app.fragment.quan;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.QuanListsRequest;
import com.dorvoria.api.response.QuanListsResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.PagerAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class QuanContainerFragment extends BaseAppFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @InjectView(R.id.tab_product)
    TabLayout tabProduct;
    @InjectView(R.id.vpPage)
    ViewPager vpPage;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.viewTopSplite)
    View viewTopSplite;
    @InjectView(R.id.llRoot)
    LinearLayout llRoot;

    /**
     * Adapter created in init; it is null until the first response arrives.
     */
    private PagerAdapter mOrderPagerAdapter;
    private String mParam1;
    private String mParam2;
    /**
     * Index of the last page the user selected, written by the page-change listener in initPage.
     */
    public int position;

    /**
     * fragmentList and titleList are parallel: index i holds the page and title for tab_list entry
     * i.
     */
    private ArrayList<BaseAppFragment> fragmentList;
    private ArrayList<String> titleList;

    QuanListsRequest quanListsRequest;
    QuanListsResponse quanListsResponse;

    /**
     *
     *新建一个fragment的实例
     *参数初始化
     */
    public static QuanContainerFragment newInstance(String param1, String param2) {
        // Clears a static flag on PopActivity, so the change is global and is not limited to this
        // fragment.
        PopActivity.gShowNavigationBar = false;
        QuanContainerFragment fragment = new QuanContainerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     *创建fragment
     * 接收传递过来的参数
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null, and the request then carries a null man_price.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * 初始化fragment的View
     *
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fg_total_order, container, false);
        // Must run before any injected field is used below.
        ButterKnife.inject(this, view);

        topMenuTextTitle.setText("优惠券");
        viewTopSplite.setVisibility(View.GONE);

        // myProgressDialog and apiClient are not declared here, so they come from BaseAppFragment;
        // the dialog is dismissed in the callback.
        myProgressDialog = new MyProgressDialog(getActivity(),"加载中");
        myProgressDialog.show();

        quanListsRequest = new QuanListsRequest();
        quanListsRequest.man_price=mParam2;
        // The request is asynchronous; the tabs are built only when the callback runs.
        apiClient.doQuanLists(quanListsRequest,new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                // The response can arrive after the activity is gone; all UI work is skipped in
                // that case.
                if(getActivity() !=null && !getActivity().isFinishing()){
                    if(myProgressDialog!=null && myProgressDialog.isShowing()){
                        myProgressDialog.dismiss();
                    }
                    quanListsResponse = new QuanListsResponse(object);
                    init();
                    // The root becomes visible only after the tabs and pages exist.
                    llRoot.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     *Fragment销毁
     *
     *
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //初始化
    private  void init(){
        // 添加Fragment到集合中
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();

        // Each tab_list entry yields one title, one tab and one page. With 3 entries, page 0 gets
        // "0" and the whole response as JSON, and pages 1 and 2 get "1" and "2" with their tab
        // codes.
        for (int i =0;i < quanListsResponse.data.tab_list.size(); i++){
            titleList.add(quanListsResponse.data.tab_list.get(i).title);
            tabProduct.addTab(tabProduct.newTab().setText(quanListsResponse.data.tab_list.get(i).title));

            if (i==0){
                // Tab 0 receives the already fetched response so it can show its list without a
                // second request; QuanFragment parses it back when its first argument is "0".
                fragmentList.add(QuanFragment.newInstance(i+"",new Gson().toJson(quanListsResponse),mParam2));
            }else {
                // The other tabs receive only their status code and load their data later through
                // refresh.
                fragmentList.add(QuanFragment.newInstance(i+"",quanListsResponse.data.tab_list.get(i).code,mParam2));
            }
        }

        // 创建ViewPager适配器
        mOrderPagerAdapter = new PagerAdapter(getChildFragmentManager(),fragmentList,titleList);
        vpPage.setAdapter(mOrderPagerAdapter);

        // setupWithViewPager removes the tabs added above and rebuilds them from the adapter's
        // page titles.
        tabProduct.setupWithViewPager(vpPage);   //此方法就是让tablayout和ViewPager联动

        // Reapplies each title from tab_list to the rebuilt tabs, by index.
        for(int i =0;i < quanListsResponse.data.tab_list.size(); i++) {
            tabProduct.getTabAt(i).setText(quanListsResponse.data.tab_list.get(i).title);
        }

        // The listener is added later in initPage, so this selection does not call refresh on page
        // 0, which already holds its data.
        vpPage.setCurrentItem(0);
        // Keeps every page alive: 3 tabs give a limit of 2. With a single tab the value is 0, and
        // ViewPager raises any value below 1 to 1.
        vpPage.setOffscreenPageLimit(fragmentList.size() - 1);

        initPage();
    }

    private void initPage() {
        //页面改变监听
        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The cast holds because init puts only QuanFragment instances into fragmentList.
                QuanContainerFragment.this.position = position;
                ((QuanFragment) fragmentList.get(QuanContainerFragment.this.position)).refresh();
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Finishes the host activity, closing the whole coupon screen instead of popping only this
        // fragment.
        getActivity().finish();
    }
}
