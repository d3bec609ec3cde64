/*
 * Shows a paged list of Yun_cangTable rows fetched through apiClient.doYun_cangLists, ten rows per
 * request. onCreateView binds the views, builds the adapter over a shared list and opens a
 * progress dialog. onResume and pull-to-refresh clear the list and request page 1, while load-more
 * increments the page held in the current request object. callback handles every response: it
 * appends rows or switches to the empty-state layout, then ends refresh and load-more on both
 * layouts. The isLoadMore flag, set before each request and read in callback, is the state that
 * links them.
 */
package com.dorvoria.solbenix.app.fragment.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.Yun_cangListsRequest;
import com.dorvoria.api.response.Yun_cangListsResponse;
import com.dorvoria.api.table.Yun_cangTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.cloud.CloudListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Passes this as both the ApiClient response listener and the refresh/load-more listener, so
 * callback receives the responses to requests from onResume, onRefresh and onLoadMore alike.
 */
public class CloundListFragment extends BaseAppFragment implements ApiClient.OnSuccessListener, OnRefreshLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @InjectView(R.id.lv_item)
    ListView lvItem;
    @InjectView(R.id.ptrl_sv)
    SmartRefreshLayout srlList;
    /**
     * The adapter is built over this same ArrayList, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<Yun_cangTable> list;
    CloudListAdapter cloudListAdapter;
    /**
     * Holds the page of the latest request; onLoadMore reads its page, so requestList must have
     * run at least once before a load-more.
     */
    Yun_cangListsRequest yunCangListsRequest;
    Yun_cangListsResponse yunCangListsResponse;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.ptrl_sv_no)
    SmartRefreshLayout srlEmpty;
    /**
     * True only while the pending request comes from onLoadMore; callback uses it to keep existing
     * rows visible when a later page comes back empty.
     */
    private boolean isLoadMore=false;

    public CloundListFragment() {
    }

    /**
     * Sets the static PopActivity.gShowNavigationBar flag and the title before building the
     * fragment, so these take effect for the next screen shown and are not per instance.
     */
    public static CloundListFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "我的云仓";
        CloundListFragment fragment = new CloundListFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_cloud_can, container, false);
        // Must run before the field accesses below; until then srlList and the other injected
        // fields are null.
        ButterKnife.inject(this, view);

        srlList.setOnRefreshLoadMoreListener(this);
        // Both layouts share one listener, so pulling the empty-state layout also triggers
        // onRefresh or onLoadMore here.
        srlEmpty.setOnRefreshLoadMoreListener(this);

        // initData has to come before initClick, because initClick registers its listener on the
        // adapter that initData creates.
        initData();
        initClick();
        // The dialog opened here is dismissed in callback when the first response arrives.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        return view;
    }


    public void initData() {
        list = new ArrayList<Yun_cangTable>();
        cloudListAdapter = new CloudListAdapter(list, getActivity());
        lvItem.setAdapter(cloudListAdapter);
    }


    public void initClick() {
        cloudListAdapter.setOnDetailClickListener(new CloudListAdapter.OnDetailClickListener() {
            @Override
            public void clickDetail(int selectPost) {
                // selectPost indexes into the shared list, and the detail screen receives the
                // row's id together with the whole row serialized by Gson.
                CloundDetailFragment cloundDetailFragment = CloundDetailFragment.newInstance(list.get(selectPost).id, new Gson().toJson(list.get(selectPost)));
                startActivityWithFragment(cloundDetailFragment);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, for example after returning from the detail or
        // selection screen, so the list reflects the server again.
        isLoadMore=false;
        requestList();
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

    @OnClick(R.id.rlBottom)
    public void onViewClicked() {
        // The selection screen is opened with both arguments null.
        startActivityWithFragment(CloundSelectListFragment.newInstance(null, null));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore=true;
        int page = Integer.valueOf(yunCangListsRequest.pageParams.page);
        yunCangListsRequest.pageParams = new PageParamsData();
        yunCangListsRequest.pageParams.perPage = "10";
        yunCangListsRequest.pageParams.page = String.valueOf(page + 1);
        apiClient.doYun_cangLists(yunCangListsRequest, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore=false;
        requestList();
    }


    public void requestList() {
        // Clearing before the request lets callback's addAll rebuild the list from page 1 alone.
        list.clear();
        cloudListAdapter.notifyDataSetChanged();
        yunCangListsRequest = new Yun_cangListsRequest();
        yunCangListsRequest.pageParams = new PageParamsData();
        yunCangListsRequest.pageParams.page = "1";
        yunCangListsRequest.pageParams.perPage = "10";
        apiClient.doYun_cangLists(yunCangListsRequest, this);
    }

    @Override
    public void callback(JSONObject data) {

        // Drops responses that arrive after the hosting activity is gone, since the view updates
        // below need it.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }

        yunCangListsResponse = new Yun_cangListsResponse(data);


        // An empty page on a first load or refresh shows the empty layout and hides rlBottom. On a
        // load-more the current rows stay as they are.
        if (yunCangListsResponse.data.list.size() == 0 || yunCangListsResponse.data.list == null) {
            if (!isLoadMore) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
                rlBottom.setVisibility(View.GONE);
            }
        } else {
            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            // The rows are appended in server order; on a page-1 response the list was just
            // cleared, so it holds only that page.
            list.addAll(yunCangListsResponse.data.list);
            cloudListAdapter.notifyDataSetChanged();


            rlBottom.setVisibility(View.VISIBLE);
        }


        // All four finish calls run whichever layout started the request, so neither is left
        // showing its refresh or load-more indicator.
        srlList.finishRefresh();
        srlList.finishLoadMore();
        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();


    }
}
