/*
 * Shows a paged list of orders for the scene given as the second argument, with pull-to-refresh
 * and load-more. onCreateView binds the views, builds the list and adapter, then requests page 1
 * with 10 rows per page. onRefresh starts again from page 1, and onLoadMore asks for the page
 * after the last one requested. Every reply comes back through callback, which either appends rows
 * or shows the empty view. The list, the adapter and the request object are shared by these
 * methods, and isLoadMore tells callback how to treat an empty reply.
 */
package com.dorvoria.solbenix.app.fragment.order;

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
import com.dorvoria.api.request.OrderListsRequest;
import com.dorvoria.api.response.OrderListsResponse;
import com.dorvoria.api.table.OrderTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.order.RVOrderInviteListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class InviteOrderFragment extends BaseAppFragment implements ApiClient.OnSuccessListener, OnRefreshLoadMoreListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate, so the arguments survive the
     * fragment being recreated.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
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
    @InjectView(R.id.rvCourse)
    RecyclerView rvCourse;
    private String mParam1;
    private String mParam2;
    /**
     * Set to true while the latest request is a load-more. When such a page comes back empty,
     * callback keeps the rows already shown instead of switching to the empty view.
     */
    private boolean isLoadMore = false;
    /**
     * The adapter is given this same instance, so rows are changed in place and then announced
     * with notifyDataSetChanged.
     */
    ArrayList<OrderTable> list;

    RVOrderInviteListAdapter orderInviteListAdapter;

    OrderListsResponse orderListsResponse;
    /**
     * Its pageParams.page holds the last page that was requested, and onLoadMore reads it to work
     * out the next page.
     */
    OrderListsRequest orderListsRequest;

    public InviteOrderFragment() {
    }

    /**
     * Besides building the Bundle, this sets the shared navigation-bar flag and the inherited
     * title before the fragment is created.
     */
    public static InviteOrderFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "下级订单";
        InviteOrderFragment fragment = new InviteOrderFragment();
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
        View view = inflater.inflate(R.layout.fg_my_course, container, false);
        // Must come before the listener calls below, because the view fields stay null until
        // injection.
        ButterKnife.inject(this, view);
        srlList.setOnRefreshLoadMoreListener(this);
        srlEmpty.setOnRefreshLoadMoreListener(this);
        // initData must run before initClick, because initClick registers its listener on the
        // adapter that initData creates.
        initData();
        initClick();
        // The dialog is dismissed in callback once the first reply arrives.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        orderListsRequest = new OrderListsRequest();
        orderListsRequest.pageParams = new PageParamsData();
        orderListsRequest.pageParams.page = "1";
        orderListsRequest.pageParams.perPage = "10";
        // mParam2 is null if the fragment was created without arguments.
        orderListsRequest.scene = mParam2;
        apiClient.doOrderLists(orderListsRequest, this);
        return view;
    }

    /**
     * Builds an empty list and wraps it in the adapter on a vertical linear layout. The later
     * methods change this same list rather than replacing it.
     */
    public void initData() {
        list = new ArrayList<>();
        orderInviteListAdapter = new RVOrderInviteListAdapter(list, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvCourse.setLayoutManager(linearLayoutManager);
        rvCourse.setAdapter(orderInviteListAdapter);
    }

    public void initClick() {
        orderInviteListAdapter.setOnItemClickListener(new RVOrderInviteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


                // position indexes the same list the adapter draws from, so the tapped row maps to
                // its order. That order's id is passed as the detail fragment's second argument.
                InviteOrderDetailFragment fragment = InviteOrderDetailFragment.newInstance(null, list.get(position).id);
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
        // Runs the injector's reset, which nulls the view fields.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The next page is derived from the last one requested, for example "2" gives "3". A fresh
        // PageParamsData replaces the old one, so perPage and scene are set again.
        int currentPage = Integer.valueOf(orderListsRequest.pageParams.page);
        orderListsRequest.pageParams = new PageParamsData();
        orderListsRequest.pageParams.page = String.valueOf(currentPage + 1);
        orderListsRequest.pageParams.perPage = "10";
        orderListsRequest.scene = mParam2;
        apiClient.doOrderLists(orderListsRequest, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;
        requestList();
    }

    /**
     * Clears the rows and notifies at once, so the old rows disappear before the reply arrives. A
     * new request object also resets paging to page 1.
     */
    public void requestList() {
        list.clear();
        orderInviteListAdapter.notifyDataSetChanged();
        orderListsRequest = new OrderListsRequest();
        orderListsRequest.scene = mParam2;
        orderListsRequest.pageParams = new PageParamsData();
        orderListsRequest.pageParams.page = "1";
        orderListsRequest.pageParams.perPage = "10";
        apiClient.doOrderLists(orderListsRequest, this);

    }

    @Override
    public void callback(JSONObject paramJSONObject) {
        // Once the fragment is detached or its activity is finishing, the reply is dropped without
        // touching any view.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (null != myProgressDialog && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        orderListsResponse = new OrderListsResponse(paramJSONObject);
        // An empty reply on a first load or refresh swaps in the empty layout with its message. On
        // a load-more, an empty reply changes nothing, so reaching the end just stops adding rows.
        if (orderListsResponse.data.list == null || orderListsResponse.data.list.size() == 0) {
            if (!isLoadMore) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }
        } else {
            srlList.setVisibility(View.VISIBLE);
            srlEmpty.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            // Rows are appended. After a refresh, requestList has already emptied the list, so
            // page 1 is not shown twice.
            list.addAll(orderListsResponse.data.list);
            orderInviteListAdapter.notifyDataSetChanged();
        }
        // Both layouts are told to finish refreshing and loading, whichever one started the
        // request, so any running indicator stops.
        srlList.finishRefresh();
        srlList.finishLoadMore();

        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();
    }

}
