/*
 * Shows the home screen: one index request fills a RecyclerView of mixed sections. Clicks on ads,
 * menu entries and hot items open other screens. The request is sent once from onCreateView and
 * again on each pull-to-refresh. callback replaces the whole list with the reply, reattaches the
 * click listeners and makes the root layout visible. Load-more is turned off, so there is no
 * paging state.
 */
package com.dorvoria.solbenix.app.fragment.home;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.Index_itemData;
import com.dorvoria.api.request.IndexIndexRequest;
import com.dorvoria.api.response.IndexIndexResponse;
import com.dorvoria.api.table.Ad_appTable;
import com.dorvoria.api.table.ItemTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.index.RVIndexNewAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.fragment.cate.CateFragment;
import com.dorvoria.solbenix.app.fragment.news.NewsFragment;
import com.dorvoria.solbenix.app.fragment.news.NewsKnowledgeContainerFragment;
import com.dorvoria.solbenix.app.fragment.web.WebviewFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomeFragment extends BaseAppFragment implements ApiClient.OnSuccessListener, OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance(String param1, String param2) {
        // Hides the navigation bar through the static PopActivity flag before the fragment exists.
        // Both arguments are stored for onCreate.
        PopActivity.gShowNavigationBar = false;
        HomeFragment fragment = new HomeFragment();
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
        View view = inflater.inflate(R.layout.fg_home_test, container, false);
        ButterKnife.inject(this,view);

        srlList.setOnRefreshListener(this);
        // Only pull-to-refresh is used, since the whole index arrives in a single reply.
        srlList.setEnableLoadMore(false);
        initData();
        // callback dismisses this dialog when the first reply arrives.
        myProgressDialog = new MyProgressDialog(getActivity(),"加载中");
        myProgressDialog.show();
        requestData();
        return view;
    }

    public void requestData(){
        // Each call builds a new request and sends it with this fragment as the listener.
        indexIndexRequest = new IndexIndexRequest();
        apiClient.doIndexIndex(indexIndexRequest,this);
    }

    /**
     * The adapter keeps this same indexList object, so callback's clear and addAll, followed by
     * notifyDataSetChanged, update the rows in place.
     */
    public void initData(){
        indexList = new ArrayList<>();
        indexNewAdapter = new RVIndexNewAdapter(indexList,getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvIndex.setLayoutManager(linearLayoutManager);
        rvIndex.setAdapter(indexNewAdapter);
    }

    /**
     * Ads and menu entries both go through switchJump. Hot items follow the same rule as the
     * favourites list: a null or empty type, or type "0", "1" or "3", opens HomeDetailFragment;
     * any other type opens ItemDetailFragment.
     */
    public void initClick(){
        indexNewAdapter.setOnAdClickListener(new RVIndexNewAdapter.OnAdClickListener() {
            @Override
            public void clickAd(Ad_appTable ad_appTable) {
                switchJump(ad_appTable);
            }
        });
        indexNewAdapter.setOnMenuClickListener(new RVIndexNewAdapter.OnMenuClickListener() {
            @Override
            public void clickMenu(Ad_appTable ad_appTable) {
                switchJump(ad_appTable);
            }
        });
        indexNewAdapter.setOnHotsItemClickListener(new RVIndexNewAdapter.OnHotsItemClickListener() {
            @Override
            public void clickHotsItem(ItemTable itemTable) {
                if(!TextUtils.isEmpty(itemTable.type)){
                    if(!itemTable.type.equals("0") && !itemTable.type.equals("1") && !itemTable.type.equals("3")){
                        ItemDetailFragment itemDetailFragment = ItemDetailFragment.newInstance(null,itemTable.id);
                        startActivityWithFragment(itemDetailFragment);
                    }else{
                        HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null,itemTable.id);
                        startActivityWithFragment(homeDetailFragment);
                    }
                }else{
                    HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null,itemTable.id);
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

    @InjectView(R.id.product_detail_top_layout) RelativeLayout productDetailTopLayout;
    @InjectView(R.id.rvIndex) RecyclerView rvIndex;
    @InjectView(R.id.llRoot) LinearLayout llRoot;
    @InjectView(R.id.srl_list) SmartRefreshLayout srlList;

    RVIndexNewAdapter indexNewAdapter;
    ArrayList<Index_itemData> indexList;

    IndexIndexRequest indexIndexRequest;
    IndexIndexResponse indexIndexResponse;

    @Override
    public void callback(JSONObject jo) {
        if (getActivity() == null|| getActivity().isFinishing()) return;
        if (myProgressDialog != null && myProgressDialog.isShowing()){
            myProgressDialog.dismiss();
        }
        // Stops here once onDestroyView has nulled the views, because the reply can arrive after
        // the view is gone while the activity is still running.
        if (llRoot == null || srlList == null) return;
        indexIndexResponse = new IndexIndexResponse(jo);
        indexList.clear();
        // Rows are replaced, not appended, so a refresh shows exactly the latest reply.
        indexList.addAll(indexIndexResponse.data.list);
        indexNewAdapter.notifyDataSetChanged();
        // Listeners are set on every reply, each time replacing the earlier ones.
        initClick();
        llRoot.setVisibility(View.VISIBLE);
        // Ends the refresh animation started by onRefresh. finishRefresh returns the layout, which
        // lets finishLoadMore be chained.
        srlList.finishRefresh().finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestData();
    }

    /**
     * Maps app_type to a screen. "mj_news" opens NewsFragment, "mj_knowledge" opens the knowledge
     * container, "cate" opens CateFragment with "1" as its first argument, and "html" opens a
     * WebviewFragment with ad_content.value. Any other value opens nothing. A null app_type throws
     * a NullPointerException, as every switch on a String does.
     */
    public void switchJump(Ad_appTable ad_appTable){
        switch (ad_appTable.app_type ){
            case "mj_news":
                NewsFragment newsFragment = NewsFragment.newInstance(null,"mj_news");
                startActivityWithFragment(newsFragment);
                break;
            case "mj_knowledge":
                NewsKnowledgeContainerFragment newsKnowledgeContainerFragment = NewsKnowledgeContainerFragment.newInstance(null,"mj_knowledge");
                startActivityWithFragment(newsKnowledgeContainerFragment);
                break;
            case "cate":
                CateFragment cateFragment = CateFragment.newInstance("1",null);
                startActivityWithFragment(cateFragment);
                break;
            case "html":
                WebviewFragment webviewFragment = WebviewFragment.newInstance(null,ad_appTable.ad_content.value);
                startActivityWithFragment(webviewFragment);
                break;
        }
    }
}
