/*
 * Shows a paged list of orders for one course, taking the course id from the second factory
 * argument. onCreateView binds the views, attaches an adapter over the shared list, shows a
 * progress dialog and requests page 1 with 10 rows per page. The fragment acts both as the refresh
 * and load-more listener on both refresh layouts and as the API callback for every request.
 * Refresh clears the list and asks for page 1 again, while load-more asks for the page after the
 * one stored in the current request. The callback either appends rows or shows the empty layout,
 * then ends any running refresh or load-more animation.
 */
package com.dorvoria.solbenix.app.fragment.course;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.CourseGet_order_listRequest;
import com.dorvoria.api.response.CourseGet_order_listResponse;
import com.dorvoria.api.table.Course_orderTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.course.RVCoursePeopleListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class CoursePeopleFragment extends BaseAppFragment implements OnRefreshLoadMoreListener, ApiClient.OnSuccessListener {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @InjectView(R.id.rvCoursePeople)
    RecyclerView rvCoursePeople;
    @InjectView(R.id.srl_footer)
    ClassicsFooter srlFooter;
    @InjectView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.srl_empty)
    SmartRefreshLayout srlEmpty;
    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    /**
     * Set true by onLoadMore and false by onRefresh. The callback reads it to tell "no further
     * pages" from "no data at all". It starts false, so an empty first response shows the empty
     * layout.
     */
    private boolean isLoadMore = false;
    /**
     * Holds the page number of the last request sent, as a string. onLoadMore reads it back to
     * work out the next page.
     */
    CourseGet_order_listRequest courseGetOrderListRequest;
    CourseGet_order_listResponse courseGetOrderListResponse;
    /**
     * The same instance is handed to the adapter. It is only changed through clear and addAll,
     * each followed by notifyDataSetChanged.
     */
    ArrayList<Course_orderTable> list;
    RVCoursePeopleListAdapter coursePeopleListAdapter;


    public CoursePeopleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CoursePeopleFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static CoursePeopleFragment newInstance(String param1, String param2) {
        // These statics are set when the instance is created, before the fragment is attached.
        // Whatever later reads the shared navigation-bar flag and title sees these values.
        PopActivity.gShowNavigationBar = true;
        title = "已报名";
        CoursePeopleFragment fragment = new CoursePeopleFragment();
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
        View view = inflater.inflate(R.layout.fg_course_people, container, false);
        ButterKnife.inject(this, view);
        // srlEmpty takes the place of srlList when there is no data. Giving it the same listener
        // lets a pull on the empty screen reload the list.
        srlList.setOnRefreshLoadMoreListener(this);
        srlEmpty.setOnRefreshLoadMoreListener(this);
        // Needs rvCoursePeople, so it must follow inject. It must also run before the request, so
        // that list and adapter exist when the callback arrives.
        initData();
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        courseGetOrderListRequest = new CourseGet_order_listRequest();
        // mParam2 comes from onCreate and stays null when the fragment was created without
        // arguments.
        courseGetOrderListRequest.course_id=mParam2;
        courseGetOrderListRequest.pageParams = new PageParamsData();
        courseGetOrderListRequest.pageParams.page = "1";
        courseGetOrderListRequest.pageParams.perPage = "10";
        apiClient.doCourseGet_order_list(courseGetOrderListRequest, this);
        return view;
    }

    public void initData() {
        list = new ArrayList<>();
        coursePeopleListAdapter = new RVCoursePeopleListAdapter(list, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvCoursePeople.setLayoutManager(linearLayoutManager);
        rvCoursePeople.setAdapter(coursePeopleListAdapter);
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

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        // Parses the stored page string and stores the next one in a fresh PageParamsData. For
        // example, "1" becomes a request for page "2" with 10 rows.
        int page = Integer.valueOf(courseGetOrderListRequest.pageParams.page);
        courseGetOrderListRequest.pageParams = new PageParamsData();
        courseGetOrderListRequest.pageParams.page = String.valueOf(page + 1);
        courseGetOrderListRequest.pageParams.perPage = "10";
        courseGetOrderListRequest.course_id = mParam2;
        apiClient.doCourseGet_order_list(courseGetOrderListRequest, this);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        requestList();
    }

    /**
     * The list is cleared before the request is sent, so a refresh replaces the rows instead of
     * appending to them. A new request object resets paging to page 1.
     */
    public void requestList() {
        list.clear();
        coursePeopleListAdapter.notifyDataSetChanged();
        courseGetOrderListRequest = new CourseGet_order_listRequest();
        courseGetOrderListRequest.pageParams = new PageParamsData();
        courseGetOrderListRequest.pageParams.page = "1";
        courseGetOrderListRequest.pageParams.perPage = "10";
        courseGetOrderListRequest.course_id = mParam2;;
        apiClient.doCourseGet_order_list(courseGetOrderListRequest, this);
    }

    @Override
    public void callback(JSONObject response) {
        // Responses that arrive after the host activity or this fragment's views are gone are
        // dropped, and the views are left untouched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog is only created and shown in onCreateView. For later refresh or load-more
        // responses, isShowing is false and nothing happens here.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        if (srlList == null) {
            return;
        }
        courseGetOrderListResponse = new CourseGet_order_listResponse(response);
        // A non-empty page switches to the list layout and appends its rows. For example, a second
        // page of 10 rows grows the list from 10 to 20.
        if (courseGetOrderListResponse.data.list != null && courseGetOrderListResponse.data.list.size() != 0) {
            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            list.addAll(courseGetOrderListResponse.data.list);
            coursePeopleListAdapter.notifyDataSetChanged();
        } else {
            // An empty load-more response keeps the rows already shown. An empty first load or
            // refresh hides the list and shows the empty layout with its text.
            if (!isLoadMore) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }
        }
        // Either layout may have started the gesture, so both are told to finish. This happens for
        // both empty and non-empty responses.
        srlList.finishRefresh();
        srlList.finishLoadMore();
        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();
    }
}
