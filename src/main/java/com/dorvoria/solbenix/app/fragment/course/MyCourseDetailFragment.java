/*
 * Shows one course booking in detail: its order entries, its hotel entries and the people booked.
 * newInstance stores the order id in the arguments. onCreateView builds three empty lists with
 * their adapters and asks the API for that order. The success callback copies the response's three
 * lists into them and reveals the root layout. The lists are created once and then refilled in
 * place, so each adapter keeps pointing at the same object.
 */
package com.dorvoria.solbenix.app.fragment.course;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.LinkData;
import com.dorvoria.api.request.Course_orderGetRequest;
import com.dorvoria.api.response.Course_orderGetResponse;
import com.dorvoria.api.table.Course_orderTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.course.LVHotelListAdapter;
import com.dorvoria.solbenix.app.adapter.course.RVCoursePeopleListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyListView2;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 课程预订详情
 */
public class MyCourseDetailFragment extends BaseAppFragment {

    @InjectView(R.id.rvCoursePeople)
    RecyclerView rvCoursePeople;
    @InjectView(R.id.llRoot)
    LinearLayout llRoot;
    @InjectView(R.id.llInfo)
    LinearLayout llInfo;
    @InjectView(R.id.lvOrder)
    MyListView2 lvOrder;
    @InjectView(R.id.lvHotel)
    MyListView2 lvHotel;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    ArrayList<Course_orderTable> list;
    ArrayList<LinkData> orderList;
    ArrayList<LinkData> hotelList;
    RVCoursePeopleListAdapter coursePeopleListAdapter;
    LVHotelListAdapter hotelListAdapter;
    LVHotelListAdapter lvHotelListAdapter;

    Course_orderGetRequest courseOrderGetRequest;
    Course_orderGetResponse courseOrderGetResponse;

    /**
     * Writes the static navigation-bar flag and title before the fragment exists, so they hold for
     * whatever reads them next. param2 is the order id sent in the request, and MyCourseFragment
     * passes null for param1.
     */
    public static MyCourseDetailFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "课程预定详情";
        MyCourseDetailFragment fragment = new MyCourseDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MyCourseDetailFragment() {
        // Required empty public constructor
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
        View view = inflater.inflate(R.layout.fg_my_course_detail, container, false);
        // Binding has to come before initData, which calls setAdapter on the injected views;
        // without it those fields are still null.
        ButterKnife.inject(this, view);
        rvCoursePeople.setNestedScrollingEnabled(false);
        initData();
        // The dialog exists before the request is sent, so the callback can dismiss it, checking
        // first that it is still showing.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        courseOrderGetRequest = new Course_orderGetRequest();
        // The order is looked up by the id passed in as param2.
        courseOrderGetRequest.id = mParam2;
        apiClient.doCourse_orderGet(courseOrderGetRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // Drops the reply if the activity is gone or finishing, so no views are touched
                // after the screen has closed.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                courseOrderGetResponse = new Course_orderGetResponse(jsonObject);
                initUI();
                // The root is made visible after initUI, so the lists are already filled when it
                // appears.
                llRoot.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    /**
     * Creates the three backing lists and their adapters. lvOrder and lvHotel share one adapter
     * class, told apart by isOrder: true for order entries, false for hotel entries.
     */
    public void initData() {
        orderList = new ArrayList<>();
        hotelListAdapter = new LVHotelListAdapter(orderList, getActivity());
        hotelListAdapter.isOrder = true;
        lvOrder.setAdapter(hotelListAdapter);

        hotelList = new ArrayList<>();
        lvHotelListAdapter = new LVHotelListAdapter(hotelList, getActivity());
        lvHotelListAdapter.isOrder = false;
        lvHotel.setAdapter(lvHotelListAdapter);

        list = new ArrayList<>();
        coursePeopleListAdapter = new RVCoursePeopleListAdapter(list, getActivity());
        rvCoursePeople.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCoursePeople.setAdapter(coursePeopleListAdapter);
    }

    public void initUI() {
        // Each list is cleared and refilled, not replaced, because the adapter from initData holds
        // this exact instance; notifyDataSetChanged then redraws from it.
        orderList.clear();
        orderList.addAll(courseOrderGetResponse.data.order_info_list);
        hotelListAdapter.notifyDataSetChanged();

        hotelList.clear();
        hotelList.addAll(courseOrderGetResponse.data.hotel_info_list);
        lvHotelListAdapter.notifyDataSetChanged();

        list.clear();
        list.addAll(courseOrderGetResponse.data.list);
        coursePeopleListAdapter.notifyDataSetChanged();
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

}
