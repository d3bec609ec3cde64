/*
 * Shows one tab's article list with pull-to-refresh and paged load-more. Each request asks for 10
 * items at a time, and replies go to this fragment's own `callback`. Page index "0" starts from
 * the reply JSON passed in by the container and takes its request type from the first tab's code.
 * Other pages take their type from the argument and fetch nothing until `refresh` is called. The
 * list data `newsList` is shared with the adapter, so every change to it is followed by
 * `notifyDataSetChanged`.
 */
package com.dorvoria.solbenix.app.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.ArticleListsRequest;
import com.dorvoria.api.response.ArticleListsResponse;
import com.dorvoria.api.table.ArticleTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.news.NewsKnowledgeListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.fragment.web.WebviewFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewsKnowledgeFragment extends BaseAppFragment implements OnRefreshLoadMoreListener, ApiClient.OnSuccessListener {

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
    NewsKnowledgeListAdapter newsListAdapter;
    ArrayList<ArticleTable> newsList;
    ArticleListsResponse articleListsResponse;
    ArticleListsRequest articleListsRequest;
    /**
     * Request type reused by refresh and load-more. Items are not clickable when it contains
     * "video".
     */
    String type;
    private String mParam1;
    private String mParam2;
    /**
     * Tells `callback` whether an empty reply means "no data at all", which shows the empty panel,
     * or "no more pages", which leaves the current list as it is.
     */
    private boolean isLoadMore = false;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public NewsKnowledgeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewsKnowledgeFragment.
     */
    public static NewsKnowledgeFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        NewsKnowledgeFragment fragment = new NewsKnowledgeFragment();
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
        View view = inflater.inflate(R.layout.fg_news, container, false);
        ButterKnife.inject(this, view);
        // Both refresh layouts report to this fragment, so a pull on the empty panel reloads the
        // same way as a pull on the list.
        srlList.setOnRefreshLoadMoreListener(this);
        srlEmpty.setOnRefreshLoadMoreListener(this);
        // Must run before `newsList` is filled below, because it creates the list and its adapter.
        // It reads `mParam1`, so the arguments must contain a non-null param1.
        initData();
        articleListsRequest = new ArticleListsRequest();
        articleListsRequest.pageParams = new PageParamsData();
        // Paging starts at page "1" with 10 per page. `onLoadMore` parses this string to compute
        // the next page.
        articleListsRequest.pageParams.page = "1";
        articleListsRequest.pageParams.perPage = "10";
        if (mParam1.equals("0")) {
            rlRoot.setVisibility(View.VISIBLE);
            // The container serialized its own `ArticleListsResponse` with Gson. The same class
            // deserializes it here, so `data.list` holds the first tab's first page.
            articleListsResponse = new Gson().fromJson(mParam2, ArticleListsResponse.class);
            if (articleListsResponse.data.list != null && articleListsResponse.data.list.size() != 0) {
                srlList.setVisibility(View.VISIBLE);
                srlEmpty.setVisibility(View.GONE);
                newsList.clear();
                newsList.addAll(articleListsResponse.data.list);
                newsListAdapter.notifyDataSetChanged();
            } else {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }
            // The first tab's code becomes the type for later refreshes and load-mores. On this
            // path `articleListsResponse` is already non-null, so `refresh` will not fetch again.
            articleListsRequest.type =articleListsResponse.data.tab_list.get(0).code;
            type = articleListsRequest.type;
            initClick();
        } else {
            // Non-first pages stay hidden, with `rlRoot` not made visible, until `refresh`
            // triggers a request and `callback` runs.
            articleListsRequest.type = mParam2;
            type = mParam2;
        }
        return view;
    }

    /**
     * Fetches only while no reply has been stored yet, so a page loads on its first selection and
     * later selections keep what it shows. Passing null is fine here because `onRefresh` does not
     * use the layout argument.
     */
    public void refresh() {
        if (articleListsResponse == null) {
            myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
            myProgressDialog.show();
            onRefresh(null);
        }
    }

    public void initData() {
        newsList = new ArrayList<>();
        newsListAdapter = new NewsKnowledgeListAdapter(newsList, getActivity());
        // Page "0" leaves the adapter's `isVideoType` null, and every other page sets it to "1".
        if (mParam1.equals("0")) {
            newsListAdapter.isVideoType = null;
        } else {
            newsListAdapter.isVideoType = "1";
        }
        lvNews.setAdapter(newsListAdapter);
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
        // The adapter may still hold video playback, so it is released when the fragment itself is
        // destroyed, not just its view.
        if (newsListAdapter != null) {
            newsListAdapter.releaseVideo();
        }
    }

    /**
     * Advances the page number stored on the current request. For example, after a refresh, page
     * is "1", so this sends page "2" with 10 per page and the same `type`. A fresh
     * `PageParamsData` is built rather than mutating the old one.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        int page = Integer.valueOf(articleListsRequest.pageParams.page);
        articleListsRequest.pageParams = new PageParamsData();
        articleListsRequest.pageParams.page = String.valueOf(page + 1);
        articleListsRequest.pageParams.perPage = "10";
        articleListsRequest.type = type;
        apiClient.doArticleLists(articleListsRequest, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;
        requestList();
    }

    /**
     * Clears the shown items before requesting, because `callback` appends rather than replaces.
     * It also rebuilds the request from scratch, which resets paging to page "1".
     */
    public void requestList() {
        newsList.clear();
        newsListAdapter.notifyDataSetChanged();
        articleListsRequest = new ArticleListsRequest();
        articleListsRequest.type = type;
        articleListsRequest.pageParams = new PageParamsData();
        articleListsRequest.pageParams.page = "1";
        articleListsRequest.pageParams.perPage = "10";
        apiClient.doArticleLists(articleListsRequest, this);
    }

    /**
     * Shared reply handler for the first load, refresh and load-more. The guard skips all UI work
     * if the activity is gone, which also means the refresh spinners are not stopped in that case.
     */
    @Override
    public void callback(JSONObject jsonObject) {
        if (getActivity()==null||getActivity().isFinishing()){
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // Storing every reply keeps `articleListsResponse` non-null from now on, which is what
        // stops `refresh` from loading again.
        articleListsResponse = new ArticleListsResponse(jsonObject);
        if (articleListsResponse.data.list != null && articleListsResponse.data.list.size() != 0) {
            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            newsList.addAll(articleListsResponse.data.list);
            newsListAdapter.notifyDataSetChanged();
        } else {
            // An empty load-more page keeps the current items. An empty refresh switches to the
            // empty-state layout with its message.
            if (!isLoadMore) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }
        }
        // Both layouts are finished unconditionally, because the reply does not record which one
        // started the request.
        srlList.finishRefresh();
        srlList.finishLoadMore();
        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();
        // Re-registers the item click listener after each reply. The listener reads `type` and
        // `newsList` when clicked, so it always uses current values.
        initClick();
        rlRoot.setVisibility(View.VISIBLE);
    }

    public void initClick() {
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For video types, clicks are ignored here and the list does not open a web page.
                if (!TextUtils.isEmpty(type)) {
                    if (type.contains("video")) {
                        return;
                    }
                }
                // `position` indexes `newsList` directly. This relies on the `ListView` having no
                // header rows and on the adapter showing `newsList` in order.
                WebviewFragment webviewFragment = WebviewFragment.newInstance(null, newsList.get(position).url);
                startActivityWithFragment(webviewFragment);
            }
        });
    }
}
