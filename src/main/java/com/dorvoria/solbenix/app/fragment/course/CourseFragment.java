/*
 * Shows one tab's course list, for the status code it is given, with pull-to-refresh and load-more
 * paging of ten items per page. The first tab's page is built from a response passed in as JSON.
 * Other pages start empty and fetch page one when refresh is called on selection. onRefresh clears
 * the list and restarts from page one, and onLoadMore asks for the next page. Both share callback,
 * which appends the result and closes the refresh indicators. The list, its adapter and the
 * current request are shared by these methods, so initData must run before anything touches the
 * list.
 */
package com.dorvoria.solbenix.app.fragment.course;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.CourseListsRequest;
import com.dorvoria.api.response.CourseListsResponse;
import com.dorvoria.api.table.CourseTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.course.RVCourseListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class CourseFragment extends BaseAppFragment implements ApiClient.OnSuccessListener, OnRefreshLoadMoreListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Records which of the two paging actions issued the last request.
     */
    private boolean isLoadMore = false;


    RVCourseListAdapter itemListAdapter;
    ArrayList<CourseTable> list;
    /**
     * The tab code sent as the request status on every fetch; it is set once in onCreateView.
     */
    String status;
    /**
     * Non-null once any list data has arrived, which makes refresh skip the fetch.
     */
    CourseListsResponse courseListsResponse;
    CourseListsRequest courseListsRequest;

    public CourseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CourseFragment.
     */
    public static CourseFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        CourseFragment fragment = new CourseFragment();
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
        View view = inflater.inflate(
                R.layout.fg_course, container, false);
        ButterKnife.inject(this, view);
        rvItem.setNestedScrollingEnabled(false);
        srlList.setOnRefreshLoadMoreListener(this);
        // initData must run before initClick, which sets a listener on the adapter that initData
        // creates.
        initData();
        initClick();

        courseListsRequest = new CourseListsRequest();

        courseListsRequest.pageParams = new PageParamsData();
        courseListsRequest.pageParams.page = "1";
        courseListsRequest.pageParams.perPage = "10";
        // "0" marks the first tab, whose mParam2 holds a whole response as JSON; other pages
        // receive a bare status code there. For example, param1 "2" with param2 "b" just sets
        // status "b" and shows an empty list until refresh.
        if (mParam1.equals("0")) {
            courseListsResponse = new Gson().fromJson(mParam2, CourseListsResponse.class);
            list.clear();
            list.addAll(courseListsResponse.data.list);
            itemListAdapter.notifyDataSetChanged();
            // The first tab's status comes from the first tab_list entry of the passed response,
            // so its load-more requests ask for that tab's pages.
            status = courseListsResponse.data.tab_list.get(0).code;
            courseListsRequest.status = status;
        } else {
            status = mParam2;
            courseListsRequest.status = status;
        }


        return view;
    }
    public void initData() {
        list = new ArrayList<>();
        itemListAdapter = new RVCourseListAdapter(list, getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //线性布局方式Horizontal为横向，vertical方向
        rvItem.setLayoutManager(layoutManager);
        rvItem.setAdapter(itemListAdapter);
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
    public void refresh(){
        if(courseListsResponse==null) {
            // onRefresh ignores its argument, so null is passed.
            onRefresh(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @InjectView(R.id.rvItem)
    RecyclerView rvItem;
    @InjectView(R.id.ptrl_sv)
    SmartRefreshLayout srlList;

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        // The next page number comes from the last request: after "1" this asks for "2", then "3".
        // requestList resets it to "1".
        int page = Integer.valueOf(courseListsRequest.pageParams.page);
        courseListsRequest.pageParams = new PageParamsData();
        courseListsRequest.pageParams.page = String.valueOf(page + 1);
        courseListsRequest.pageParams.perPage = "10";
        courseListsRequest.status = status;
        apiClient.doCourseLists(courseListsRequest, this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        requestList();
    }

    public void requestList() {
        // The list is emptied before the request, so the screen stays blank until the callback
        // appends page one.
        list.clear();
        itemListAdapter.notifyDataSetChanged();
        courseListsRequest = new CourseListsRequest();
        courseListsRequest.status = status;

        courseListsRequest.pageParams = new PageParamsData();
        courseListsRequest.pageParams.page = "1";
        courseListsRequest.pageParams.perPage = "10";

        apiClient.doCourseLists(courseListsRequest, this);
    }
    @Override
    public void callback(JSONObject jField) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // srlList is null after onDestroyView, so a response arriving then changes nothing.
        if (srlList == null) return;
        courseListsResponse=new CourseListsResponse(jField);
        // An empty or missing page adds nothing to the list.
        if (courseListsResponse.data.list == null || courseListsResponse.data.list.size() == 0) {//已经请求完所有数据
            if(isLoadMore){

            }else {
            }
        } else {

            srlList.setVisibility(View.VISIBLE);
            list.addAll(courseListsResponse.data.list);
            itemListAdapter.notifyDataSetChanged();

        }
        // Both indicators are closed whichever action started the request, so neither spinner is
        // left running.
        srlList.finishRefresh();
        srlList.finishLoadMore();
        initClick();
    }

    public void initClick() {
        itemListAdapter.setOnItemClickListener(new RVCourseListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The position indexes the shared list at click time, so after a refresh it opens
                // the item now shown there.
                CourseDetailFragment courseDetailFragment = CourseDetailFragment.newInstance(null, list.get(position).id);
                startActivityWithFragment(courseDetailFragment);
            }
        });
    }
}
