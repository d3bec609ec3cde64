/*
 * Hosts a tabbed pager of article lists. `onCreateView` requests the tab definitions for one
 * article type and keeps a progress dialog up meanwhile. When the reply arrives it builds one
 * `NewsKnowledgeFragment` per tab: the first gets the whole reply as JSON, the rest get only their
 * tab code. Selecting a page calls that page's `refresh`, which lets each page fetch its own data
 * the first time it is shown. The root layout is made visible only after the reply has been
 * processed.
 */
package com.dorvoria.solbenix.app.fragment.news;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.ArticleListsRequest;
import com.dorvoria.api.response.ArticleListsResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.PagerAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewsKnowledgeContainerFragment extends BaseAppFragment {
    @InjectView(R.id.tab_product)
    TabLayout tabProduct;
    @InjectView(R.id.vpPage)
    ViewPager vpPage;
    private PagerAdapter mOrderPagerAdapter;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.viewTopSplite)
    View viewTopSplite;
    @InjectView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Index of the last page selected by swipe or tab tap. Only the page-change listener writes
     * it; it starts at 0.
     */
    public int position;
    private ArrayList<BaseAppFragment> fragmentList;
    private ArrayList<String> titleList;

    ArticleListsResponse articleListsResponse;
    ArticleListsRequest articleListsRequest;

    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public NewsKnowledgeContainerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewsKnowledgeContainerFragment.
     */
    public static NewsKnowledgeContainerFragment newInstance(String param1, String param2) {
        // Sets a static flag on `PopActivity` as a side effect of creating the fragment, before
        // any lifecycle call runs.
        PopActivity.gShowNavigationBar = false;
        NewsKnowledgeContainerFragment fragment = new NewsKnowledgeContainerFragment();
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
        View view = inflater.inflate(R.layout.fg_total_course, container, false);
        ButterKnife.inject(this, view);
        topMenuTextTitle.setText("知识讲堂");
        viewTopSplite.setVisibility(View.GONE);

        // `myProgressDialog` and `apiClient` are not declared here and come from
        // `BaseAppFragment`. The dialog stays up until the callback below dismisses it.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        articleListsRequest = new ArticleListsRequest();
        // This request carries only `type` and no page parameters. Its reply supplies the tab list
        // that `init` reads from `data.tab_list`.
        articleListsRequest.type = "mj_knowledge";
        apiClient.doArticleLists(articleListsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // The reply can arrive after the user has left the screen. Returning early stops
                // the code from touching a finished activity or dismissing a dialog whose window
                // is gone.
                if (getActivity()==null||getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                articleListsResponse = new ArticleListsResponse(jsonObject);
                // `init` needs `articleListsResponse` to be set first. Only after `init` has built
                // the pager is the root layout made visible.
                init();
                llRoot.setVisibility(View.VISIBLE);
            }
        });
        return view;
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
     * Builds one page and one title per entry in `tab_list`. For example, with three tabs, page
     * "0" gets `Gson().toJson(articleListsResponse)`, so it can show its list without a second
     * request. Pages "1" and "2" get their tab's `code` and load lazily. The index is passed as a
     * string, and the child fragment tests it against "0".
     */
    private void init() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        for (int i = 0; i < articleListsResponse.data.tab_list.size(); i++) {
            titleList.add(articleListsResponse.data.tab_list.get(i).title);
            tabProduct.addTab(tabProduct.newTab().setText(articleListsResponse.data.tab_list.get(i).title));
            if (i == 0) {
                fragmentList.add(NewsKnowledgeFragment.newInstance(i + "", new Gson().toJson(articleListsResponse)));
            } else {
                fragmentList.add(NewsKnowledgeFragment.newInstance(i+"", articleListsResponse.data.tab_list.get(i).code));
            }
        }
        mOrderPagerAdapter = new PagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        vpPage.setAdapter(mOrderPagerAdapter);
        // `setupWithViewPager` removes the tabs added in the loop above and rebuilds them from the
        // adapter. The loop below then re-applies each title by index, which assumes the adapter
        // produced one tab per `tab_list` entry.
        tabProduct.setupWithViewPager(vpPage);
        for (int i = 0; i < articleListsResponse.data.tab_list.size(); i++) {
            tabProduct.getTabAt(i).setText(articleListsResponse.data.tab_list
                    .get(i).title);
        }
        // The pager is already on page 0 and the listener is attached only later in `initPage`. So
        // this does not fire `onPageSelected`, and the first page's `refresh` is not called; it
        // already holds data from the JSON argument.
        vpPage.setCurrentItem(0);
        // A limit of size − 1 keeps every page alive once created. With three tabs the limit is 2.
        // With one tab the computed 0 is below `ViewPager`'s minimum, so the default of 1 is used.
        vpPage.setOffscreenPageLimit(fragmentList.size() - 1);
        initPage();
    }

    /**
     * Attaches the listener that turns a page selection into a `refresh` call on that page. It
     * must run after the adapter is set, because it indexes `fragmentList`.
     */
    private void initPage() {
        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast holds because `init` fills `fragmentList` only with
                // `NewsKnowledgeFragment` instances, in the same order as the pages.
                NewsKnowledgeContainerFragment.this.position = position;
                ((NewsKnowledgeFragment) fragmentList.get(NewsKnowledgeContainerFragment.this.position)).refresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the whole host activity rather than popping a back-stack entry.
        getActivity().finish();
    }

}
