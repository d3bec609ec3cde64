/*
 * Shows one tab of coupons as a paged list with pull-to-refresh and load-more. When the user picks
 * a usable coupon, it posts the coupon on EventBus and closes the activity. The arguments carry
 * the tab index, then either the container's full response as JSON (tab "0") or a status code, and
 * a price. Tab 0 renders at once from the JSON; other tabs wait until the container calls refresh,
 * which requests page 1 only if no response is held yet. callback appends each page to the shared
 * list, and the isLoadMore flag decides whether an empty page shows the empty state.
 */
package com.dorvoria.solbenix.app.fragment.quan;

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
import com.dorvoria.api.request.QuanListsRequest;
import com.dorvoria.api.response.QuanListsResponse;
import com.dorvoria.api.table.QuanTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.quan.RVQuanListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.event.QuanCalculateEvent;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The fragment itself is the API callback and the refresh/load-more listener, so every request in
 * this class lands in callback.
 */
public class QuanFragment extends BaseAppFragment implements ApiClient.OnSuccessListener,OnRefreshLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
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

    QuanListsRequest quanListsRequest;
    QuanListsResponse quanListsResponse;
    /**
     * Owned by this fragment and handed to the adapter by reference; every change is followed by
     * notifyDataSetChanged.
     */
    ArrayList<QuanTable> list;
    RVQuanListAdapter quanListAdapter;

    private String mParam1;
    private String mParam2;
    private String manPrice;
    /**
     * Set by onLoadMore and cleared by onRefresh; callback reads it to tell an empty next page
     * from an empty first page.
     */
    private boolean isLoadMore = false;
    /**
     * Tab status code reused for every refresh and load-more request.
     */
    String status;

    /**
     *
     *新建一个fragment的实例
     *参数初始化
     */
    public static QuanFragment newInstance(String param1, String param2, String param3) {
        // Clears the static PopActivity flag, which affects more than this fragment.
        PopActivity.gShowNavigationBar = false;
        QuanFragment fragment = new QuanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建fragment
     * 接收传递过来的参数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            manPrice = getArguments().getString(ARG_PARAM3);
        }
    }

    /**
     * 初始化fragment的View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_my_course, container, false);
        ButterKnife.inject(this, view);

        // Both layouts send to the same handlers, so pulling on the empty state also calls
        // onRefresh.
        srlList.setOnRefreshLoadMoreListener(this);
        srlEmpty.setOnRefreshLoadMoreListener(this);

        // initData must come before initClick and before the list fill below, because both use the
        // list and the adapter it creates.
        initData();
        initClick();

        quanListsRequest = new QuanListsRequest();
        quanListsRequest.man_price = manPrice;
        // Paging values are strings: page 1, 10 per page.
        quanListsRequest.pageParams = new PageParamsData();
        quanListsRequest.pageParams.page = "1";
        quanListsRequest.pageParams.perPage = "10";

        // Tab 0 carries the container's response as JSON instead of a status code.
        if (mParam1.equals("0")){
            // Rebuilds the response object that the container serialized with Gson.
            quanListsResponse = new Gson().fromJson(mParam2,QuanListsResponse.class);
            if (quanListsResponse.data.list == null || quanListsResponse.data.list.size() == 0){
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }else {
                srlList.setVisibility(View.VISIBLE);
                srlEmpty.setVisibility(View.GONE);
                list.clear();
                list.addAll(quanListsResponse.data.list);
                quanListAdapter.notifyDataSetChanged();
            }
            // The first tab's code becomes this page's status, so later refresh and load-more
            // requests ask for that tab.
            quanListsRequest.status=quanListsResponse.data.tab_list.get(0).code;
            status = quanListsRequest.status;
        }else {
            // For other tabs no request is sent here; the data arrives after the container calls
            // refresh.
            quanListsRequest.status = mParam2;
            status = mParam2;
        }

        return view;
    }

    public void initData() {
        // Created here and passed to the adapter, so both share the same list instance.
        list = new ArrayList<>();
        quanListAdapter = new RVQuanListAdapter(list, getActivity());
        // The adapter receives the price too; it is set before the adapter is attached.
        quanListAdapter.manPrice = manPrice;
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvCourse.setLayoutManager(manager);
        rvCourse.setAdapter(quanListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fragment销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void refresh() {
        // A null response means this page has not loaded yet. Tab 0 sets it in onCreateView, so
        // refresh does nothing there; other tabs load on first selection and ignore later
        // selections.
        if(quanListsResponse==null){
            // Passing null works because onRefresh never reads its parameter.
            onRefresh(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;

        // Advances from the page of the previous request: "1" becomes "2", then "3" on the next
        // load-more.
        int page = Integer.valueOf(quanListsRequest.pageParams.page);
        // Replaces the paging object instead of editing it, then copies status and price onto the
        // request again.
        quanListsRequest.pageParams = new PageParamsData();
        quanListsRequest.pageParams.page = String.valueOf(page + 1);
        quanListsRequest.status = status;
        quanListsRequest.man_price = manPrice;
        quanListsRequest.pageParams.perPage = "10";
        // Because isLoadMore is true, callback appends this page after the items already shown.
        apiClient.doQuanLists(quanListsRequest, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;
        requestList();
    }

    //获取优惠券列表
    public  void  requestList(){
        // Clearing first makes the addAll in callback start from an empty list rather than append
        // to old data.
        list.clear();
        quanListAdapter.notifyDataSetChanged();
        // A new request resets the page to 1, so the next load-more asks for page 2.
        quanListsRequest = new QuanListsRequest();
        quanListsRequest.status = status;
        quanListsRequest.pageParams = new PageParamsData();
        quanListsRequest.pageParams.page = "1";
        quanListsRequest.pageParams.perPage = "10";
        quanListsRequest.man_price = manPrice;
        apiClient.doQuanLists(quanListsRequest, this);
    }

    @Override
    public void callback(JSONObject object) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The dialog is inherited; this class never shows it, so it is only closed if
            // something else left it open.
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }

            // Replaces the stored response every time, so refresh sees a non-null value from now
            // on.
            quanListsResponse = new QuanListsResponse(object);
            if (quanListsResponse.data.list == null || quanListsResponse.data.list.size() == 0) {
                // An empty page during load-more leaves the current list as it is. With 10 items
                // shown and an empty page 2, the 10 items stay. Only an empty refresh switches to
                // the empty state.
                if (isLoadMore ==false){
                    srlList.setVisibility(View.GONE);
                    srlEmpty.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.VISIBLE);
                    llEmptyText.setText("暂无数据");
                }
            } else {
                srlList.setVisibility(View.VISIBLE);
                srlEmpty.setVisibility(View.GONE);
                list.addAll(quanListsResponse.data.list);
                quanListAdapter.notifyDataSetChanged();
            }
            // Stops the refresh and load-more indicators on both layouts, whichever one started
            // the request.
            srlList.finishRefresh();
            srlList.finishLoadMore();
            srlEmpty.finishRefresh();
            srlEmpty.finishLoadMore();
        }
    }

    public void initClick(){
        quanListAdapter.setOnItemUseClickListener(new RVQuanListAdapter.OnItemUseClickListener() {
            @Override
            public void onItemUseClick(int position) {
                // A coupon can be chosen only when the screen was opened with a non-empty price
                // and the item's can_use is "1"; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(manPrice) && !TextUtils.isEmpty(list.get(position).can_use) && list.get(position).can_use.equals("1")){
                    // Posts the chosen coupon on the default EventBus, then finishes the activity
                    // so the user returns to the screen that opened it.
                    EventBus.getDefault().post(new QuanCalculateEvent("ok",list.get(position)));
                    getActivity().finish();
                }
            }
        });
    }
}
