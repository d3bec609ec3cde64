/*
 * Shows products that match a keyword in a two-column grid with paging, pull-to-refresh and a sort
 * control. When nothing matches, it shows a panel with a button that returns to the main screen's
 * home tab. getProducts builds each request from keywords, sortType and pageNo and sends it to the
 * presenter. Results come back in getProductByKeywords, which appends them to the products list
 * that the adapter reads. Every action that restarts the query (search, sort, recommend, refresh)
 * clears products, sets pageNo to 1 and requests again, while load-more only increments pageNo.
 */
package com.dorvoria.solbenix.fragment.search;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.adapter.BaseRecyclerViewAdapter;
import com.dorvoria.solbenix.base.BaseFragment;
import com.dorvoria.solbenix.contract.SearchResultContract;
import com.dorvoria.solbenix.entity.classifi.YoubianResponse;
import com.dorvoria.solbenix.presenter.SearchResultPresenter;
import com.dorvoria.solbenix.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultFragment extends BaseFragment<SearchResultContract.View, SearchResultContract.Presenter> implements SearchResultContract.View, View.OnClickListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_noresult)
    LinearLayout llNoresult;
    @BindView(R.id.tv_go_main)
    TextView tvGoMain;
    /**
     * The adapter's only data source. Pages are appended to it, and it is cleared whenever the
     * query restarts.
     */
    private final List<YoubianResponse> products = new ArrayList<>();
    @BindView(R.id.srlSmart)
    SmartRefreshLayout srlSmart;

    /**
     * Sent as page_size on every request.
     */
    private final int pageSize = 50;

    String keywords;

    /**
     * The item count and each bind both read products, so every change to products is followed by
     * notifyDataSetChanged.
     */
    private final BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getActivity()) {
        @Override
        public int getItemCount() {
            return products == null ? 0 : products.size();
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.search_result_item;
        }

        @Override
        public void bindViewHolder(BaseViewHolder holder, int position, int viewType) {
            YoubianResponse response = products.get(position);
            holder.setText(R.id.tv_tuijian_name, response.getName());
            holder.setText(R.id.tv_tuijian_shuoming, response.getDescription());
            holder.setText(R.id.tv_tuijian_rice, StringUtils.houLiangwei(response.getPrice()));
            TextView textView = (TextView) holder.findView(R.id.tv_tuijian_yuanjia);
            // setFlags replaces all of the paint's flags, so this view ends up with only
            // strike-through and anti-aliasing.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            textView.setText(StringUtils.houLiangwei(response.getPrice_market()));
            ImageView ivTuijian = (ImageView) holder.findView(R.id.iv_tuijian);
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), response.getImage(), ivTuijian, R.mipmap.ic_default);
        }
    };

    /**
     * 0 means recommend order and sends sort=sale_at. 1 and 2 send sort=price with the order value
     * from getSortKey. The same number is used as the ivSort drawable level.
     */
    public int sortType = 0;

    /**
     * The page number sent with each request, starting at 1. A value of 1 also tells
     * getProductByKeywords that an empty response means there are no results at all.
     */
    private int pageNo = 1;

    @Override
    public SearchResultContract.Presenter createPresenter() {
        return new SearchResultPresenter(getActivity());
    }

    @Override
    public void init() {
        tvRecommend.setSelected(true);
        // Without arguments, keywords stays null and is sent as a null value in the request map.
        if (getArguments() != null) {
            keywords = getArguments().getString("keywords", "");
        }
        rvContent.setLayoutManager(new GridLayoutManager(Utils.getContext(), 2));
        rvContent.setAdapter(adapter);
        // The bounds check covers a click that lands after a new query has cleared products.
        adapter.setItemClickListener(position -> {
            if (products.isEmpty() || position >= products.size()) {
                return;
            }
            YoubianResponse itemDetail = products.get(position);
            Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
            intent.putExtra("id", itemDetail.getId());
            startActivity(intent);
        });

        llSort.setOnClickListener(this);
        tvRecommend.setOnClickListener(this);
        tvGoMain.setOnClickListener(this);
        getProducts();

        initRefreshLayout();
    }

    private void initRefreshLayout() {
        srlSmart.setEnableRefresh(true);
        srlSmart.setEnableLoadMore(true);
        // Load-more advances the page and keeps the current rows, so the next response is appended
        // to them.
        srlSmart.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            getProducts();
        });
        srlSmart.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            products.clear();
            adapter.notifyDataSetChanged();
            getProducts();
        });
    }

    @Override
    public void getProductByKeywords(List<YoubianResponse> response) {
        // Both indicators are finished on every response, because either one may have started the
        // request.
        srlSmart.finishLoadMore();
        srlSmart.finishRefresh();
        if (response == null || response.isEmpty()) {
            // An empty first page clears the rows and shows the no-result panel. An empty later
            // page keeps the loaded rows and only calls finishRefresh(false).
            if (pageNo == 1) {
                products.clear();
                llNoresult.setVisibility(View.VISIBLE);
            } else {
                srlSmart.finishRefresh(false);
            }

        }else {
            // Any non-empty page hides the panel, so results from a new query replace an earlier
            // no-result state.
            llNoresult.setVisibility(View.GONE);
            products.addAll(response);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setMsg(String msg) {

    }


    private void getProducts() {
        // No request is made until the presenter exists.
        if (getPresenter() == null) return;
        final HashMap<String, String> map = new HashMap<>();
        // For example, sortType 0 gives sort=sale_at with getSortKey(0), and sortType 2 gives
        // sort=price with getSortKey(2).
        String s = sortType == 0 ? "sale_at" : "price";
        String s1 = getPresenter().getSortKey(sortType);
        map.put("sort", s);
        map.put("order", s1);
        map.put("keywords", keywords);
        map.put("page", String.valueOf(pageNo));
        map.put("page_size", String.valueOf(pageSize));
        getPresenter().getProductByKeywords(map, false, false);
    }

    /**
     * Streams bound with this transformer end at PAUSE, so a response that arrives after the
     * fragment pauses is not delivered.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindUntilEvent(FragmentEvent.PAUSE);
    }

    @Override
    public SearchResultContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_result_fragment;
    }

    /**
     * Public entry point for a new keyword. It resets the rows, the sort (back to recommend) and
     * the page, then requests. The view checks let the host call it before init has bound the
     * views.
     */
    public void search(String keywords) {
        this.keywords = keywords;
        products.clear();
        adapter.notifyDataSetChanged();
        sortType = 0;
        if (tvRecommend != null && ivSort != null) {
            tvRecommend.setSelected(true);
            ivSort.getDrawable().setLevel(sortType);
        }
        pageNo = 1;
        getProducts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sort:
                if (FastClickHelper.isFastClick()) {
                    tvRecommend.setSelected(false);
                    // The next sort comes from the icon's current drawable level: 0 becomes 1, 1
                    // becomes 2, and 2 becomes 1. Once sorting by price, taps therefore alternate
                    // between 1 and 2, and only the recommend button returns the sort to 0.
                    int level = ivSort.getDrawable().getLevel();
                    sortType = level;
                    if (sortType == 2) {
                        sortType = 1;
                    } else {
                        sortType++;
                    }
                    ivSort.getDrawable().setLevel(sortType);
                    products.clear();
                    adapter.notifyDataSetChanged();
                    pageNo = 1;
                    getProducts();
                }
                break;
            case R.id.tv_recommend:
                // Acts only when recommend is not already selected, so repeated taps do not
                // request again.
                if (!tvRecommend.isSelected()) {
                    tvRecommend.setSelected(true);
                    sortType = 0;
                    products.clear();
                    adapter.notifyDataSetChanged();
                    pageNo = 1;
                    ivSort.getDrawable().setLevel(sortType);
                    getProducts();
                }
                break;
            case R.id.tv_go_main:
                // Opens MainActivity on the home tab and finishes the host activity, so back does
                // not return to these results.
                Intent intent = new Intent(Utils.getContext(), MainActivity.class);
                intent.putExtra("position", Constant.TAB_HOME);
                startActivity(intent);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (products != null) {
            products.clear();
        }
        super.onDestroy();
    }
}
