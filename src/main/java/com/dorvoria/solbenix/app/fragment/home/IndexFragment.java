/*
 * Shows the home screen as one vertical list of sections, each a delegate adapter over part of the
 * index reply. requestData asks for page 1, and callback parses the reply into indexIndexResponse
 * and sets the load-more state. callback then rebuilds every section through initUI and the init*
 * methods, and on a first load may show to-do and ad prompts. The get* lookups all read
 * indexIndexResponse, so it must be set before initUI runs. Pull-to-refresh asks for page 1 again,
 * load-more fetches the next page and appends its items to the hot list, and taps on banners,
 * menus and ads go through switchJump to pick the screen to open.
 */
package com.dorvoria.solbenix.app.fragment.home;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.Index_itemData;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.IndexIndexRequest;
import com.dorvoria.api.response.IndexIndexResponse;
import com.dorvoria.api.table.Ad_appTable;
import com.dorvoria.api.table.ItemTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.dialog.AdDialog;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.fragment.cate.CateFragment;
import com.dorvoria.solbenix.app.fragment.cate.ItemFragment;
import com.dorvoria.solbenix.app.fragment.cate.WelfareItemFragment;
import com.dorvoria.solbenix.app.fragment.course.CourseContainerFragment;
import com.dorvoria.solbenix.app.fragment.level.LevelGoFragment;
import com.dorvoria.solbenix.app.fragment.news.NewsFragment;
import com.dorvoria.solbenix.app.fragment.news.NewsKnowledgeContainerFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderContainerFragment;
import com.dorvoria.solbenix.app.fragment.web.WebviewFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页
 */
public class IndexFragment extends BaseAppFragment implements ApiClient.OnSuccessListener,
        OnRefreshLoadMoreListener {

    /**
     * Bound when onCreateView calls ButterKnife.inject and set back to null in onDestroyView, so
     * code that runs after that, such as a late API reply, must check for null as callback does
     * for srlList.
     */
    @InjectView(R.id.product_detail_top_layout)
    RelativeLayout productDetailTopLayout;
    @InjectView(R.id.rvIndex)
    RecyclerView rvIndex;
    @InjectView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @InjectView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @InjectView(R.id.llTopSlide)
    LinearLayout llTopSlide;

    /**
     * Kept after requestData so onLoadMore can read the current page number and ask for the next
     * one.
     */
    IndexIndexRequest indexIndexRequest;
    /**
     * Latest page-1 reply; the source for every get* lookup, getTitle and showAdDialog.
     */
    IndexIndexResponse indexIndexResponse;

    /**
     * Recreated on each initUI call, together with the list of section adapters it shows.
     */
    DelegateAdapter delegateAdapter;
    /**
     * Sections in display order: the order in which initUI adds them is the order they appear from
     * top to bottom.
     */
    List<DelegateAdapter.Adapter> adapters;
    /**
     * Set only when the banner row is bound, from that row's view holder.
     */
    BGABanner bannerHeaderSlide;
    RelativeLayout rlBanner;

    // 菜单
    BaseDelegeteAdapter menuAdapter;
    // 活动
    BaseDelegeteAdapter adListAdapter;
    BaseDelegeteAdapter titleAdapter;
    BaseDelegeteAdapter imageAdapter;

    /**
     * Hot item section; it stays null when initHotList finds no items, which is why onLoadMore
     * checks it before updating its count.
     */
    BaseDelegeteAdapter itemAdapter;
    BaseDelegeteAdapter bannerAdapter;
    BaseDelegeteAdapter titleHotAdapter;

    /**
     * Each list is the reply's own list object when its section exists, not a copy, or a new empty
     * list when it does not; see the get* lookups.
     */
    ArrayList<Ad_appTable> bannerList;
    ArrayList<Ad_appTable> cateList;
    ArrayList<Ad_appTable> adList;
    ArrayList<Ad_appTable> bestList;
    /**
     * Grows on load-more: later pages are appended here, and the item section reads its rows from
     * it by position.
     */
    ArrayList<ItemTable> itemList;

    ArrayList<Index_itemData> indexList;

    /**
     * True from onRefresh until the next callback finishes; while true, callback skips all prompts
     * so a pull-to-refresh does not reopen them.
     */
    private boolean isRefresh = false;
    AdDialog adDialog;
    /**
     * 是否有更多数据，用于上拉加载
     */
    public boolean isHaveMore;

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Clears the static PopActivity.gShowNavigationBar flag as a side effect before building the
     * fragment, then stores both strings in its arguments.
     */
    public static IndexFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was made without newInstance; both params then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_home_test, container, false);
        // Must run before the lines below, which use srlList and rvIndex bound here.
        ButterKnife.inject(this, view);
        srlList.setOnRefreshLoadMoreListener(this);
        initScroller();
        initData();
        // The progress dialog stays up until callback dismisses it when the first reply arrives.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        requestData();

        return view;
    }

    /**
     * Always starts from page 1 with 10 per page and replaces the stored request, so a refresh
     * resets paging; the reply goes to this fragment's callback.
     */
    public void requestData() {
        indexIndexRequest = new IndexIndexRequest();
        indexIndexRequest.pageParams = new PageParamsData();
        indexIndexRequest.pageParams.page = "1";
        indexIndexRequest.pageParams.perPage = "10";
        apiClient.doIndexIndex(indexIndexRequest, this);
    }

    public void initData() {
        indexList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; pending API replies detect this through the srlList check
        // in their callbacks.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles every page-1 reply, both the first load and refreshes; load-more replies go to a
     * separate listener in onLoadMore.
     */
    @Override
    public void callback(JSONObject jsonObject) {
        // The reply may arrive after the screen is gone, and this check keeps it from touching a
        // finishing or detached activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // srlList is null after onDestroyView; the progress dialog is still dismissed first so it
        // is not left showing.
        if (srlList == null) {
            return;
        }
        // Stored before initUI because every section lookup reads this field.
        indexIndexResponse = new IndexIndexResponse(jsonObject);
        // ArithmeticUtil.compare is given the current and total page: a false result turns
        // load-more on and sets isHaveMore, and a true one turns both off.
        if (!ArithmeticUtil.compare(indexIndexResponse.data.pageInfo.page,
                indexIndexResponse.data.pageInfo.totalPage)) {
            srlList.setEnableLoadMore(true);
            isHaveMore = true;
        } else {
            srlList.setEnableLoadMore(false);
            isHaveMore = false;
        }
        initUI();

        // The recharge to-do wins over the order to-do through else-if, so at most one of those
        // two prompts shows; the need_pay prompt below is checked on its own and can show as well.
        if (isHaveRechargeJob(indexIndexResponse) && !isRefresh) {
            // The position lookup cannot return -1 here, because the matching isHave* check has
            // just passed on the same reply.
            showDialog(indexIndexResponse.data.todo_list.get(getRechargeJobPosition(indexIndexResponse)).title,
                    "提示",
                    true, new TipDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // A false confirm opens the level screen; a true confirm does nothing
                            // in this listener.
                            if (!confirm) {
                                LevelGoFragment goFragment = LevelGoFragment.newInstance(null, null);
                                startActivityWithFragment(goFragment);
                            }
                        }
                    });
        } else if (isHaveOrderJob(indexIndexResponse) && !isRefresh) {
            showDialog(indexIndexResponse.data.todo_list.get(getOrderJobPosition(indexIndexResponse)).title,
                    "提示",
                    true, new TipDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (!confirm) {
                                LevelGoFragment goFragment = LevelGoFragment.newInstance(null, null);
                                startActivityWithFragment(goFragment);
                            }
                        }
                    });
        }

        // The need-pay prompt passes no title argument and leads to the order screen when confirm
        // is false.
        if (isHaveNoPayJob(indexIndexResponse) && !isRefresh) {
            showDialog(indexIndexResponse.data.todo_list.get(getNeedPayJobPosition(indexIndexResponse)).title,
                    null,
                    true, new TipDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (!confirm) {
                                OrderContainerFragment goFragment = OrderContainerFragment.newInstance(null, null);
                                startActivityWithFragment(goFragment);
                            }
                        }
                    });
        }

        // The ad dialog also appears only on a first load, after any to-do prompts have been
        // requested.
        if (!isRefresh) {
            showAdDialog();
        }

        // Reset last so the next reply counts as a first load unless onRefresh sets it again; the
        // early returns above leave it unchanged.
        isRefresh = false;
    }

    /**
     * 充值待办
     */
    public boolean isHaveRechargeJob(IndexIndexResponse indexResponse) {
        if (indexResponse.data.todo_list == null) {
            return false;
        }
        for (int i = 0; i < indexResponse.data.todo_list.size(); i++) {
            if (indexResponse.data.todo_list.get(i).code.equals("recharge_job")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Index of the first recharge_job entry, or -1 when the list is null or has none; for example,
     * codes need_pay then recharge_job give 1.
     */
    public int getRechargeJobPosition(IndexIndexResponse indexResponse) {
        int position = -1;
        if (indexResponse.data.todo_list == null) {
            return position;
        }
        for (int i = 0; i < indexResponse.data.todo_list.size(); i++) {
            if (indexResponse.data.todo_list.get(i).code.equals("recharge_job")) {
                return i;
            }
        }
        return position;
    }

    /**
     * 有单待办
     */
    public boolean isHaveOrderJob(IndexIndexResponse indexResponse) {
        // Same scan as the recharge check, matching the code order_job.
        if (indexResponse.data.todo_list == null) {
            return false;
        }
        for (int i = 0; i < indexResponse.data.todo_list.size(); i++) {
            if (indexResponse.data.todo_list.get(i).code.equals("order_job")) {
                return true;
            }
        }
        return false;
    }

    /**
     * First order_job index, or -1 when the list is null or has none.
     */
    public int getOrderJobPosition(IndexIndexResponse indexResponse) {
        int position = -1;
        if (indexResponse.data.todo_list == null) {
            return position;
        }
        for (int i = 0; i < indexResponse.data.todo_list.size(); i++) {
            if (indexResponse.data.todo_list.get(i).code.equals("order_job")) {
                return i;
            }
        }
        return position;
    }

    /**
     * 待付款
     */
    public boolean isHaveNoPayJob(IndexIndexResponse indexResponse) {
        // Same scan, matching the code need_pay.
        if (indexResponse.data.todo_list == null) {
            return false;
        }
        for (int i = 0; i < indexResponse.data.todo_list.size(); i++) {
            if (indexResponse.data.todo_list.get(i).code.equals("need_pay")) {
                return true;
            }
        }
        return false;
    }

    /**
     * First need_pay index, or -1 when the list is null or has none.
     */
    public int getNeedPayJobPosition(IndexIndexResponse indexResponse) {
        int position = -1;
        if (indexResponse.data.todo_list == null) {
            return position;
        }
        for (int i = 0; i < indexResponse.data.todo_list.size(); i++) {
            if (indexResponse.data.todo_list.get(i).code.equals("need_pay")) {
                return i;
            }
        }
        return position;
    }

    /**
     * Rebuilds the whole list from indexIndexResponse on every page-1 reply: a new layout manager,
     * pool and delegate adapter, then the sections in this order: banner, menu grid, activity ads,
     * hot title and hot items. A section whose data is empty adds no adapter and so does not
     * appear.
     */
    public void initUI() {
        //创建布局管理器
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        //设置布局管理器
        rvIndex.setLayoutManager(layoutManager);
        //设置回收复用池大小（如果一屏内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新 createView ）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvIndex.setRecycledViewPool(viewPool);
        // Allows up to 10 recycled holders of view type 0 in the pool.
        viewPool.setMaxRecycledViews(0, 10);
        //设置适配器
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rvIndex.setAdapter(delegateAdapter);

        adapters = new LinkedList<>();

        initBanner();
        initCate();
        initAdList();
        initHot();

        // Sections are handed over only after all the init* calls have added theirs.
        delegateAdapter.setAdapters(adapters);

        // rlRoot is revealed only once the data has been laid out.
        rlRoot.setVisibility(View.VISIBLE);

        // Stops both the refresh and the load-more indicator, whichever one started this reload.
        srlList.finishRefresh().finishLoadMore();
    }

    /**
     * 初始化滚动监听
     */
    public void initScroller() {

        // Fades llTopSlide in over the first 10 units of vertical scroll offset. An offset of 0 or
        // less gives alpha 0, and 10 or more gives 1. In between, alpha is offset/10 rounded to
        // two decimals, so an offset of 4 gives 0.4.
        rvIndex.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Read from rvIndex rather than from dy, so the fade follows the absolute position
                // and not the last scroll step.
                int scrollOffset = rvIndex.computeVerticalScrollOffset();

                Log.e("====scrollOffset", scrollOffset + "");

                if (scrollOffset >= 10) {
                    llTopSlide.setAlpha(1);
                } else {
                    if (scrollOffset <= 0) {
                        llTopSlide.setAlpha(0);
                    } else {
                        float alpha = Float.valueOf(ArithmeticUtil.divDecimal(scrollOffset + "", "10", 2));

                        Log.e("======>alpha", alpha + "");

                        if (alpha >= 1) {
                            llTopSlide.setAlpha(1);
                        } else {
                            llTopSlide.setAlpha(alpha);
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds a single-row banner section when the header_slide entry has ads; that one row shows all
     * banner images in one BGABanner.
     */
    public void initBanner() {
        bannerList = getBannerList();

        if (bannerList.size() == 0) {
            return;
        }

        // The item count is 1 for the whole slider; the size check above has already returned on
        // 0.
        bannerAdapter = new BaseDelegeteAdapter(getActivity(),
                new LinearLayoutHelper(),
                R.layout.item_index_header_slide,
                bannerList.size() == 0 ? 0 : 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                bannerHeaderSlide = holder.getView(R.id.banner);
                rlBanner = holder.getView(R.id.rlBanner);
                ArrayList<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    imgUrls.add(bannerList.get(i).img);
                }
                // The height comes from the first banner's width and height, scaled to the window
                // width, so all slides share that one ratio.
                bannerHeaderSlide.setLayoutParams(Utils.getRatioLayoutParamRela(getActivity(),
                        Utils.getWindowWidth(getActivity()),
                        bannerList.get(0).width,
                        bannerList.get(0).height));

                bannerHeaderSlide.setAutoPlayAble(true);
                //设置内置适配器的方式来加载图片（在适配器内部直接设置 ImageView 的数据）
                bannerHeaderSlide.setAdapter(new BGABanner.Adapter() {
                    @Override
                    public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                        // model is one of the image URL strings passed to setData below, so the
                        // cast holds.
                        String str = (String) model;
                        ImageView img = ((ImageView) itemView);
                        Utils.getImage(getActivity(), img, str);
                    }
                });
                //设置数据，与上面的 Adapter 配合使用
                bannerHeaderSlide.setData(imgUrls, null);
                //点击轮播图跳转
                bannerHeaderSlide.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                        // position indexes bannerList directly because imgUrls was built from it
                        // in the same order.
                        switchJump(bannerList.get(position));
                    }
                });
            }
        };

        adapters.add(bannerAdapter);
    }

    /**
     * Menu grid from the cate entry, with one cell per ad.
     */
    public void initCate() {
        cateList = getCateList();

        if (cateList.size() == 0) {
            return;
        }

        // Columns equal the item count up to 4: 3 items make one row of 3, and 7 items make a row
        // of 4 and a row of 3.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(cateList.size() <= 4 ? cateList.size() : 4);
        gridLayoutHelper.setPadding(0, Utils.pxFromDip(getActivity(), 30), 0, 0);

        menuAdapter = new BaseDelegeteAdapter(getActivity(),
                gridLayoutHelper,
                R.layout.item_menu,
                cateList.size()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView ivMenu = holder.getView(R.id.ivMenu);
                TextView tvMenuName = holder.getView(R.id.tvMenuName);

                LinearLayout llMenu = holder.getView(R.id.llMenu);

                // Image and name are set only when present; otherwise these views are left
                // untouched.
                if (!TextUtils.isEmpty(cateList.get(position).img)) {
                    Utils.getImage(getActivity(),
                            ivMenu,
                            cateList.get(position).img);
                }

                if (!TextUtils.isEmpty(cateList.get(position).name)) {
                    tvMenuName.setText(cateList.get(position).name);
                }

                llMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchJump(cateList.get(position));
                    }
                });


            }
        };
        adapters.add(menuAdapter);
    }

    /**
     * Full-width activity ad rows, with 15dp side padding and 30dp top padding around the section.
     */
    public void initAdList() {
        adList = getAdList();

        if (adList.size() == 0) {
            return;
        }

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPaddingLeft(Utils.pxFromDip(getActivity(), 15));
        linearLayoutHelper.setPaddingRight(Utils.pxFromDip(getActivity(), 15));
        linearLayoutHelper.setPaddingTop(Utils.pxFromDip(getActivity(), 30));

        adListAdapter = new BaseDelegeteAdapter(getActivity(),
                linearLayoutHelper,
                R.layout.item_ad_list,
                adList.size()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RoundedImageView ivItem = holder.getView(R.id.ivItem);

                LinearLayout llRoot = holder.getView(R.id.llRoot);

                if (!TextUtils.isEmpty(adList.get(position).img)) {
                    Utils.getImage(getActivity(), ivItem, adList.get(position).img);
                }

                llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the row's index into adList, so the tap routes that row's
                        // own ad.
                        switchJump(adList.get(position));
                    }
                });
            }
        };
        adapters.add(adListAdapter);
    }

    /**
     * Builds an optional title row and a two-column image grid from the activity entry: the title
     * row is added only when that entry has a non-empty title, and the grid only when it has ads.
     */
    public void initBest() {
        titleAdapter = new BaseDelegeteAdapter(getActivity(),
                new LinearLayoutHelper(),
                R.layout.vlayout_title,
                1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                if (!TextUtils.isEmpty(getTitle("activity"))) {
                    tvTitle.setText(getTitle("activity"));
                }
            }
        };

        if (!TextUtils.isEmpty(getTitle("activity"))) {
            adapters.add(titleAdapter);
        }

        bestList = getBestList();

        if (bestList.size() == 0) {
            return;
        }

        // Two columns with 15dp gaps and 15dp side padding, plus 20dp above the first row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(Utils.pxFromDip(getActivity(), 15),
                Utils.pxFromDip(getActivity(), 20),
                Utils.pxFromDip(getActivity(), 15),
                0);
        gridLayoutHelper.setVGap(Utils.pxFromDip(getActivity(), 15));
        gridLayoutHelper.setHGap(Utils.pxFromDip(getActivity(), 15));

        imageAdapter = new BaseDelegeteAdapter(getActivity(),
                gridLayoutHelper,
                R.layout.item_home_image,
                bestList.size()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView ivItem = holder.getView(R.id.ivItem);

                LinearLayout llRoot = holder.getView(R.id.llRoot);

                // Each image is made square, with a side equal to the window width minus
                // Utils.dipFromPx(activity, 45), halved to fit two per row.
                ivItem.setLayoutParams(
                        Utils.get1to1LayoutParamRela(getActivity(),
                                (Utils.getWindowWidth(getActivity()) -
                                        Utils.dipFromPx(getActivity(), 45)) / 2));

                if (!TextUtils.isEmpty(bestList.get(position).img)) {
                    Utils.getImage(getActivity(), ivItem, bestList.get(position).img);
                }

                llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchJump(bestList.get(position));
                    }
                });
            }
        };
        adapters.add(imageAdapter);
    }

    /**
     * Hot section: the title row is added first when hot_item has a title, then initHotList adds
     * the items below it.
     */
    public void initHot() {

        titleHotAdapter = new BaseDelegeteAdapter(getActivity(),
                new LinearLayoutHelper(),
                R.layout.vlayout_title_hot,
                1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                if (!TextUtils.isEmpty(getTitle("hot_item"))) {
                    tvTitle.setText(getTitle("hot_item"));
                }
            }
        };

        if (!TextUtils.isEmpty(getTitle("hot_item"))) {
            adapters.add(titleHotAdapter);
        }

        initHotList();
    }

    /**
     * Item rows from hot_item; the adapter's count is fixed at creation and updated by onLoadMore
     * after appends.
     */
    public void initHotList() {
        itemList = getHotList();

        if (itemList.size() == 0) {
            return;
        }

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPaddingLeft(Utils.pxFromDip(getActivity(), 15));
        linearLayoutHelper.setPaddingRight(Utils.pxFromDip(getActivity(), 15));

        itemAdapter = new BaseDelegeteAdapter(getActivity(),
                linearLayoutHelper,
                R.layout.item_best,
                itemList.size()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView ivItem = holder.getView(R.id.ivItem);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                TextView tvPrice = holder.getView(R.id.tvPrice);
                TextView tvOldPrice = holder.getView(R.id.tvOldPrice);
                TextView tvAbst = holder.getView(R.id.tvAbst);
                LinearLayout llRoot = holder.getView(R.id.llRoot);

                if (!TextUtils.isEmpty(itemList.get(position).img)) {
                    Utils.getImage(getActivity(), ivItem, itemList.get(position).img);
                }

                if (!TextUtils.isEmpty(itemList.get(position).title)) {
                    tvTitle.setText(itemList.get(position).title);
                }

                if (!TextUtils.isEmpty(itemList.get(position).price)) {
                    // Prices are shown with a ¥ prefix and are set only when present.
                    tvPrice.setText("¥" + itemList.get(position).price);
                }

                // mprice is shown with a strike-through added to the view's existing paint flags.
                if (!TextUtils.isEmpty(itemList.get(position).mprice)) {
                    tvOldPrice.setText("¥" + itemList.get(position).mprice);
                    tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // The summary view is hidden when empty, so rows without a summary drop that line.
                if (!TextUtils.isEmpty(itemList.get(position).abst)) {
                    tvAbst.setVisibility(View.VISIBLE);
                    tvAbst.setText(itemList.get(position).abst);
                } else {
                    tvAbst.setVisibility(View.GONE);
                }

                llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types 0, 1 and 3, or no type at all, open HomeDetailFragment; any other
                        // type opens ItemDetailFragment. Both receive the item id.
                        if (!TextUtils.isEmpty(itemList.get(position).type)) {
                            if (itemList.get(position).type.equals("0") ||
                                    itemList.get(position).type.equals("1") ||
                                    itemList.get(position).type.equals("3")) {
                                HomeDetailFragment fragment = HomeDetailFragment.newInstance(null, itemList.get(position).id);
                                startActivityWithFragment(fragment);
                            } else {
                                ItemDetailFragment fragment = ItemDetailFragment.newInstance(null, itemList.get(position).id);
                                startActivityWithFragment(fragment);
                            }
                        } else {
                            HomeDetailFragment fragment = HomeDetailFragment.newInstance(null, itemList.get(position).id);
                            startActivityWithFragment(fragment);
                        }
                    }
                });
            }
        };
        adapters.add(itemAdapter);
    }

    /**
     * Returns the ad list of the first header_slide entry itself, not a copy, or a new empty list
     * when no entry matches.
     */
    public ArrayList<Ad_appTable> getBannerList() {
        ArrayList<Ad_appTable> list = new ArrayList<>();

        for (int i = 0; i < indexIndexResponse.data.list.size(); i++) {
            if (indexIndexResponse.data.list.get(i).type.equals("header_slide")) {
                return indexIndexResponse.data.list.get(i).ad_list;
            }
        }

        return list;
    }

    /**
     * Same lookup, for the cate entry.
     */
    public ArrayList<Ad_appTable> getCateList() {
        ArrayList<Ad_appTable> list = new ArrayList<>();

        for (int i = 0; i < indexIndexResponse.data.list.size(); i++) {
            if (indexIndexResponse.data.list.get(i).type.equals("cate")) {
                return indexIndexResponse.data.list.get(i).ad_list;
            }
        }

        return list;
    }

    /**
     * Same lookup, for the activity entry; getBestList reads that same entry.
     */
    public ArrayList<Ad_appTable> getAdList() {
        ArrayList<Ad_appTable> list = new ArrayList<>();

        for (int i = 0; i < indexIndexResponse.data.list.size(); i++) {
            if (indexIndexResponse.data.list.get(i).type.equals("activity")) {
                return indexIndexResponse.data.list.get(i).ad_list;
            }
        }

        return list;
    }

    /**
     * Title of the first entry of the given type, or an empty string when none matches; callers
     * treat an empty string as no title row.
     */
    public String getTitle(String type) {
        for (int i = 0; i < indexIndexResponse.data.list.size(); i++) {
            if (indexIndexResponse.data.list.get(i).type.equals(type)) {
                return indexIndexResponse.data.list.get(i).title;
            }
        }
        return "";
    }

    public ArrayList<Ad_appTable> getBestList() {
        ArrayList<Ad_appTable> list = new ArrayList<>();

        for (int i = 0; i < indexIndexResponse.data.list.size(); i++) {
            if (indexIndexResponse.data.list.get(i).type.equals("activity")) {
                return indexIndexResponse.data.list.get(i).ad_list;
            }
        }

        return list;
    }

    /**
     * Returns the hot_item entry's item list itself, so appends to itemList also change that list
     * in the stored reply.
     */
    public ArrayList<ItemTable> getHotList() {
        ArrayList<ItemTable> list = new ArrayList<>();

        for (int i = 0; i < indexIndexResponse.data.list.size(); i++) {
            if (indexIndexResponse.data.list.get(i).type.equals("hot_item")) {
                return indexIndexResponse.data.list.get(i).item_list;
            }
        }

        return list;
    }

    /**
     * Maps app_type to the screen to open. Types that carry an id take it from ad_content.value,
     * the others open a fixed screen, and a null ad or an unlisted type does nothing.
     */
    public void switchJump(Ad_appTable adApp) {
        if (adApp == null) {
            return;
        }

        switch (adApp.app_type) {
            case "html":
                WebviewFragment webviewFragment = WebviewFragment.newInstance(null, adApp.ad_content.value);
                startActivityWithFragment(webviewFragment);
                break;
            case "cate":
                CateFragment cateFragment = CateFragment.newInstance("1", null);
                startActivityWithFragment(cateFragment);
                break;
            case "cate_id":
                ItemFragment itemFragment = ItemFragment.newInstance("0", "showTop", adApp.ad_content.value);
                startActivityWithFragment(itemFragment);
                break;
            case "item_id":
                HomeDetailFragment fragment = HomeDetailFragment.newInstance(null, adApp.ad_content.value);
                startActivityWithFragment(fragment);
                break;
            case "course":
                CourseContainerFragment courseFragment = CourseContainerFragment.newInstance(null, null);
                startActivityWithFragment(courseFragment);
                break;
            case "mj_news":
                NewsFragment newsFragment = NewsFragment.newInstance(null, "mj_news");
                startActivityWithFragment(newsFragment);
                break;
            case "mj_knowledge":
                NewsKnowledgeContainerFragment knowledgeFragment = NewsKnowledgeContainerFragment.newInstance(null, "mj_knowledge");
                startActivityWithFragment(knowledgeFragment);
                break;
            case "welfare_item":
                // welfare_item passes its own type string as the second argument.
                WelfareItemFragment welfareItemFragment = WelfareItemFragment.newInstance("福利社", adApp.app_type);
                startActivityWithFragment(welfareItemFragment);
                break;
            case "welfare_item_id":
                HomeDetailFragment welfareDetailFragment = HomeDetailFragment.newInstance(null, adApp.ad_content.value);
                startActivityWithFragment(welfareDetailFragment);
                break;
            // qiang_gou_item_id and libao_item_id both open ItemDetailFragment, whereas item_id
            // and welfare_item_id open HomeDetailFragment.
            case "qiang_gou_item_id":
                ItemDetailFragment itemDetailFragment = ItemDetailFragment.newInstance(null, adApp.ad_content.value);
                startActivityWithFragment(itemDetailFragment);
                break;
            case "libao_item_id":
                ItemDetailFragment libaoItemDetailFragment = ItemDetailFragment.newInstance(null, adApp.ad_content.value);
                startActivityWithFragment(libaoItemDetailFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the activity ad only while the stored getDialogShow value is empty and the reply
     * carries an activity_ad with a non-empty id.
     */
    public void showAdDialog() {
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getActivity()).getDialogShow())) {
            if (indexIndexResponse.data.activity_ad != null &&
                    !TextUtils.isEmpty(indexIndexResponse.data.activity_ad.id)) {
                // The ad is passed to AdDialog as a Gson JSON string; the listener gets it back as
                // an Ad_appTable and routes it through switchJump.
                adDialog = new AdDialog(getActivity(),
                        R.style.dialog,
                        new Gson().toJson(indexIndexResponse.data.activity_ad),
                        false,
                        new AdDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm, Ad_appTable ad_app) {
                                switchJump(ad_app);
                            }
                        });
                adDialog.show();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Set before the request so that the reply's callback skips the prompts.
        isRefresh = true;
        requestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no more pages, the load-more indicator is stopped at once and no request is made.
        if (!isHaveMore) {
            srlList.finishLoadMore();
            return;
        } else {
            // The next page is the stored page plus one, so after page 1 the request asks for 2. A
            // new PageParamsData replaces the old one and keeps 10 per page.
            int newPage = Integer.valueOf(indexIndexRequest.pageParams.page);
            indexIndexRequest.pageParams = new PageParamsData();
            indexIndexRequest.pageParams.page = String.valueOf(newPage + 1);
            indexIndexRequest.pageParams.perPage = "10";
            // A separate listener, so this reply appends items instead of rebuilding the list
            // through callback.
            apiClient.doIndexIndex(indexIndexRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject jsonObject) {
                    if (getActivity() == null || getActivity().isFinishing() || srlList == null) {
                        return;
                    } else {
                        IndexIndexResponse response = new IndexIndexResponse(jsonObject);
                        // Same load-more rule as in callback, applied to this page's info.
                        if (!ArithmeticUtil.compare(response.data.pageInfo.page,
                                response.data.pageInfo.totalPage)) {
                            srlList.setEnableLoadMore(true);
                            isHaveMore = true;
                        } else {
                            srlList.setEnableLoadMore(false);
                            isHaveMore = false;
                        }
                        // Only the first entry's item_list in this reply is appended to itemList;
                        // a null or empty list appends nothing.
                        if (response.data.list != null && response.data.list.size() != 0) {
                            itemList.addAll(response.data.list.get(0).item_list);
                            // itemAdapter is null when the first page had no hot items, and then
                            // the appended items have no section to show them.
                            if (itemAdapter != null) {
                                itemAdapter.setmCount(itemList.size());
                                itemAdapter.notifyDataSetChanged();
                            }
                        }
                        // Stops the indicator after every reply that reaches here, whether or not
                        // items were added.
                        srlList.finishLoadMore();
                    }
                }
            });
        }
    }
}
