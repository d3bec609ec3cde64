/*
 * Shows search results for one of six modes picked by the "from" argument: stored goods awaiting
 * pickup, ordinary goods, addresses (plain or for selection), own orders, member orders, and live
 * goods. initView builds the adapter and layout for that mode, and searchGoods sends the first
 * request for it. The result and error methods then fill, append to, or empty the list. The fields
 * page, keyword and sortType are shared by searching, sorting, paging and error handling. The
 * fragment is registered on RxBus from addListener until onDestroyView, and it also posts refresh
 * events when orders, addresses or stored goods change.
 */
package com.dorvoria.solbenix.fragment.search;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.address.AddNewAddressActivity;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.order.MemberOrderDetailsActivity;
import com.dorvoria.solbenix.activity.order.OrderDetailsV2Activity;
import com.dorvoria.solbenix.activity.order.TuikuanJinduActivity;
import com.dorvoria.solbenix.activity.order.WuliuDetailActivity;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.activity.storage.StorageShipmentDetailsActivity;
import com.dorvoria.solbenix.adapter.AddressAdapter;
import com.dorvoria.solbenix.adapter.OrderAdapter;
import com.dorvoria.solbenix.adapter.SearchGoodsAdapter;
import com.dorvoria.solbenix.adapter.SearchStorageAdapter;
import com.dorvoria.solbenix.adapter.SelectLiveGoodsAdapter;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.entity.LiveGoodsEntity;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.mine.OrderResponse;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.popup.LocalStoragePopup;
import com.dorvoria.solbenix.presenter.search.SearchResultV2Presenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.view.badge.Badge;
import com.dorvoria.solbenix.view.badge.QBadgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果页
 */

public class SearchResultV2Fragment extends XFragment<SearchResultV2Presenter> implements OnItemChildClickListener, OnInputNumberChangeListener, OnLoadMoreListener {

    /**
     * Sort bar with the newest and price options; initView makes it visible only for search_normal
     * and hides it for search_live_goods.
     */
    @BindView(R.id.cl_filter)
    ConstraintLayout clFilter;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * The drawable level of this icon holds the price sort state: 0 when sorting by newest, and 1
     * or 2 while sorting by price. OnClick reads and writes the level and copies it into sortType.
     */
    @BindView(R.id.iv_sort)
    ImageView ivPriceSort;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    /**
     * Badge target and popup anchor in search_storage mode; a tap opens the stored-goods popup
     * only while the badge shows a non-zero count.
     */
    @BindView(R.id.iv_shoppingCart)
    View ivShoppingCart;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    /**
     * Hidden by initView in every mode except search_storage, which leaves it as the layout
     * defines it.
     */
    @BindView(R.id.rl_cacheCart)
    RelativeLayout rlCacheCart;
    /**
     * Hidden by initView in every mode except search_storage, which leaves it as the layout
     * defines it.
     */
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * One-based page number for the paged modes. searchGoods and both sort clicks reset it to 1,
     * each load-more raises it before its request, and a failed load-more lowers it again. The
     * result methods test it against 1 to choose between replacing the list and appending to it.
     */
    private int page = 1;
    /**
     * Only searchGoods sets this, and only for a non-empty word; load-more, retry, sorting and the
     * address refreshes reuse it.
     */
    private String keyword;//搜索关键词
    private SearchGoodsAdapter goodsAdapter;
    /**
     * Mode string read from the "from" argument. Every switch in the fragment branches on it, and
     * for a given mode only that mode's adapter is created, so the other adapter fields stay null.
     */
    private String fromClass;
    /**
     * Sort order passed only to requestSearchNormalGoods: 0 for newest, 1 or 2 mirroring the price
     * icon level.
     */
    private int sortType;
    private SearchStorageAdapter storageAdapter;
    private AddressAdapter addressAdapter;
    /**
     * Created only in search_storage mode; elsewhere it stays null, so refreshCartNum and the cart
     * tap do nothing.
     */
    private Badge badge;
    private OrderAdapter orderAdapter;

    private SelectLiveGoodsAdapter liveGoodsAdapter;

    @Override
    public SearchResultV2Presenter newP() {
        // The presenter is built with the hosting activity rather than the fragment.
        return new SearchResultV2Presenter(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters. fromClass must be read before initView and searchGoods, because both
        // return early when it is empty. getArguments() must be non-null here.
        fromClass = getArguments().getString("from");
        String word = getArguments().getString("keyword");
        initView();
        addListener();
        searchGoods(word, true);
    }

    /**
     * Configures the list, empty view and listeners for the current mode. With no mode it builds
     * no adapter, and searchGoods then also returns, so the screen loads nothing.
     */
    private void initView() {

        if (StringUtils.isEmpty(fromClass)) return;

        switch (fromClass) {
            //暂存订单的搜索结果
            case "search_storage":
                badge = initBadge(ivShoppingCart);
                statusView.setEmptyView(R.mipmap.kong_storage, "您还没有相关的商品");
                // Side padding is 15 dp converted to pixels, while the top padding of 20 is passed
                // straight to setPadding, which takes raw pixels.
                int dpSearch = DensityUtil.dip2px(Utils.getContext(), 15);
                rvResult.setPadding(dpSearch, 20, dpSearch, 0);
                GridLayoutManager layoutManager = new GridLayoutManager(Utils.getContext(), 2);
                rvResult.setLayoutManager(layoutManager);
                // This fragment is handed to the adapter as the third argument; its OnNumberChange
                // treats the reported value as an adapter position.
                storageAdapter = new SearchStorageAdapter(null,getActivity().getWindow(), this);
                rvResult.setAdapter(storageAdapter);
                // The adapter keeps the stored-goods map. Quantity edits and the popup callbacks
                // later change the adapter's map and save it back through the presenter.
                storageAdapter.setLocalStorageData(getP().getLocalStorageData());
                // Adds the 15 dp grid spacing only when no decoration is attached yet, so spacing
                // cannot stack on the same RecyclerView.
                if (rvResult.getItemDecorationCount() == 0) {
                    int dp = DensityUtil.dip2px(Utils.getContext(), 15);
                    rvResult.addItemDecoration(new GridSpaceItemDecoration(2, 0, dp));
                }
                ((SimpleItemAnimator) rvResult.getItemAnimator()).setSupportsChangeAnimations(false);

                storageAdapter.addChildClickViewIds(R.id.ll_itemGoods,R.id.tv_replenishment);
                storageAdapter.setOnItemChildClickListener(this);
                storageAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
                storageAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
                // Must come after both the badge and the adapter exist, because refreshCartNum
                // returns early if either is null.
                refreshCartNum();
                break;

            //普通商品
            case "search_normal":
                clFilter.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                rlCacheCart.setVisibility(View.GONE);
                // This empty view has a button label; in this mode the retry handler in
                // addListener treats a click in the empty state as "go to the home tab".
                statusView.setEmptyView(-1, "没有找到相关商品，以下为您推荐", "去首页逛逛");
                // Newest is pre-selected to match the initial sortType of 0.
                tvNew.setSelected(true);

                int dp = DensityUtil.dip2px(Utils.getContext(), 15);
                rvResult.setPadding(dp, dp, dp, 0);
                goodsAdapter = new SearchGoodsAdapter(null);
                rvResult.setLayoutManager(new GridLayoutManager(Utils.getContext(), 2));
                rvResult.setAdapter(goodsAdapter);

                if (rvResult.getItemDecorationCount() == 0) {
                    int dps = DensityUtil.dip2px(Utils.getContext(), 15);
                    rvResult.addItemDecoration(new GridSpaceItemDecoration(2, 0, dps));
                }

                goodsAdapter.getLoadMoreModule().setAutoLoadMore(true);
                goodsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
                goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
                // Plain item taps are routed to onItemChildClick, whose search_normal branch
                // ignores the view id and always opens the goods detail.
                goodsAdapter.setOnItemClickListener(this::onItemChildClick);
                break;
            //地址
            case "search_address":
            case "search_address_select":
                statusView.setBackgroundResource(R.color.color_F5F5F5);
                rlBottom.setVisibility(View.GONE);
                rlCacheCart.setVisibility(View.GONE);
                statusView.setEmptyView(R.mipmap.kokng_address, "未找到相关地址");
                // Both address modes share one adapter, which receives the mode string. No
                // load-more is configured, so one request returns the whole address list.
                addressAdapter = new AddressAdapter(null, fromClass);
                rvResult.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
                rvResult.setAdapter(addressAdapter);
                addressAdapter.addChildClickViewIds(R.id.ll_select, R.id.cl_address_info, R.id.ll_default, R.id.tv_edit, R.id.tv_delete, R.id.cl_all);
                addressAdapter.setOnItemChildClickListener(this);
                break;
            case "search_order":
            case "search_member_order":
                rlView.setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
                rlBottom.setVisibility(View.GONE);
                rlCacheCart.setVisibility(View.GONE);
                statusView.setEmptyView(R.mipmap.kong_order, "未找到相关订单");

                // The order adapter gets the label "my_order" for own orders and "member_order"
                // for member orders.
                if ("search_order".equalsIgnoreCase(fromClass)) {
                    orderAdapter = new OrderAdapter(null, "my_order");
                } else {
                    orderAdapter = new OrderAdapter(null, "member_order");
                }

                rvResult.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
                rvResult.setAdapter(orderAdapter);
                orderAdapter.setOnItemChildClickListener(this);
                orderAdapter.addOnItemChildClickListener(this);
                orderAdapter.addChildClickViewIds(R.id.ctv_cancelOrder, R.id.ctv_pay, R.id.ctv_deleteOrder, R.id.ctv_modifyAddress, R.id.ctv_refundSchedule, R.id.ctv_remindDelivery, R.id.ctv_checkLogistics, R.id.ctv_confirmReceipt, R.id.ll_orderItem);

                orderAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
                orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
                // Order paging uses its own listener instead of onLoadMore, whose switch has no
                // order cases. It picks the own-order or member-order request to match the mode.
                orderAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                    page++;
                    if (TextUtils.equals(fromClass, "search_order")) {
                        getP().requestSearchOrder(page, keyword);
                    } else {
                        getP().requestMemberOrderList(page, keyword);
                    }
                });


                break;
            case "search_live_goods":
                clFilter.setVisibility(View.GONE);
                rlCacheCart.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                statusView.setEmptyViewBackgroundColor(Color.WHITE);
                statusView.setEmptyView(-1, "没有找到相关商品");

                rvResult.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
                liveGoodsAdapter = new SelectLiveGoodsAdapter(null, false);
                rvResult.setAdapter(liveGoodsAdapter);
                // Only the whole row is clickable; a tap toggles the item's selection in
                // onItemChildClick.
                liveGoodsAdapter.addChildClickViewIds(R.id.cl_item);
                liveGoodsAdapter.setOnItemChildClickListener(this);
                break;


        }
    }

    private void addListener() {
        // Registration lets OnEvent receive refresh events; onDestroyView undoes it.
        RxBus.get().register(this);

        // In search_normal mode, a click while the empty view is showing opens MainActivity on the
        // home tab. Any other click, in any mode, reruns the search with the loading view. If no
        // keyword has been stored yet, searchGoods returns without doing anything.
        statusView.setOnRetryClickListener(v -> {

            if ("search_normal".equalsIgnoreCase(fromClass)) {
                if (statusView == null) return;
                if (statusView.getViewStatus() == MultipleStatusView.STATUS_EMPTY) {
                    Intent intent = new Intent(Utils.getContext(), MainActivity.class);
                    intent.putExtra("position", Constant.TAB_HOME);
                    startActivity(intent);
                } else {
                    searchGoods(keyword, true);
                }
            } else {
                searchGoods(keyword, true);
            }


        });

    }


    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity entity) {
        switch (entity.getActionType()) {
            //更新本地暂存单数据
            case Constant.REFRESH_ACTION_STORAGE:
                Map<String, StorageItemEntity> existMap = getP().getLocalStorageData();
                if (storageAdapter != null) {
                    storageAdapter.setLocalStorageData(existMap);
                    storageAdapter.notifyDataSetChanged();

                    refreshCartNum();
                }
                break;

            //地址变更
            case Constant.REFRESH_ACTION_ADDRESS:
                getP().requestSearchAddress(keyword);

                break;
        }

    }

    //刷新购物车数量
    public void refreshCartNum() {
        // Counts stored goods through the presenter; a null map gives a count of 0, which is still
        // written to the badge.
        if (badge == null) return;
        if (storageAdapter == null) return;
        int goodsTotal = 0;
        Map<String, StorageItemEntity> storageEntityMap = getP().getLocalStorageData();
        if (storageEntityMap != null) {
            goodsTotal = getP().getGoodsTotalNum(storageEntityMap);
        }
        badge.setBadgeNumber(goodsTotal);
    }


    /**
     * Handles the pickup button, the cart icon and the two sort options.
     */
    @OnClick({R.id.tv_pickupGoods, R.id.iv_shoppingCart, R.id.ll_sort, R.id.tv_new})
    public void OnClick(View view) {
        switch (view.getId()) {
            //去提货
            case R.id.tv_pickupGoods:
                // Throttled by FastClickHelper. The task state is checked first, and
                // verifyTaskStateSucceed then runs toPickupGoods.
                if (FastClickHelper.isFastClick()) {
                    getP().requestVerifyTaskState();
                }


                break;
            case R.id.iv_shoppingCart:
                if (badge != null && badge.getBadgeNumber() != 0) {
                    switchCartPopup();
                }
                break;

            //最新
            case R.id.tv_new:
                // Newest sort: selects the newest option, sets sortType and the icon level to 0,
                // and reloads from page 1 without the full-screen loading view.
                tvNew.setSelected(true);

                tvPrice.setSelected(false);
                sortType = 0;
                page = 1;
                ivPriceSort.getDrawable().setLevel(sortType);
                searchGoods(keyword, false);
                break;


            //价格
            case R.id.ll_sort:
                tvNew.setSelected(false);

                tvPrice.setSelected(true);
                // Price sort cycles the icon level 0→1, 1→2 and 2→1. For example, the first tap
                // after newest gives 1, the next gives 2, and the one after gives 1 again, so once
                // price sort is on it toggles between 1 and 2.
                sortType = ivPriceSort.getDrawable().getLevel();
                if (sortType == 2) {
                    sortType = 1;
                } else {
                    sortType++;
                }

                ivPriceSort.getDrawable().setLevel(sortType);
                page = 1;
                // The loading view is skipped, so the current results stay visible until the new
                // sorted page replaces them.
                searchGoods(keyword, false);
                break;
        }
    }

    /**
     * 去提货
     */
    private void toPickupGoods() {
        // With no stored goods it shows a toast and stops. Otherwise the presenter turns the map
        // into order goods, which go to the order confirmation screen as "data" with type
        // "pick_up".
        Map<String, StorageItemEntity> existMap = getP().getLocalStorageData();

        if (existMap == null || existMap.isEmpty()) {
            ToastUtils.showShortToast("请选择提货商品");
            return;
        }
        ArrayList<OrderGoodsEntity> list = getP().getPickupGoodsV2(existMap);

        Intent intent = new Intent(Utils.getContext(), SureOrderV2Activity.class);
        intent.putExtra("data", list);
        intent.putExtra("type", "pick_up");
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if ("search_storage".equalsIgnoreCase(fromClass)) {
            StorageItemEntity bean = storageAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.ll_itemGoods) {
                Intent intent = new Intent(Utils.getContext(), StorageShipmentDetailsActivity.class);
                intent.putExtra("skuId", bean.getId());
                intent.putExtra("product_id", bean.getProduct_id());
                // add_buy is true only when the item is not exclusive, not saleable and storable.
                // For example, exclusive=false, saleable=false, storable=true gives true, while
                // any saleable item gives false.
                intent.putExtra("add_buy",!bean.isExclusive()&&!bean.isSaleable()&&bean.isStorable());
                startActivity(intent);
            } else if (id == R.id.tv_replenishment) {
                Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
                intent.putExtra("id", bean.getProduct_id());
                startActivity(intent);
            }
        } else if ("search_order".equalsIgnoreCase(fromClass) || "search_member_order".equalsIgnoreCase(fromClass)) {

            if (orderAdapter == null) return;
            OrderResponse orderEntity = orderAdapter.getItem(position);
            int id = view.getId();

            // Taps on the row body open the order detail. Own orders use OrderDetailsV2Activity;
            // member orders use MemberOrderDetailsActivity with type "member_order".
            if (id == R.id.cl_item||id== R.id.cl_image||id == R.id.ll_orderItem) {

                Intent intent;
                if ("search_order".equalsIgnoreCase(fromClass)) {
                    intent = new Intent(Utils.getContext(), OrderDetailsV2Activity.class);

                } else {
                    intent = new Intent(Utils.getContext(), MemberOrderDetailsActivity.class);
                    intent.putExtra("type", "member_order");
                }
                intent.putExtra("id", orderEntity.getId());
                startActivity(intent);

            } else if (id == R.id.ctv_cancelOrder) {
                // Cancel, delete and confirm-receipt all go through a confirmation dialog first,
                // and each carries the row position so the row can be updated after success.
                showCancelDialog(orderEntity, position);

            } else if (id == R.id.ctv_pay) {
                // Asks the presenter for a payment slip; createPaySucceed then opens the payment
                // screen.
                getP().requestCreatePay(getActivity(), orderEntity);

            } else if (id == R.id.ctv_deleteOrder) {
                showDeleteDialog(position, orderEntity);

            } else if (id == R.id.ctv_confirmReceipt) {
                showReceivedDialog(orderEntity, position);

            } else if (id == R.id.ctv_refundSchedule) {//退款进度
                Intent intent = new Intent(Utils.getContext(), TuikuanJinduActivity.class);
                intent.putExtra("id", orderEntity.getId());
                startActivity(intent);

            } else if (id == R.id.ctv_checkLogistics) {//查看物流
                Intent intent = new Intent(Utils.getContext(), WuliuDetailActivity.class);
                intent.putExtra("id", orderEntity.getId());
                startActivity(intent);

            }


        } else if ("search_normal".equalsIgnoreCase(fromClass)) {

            if (goodsAdapter == null) return;
            // In this mode the view id is ignored, and every tap opens the goods detail by id.
            GoodsEntity goodsEntity = goodsAdapter.getItem(position);
            Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
            intent.putExtra("id", goodsEntity.getId());
            startActivity(intent);

        } else if ("search_live_goods".equalsIgnoreCase(fromClass)){
            if (liveGoodsAdapter == null) return;
            LiveGoodsEntity entity=liveGoodsAdapter.getItem(position);
            // Flips the selection flag in place and redraws just this row. When hosted by
            // AllSearchActivity, it also reports the item so the activity's selected list stays in
            // step; searchLiveGoodsSucceed merges that list into later results.
            entity.setSelect(!entity.isSelect());
            liveGoodsAdapter.notifyItemChanged(position);

            if (getActivity() instanceof  AllSearchActivity){
                ((AllSearchActivity)getActivity()).changeSelectedList(entity);
            }

        }else if ("search_address".equalsIgnoreCase(fromClass) || "search_address_select".equalsIgnoreCase(fromClass)) {

            if (addressAdapter == null) return;

            AddressGuanliResponse bean = addressAdapter.getItem(position);
            int id = view.getId();

            if (id == R.id.ll_select || id == R.id.cl_address_info) {
                // Selecting an address posts the bean on RxBus. If SureOrderV2Activity is in the
                // stack, activities above it are finished after a 100 ms delay queued on the list
                // view.
                RxBus.get().post(bean);
                AppManager appManager = AppManager.getAppManager();
                if (appManager.getActivity(SureOrderV2Activity.class) != null) {//如果存在，回退
                    rvResult.postDelayed(() -> appManager.finishToActivity(SureOrderV2Activity.class), 100);
                }

            } else if (id == R.id.tv_edit) {
                Intent intent = new Intent(Utils.getContext(), AddNewAddressActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);

            } else if (id == R.id.tv_delete) {
                showDeleteAddressDialog(position, bean.getId());

            } else if (id == R.id.ll_default) {
                // A tap on "default" for an address that is already the default sends no request.
                if (bean.isDefaultX()) return;

                // The presenter builds the modify parameters from the bean; modifyAddressSucceed
                // then repeats the search and broadcasts the change.
                Map<String, Object> map = getP().getAddressParams(bean);
                getP().requestModifyAddress(map);

            }
        }
    }


    //加载更多
    @Override
    public void onLoadMore() {
        // Shared load-more handler for search_normal, search_storage and search_live_goods. The
        // page is raised before the request, so the result method sees page > 1 and appends;
        // showErrorView lowers it again if the request fails.
        page++;
        switch (fromClass) {
            case "search_normal":
                getP().requestSearchNormalGoods(page, keyword, sortType);
                break;

            case "search_storage":
                getP().requestSearchStorageGoods(page, keyword);
                break;

            case "search_live_goods":
                getP().requestSearchLiveGoods(page, keyword);
                break;

        }
    }

    //暂存订单商品数量改变监听
    @Override
    public void OnNumberChange(int currentMax, int num) {
        // currentMax is used as an adapter position, and -1 is ignored. The quantity is written
        // into the adapter's map and saved through the presenter. The row redraw is posted, so it
        // runs after the current input callback returns.
        if (storageAdapter == null) return;
        if (currentMax == -1) return;

        StorageItemEntity item = storageAdapter.getItem(currentMax);
        getP().modifyGoodsNum(num, item, storageAdapter.getLocalStorageData());
        rvResult.post(() -> storageAdapter.notifyItemChanged(currentMax));

        getP().saveLocalStorageData(storageAdapter.getLocalStorageData());
    }


    //离开时通知刷新暂存单数据
    @Override
    public void onStop() {
        // In storage mode, leaving the screen broadcasts a stored-goods refresh so other
        // subscribers reload the saved map.
        if ("search_storage".equalsIgnoreCase(fromClass)) {
            RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_STORAGE));
        }

        super.onStop();
    }

    //搜索
    public void searchGoods(String keyword, boolean showLoading) {

        if (StringUtils.isEmpty(keyword) || StringUtils.isEmpty(fromClass)) return;

        this.keyword = keyword;
        page = 1;
        if (showLoading) statusView.showLoading();

        switch (fromClass) {
            case "search_storage":
                getP().requestSearchStorageGoods(page, keyword);
                break;

            case "search_normal":
                getP().requestSearchNormalGoods(page, keyword, sortType);
                break;

            case "search_address":
            case "search_address_select":
                getP().requestSearchAddress(keyword);
                break;

            case "search_order":
                getP().requestSearchOrder(page, keyword);
                break;

            case "search_member_order":
                getP().requestMemberOrderList(page, keyword);
                break;

            case "search_live_goods":
                getP().requestSearchLiveGoods(page, keyword);
                break;

        }

        getP().saveHistoryCache(fromClass, keyword);

    }

    /**
     * 搜索地址成功
     */
    public void searchAddressSucceed(List<AddressGuanliResponse> result) {
        // Addresses are not paged, so each result replaces the whole list; an empty or null result
        // clears it and shows the empty view.
        if (addressAdapter == null) return;

        if (result == null || result.isEmpty()) {
            statusView.showEmpty();
            addressAdapter.setNewInstance(null);
        } else {
            statusView.showContent();
            addressAdapter.setNewInstance(result);
        }
    }

    /**
     * 搜索暂存仓商品成功
     */
    public void searchStorageSucceed(List<StorageItemEntity> result) {
        // On page 1, a result replaces the list, or clears it and shows the empty view when empty.
        // On a later page, items are appended, and an empty page ends load-more; for example, page
        // 3 with no items calls loadMoreEnd.
        if (storageAdapter == null || statusView == null) return;

        if (result == null || result.isEmpty()) {
            if (page == 1) {
                storageAdapter.setNewInstance(null);
                statusView.showEmpty();

            } else {
                storageAdapter.getLoadMoreModule().loadMoreEnd();
            }

        } else {
            if (page == 1) {
                statusView.showContent();
                storageAdapter.setNewInstance(result);
            } else {
                storageAdapter.getLoadMoreModule().loadMoreComplete();
                storageAdapter.addData(result);
            }
        }


    }

    /**
     * 搜索订单成功
     *
     */
    public void searchOrderSucceed(List<OrderResponse> list) {
        // Same paging rules as the storage results. On page 1 an empty result shows the empty view
        // without changing the adapter's rows.
        if (orderAdapter == null) return;

        if (list == null || list.isEmpty()) {
            if (page == 1) {
                statusView.showEmpty();
            } else {
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            }

        } else {
            if (page == 1) {
                statusView.showContent();
                orderAdapter.setNewInstance(list);
            } else {
                orderAdapter.getLoadMoreModule().loadMoreComplete();
                orderAdapter.addData(list);
            }
        }
    }

    /**
     * 搜索普通商品成功
     */
    public void searchGoodsSucceed(List<GoodsEntity> list) {
        // Same paging rules: page 1 replaces or clears the list, later pages append or end
        // load-more.
        if (goodsAdapter == null) return;

        if (list == null || list.isEmpty()) {//没有数据
            if (page == 1) {
                statusView.showEmpty();
                goodsAdapter.setNewInstance(null);
            } else {
                goodsAdapter.getLoadMoreModule().loadMoreEnd();
            }

        } else {//有数据

            if (page == 1) {
                statusView.showContent();
                goodsAdapter.setNewInstance(list);

            } else {
                goodsAdapter.getLoadMoreModule().loadMoreComplete();
                goodsAdapter.addData(list);
            }

        }
    }

    /**
     * 搜索直播商品成功
     */
    public void searchLiveGoodsSucceed(List<LiveGoodsEntity> liveGoodsEntityList){

        // Follows the same paging rules, but non-empty results are first merged with the host
        // activity's selected items, so items already chosen show as selected.
        if (liveGoodsAdapter==null) return;
        if (liveGoodsEntityList==null||liveGoodsEntityList.isEmpty()){
            if (page==1) {
                statusView.showEmpty();
                liveGoodsAdapter.setNewInstance(null);
            }else {
                liveGoodsAdapter.getLoadMoreModule().loadMoreEnd();
            }

        }else {

            List<LiveGoodsEntity> selectList=getP().getSelectLiveGoodsList(getActivity());
            List<LiveGoodsEntity> list= getP().mergeLiveGoodsList(liveGoodsEntityList,selectList);

            if (page==1) {
                statusView.showContent();
                liveGoodsAdapter.setNewInstance(list);
            }else {
                goodsAdapter.getLoadMoreModule().loadMoreComplete();
                liveGoodsAdapter.addData(list);
            }

        }

    }

    //清除搜索结果
    public void clearSearchResult(){
        // Only acts in live-goods mode. It empties the list and shows the content state rather
        // than the empty view.
        if (liveGoodsAdapter==null||statusView==null) return;
        statusView.showContent();
        liveGoodsAdapter.setList(null);
    }

    /**
     * 创建支付单成功
     */
    public void createPaySucceed(OrderResponse orderEntity, PaymentSlipEntity paymentSlipEntity) {
        // Opens payment with the slip plus the order's id, category and business values, marked as
        // coming from an order.
        Intent intent = new Intent(Utils.getContext(), PaymentActivity.class);
        intent.putExtra("data", paymentSlipEntity);
        intent.putExtra("id", orderEntity.getId());
        intent.putExtra("type", orderEntity.getCategory());
        intent.putExtra("state", orderEntity.getBusiness());
        intent.putExtra("from", "FROM_ORDER");

        startActivity(intent);
    }

    /**
     * 修改订单状态成功
     */
    public void modifyOrderStateSucceed(int pos, String state) {
        // orderAdapter must exist here, so this only applies in the order modes. It updates the
        // row's state in place and broadcasts an order refresh.
        OrderResponse item = orderAdapter.getItem(pos);
        item.setState(state);
        orderAdapter.notifyItemChanged(pos);

        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ORDER));
    }

    /**
     * 删除地址成功
     */
    public void deleteAddressSucceed(int pos) {
        if (addressAdapter == null) return;
        // When the last row is removed the empty view is shown; an address refresh is then
        // broadcast.
        addressAdapter.removeAt(pos);

        if (addressAdapter.getItemCount() == 0) {
            statusView.showEmpty();
        }

        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ADDRESS));
    }

    /**
     * 删除订单成功
     */
    public void deleteOrderSucceed(int position) {
        // Removes the row if the order list exists and always broadcasts an order refresh.
        if (orderAdapter != null) orderAdapter.removeAt(position);

        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ORDER));
    }

    /**
     * 修改/设置地址成功
     */
    public void modifyAddressSucceed() {
        // Without a stored keyword it neither searches nor broadcasts.
        if (StringUtils.isEmpty(keyword)) return;
        getP().requestSearchAddress(keyword);
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ADDRESS));
    }

    /**
     * 验证任务成功
     */
    public void verifyTaskStateSucceed(BaseResponse response) {
        // The response is not read; reaching this method is enough to go on to pickup.
        toPickupGoods();
    }

    //错误
    public void showErrorView(String error) {
        // A failure on the first page, or with nothing shown, replaces the list with the error
        // view. A failed load-more steps the page back and ends the load-more with a failure, so
        // the retry asks for the same page. Every mode then also shows the message as a toast.
        switch (fromClass) {
            //暂存订单
            case "search_storage":
                // A failure on a later page while no load-more is running leaves the list
                // unchanged.
                if (page == 1) {
                    statusView.showError();
                } else if (storageAdapter != null && storageAdapter.getLoadMoreModule().isLoading()) {
                    page--;
                    storageAdapter.getLoadMoreModule().loadMoreFail();
                }
                break;

            //地址
            case "search_address":
            case "search_address_select":
                // Address errors replace the list only when no addresses are shown; otherwise the
                // current rows stay.
                if (addressAdapter == null || addressAdapter.getItemCount() == 0) {
                    statusView.showError();
                }
                break;

            case "search_order":
            case "search_member_order":

                // Order modes decide by how many rows are shown rather than by page number.
                if (orderAdapter == null || orderAdapter.getItemCount() == 0) {
                    statusView.showError();
                } else if (orderAdapter.getLoadMoreModule().isLoading()) {
                    page--;
                    orderAdapter.getLoadMoreModule().loadMoreFail();
                }
                break;

            case "search_normal":
                if (page == 1) {
                    statusView.showError();
                } else if (goodsAdapter != null && goodsAdapter.getLoadMoreModule().isLoading()) {
                    page--;
                    goodsAdapter.getLoadMoreModule().loadMoreFail();
                }
                break;

            case "search_live_goods":
                if (page == 1) {
                    statusView.showError();
                } else if (liveGoodsAdapter != null && liveGoodsAdapter.getLoadMoreModule().isLoading()) {
                    page--;
                    liveGoodsAdapter.getLoadMoreModule().loadMoreFail();
                }
                break;

        }
        ToastUtils.showShortToast(error);
    }

    private Badge initBadge(View targetView) {
        // The badge sits at the target's top-end corner, with an offset of 4 and text size 11,
        // both flagged to be read as dp.
        return new QBadgeView(Utils.getContext())
                .bindTarget(targetView)
                .setBadgeBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.color_DAB278))
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(4, 0, true)
                .setBadgeTextSize(11, true);
    }


    //暂存单弹窗
    private void switchCartPopup() {
        // The popup edits the stored goods. Delete, quantity and clear each change the adapter's
        // map, redraw the grid and save through the presenter. Clear sets the map to null, saves
        // null and closes the popup. Pickup uses the same throttled task check as the pickup
        // button.
        Map<String, StorageItemEntity> existMap = getP().getLocalStorageData();

        LocalStoragePopup localStoragePopup = new LocalStoragePopup(getActivity(), existMap);
        localStoragePopup.setOnPopupClickListener(new LocalStoragePopup.OnPopupClickListener() {
            @Override
            public void onItemDelete(String skuId) {
                if (storageAdapter == null) return;
                storageAdapter.getLocalStorageData().remove(skuId);
                storageAdapter.notifyDataSetChanged();

                getP().saveLocalStorageData(storageAdapter.getLocalStorageData());
            }

            @Override
            public void onItemNumChange(String skuId, int num) {
                if (storageAdapter == null) return;

                getP().updateGoodsNum(skuId, num, storageAdapter.getLocalStorageData());

                // Posting defers the redraw until after the popup's callback returns.
                rvResult.post(() -> storageAdapter.notifyDataSetChanged());

                getP().saveLocalStorageData(storageAdapter.getLocalStorageData());
            }

            @Override
            public void onClear() {
                if (storageAdapter == null) return;

                storageAdapter.setLocalStorageData(null);
                rvResult.post(() -> storageAdapter.notifyDataSetChanged());

                getP().saveLocalStorageData(null);
                localStoragePopup.dismiss();

            }

            @Override
            public void onPickupGoods() {
                if (FastClickHelper.isFastClick()) {
                    getP().requestVerifyTaskState();
                }
            }
        });
        // Anchored on the cart icon.
        localStoragePopup.showAtLocation(ivShoppingCart);
    }

    //显示删除地址弹窗
    private void showDeleteAddressDialog(int position, String addressId) {
        // Only the confirm button sends the delete, passing the address id together with the row
        // position that deleteAddressSucceed later removes.
        DialogUtils.btnDialog(getActivity(), true, "", "确认要删除该收货地址吗？", "取消", "删除", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object obj) {
                dialog.dismiss();

                getP().requestDeleteAddress(addressId, position);

            }

            @Override
            public void onCancelDialog(Dialog dialog, Object obj) {
                dialog.dismiss();

            }
        });
    }

    //显示取消订单弹窗
    private void showCancelDialog(OrderResponse bean, int position) {
        // Confirming sends the cancel request with the order id and row position; a dismissal
        // sends nothing.
        DialogUtils.btnDialog(getActivity(), true, "取消订单", "订单一旦取消，无法恢复，请确认是否取消", "取消", "确定", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object obj) {
                dialog.dismiss();
                getP().requestCancelOrder(bean.getId(), position);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object obj) {
                dialog.dismiss();
            }
        });
    }

    //显示确认收货
    private void showReceivedDialog(OrderResponse orderEntity, int position) {

        // Confirming sends the receipt request with the order id and row position.
        DialogUtils.btnDialog(getActivity(), true, "", "请确认是否已经收到货物", "取消", "确定", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object obj) {
                dialog.dismiss();
                getP().requestReceivedGoods(orderEntity.getId(), position);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object obj) {
                dialog.dismiss();
            }
        });

    }

    //显示删除订单弹窗
    private void showDeleteDialog(int index, OrderResponse item) {
        // requestDeleteOrder takes the position first and the id second, the reverse of the cancel
        // and receipt requests.
        DialogUtils.btnDialog(getActivity(), true, "删除订单", "删除之后订单将无法恢复，是否确认删除", "取消", "确认", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object obj) {
                dialog.dismiss();
                getP().requestDeleteOrder(index, item.getId());
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object obj) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in addListener, so bus events stop arriving once the views
        // are gone.
        RxBus.get().unregister(this);
    }
}
