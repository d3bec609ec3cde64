/*
 * Lists the user's course bookings for one status, page by page, with pull-to-refresh and
 * load-more. The list can arrive preloaded as JSON in the arguments, or be fetched later through
 * refresh. Both refresh layouts send their gestures to this fragment. Every list reply comes back
 * through callback, which appends to the shared list or shows the empty view. status and
 * courseOrderListsRequest carry the current filter and page between calls, and tapping a row opens
 * MyCourseDetailFragment for that booking.
 */
package com.dorvoria.solbenix.app.fragment.course;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.Course_orderListsRequest;
import com.dorvoria.api.response.Course_orderListsResponse;
import com.dorvoria.api.table.Course_orderTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.course.RVMyCourseListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.event.CourseLineFinishEvent;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 【我的】我的课程列表
 */
public class MyCourseFragment extends BaseAppFragment implements ApiClient.OnSuccessListener,
        OnRefreshLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    //显示不同状态列表
    String status;
    @InjectView(R.id.srl_footer)
    ClassicsFooter srlFooter;
    @InjectView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    //没有课程预定页面
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    //刷新控件
    @InjectView(R.id.srl_empty)
    SmartRefreshLayout srlEmpty;
    //是否点击上拉加载
    private boolean isLoadMore = false;
    @InjectView(R.id.rvCourse)
    RecyclerView rvCourse;
    private String mParam1;
    private String mParam2;
    private String mParam3;
    RVMyCourseListAdapter rvMyCourseListAdapter;
    ArrayList<Course_orderTable> list;
    Course_orderListsRequest courseOrderListsRequest;
    Course_orderListsResponse courseOrderListsResponse;

    /**
     * param1 decides how param2 is read (see onCreateView). A non-empty param3 makes a back press
     * post a CourseLineFinishEvent.
     */
    public static MyCourseFragment newInstance(String param1, String param2, String param3) {
        PopActivity.gShowNavigationBar = false;
        MyCourseFragment fragment = new MyCourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    public MyCourseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_my_course, container, false);
        ButterKnife.inject(this, view);
        // Both the list layout and the empty layout route refresh and load-more here, so the user
        // can also pull to reload from the empty state.
        srlList.setOnRefreshLoadMoreListener(this);
        srlEmpty.setOnRefreshLoadMoreListener(this);
        initData();
        initClick();
        // Sets up page 1 of 10, so onLoadMore has a page number to raise even when no request has
        // been sent yet.
        courseOrderListsRequest = new Course_orderListsRequest();
        courseOrderListsRequest.pageParams = new PageParamsData();
        courseOrderListsRequest.pageParams.page = "1";
        courseOrderListsRequest.pageParams.perPage = "10";
        // When param1 is "0", param2 holds a whole list response as JSON. It is shown directly
        // without a request, and the status becomes the code of its first tab. Otherwise param2 is
        // the status code itself, and the list stays empty until refresh or a pull.
        if (mParam1.equals("0")) {
            courseOrderListsResponse = new Gson().fromJson(mParam2, Course_orderListsResponse.class);
            if (courseOrderListsResponse.data.list == null || courseOrderListsResponse.data.list.size() == 0) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            } else {
                srlList.setVisibility(View.VISIBLE);
                srlEmpty.setVisibility(View.GONE);
                list.clear();
                list.addAll(courseOrderListsResponse.data.list);
                rvMyCourseListAdapter.notifyDataSetChanged();
            }
            // tab_list needs at least one entry, since get(0) is read whether the list was empty
            // or not.
            courseOrderListsRequest.status = courseOrderListsResponse.data.tab_list.get(0).code;
            status = courseOrderListsRequest.status;
        } else {
            courseOrderListsRequest.status = mParam2;
            status = mParam2;
        }
        return view;
    }

    public void initData() {
        list = new ArrayList<>();
        rvMyCourseListAdapter = new RVMyCourseListAdapter(list, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvCourse.setLayoutManager(manager);
        rvCourse.setAdapter(rvMyCourseListAdapter);
    }

    /**
     * The listener reads list at click time, so the position indexes the current rows. It is
     * registered again after each reply.
     */
    public void initClick() {
        rvMyCourseListAdapter.setOnItemClickListener(new RVMyCourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The booking id goes in as param2, which MyCourseDetailFragment sends as the
                // order id.
                MyCourseDetailFragment fragment = MyCourseDetailFragment.newInstance(null, list.get(position).id);
                startActivityWithFragment(fragment);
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

    /**
     * Loads only if no reply has been seen yet. After a preloaded "0" start or any callback it
     * does nothing, and a pull is needed to reload.
     */
    public void refresh() {
        if (courseOrderListsResponse == null) {
            onRefresh(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Marks the request as load-more, so an empty page keeps the rows already shown instead of
        // switching to the empty view.
        isLoadMore = true;
        // Takes the last requested page and asks for the next one, e.g. "1" becomes "2". The page
        // size stays 10 and the filter stays status.
        int page = Integer.valueOf(courseOrderListsRequest.pageParams.page);
        courseOrderListsRequest.pageParams = new PageParamsData();
        courseOrderListsRequest.pageParams.page = String.valueOf(page + 1);
        courseOrderListsRequest.pageParams.perPage = "10";
        courseOrderListsRequest.status = status;
        apiClient.doCourse_orderLists(courseOrderListsRequest, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;
        requestList();
    }

    public void requestList() {
        // The list is cleared and the adapter told before the request is sent, and the callback
        // appends the new page.
        list.clear();
        rvMyCourseListAdapter.notifyDataSetChanged();
        // A fresh request resets paging to page 1, so the next load-more asks for page 2.
        courseOrderListsRequest = new Course_orderListsRequest();
        courseOrderListsRequest.status = status;
        courseOrderListsRequest.pageParams = new PageParamsData();
        courseOrderListsRequest.pageParams.page = "1";
        courseOrderListsRequest.pageParams.perPage = "10";
        apiClient.doCourse_orderLists(courseOrderListsRequest, this);
    }

    @Override
    public void callback(JSONObject jsonObject) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // srlList is null once onDestroyView has run reset, so a reply arriving after the view is
        // gone stops here.
        if (srlList == null) return;
        courseOrderListsResponse = new Course_orderListsResponse(jsonObject);
        // An empty or missing page shows the empty view only on refresh. On load-more the current
        // rows stay as they are.
        if (courseOrderListsResponse.data.list == null || courseOrderListsResponse.data.list.size() == 0) {
            if (!isLoadMore) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }
        } else {
            srlList.setVisibility(View.VISIBLE);
            srlEmpty.setVisibility(View.GONE);
            // Rows are appended: requestList already cleared the list for a refresh, and load-more
            // adds to it.
            list.addAll(courseOrderListsResponse.data.list);
            rvMyCourseListAdapter.notifyDataSetChanged();
        }
        // Ends the animations on both layouts, because either one may have started the request.
        srlList.finishRefresh();
        srlList.finishLoadMore();
        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();
        initClick();
    }

    @Override
    public boolean onBackPressed() {
        if (!TextUtils.isEmpty(mParam3)) {//mParam3不为空时发送课程结束事件
            EventBus.getDefault().post(new CourseLineFinishEvent());
        }
        // Returning true marks the back press as handled here.
        getActivity().finish();
        return true;
    }
}
