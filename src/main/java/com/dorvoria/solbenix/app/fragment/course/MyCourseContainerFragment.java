/*
 * Builds a "my courses" screen with one tab per entry the server returns. onCreateView sets the
 * title, hides the top divider and requests the tab list once. The response creates one
 * MyCourseFragment per tab inside a ViewPager linked to a TabLayout, and only then is llRoot made
 * visible. Selecting a page refreshes that page's fragment. The back button may post a
 * CourseLineFinishEvent before finishing the host activity.
 */
package com.dorvoria.solbenix.app.fragment.course;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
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
import com.dorvoria.api.request.Course_orderListsRequest;
import com.dorvoria.api.response.Course_orderListsResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.PagerAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.event.CourseLineFinishEvent;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyCourseContainerFragment extends BaseAppFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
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
    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    /**
     * Index of the last page selected, updated in onPageSelected.
     */
    public int position;
    /**
     * Filled by init in the same order as tab_list, so fragment i, title i and tab i match. Both
     * lists are handed to the PagerAdapter.
     */
    private ArrayList<BaseAppFragment> fragmentList;
    private ArrayList<String> titleList;
    private PagerAdapter mOrderPagerAdapter;
    Course_orderListsRequest courseOrderListsRequest;
    Course_orderListsResponse courseOrderListsResponse;

    public MyCourseContainerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyCourseContainerFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static MyCourseContainerFragment newInstance(String param1, String param2) {
        // Static flag set at creation time so the hosting screen hides its navigation bar.
        PopActivity.gShowNavigationBar = false;
        MyCourseContainerFragment fragment = new MyCourseContainerFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_total_course, container, false);
        ButterKnife.inject(this, view);
        topMenuTextTitle.setText("我的课程");
        viewTopSplite.setVisibility(View.GONE);
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        // Sent with no fields set, and the response drives the whole tab layout.
        courseOrderListsRequest = new Course_orderListsRequest();
        apiClient.doCourse_orderLists(courseOrderListsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // Responses that arrive after the host activity is null or finishing are ignored,
                // and the dialog is left as it is.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                courseOrderListsResponse = new Course_orderListsResponse(response);
                // init builds the tabs and pages before llRoot is shown, so the user never sees an
                // empty pager.
                init();
                llRoot.setVisibility(View.VISIBLE);
            }
        });
        return view;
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
        titleList = new ArrayList<>();
        // For each tab, the first fragment receives the whole response serialized to JSON with
        // Gson, and the others receive only their tab code. Each also gets its index as a string
        // and mParam1. For example, three tabs produce fragments with first arguments "0", "1" and
        // "2".
        for (int i = 0; i < courseOrderListsResponse.data.tab_list.size(); i++) {
            titleList.add(courseOrderListsResponse.data.tab_list.get(i).title);
            tabProduct.addTab(tabProduct.newTab().setText(courseOrderListsResponse.data.tab_list.get(i).title));
            if (i == 0) {
                fragmentList.add(MyCourseFragment.newInstance("" + i, new Gson().toJson(courseOrderListsResponse), mParam1));
            } else {
                fragmentList.add(MyCourseFragment.newInstance("" + i, courseOrderListsResponse.data.tab_list.get(i).code, mParam1));
            }
        }
        mOrderPagerAdapter = new PagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        vpPage.setAdapter(mOrderPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter. The loop below therefore sets
        // each tab's text again from tab_list.
        tabProduct.setupWithViewPager(vpPage);
        for (int i = 0; i < courseOrderListsResponse.data.tab_list.size(); i++) {
            tabProduct.getTabAt(i).setText(courseOrderListsResponse.data.tab_list.get(i).title);
        }
        vpPage.setCurrentItem(0);
        // Keeps every page alive while it is offscreen. For example, three tabs give a limit of 2.
        vpPage.setOffscreenPageLimit(fragmentList.size() - 1);
        // The listener is added after setCurrentItem(0), so that initial selection does not reach
        // it.
        initPage();
    }

    private void initPage() {
        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The cast holds because init only puts MyCourseFragment instances in
                // fragmentList. The refresh happens on every page selection, not just the first.
                position = arg0;
                ((MyCourseFragment) fragmentList.get(position)).refresh();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The event is posted only when mParam1 is non-empty. mParam1 is also passed on to each
        // MyCourseFragment.
        if (!TextUtils.isEmpty(mParam1)) {
            EventBus.getDefault().post(new CourseLineFinishEvent());
        }
        // Ends the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
