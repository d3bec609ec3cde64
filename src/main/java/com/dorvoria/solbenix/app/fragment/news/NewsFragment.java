/*
 * Shows a paged list of articles whose type comes from param2, loaded through apiClient.
 * onCreateView injects the views, registers this fragment on both refresh layouts, builds an empty
 * list and adapter, shows a progress dialog and requests page 1. Pull-to-refresh restarts at page
 * 1 with a cleared list, while load-more asks for the page after the last one requested. Each
 * response lands in callback, which either appends articles or switches to the empty layout, ends
 * the refresh and load animations, and wires item clicks to open the article's url in a
 * WebviewFragment.
 */
package com.dorvoria.solbenix.app.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.ArticleListsRequest;
import com.dorvoria.api.response.ArticleListsResponse;
import com.dorvoria.api.table.ArticleTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.news.NewsListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.fragment.web.WebviewFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewsFragment extends BaseAppFragment implements OnRefreshLoadMoreListener, ApiClient.OnSuccessListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @InjectView(R.id.lvNews)
    ListView lvNews;
    @InjectView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.srl_empty)
    SmartRefreshLayout srlEmpty;
    @InjectView(R.id.rlRoot)
    RelativeLayout rlRoot;

    ArticleListsResponse articleListsResponse;
    ArticleListsRequest articleListsRequest;
    NewsListAdapter newsListAdapter;
    ArrayList<ArticleTable> newsList;
    private String mParam1;
    private String mParam2;
    /**
     * Tells callback how to read an empty response: during load-more it means there are no further
     * pages and the list is kept; otherwise it means there is no data at all.
     */
    private boolean isLoadMore = false;


    public NewsFragment() {
    }

    public static NewsFragment newInstance(String param1, String param2) {
        // Sets the shared static navigation flag and title before the fragment is created.
        PopActivity.gShowNavigationBar = true;
        title = "魔介资讯";
        NewsFragment fragment = new NewsFragment();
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
        View view = inflater.inflate(R.layout.fg_news, container, false);
        ButterKnife.inject(this, view);
        // The empty-state layout gets the same listener, so pulling on the "no data" screen also
        // triggers a reload.
        srlList.setOnRefreshLoadMoreListener(this);
        srlEmpty.setOnRefreshLoadMoreListener(this);
        initData();
        //请求网络
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        requestList();
        return view;
    }


    public void initData() {
        newsList = new ArrayList<>();
        newsListAdapter = new NewsListAdapter(newsList, getActivity());
        lvNews.setAdapter(newsListAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a dialog still showing when the view is torn down before any response has
        // arrived.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        // Reads the page number from the previous request, so requestList must already have run;
        // onCreateView guarantees this. A fresh PageParamsData is built with the next page, so
        // after page "1" the request asks for "2" with 10 items.
        int page = Integer.valueOf(articleListsRequest.pageParams.page);
        articleListsRequest.pageParams = new PageParamsData();
        articleListsRequest.pageParams.page = String.valueOf(page + 1);
        articleListsRequest.pageParams.perPage = "10";
        articleListsRequest.type = mParam2;
        apiClient.doArticleLists(articleListsRequest, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;
        requestList();
    }

    public void requestList() {

        // Clearing the list and notifying the adapter removes stale rows right away. The request
        // is then rebuilt from scratch at page 1 with 10 items, which is what onLoadMore later
        // counts up from.
        newsList.clear();
        newsListAdapter.notifyDataSetChanged();
        articleListsRequest = new ArticleListsRequest();
        articleListsRequest.type = mParam2;
        articleListsRequest.pageParams = new PageParamsData();
        articleListsRequest.pageParams.page = "1";
        articleListsRequest.pageParams.perPage = "10";
        apiClient.doArticleLists(articleListsRequest, this);
    }


    @Override
    public void callback(JSONObject jsonObject) {
        // The response can arrive after the activity has finished or the view was destroyed.
        // Returning early avoids touching its views.
        if (getActivity() == null || getActivity().isFinishing() || srlList == null) {
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        articleListsResponse = new ArticleListsResponse(jsonObject);

        // An empty page during load-more leaves the shown list untouched. For example, if page 3
        // comes back empty, the items from pages 1 and 2 stay visible.
        if (articleListsResponse.data.list == null || articleListsResponse.data.list.size() == 0) {
            if (!isLoadMore) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }
        } else {
            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            newsList.addAll(articleListsResponse.data.list);
            newsListAdapter.notifyDataSetChanged();
        }
        // Both animations on both layouts are ended whichever one triggered the request, so
        // neither layout is left spinning.
        srlList.finishRefresh();
        srlList.finishLoadMore();
        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();
        // The item listener is set again on every response; each call replaces the previous one.
        initClick();
        // The root layout is made visible only here, once a response has been handled.
        rlRoot.setVisibility(View.VISIBLE);
    }

    public void initClick() {
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes newsList directly, which is the same list the adapter displays.
                // The article url is passed as the second argument, with null as the first.
                WebviewFragment webviewFragment = WebviewFragment.newInstance(null, newsList.get(position).url);
                startActivityWithFragment(webviewFragment);
            }
        });
    }
}
