/*
 * Shows a paged list of balance records, fetched ten at a time from the coin-list API.
 * onCreateView builds the empty list and adapter, shows a loading dialog and requests page 1.
 * Pull-to-refresh clears the list and asks for page 1 again, while load-more asks for the next
 * page. Every reply arrives in callback, which either appends the returned rows to the shared list
 * or switches to the empty layout when a first page comes back empty. Callback then stops the
 * spinners on both refresh layouts.
 */
package com.dorvoria.solbenix.app.fragment.coin;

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
import com.dorvoria.api.request.CoinListsRequest;
import com.dorvoria.api.response.CoinListsResponse;
import com.dorvoria.api.table.CoinTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.coin.RVCoinDetailListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class CoinDetailListFragment extends BaseAppFragment implements ApiClient.OnSuccessListener, OnRefreshLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @InjectView(R.id.rvCoin)
    RecyclerView rvCoin;
    @InjectView(R.id.ptrl_sv)
    SmartRefreshLayout srlList;
    /**
     * Holds the page last requested. onLoadMore reads its page to ask for the next one, and
     * requestList replaces it to start again at page 1.
     */
    CoinListsRequest coinListsRequest;
    CoinListsResponse coinListsResponse;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.ptrl_sv_no)
    SmartRefreshLayout srlEmpty;

    /**
     * Rows shown by the list. They are added only in callback and cleared only in requestList, and
     * each change is followed by notifyDataSetChanged on the adapter built over this list.
     */
    ArrayList<CoinTable> list;
    RVCoinDetailListAdapter rVCoinDetailListAdapter;

    private String mParam1;
    private String mParam2;

    /**
     * Marks whether the pending reply is for a later page. An empty later page then leaves the
     * rows already shown in place instead of switching to the empty layout.
     */
    private boolean isLoadMore = false;

    public static CoinDetailListFragment newInstance(String param1, String param2) {
        // Both assignments write static state, not this instance's, so the values from the most
        // recent newInstance call are the ones in effect.
        PopActivity.gShowNavigationBar = true;
        title = "余额明细";
        CoinDetailListFragment fragment = new CoinDetailListFragment();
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
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fg_coin_list, container, false);
        // Injection must come first, because the listener setup, initData and callback all use the
        // bound views.
        ButterKnife.inject(this, root);

        srlList.setOnRefreshLoadMoreListener(this);
        // Both layouts report to this fragment, since either one can be the visible layout that
        // starts a refresh or load-more.
        srlEmpty.setOnRefreshLoadMoreListener(this);

        initData();

        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        coinListsRequest = new CoinListsRequest();
        coinListsRequest.pageParams = new PageParamsData();
        coinListsRequest.pageParams.page = "1";
        coinListsRequest.pageParams.perPage = "10";
        // The reply comes back in callback, which also dismisses the dialog shown above.
        apiClient.doCoinLists(coinListsRequest, this);

        return root;
    }

    public void initData() {
        list = new ArrayList<>();
        rVCoinDetailListAdapter = new RVCoinDetailListAdapter(list, getActivity());
        rvCoin.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCoin.setAdapter(rVCoinDetailListAdapter);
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Parses the last requested page and asks for the next, e.g. page "1" becomes "2". The
        // page advances as soon as the request is sent, and callback appends whatever rows come
        // back.
        int page = Integer.valueOf(coinListsRequest.pageParams.page);
        coinListsRequest.pageParams = new PageParamsData();
        coinListsRequest.pageParams.page = String.valueOf(page + 1);
        coinListsRequest.pageParams.perPage = "10";
        apiClient.doCoinLists(coinListsRequest, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;
        requestList();
    }

    public void requestList() {
        // Clearing first keeps page 1 from being appended after the old rows. The fresh request
        // resets the page, so a later load-more continues from page 2.
        list.clear();
        rVCoinDetailListAdapter.notifyDataSetChanged();
        coinListsRequest = new CoinListsRequest();
        coinListsRequest.pageParams = new PageParamsData();
        coinListsRequest.pageParams.page = "1";
        coinListsRequest.pageParams.perPage = "10";
        apiClient.doCoinLists(coinListsRequest, this);
    }

    @Override
    public void callback(JSONObject jsonObject) {
        // A reply can arrive after the fragment has left its activity; nothing is touched then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (null != myProgressDialog) {
            if (myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        }

        // The view may have been destroyed while the fragment lives on; its views are null then.
        if (srlList == null) {
            return;
        }

        coinListsResponse = new CoinListsResponse(jsonObject);
        // A null or empty list shows the empty layout only for a first-page reply.
        if (coinListsResponse.data.list == null || coinListsResponse.data.list.size() == 0) {
            if (!isLoadMore) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }
        } else {
            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);

            list.addAll(coinListsResponse.data.list);
            rVCoinDetailListAdapter.notifyDataSetChanged();
        }

        // Both layouts are finished whatever the result, since either may have started the request
        // and its spinner would otherwise keep running.
        srlList.finishRefresh();
        srlList.finishLoadMore();

        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();

    }

}
