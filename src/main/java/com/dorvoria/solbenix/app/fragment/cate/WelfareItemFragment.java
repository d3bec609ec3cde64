/*
 * Shows one category's items in a two-column grid that loads from the server ten at a time, with
 * pull-to-refresh and load-more, and opens a detail screen when an item is tapped. onCreateView
 * binds the views, builds the adapter over the shared list and asks for page one. onRefresh clears
 * the list and asks for page one again, and onLoadMore asks for the next page. Every reply goes to
 * callback, which either appends to that list or, when a fresh load comes back empty, shows the
 * empty panel instead. The isLoadMore flag, set by whichever gesture came last, tells callback
 * which case it is handling.
 */
package com.dorvoria.solbenix.app.fragment.cate;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.dorvoria.api.request.ItemListsRequest;
import com.dorvoria.api.response.ItemListsResponse;
import com.dorvoria.api.table.ItemTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.item.GridItemListAdapter;
import com.dorvoria.solbenix.app.adapter.item.HorizontalItemDecoration;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.fragment.home.HomeDetailFragment;
import com.dorvoria.solbenix.app.fragment.home.ItemDetailFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class WelfareItemFragment extends BaseAppFragment implements OnRefreshLoadMoreListener, ApiClient.OnSuccessListener {
    @InjectView(R.id.rvItem)
    RecyclerView rvItem;
    @InjectView(R.id.ptrl_sv)
    SmartRefreshLayout srlList;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.srl_empty)
    SmartRefreshLayout srlEmpty;
    @InjectView(R.id.llRoot)
    LinearLayout llRoot;

    /**
     * Holds the last request sent. onLoadMore reads its page number to work out the next page, so
     * it must be set before any load-more.
     */
    ItemListsRequest itemListsRequest;
    ItemListsResponse itemListsResponse;
    /**
     * The list shared with the adapter. Only callback fills it and only requestList empties it.
     */
    ArrayList<ItemTable> list;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    GridItemListAdapter gridItemListAdapter;

    String cateId;


    /**
     * True while the latest request came from load-more. callback checks it so that an empty later
     * page does not hide the items already shown.
     */
    private boolean isLoadMore = false;


    /**
     * param2 becomes the request's type filter. param1 goes into the static title before the
     * fragment is created.
     */
    public static WelfareItemFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = param1;
        WelfareItemFragment fragment = new WelfareItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public WelfareItemFragment() {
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

        View view = inflater.inflate(R.layout.fg_welfare_item_list, container, false);
        ButterKnife.inject(this, view);
        srlList.setOnRefreshLoadMoreListener(this);
        srlEmpty.setOnRefreshLoadMoreListener(this);
        initData();
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        itemListsRequest = new ItemListsRequest();
        itemListsRequest.pageParams = new PageParamsData();

        itemListsRequest.pageParams.page = "1";
        itemListsRequest.pageParams.perPage = "10";
        itemListsRequest.type = mParam2;

        apiClient.doItemLists(itemListsRequest, this);
        return view;
    }

    public void initData() {
        list = new ArrayList<>();

        gridItemListAdapter = new GridItemListAdapter(list, getActivity());
        gridItemListAdapter.isHidCart = true;

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);

        rvItem.setLayoutManager(manager);
        rvItem.addItemDecoration(new HorizontalItemDecoration(10, getActivity()));
        rvItem.setAdapter(gridItemListAdapter);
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
        // Works out the next page from the last request: if page "2" was sent, this sends "3". A
        // fresh PageParamsData replaces the old one, and the type is set again from mParam2.
        int page = Integer.valueOf(itemListsRequest.pageParams.page);
        itemListsRequest.pageParams = new PageParamsData();

        itemListsRequest.pageParams.page = String.valueOf(page + 1);
        itemListsRequest.pageParams.perPage = "10";
        itemListsRequest.type = mParam2;

        apiClient.doItemLists(itemListsRequest, this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing the flag makes callback treat the reply as a first page, so an empty result
        // shows the empty panel.
        isLoadMore = false;
        requestList();
    }



    public void requestList() {
        // Emptying and notifying first leaves the grid blank while page one loads, so the reply is
        // not appended after stale items.
        list.clear();
        gridItemListAdapter.notifyDataSetChanged();

        itemListsRequest = new ItemListsRequest();
        itemListsRequest.pageParams = new PageParamsData();
        itemListsRequest.pageParams.page = "1";
        itemListsRequest.pageParams.perPage = "10";
        itemListsRequest.type = mParam2;

        apiClient.doItemLists(itemListsRequest, this);
    }

    @Override
    public void callback(JSONObject jsonObject) {
        // Replies can arrive after the screen has gone. Returning here skips all view work when
        // the activity is missing or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // llRoot is null after onDestroyView has reset the injected views, and everything below
        // would then touch null views.
        if (llRoot == null) {
            return;
        }
        itemListsResponse = new ItemListsResponse(jsonObject);

        // A null or empty page changes the screen only on a fresh load. During load-more, the
        // items already shown stay and only the indicators below are stopped.
        if (itemListsResponse.data.list == null || itemListsResponse.data.list.size() == 0) {
            if (!isLoadMore) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }

        } else {

            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);

            list.addAll(itemListsResponse.data.list);

            gridItemListAdapter.notifyDataSetChanged();
        }
        // Both refresh layouts are finished whichever one started the request, since either one
        // may be the visible one.
        srlList.finishRefresh();
        srlList.finishLoadMore();

        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();
        // The click listener is registered again after each reply. It reads the shared list when a
        // tap happens, so positions match the current contents.
        initClick();
        llRoot.setVisibility(View.VISIBLE);
    }


    public void initClick() {
        gridItemListAdapter.setOnItemClickListener(new GridItemListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // An empty type, or type "0", "1" or "3", opens HomeDetailFragment. Any other type,
            // such as "2", opens ItemDetailFragment. Both receive the item id as their second
            // argument.
            if (!TextUtils.isEmpty(list.get(position).type)){
                if (list.get(position).type.equals("0") || list.get(position).type.equals("1") || list.get(position).type.equals("3")){
                    HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, list.get(position).id);
                    startActivityWithFragment(homeDetailFragment);
                } else{
                    ItemDetailFragment itemDetailFragment = ItemDetailFragment.newInstance(null, list.get(position).id);

                    startActivityWithFragment(itemDetailFragment);
                }
            } else{


                HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, list.get(position).id);

                startActivityWithFragment(homeDetailFragment);
            }


        }});
    }
}
