/*
 * Shows a product catalogue in three linked lists: top categories in a horizontal strip, their
 * subcategories in a left column, and a goods list where each subcategory gets a title row that
 * sticks to the top while scrolling. The presenter first loads top categories.
 * getProductCateSucceed then requests the subcategories of the first or named category, and
 * getProductCateSubSucceed fills both the left list and the goods list from that reply. Scrolling
 * the goods list moves the left selection, and tapping the left column scrolls the goods list;
 * both match rows by name, ignoring case. With "from" set to "goods" the screen works as a picker
 * for up to five goods, and submitting posts them on RxBus and closes the host activity.
 */
package com.dorvoria.solbenix.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.event.SortChangeEvent;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.adapter.LeftSortAdapter;
import com.dorvoria.solbenix.adapter.SortGoodsAdapter;
import com.dorvoria.solbenix.adapter.TopSortAdapter;
import com.dorvoria.solbenix.dialog.BottomGoodsDialog;
import com.dorvoria.solbenix.entity.RefreshSourceEntity;
import com.dorvoria.solbenix.entity.v5.PostersBean;
import com.dorvoria.solbenix.entity.v5.ProductCateBean;
import com.dorvoria.solbenix.entity.v5.ProductCateSubBean;
import com.dorvoria.solbenix.presenter.classifi.SortPresenter;
import com.dorvoria.solbenix.utils.ActionActivityUtils;
import com.dorvoria.solbenix.utils.TCAgentHelper;
import com.dorvoria.solbenix.view.SmoothScrollLayoutManager;
import com.dorvoria.solbenix.view.SortSearchView;
import com.dorvoria.solbenix.view.stickyheader.OnStickyChangeListener;
import com.dorvoria.solbenix.view.stickyheader.StickyHeadContainer;
import com.dorvoria.solbenix.view.stickyheader.StickyItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SortFragment extends XFragment<SortPresenter> implements OnItemClickListener, OnRefreshListener, OnLoadMoreListener,
        OnItemChildClickListener, View.OnClickListener, SortGoodsAdapter.OnChildClickListener, HeaderBarView.onViewClick {
    //商品列表标题条目类型
    private static final int ITEM_TYPE_TITLE = -12295199;
    //商品列表商品条目类型
    private static final int ITEM_TYPE_GOODS = -12171617;

    @BindView(R.id.hbv_head)
    HeaderBarView hbvHead;
    @BindView(R.id.sort_search_view)
    SortSearchView sortSearchView;
    @BindView(R.id.rv_top_sort)
    RecyclerView rvTopSort;
    @BindView(R.id.rv_left_sort)
    RecyclerView rvLeftSort;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sh_container)
    StickyHeadContainer shContainer;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_submit)
    CustomTextView tvSubmit;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.img_up)
    ImageView imgUp;

    /**
     * Holds the top categories; its selected position and getSelectId() decide which subcategories
     * are requested.
     */
    private TopSortAdapter topSortAdapter;
    /**
     * Holds the subcategory list as it came from the presenter, so its index i matches goods-list
     * title row 2i and goods row 2i+1.
     */
    private LeftSortAdapter leftSortAdapter;
    /**
     * Holds the interleaved title and goods rows built in getProductCateSubSucceed, twice as many
     * rows as the left list.
     */
    private SortGoodsAdapter sortGoodsAdapter;
    /**
     * Set from the arguments in initData; the value "goods" switches on picker mode, and any other
     * value, including the empty default, gives the normal browsing screen.
     */
    private String from = "";
    /**
     * Goods picked in picker mode. The same list object is handed to BottomGoodsDialog, and
     * onDelete re-reads its size after a deletion.
     */
    public List<ProductCateSubBean.ProductListDTO> selectList = new ArrayList<>();
    /**
     * Last top-strip index given to toPosition, compared with the next index to choose the scroll
     * direction.
     */
    int mFirstVisiblePosition = 0;
    /**
     * Same role as mFirstVisiblePosition, for the left column in toLeftPosition.
     */
    int mFirstVisiblePositionLeft = 0;
    /**
     * First visible goods row seen by the scroll listener; the left column is updated only when
     * this value changes.
     */
    private int rvGoodsPosition;
    /**
     * Row currently shown in the sticky header, stored by its DataCallback and read when its new
     * and price views are tapped.
     */
    private int adapterPosition;
    /**
     * Top-category name to preselect; it is read in getProductCateSucceed, so it only takes effect
     * if set before the category reply arrives.
     */
    private String name;
    public void setName(String name){
        this.name = name;
    }
    @Override
    public SortPresenter newP() {
        return new SortPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to "" so the equals checks below never see null.
        from = getArguments() != null ? getArguments().getString("from", "") : "";
        if (getArguments() != null) {
            Bundle bundle = getArguments().getBundle("data");
            if (bundle != null) {
                // Restores goods already chosen on an earlier screen, so getProductCateSubSucceed
                // can show them as checked.
                selectList = (List<ProductCateSubBean.ProductListDTO>) bundle.getSerializable("data");
                if (selectList != null) {
                    // Shows the selected count out of the limit of five, the same text that
                    // onSelectGoods and the dialog's onDelete write.
                    tvSelectNum.setText("已选择" + selectList.size() + "/5个");
                    if(selectList.isEmpty()){
                        imgUp.setVisibility(View.GONE);
                    }else{
                        imgUp.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
        // Picker mode shows the selection bar and header bar and hides the search view; normal
        // mode does the reverse.
        llSelect.setVisibility(from.equals("goods") ? View.VISIBLE : View.GONE);
        sortSearchView.setVisibility(from.equals("goods") ? View.GONE : View.VISIBLE);
        hbvHead.setVisibility(from.equals("goods") ? View.VISIBLE : View.GONE);
        hbvHead.setOnViewClick(this);
        // Registered here and unregistered in onDestroyView; it delivers RefreshActionEntity and
        // SortChangeEvent to the two OnEvent methods.
        RxBus.get().register(this);
        // Order matters: initView creates the three adapters, which requestData's replies,
        // initContainer's callback and initListener all use.
        initView();
        initSwipeHeardView();
        requestData();
        initContainer();
        initListener();
    }

    private void initListener() {
        // Taps on the new and price views inside title rows of the list itself come to
        // onItemChildClick; the same views in the sticky header go to onClick.
        sortGoodsAdapter.addChildClickViewIds(R.id.tv_new, R.id.tv_price);
        sortGoodsAdapter.setOnItemChildClickListener(this);
        sortGoodsAdapter.setOnChildClickListener(this);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Goes on only when FastClickHelper.isFastClick() returns true; any other tap is dropped.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_new:
                // Mode 1 is the newest sort, shown in the header with the new label darkened.
                setNewOrPriceSort(((ProductCateSubBean) adapter.getData().get(position)).getName(), 1);
                break;
            case R.id.tv_price:
                ProductCateSubBean productCateSubBeanBean = (ProductCateSubBean) adapter.getData().get(position);
                //在价格排序2和3之间切换
                if (productCateSubBeanBean.getNewOrPriceSort() == 3) {
                    setNewOrPriceSort(productCateSubBeanBean.getName(), 2);
                } else {
                    setNewOrPriceSort(productCateSubBeanBean.getName(), 3);
                }

                break;
        }
        sortGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the sort mode on every row whose name matches, ignoring case. The title row and goods
     * row of a subcategory share a name (see getProductCateSubSucceed), so both get the same mode.
     * Nothing is requested again here; the rows only store the mode and are redrawn.
     */
    private void setNewOrPriceSort(String name, int type) {
        List<ProductCateSubBean> data = sortGoodsAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getName().equalsIgnoreCase(name)) {
                data.get(i).setNewOrPriceSort(type);
            }
        }
        sortGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * The sticky header has its own title, new and price views; the callback repaints them from
     * whichever row the decoration reports, because they are not bound by the adapter.
     */
    private void initContainer() {
        TextView tvTitle = shContainer.findViewById(R.id.tv_title);
        TextView tvNew = shContainer.findViewById(R.id.tv_new);
        TextView tvPrice = shContainer.findViewById(R.id.tv_price);
        shContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int position) {
                adapterPosition = position;
                ProductCateSubBean productCateSubBean = sortGoodsAdapter.getData().get(position);
                tvTitle.setText(sortGoodsAdapter.getData().get(position).getName());
                // 0 greys both labels with the plain arrow, 1 darkens the new label, 2 darkens
                // price with the down arrow, and 3 darkens price with the up arrow.
                switch (productCateSubBean.getNewOrPriceSort()) {
                    case 0:
                        tvNew.setTextColor(getContext().getResources().getColor(R.color.app_gray_999));
                        tvPrice.setTextColor(getContext().getResources().getColor(R.color.app_gray_999));
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.icon_arrow, null), null);
                        break;
                    case 1:
                        tvNew.setTextColor(getContext().getResources().getColor(R.color.color_0A0A0A));
                        tvPrice.setTextColor(getContext().getResources().getColor(R.color.app_gray_999));
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.icon_arrow, null), null);
                        break;
                    case 2:
                        tvNew.setTextColor(getContext().getResources().getColor(R.color.app_gray_999));
                        tvPrice.setTextColor(getContext().getResources().getColor(R.color.color_0A0A0A));
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.icon_arrow_down, null), null);
                        break;
                    case 3:
                        tvNew.setTextColor(getContext().getResources().getColor(R.color.app_gray_999));
                        tvPrice.setTextColor(getContext().getResources().getColor(R.color.color_0A0A0A));
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.icon_arrow_up, null), null);
                        break;
                }
            }
        });
        // These header views use the fragment as View.OnClickListener, so their taps reach
        // onClick(View) and not the @OnClick method.
        tvNew.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new:
                // Works on the row stored in adapterPosition. After the mode changes,
                // setLeftPosition selects that subcategory on the left and puts its title row at
                // the top of the goods list.
                ProductCateSubBean productCateSubBeanNew = sortGoodsAdapter.getData().get(adapterPosition);
                setNewOrPriceSort(sortGoodsAdapter.getData().get(adapterPosition).getName(), 1);
                setLeftPosition(productCateSubBeanNew.getName());
                break;
            case R.id.tv_price:
                ProductCateSubBean productCateSubBeanPrice = sortGoodsAdapter.getData().get(adapterPosition);
                //在价格排序2和3之间切换
                if (productCateSubBeanPrice.getNewOrPriceSort() == 3) {
                    setNewOrPriceSort(productCateSubBeanPrice.getName(), 2);
                } else {
                    setNewOrPriceSort(productCateSubBeanPrice.getName(), 3);
                }
                setLeftPosition(productCateSubBeanPrice.getName());
                break;
        }

    }

    private void initSwipeHeardView() {
        // Shortens the bounce-back after pull-down or load-more to 100 ms.
        refreshLayout.setReboundDuration(100);
    }


    private void requestData() {
        // Loading stays visible until getProductCateSucceed shows content or showErrorView shows
        // the error state.
        statusView.showLoading();
        getP().requestProductCate();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        // Pull-down starts disabled and auto load-more is off; toPosition later turns pull-down on
        // for any top index but 0, and load-more on for any index but the last.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        topSortAdapter = new TopSortAdapter(null);
        SmoothScrollLayoutManager smoothScrollLayoutManager = new SmoothScrollLayoutManager(getContext());
        smoothScrollLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTopSort.setLayoutManager(smoothScrollLayoutManager);
        rvTopSort.setAdapter(topSortAdapter);
        // Both adapters share onItemClick, which tells them apart by comparing the adapter
        // reference.
        topSortAdapter.setOnItemClickListener(this::onItemClick);

        SmoothScrollLayoutManager smoothScrollLayoutManagerLeft = new SmoothScrollLayoutManager(getContext());
        smoothScrollLayoutManagerLeft.setOrientation(RecyclerView.VERTICAL);
        rvLeftSort.setLayoutManager(smoothScrollLayoutManagerLeft);
        leftSortAdapter = new LeftSortAdapter(null);
        rvLeftSort.setAdapter(leftSortAdapter);
        leftSortAdapter.setOnItemClickListener(this::onItemClick);
        // The second argument tells the adapter whether picker mode is on.
        sortGoodsAdapter = new SortGoodsAdapter(null, from.equals("goods"));
        rvGoods.setAdapter(sortGoodsAdapter);
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 200-view cache keeps bound rows around, and a zero change duration makes the frequent
        // notifyDataSetChanged calls redraw rows without a cross-fade.
        rvGoods.setHasFixedSize(true);
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setItemViewCacheSize(200);
        rvGoods.getItemAnimator().setChangeDuration(0);
        // Pins rows of ITEM_TYPE_TITLE into shContainer. onScrollable shifts the pinned header by
        // delta as the next title pushes it, and onInVisible resets and hides it.
        StickyItemDecoration decoration = new StickyItemDecoration(shContainer, ITEM_TYPE_TITLE);
        decoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int delta) {
                shContainer.scrollChild(delta);
                shContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInVisible() {
                shContainer.reset();
                shContainer.setVisibility(View.INVISIBLE);
            }
        });
        rvGoods.addItemDecoration(decoration);
        statusView.setOnRetryClickListener(v -> requestData());
        // Cached keyword JSON feeds the search view's flipper; it is skipped when the cache is
        // empty or parsing gives null.
        String searchList = CacheHelper.getInstance().getSearchList();
        if (!TextUtils.isEmpty(searchList)) {
            Type type = new TypeToken<List<PostersBean.KeywordListDTO>>() {
            }.getType();
            List<PostersBean.KeywordListDTO> searchKeywordEntity = (List<PostersBean.KeywordListDTO>) ParseUtils.parseJson(searchList, type);
            if (searchKeywordEntity != null) {
                sortSearchView.setSortViewFlipper(searchKeywordEntity);
            }
        }
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Example: with rows [title A, A, title B, B], when the first visible row
                    // moves from 1 to 2, the name "B" maps to left index 1, which is scrolled into
                    // view and selected.
                    if (rvGoodsPosition != firstItemPosition) {
                        ProductCateSubBean productCateSubBean = sortGoodsAdapter.getData().get(firstItemPosition);
                        toLeftPosition(getLeftPosition(productCateSubBean.getName()), leftSortAdapter.getData().size());
                        leftSortAdapter.setSelectItem(getLeftPosition(productCateSubBean.getName()));
                    }
                    rvGoodsPosition = firstItemPosition;
                }


            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Either view may still be unbound when visibility changes, so nothing is done then.
        if (sortSearchView != null && statusView != null) {
            if (hidden) {
                // Stops the flipper while hidden and starts it again when shown; fitsSystemWindows
                // is toggled to match the visibility.
                sortSearchView.startFlipper(false);
                statusView.setFitsSystemWindows(false);
            } else {
                statusView.setFitsSystemWindows(true);
                sortSearchView.startFlipper(true);
            }
            //刷新fitsSystemWindows
            statusView.requestApplyInsets();
        }
    }

    @OnClick({R.id.sort_search_view, R.id.tv_submit, R.id.ll_select})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.sort_search_view:
                //搜索
                Intent intent = new Intent(getContext(), AllSearchActivity.class);
                intent.putExtra("from", "search_normal");
                startActivity(intent);
                break;
            case R.id.tv_submit:
                // Wraps the picked goods in RefreshSourceEntity for subscribers and closes the
                // host activity.
                RxBus.get().post(new RefreshSourceEntity(selectList));
                getActivity().finish();
                break;
            case R.id.ll_select:
                // The selected-goods dialog opens only when something is picked.
                if (selectList == null || selectList.isEmpty()) {
                    return;
                }
                BottomGoodsDialog shareDialog = new BottomGoodsDialog(selectList, getContext());
                shareDialog.show();
                shareDialog.setSelectListener(new BottomGoodsDialog.OnSelectListener() {
                    @Override
                    public void onDelete(int position) {
                        if (selectList != null) {
                            tvSelectNum.setText("已选择" + selectList.size() + "/5个");
                            if(selectList.isEmpty()){
                                imgUp.setVisibility(View.GONE);
                                shareDialog.dismiss();
                            }else{
                                imgUp.setVisibility(View.VISIBLE);
                            }
                        }
                         // Reloads the current top category so the rows are rebuilt and checkmarks
                         // are set again from selectList, which no longer has the deleted item.
                         getP().requestProductCateSub(topSortAdapter.getSelectId(), false);
                    }

                    @Override
                    public void onSubmit() {
                        RxBus.get().post(new RefreshSourceEntity(selectList));
                        getActivity().finish();
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (adapter == topSortAdapter) {
            if (topSortAdapter == null) {
                return;
            }
            // Selecting a top category loads its subcategories and scrolls the strip so
            // neighbouring categories show.
            topSortAdapter.setSelectItem(position);
            getP().requestProductCateSub(topSortAdapter.getSelectId(), false);
            toPosition(position, topSortAdapter.getData().size());
        } else if (adapter == leftSortAdapter) {
            if (leftSortAdapter == null) {
                return;
            }
            leftSortAdapter.setSelectItem(position);
            // Puts the tapped subcategory's title row at the top of the goods list.
            setLeftPositionTop(position);
        }
    }

    /**
     * Looks up the subcategory by its left-column position; setLeftPosition does the same by name
     * and also moves the left selection.
     */
    private void setLeftPositionTop(int position) {
        if (rvGoods == null || leftSortAdapter == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rvGoods.getLayoutManager();
        ProductCateSubBean productCateSubBean = leftSortAdapter.getData().get(position);
        int allListPosition = getAllListPosition(productCateSubBean.getName());
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(allListPosition, 0);
    }

    private void setLeftPosition(String name) {
        if (rvGoods == null || leftSortAdapter == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rvGoods.getLayoutManager();
        leftSortAdapter.setSelectItem(getLeftPosition(name));
        int allListPosition = getAllListPosition(name);
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(allListPosition, 0);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action) {
        switch (action.getActionType()) {
            case Constant.REFRESH_MAIN_SORT:
                // REFRESH_MAIN_SORT selects a top category by name and loads it; login and user
                // changes reload everything from the top categories.
                String selectId = setTopItemSelect(action.getName());
                getP().requestProductCateSub(selectId, false);
                break;
            case Constant.REFRESH_ACTION_LOGIN:
                requestData();
                break;
            case Constant.REFRESH_ACTION_USER:
                requestData();
                break;
        }
    }


    /**
     * Scrolls the top strip two items past the target in the direction of travel. Example: last
     * index 3, new index 5, size 8 gives 5+2=7; moving from 5 to 1 gives 1-2=-1, clamped to 0. A
     * move to the same index counts as backward.
     */
    private void toPosition(int index, int size) {
        int value = index - mFirstVisiblePosition;
        if (value > 0) {
            int pos = index + 2;
            if (pos >= size) {
                pos = size;
            }
            rvTopSort.smoothScrollToPosition(pos);
        } else {
            int pos = index - 2;
            if (pos <= 0) {
                pos = 0;
            }
            rvTopSort.smoothScrollToPosition(pos);
        }
        mFirstVisiblePosition = index;
        // Pull-down is off on the first category and load-more is off on the last, since these
        // gestures change the category.
        refreshLayout.setEnableRefresh(index != 0);
        refreshLayout.setEnableLoadMore(index != size - 1);
    }

    /**
     * Same as toPosition for the left column, but leads by four items. Example: index 2 after 6
     * gives 2-4=-2, clamped to 0.
     */
    private void toLeftPosition(int index, int size) {
        int value = index - mFirstVisiblePositionLeft;
        if (value > 0) {
            int pos = index + 4;
            if (pos >= size) {
                pos = size;
            }
            rvLeftSort.smoothScrollToPosition(pos);
        } else {
            int pos = index - 4;
            if (pos <= 0) {
                pos = 0;
            }
            rvLeftSort.smoothScrollToPosition(pos);
        }
        mFirstVisiblePositionLeft = index;
    }

    /**
     * A null or empty reply returns at once, leaving the loading view showing. The first item is
     * marked selected before the list is set, and setTopItemSelect may move that selection when
     * name is set.
     */
    public void getProductCateSucceed(List<ProductCateBean> productCate) {
        if (productCate == null || productCate.isEmpty()) {
            return;
        }
        statusView.showContent();
        productCate.get(0).setSelect(true);
        topSortAdapter.setNewInstance(productCate);
        if (TextUtils.isEmpty(name)) {
            getP().requestProductCateSub(productCate.get(0).getId(), false);
        } else {
            String id = setTopItemSelect(name);
            getP().requestProductCateSub(id, false);
        }
    }

    //设置选择item
    public String setTopItemSelect(String name) {
        // Returns "" if there is no adapter data. Otherwise it defaults to index 0 and then checks
        // every item, so the last exact name match wins. Example: names [All, Fruit, Drinks] with
        // "Drinks" selects 2; an unknown name leaves 0 and its id.
        if (topSortAdapter == null || topSortAdapter.getData() == null) {
            return "";
        }
        List<ProductCateBean> data = topSortAdapter.getData();

        String id = "";
        if (data != null && !data.isEmpty()) {
            topSortAdapter.setSelectItem(0);
            id = data.get(0).getId();
        }
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(data.get(i).getName())) {
                topSortAdapter.setSelectItem(i);
                id = data.get(i).getId();
            }
        }
        topSortAdapter.notifyDataSetChanged();
        return id;
    }

    public void getProductCateSubSucceed(List<ProductCateSubBean> data, boolean scrollTo) {
        // Ends a pull-down spinner; load-more is finished earlier, in onLoadMore.
        refreshLayout.finishRefresh();
        // An empty reply clears both lists, so the previous category's rows don't stay.
        if (data == null || data.isEmpty()) {
            leftSortAdapter.setNewInstance(null);
            sortGoodsAdapter.setNewInstance(null);
            return;
        }
        // Flattens the reply: each subcategory becomes a new title bean with its name, followed by
        // the original bean as a goods row. Example: [A, B] becomes [title A, A, title B, B].
        List<ProductCateSubBean> nData = new ArrayList<>();
        for (int i = 0; i < data.size(); ++i) {
            ProductCateSubBean sub = data.get(i);
            nData.add(new ProductCateSubBean(sub.getName(), ITEM_TYPE_TITLE));
            sub.setItemType(ITEM_TYPE_GOODS);
            nData.add(sub);
        }
        // Marks products whose id is in selectList with isCheck 1; rows without a product list are
        // skipped, and nothing is set back to 0 here.
        for(int i = 0;i < nData.size();i++){
            if(nData.get(i).getProduct_list() != null){
                for(int j = 0;j < nData.get(i).getProduct_list().size();j++){
                    for(int k = 0;k < selectList.size();k++ ){
                        if(selectList.get(k).getId().equals(nData.get(i).getProduct_list().get(j).getId())){
                            nData.get(i).getProduct_list().get(j).setIsCheck(1);
                        }
                    }

                }
            }
        }
        sortGoodsAdapter.setNewInstance(nData);
        leftSortAdapter.setNewInstance(data);
        // After a reload the left column goes back to its first item, the top strip is scrolled to
        // the selected category, and the goods list goes to the top.
        leftSortAdapter.setSelectItem(0);
        toPosition(topSortAdapter.getSelectPosition(), topSortAdapter.getData().size());
        RecyclerView.LayoutManager layoutManager = rvGoods.getLayoutManager();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
        // Set only by onLoadMore; it repeats the scroll to the top 200 ms later, posted on
        // rvGoods.
        if (scrollTo) {
            rvGoods.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) rvGoods.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
            }, 200);
        }

    }

    //获取商品列表中分类标题的位置
    public int getAllListPosition(String title) {
        // Returns the first title row whose name matches, ignoring case; with no match it returns
        // 0, so the list scrolls to the top.
        for (int i = 0; i < sortGoodsAdapter.getData().size(); i++) {
            if (sortGoodsAdapter.getData().get(i).getItemType() == ITEM_TYPE_TITLE && sortGoodsAdapter.getData().get(i).getName().equalsIgnoreCase(title)) {
                return i;
            }
        }
        return 0;
    }

    //获取左边滑动位置
    public int getLeftPosition(String title) {
        // Left index of the first name match, ignoring case, or 0 when none matches.
        List<ProductCateSubBean> data = leftSortAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getName().equalsIgnoreCase(title)) {
                return i;
            }
        }
        return 0;
    }


    public void showErrorView() {
        if (statusView == null) {
            return;
        }
        statusView.showError();
    }

    /**
     * Shows only a toast; the status view is left as it was.
     */
    public void showErrorView(String message) {
        ToastUtils.showLongToast(message);
    }

    //判断跳转商品详情
    public void verifyTaskStateSucceed(String goods_id) {
        // Second step of add-to-cart: loads the goods details through the presenter with this id.
        getP().requestCommodityDetails(getActivity(), goods_id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initData.
        RxBus.get().unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout rf) {
        // setPositionReduce(true) returns the new top index; pull-down passes true and load-more
        // passes false, then both reload the subcategories of getSelectId().
        int index = topSortAdapter.setPositionReduce(true);
        toPosition(index, topSortAdapter.getData().size());
        getP().requestProductCateSub(topSortAdapter.getSelectId(), false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        int index = topSortAdapter.setPositionReduce(false);
        // Load-more is finished at once, because the reply only replaces the list; the extra
        // scroll is asked for with true below.
        refreshLayout.finishLoadMore();
        toPosition(index, topSortAdapter.getData().size());
        getP().requestProductCateSub(topSortAdapter.getSelectId(), true);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(SortChangeEvent action) {
        if (rvGoods == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvGoods.getLayoutManager();
        // Pins the first visible row at offset 0 and redraws every row.
        layoutManager.scrollToPositionWithOffset(layoutManager.findFirstVisibleItemPosition(), 0);
        sortGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddCar(String goodsId) {
        // Add-to-cart begins with a task-state check; verifyTaskStateSucceed,
        // getGoodsDetailsSucceed, showSelectDialog and addCartSucceed are the later steps.
        getP().requestVerifyTaskState(goodsId);
    }

    @Override
    public void onGoodDetails(String goodsId) {
        ActionActivityUtils.actionStartActivity(getContext(), "product", goodsId, false);

    }

    @Override
    public void onSelectGoods(ProductCateSubBean.ProductListDTO productListDTO) {
        // isCheck 1 adds the product and 0 removes every entry with its id; the i-- keeps the
        // element that shifts into the removed slot from being skipped. Other values change
        // nothing.
        if (productListDTO.getIsCheck() == 1) {
            selectList.add(productListDTO);
        } else if (productListDTO.getIsCheck() == 0) {
            for (int i = 0; i < selectList.size(); i++) {
                if (productListDTO.getId().equals(selectList.get(i).getId())) {
                    selectList.remove(i);
                    i--;
                }
            }
        }
        tvSelectNum.setText("已选择" + selectList.size() + "/5个");
        if(selectList.isEmpty()){
            imgUp.setVisibility(View.GONE);
        }else{
            imgUp.setVisibility(View.VISIBLE);
        }
        // At five picks the adapter blocks all further picks; below five it allows picking again.
        if (selectList.size() >= 5) {//最多选择5个
            sortGoodsAdapter.setAllNoSelect();
        } else {
            sortGoodsAdapter.setAllSelect();
        }

    }




    //获取商品详情成功
    public void getGoodsDetailsSucceed(GoodsDetailsEntity entity) {
        // With no cached user the login screen opens. A missing user_top stops without a message,
        // and a level rejected by isLimit shows a toast that the membership type doesn't qualify.
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        if (user == null) {
            startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
            return;
        }

        BasicUserEntity userTopEntity = user.getUser_top();
        if (userTopEntity == null) {
            return;
        }
        String limit_level = entity.getLimit_level();
        String level = userTopEntity.getLevel();
        boolean aBoolean = getP().isLimit(limit_level, level);
        if (aBoolean) {
            ToastUtils.showLongToast("您的会员类型不符合购买要求");
            return;
        }
        showSelectDialog(entity, user);

    }

    //弹出购买提示框
    public void showSelectDialog(GoodsDetailsEntity entity, UserProfileEntity user) {
        // Only onAdded acts: it closes the dialog and adds the chosen SKU id and quantity to the
        // cart.
        String levelString = getP().getUserLevel(user);
        SelectSkuDialog selectSkuDialog = new SelectSkuDialog(getActivity(), 0);
        selectSkuDialog.setIgnoreToast(true);
        selectSkuDialog.setData(entity, levelString);
        selectSkuDialog.show();
        selectSkuDialog.setOnSkuSelectListener(new SelectSkuDialog.OnSkuSelectListener() {

            @Override
            public void onSkuSelected(GoodsSkuEntity skuEntity) {
            }

            @Override
            public void onBuy(GoodsSkuEntity skuEntity, int quantity) {

            }

            @Override
            public void onAdded(GoodsSkuEntity skuEntity, int quantity) {
                selectSkuDialog.dismiss();
                getP().requestAddCart(getActivity(), skuEntity.getId(), quantity);
            }


            @Override
            public void onDismiss(GoodsSkuEntity skuEntity) {
            }

            @Override
            public void onItemClick(GoodsSkuEntity skuEntity) {
            }

        });
    }

    //加入购物车
    public void addCartSucceed() {
        // The cart-refresh event is posted after the toast, and the try keeps any exception from
        // the toast, bus or analytics call from escaping.
        try {
            ToastUtils.showAddCartToast(Utils.getContext());
            RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_CART));
            TCAgentHelper.getInstance().onClickAddCart("ClassPage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout holding all the views bound above.
        return R.layout.fragment_sort;
    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    public void leftClick(View view) {
        if(getActivity() != null){
            getActivity().finish();
        }
    }

    @Override
    public void rightLeftClick(View view) {

    }
}
