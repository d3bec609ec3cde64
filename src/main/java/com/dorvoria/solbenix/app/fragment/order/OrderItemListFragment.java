/*
 * Shows the paged list of items in one order and opens a detail screen for a tapped item. The
 * arguments give the scene, the order id and a hidden-price flag. onCreateView binds the views,
 * builds the adapter over the shared list and requests page 1 with 10 rows per page.
 * Pull-to-refresh on either refresh layout clears the list and restarts at page 1, while load-more
 * raises the page number on the same request object. Every response arrives in callback, which
 * appends rows or shows the empty state and then ends the refresh and load-more animations on both
 * layouts.
 */
package com.dorvoria.solbenix.app.fragment.order;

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

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.Order_itemListsRequest;
import com.dorvoria.api.response.Order_itemListsResponse;
import com.dorvoria.api.table.Order_itemTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.order.OrderItemListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.fragment.home.HomeDetailFragment;
import com.dorvoria.solbenix.app.fragment.home.ItemDetailFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class OrderItemListFragment extends BaseAppFragment implements OnRefreshLoadMoreListener, ApiClient.OnSuccessListener {

    /**
     * Bundle keys. The three newInstance strings map in order to the scene, the order id and the
     * hidden-price flag.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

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

    private String mParam1;
    private String mParam2;

    OrderItemListAdapter orderItemListAdapter;
    Order_itemListsRequest orderItemListsRequest;
    Order_itemListsResponse orderItemListsResponse;

    /**
     * The adapter holds this list by reference. callback appends to it and requestList clears it,
     * and each change is followed by notifyDataSetChanged.
     */
    ArrayList<Order_itemTable> list;
    private String isHiddenPrice;

    /**
     * Also sets the shared navigation-bar flag and the static title before the fragment is shown.
     * param1 becomes the request scene and the adapter's isinvite, param2 the order id, and param3
     * the adapter's isHiddenPrice.
     */
    public static OrderItemListFragment newInstance(String param1, String param2, String param3) {
        OrderItemListFragment fragment = new OrderItemListFragment();
        PopActivity.gShowNavigationBar = true;
        title = "商品清单";
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    public OrderItemListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance built with the plain constructor has no arguments, so all three fields stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isHiddenPrice = getArguments().getString(ARG_PARAM3);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fg_course_people, container,
                false);

        // Must run before the listener setup and initData below, because they all use injected
        // fields.
        ButterKnife.inject(this, view);

        srlList.setOnRefreshLoadMoreListener(this);
        srlEmpty.setOnRefreshLoadMoreListener(this);
        // initData has to come before initClick, because initClick registers on the adapter that
        // initData creates.
        initData();
        initClick();
        // callback dismisses this dialog when the first response arrives.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        // The request is kept in a field so that onLoadMore can read the current page back from
        // it.
        orderItemListsRequest = new Order_itemListsRequest();
        orderItemListsRequest.order_id = mParam2;
        orderItemListsRequest.scene = mParam1;
        orderItemListsRequest.pageParams = new PageParamsData();
        orderItemListsRequest.pageParams.page = "1";
        orderItemListsRequest.pageParams.perPage = "10";

        apiClient.doOrder_itemLists(orderItemListsRequest, this);

        return view;
    }

    public void initData() {
        list = new ArrayList<>();
        orderItemListAdapter = new OrderItemListAdapter(list, getActivity());
        orderItemListAdapter.isinvite = mParam1;
        orderItemListAdapter.isHiddenPrice = isHiddenPrice;
        rvCoursePeople.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCoursePeople.setAdapter(orderItemListAdapter);
    }

    public void initClick() {
        orderItemListAdapter.setOnItemClickListener(new OrderItemListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int position) {

                // Routing by item_type: null, empty, "0", "1" and "3" open HomeDetailFragment, and
                // any other value, such as "2", opens ItemDetailFragment. Both are given the
                // item's id.
                if (!TextUtils.isEmpty(list.get(position).item_type)) {
                    if (list.get(position).item_type.equals("0") || list.get(position).item_type.equals("1") || list.get(position).item_type.equals("3")) {
                        HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, list.get(position).item.id);
                        startActivityWithFragment(homeDetailFragment);
                    } else {
                        ItemDetailFragment itemDetailFragment = ItemDetailFragment.newInstance(null, list.get(position).item.id);
                        startActivityWithFragment(itemDetailFragment);
                    }
                } else {
                    HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, list.get(position).item.id);
                    startActivityWithFragment(homeDetailFragment);
                }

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


    /**
     * Tells callback whether the pending response is an appended page. An empty appended page must
     * not replace the existing rows with the empty view.
     */
    private boolean isLoadMore = false;

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        int page = Integer.valueOf(orderItemListsRequest.pageParams.page);
        orderItemListsRequest.pageParams = new PageParamsData();
        orderItemListsRequest.pageParams.page = String.valueOf(page + 1);
        orderItemListsRequest.order_id = mParam2;
        orderItemListsRequest.pageParams.perPage = "10";
        apiClient.doOrder_itemLists(orderItemListsRequest, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;

        requestList();
    }

    public void requestList() {
        // The list is cleared before the request, so it shows empty until page 1 returns. The new
        // request object also resets the page to 1.
        list.clear();
        orderItemListAdapter.notifyDataSetChanged();
        orderItemListsRequest = new Order_itemListsRequest();
        orderItemListsRequest.scene = mParam1;
        orderItemListsRequest.pageParams = new PageParamsData();
        orderItemListsRequest.pageParams.page = "1";
        orderItemListsRequest.pageParams.perPage = "10";
        orderItemListsRequest.order_id = mParam2;

        apiClient.doOrder_itemLists(orderItemListsRequest, this);
    }

    @Override
    public void callback(JSONObject json) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }

        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        if (getView() == null) {
            return;
        }

        orderItemListsResponse = new Order_itemListsResponse(json);
        // A null or empty page on first load or refresh swaps in the empty layout with its "no
        // data" text. On load-more, the current rows are left as they are.
        if (orderItemListsResponse.data.list == null || orderItemListsResponse.data.list.size() == 0) {
            if (!isLoadMore) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }
        } else {
            // Rows are appended, so a refresh depends on requestList having cleared the list
            // first.
            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            list.addAll(orderItemListsResponse.data.list);
            orderItemListAdapter.notifyDataSetChanged();
        }

        // Both layouts are finished on every response because either one may have started the
        // refresh or load-more.
        srlList.finishRefresh();
        srlList.finishLoadMore();
        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();
    }
}
