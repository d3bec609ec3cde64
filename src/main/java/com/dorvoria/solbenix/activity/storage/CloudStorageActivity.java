/*
 * Shows cloud storage goods grouped by category, one StorageGoodsFragment page per category, with
 * a badge counting the selected goods and a bottom button that submits them. The "from" extra
 * picks the mode: when empty, the selection is read from and saved to local storage and pickup
 * opens an order screen; when set, the selection starts from the "data" goods list, is kept
 * through the presenter's Pik methods, and is returned to the caller. The presenter loads
 * categories and answers through getStorageCategorySucceed, verifyTaskStateSucceed and
 * showErrorView. RxBus events and the cart popup keep storageMap, the badge and the pages in step.
 */
package com.dorvoria.solbenix.activity.storage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.adapter.FragmentPagerV1Adapter;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.adapter.GoodsCategoryAdapter;
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.entity.H5PickUpBean;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.fragment.storage.StorageGoodsFragment;
import com.dorvoria.solbenix.popup.LocalStoragePopup;
import com.dorvoria.solbenix.popup.StorageMorePopup;
import com.dorvoria.solbenix.presenter.storage.CloudStoragePresenter;
import com.dorvoria.solbenix.view.badge.Badge;
import com.dorvoria.solbenix.view.badge.QBadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudStorageActivity extends XActivity<CloudStoragePresenter> implements HeaderBarView.onViewClick, OnItemClickListener {

    /**
     * Request code passed when the more popup starts the web page for a result.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.header_view)
    HeaderBarView headerView;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.ctv_search)
    CustomTextView ctvSearch;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView statusView;

    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    @BindView(R.id.iv_shoppingCart)
    View ivShoppingCart;
    @BindView(R.id.tv_pickupGoods)
    TextView tvPickupGoods;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_cacheCart)
    RelativeLayout rlCacheCart;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_bao)
    RecyclerView rvBao;

    /**
     * Bound to the cart icon in initView; refreshCartNum skips the badge while this is still null.
     */
    private Badge badge;

    private GoodsCategoryAdapter categoryAdapter;

    /**
     * Built in category order, so a category's position is also its pager page index; null until
     * categories first load.
     */
    private List<Fragment> fragmentList;

    /**
     * Current selection, replaced wholesale by refreshCartNum and several click paths;
     * getStorageMap creates an empty map when this is null.
     */
    private Map<String, StorageItemEntity> storageMap;

    /**
     * Empty selects the local-storage mode; any value selects the return-result mode, which hides
     * search and disables the more popup.
     */
    private String from;

    /**
     * Goods handed in under the "data" extra; it seeds the selection only in return-result mode.
     */
    public List<OrderGoodsEntity> lastGoodsList;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(headerView)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_storage;
    }

    @Override
    public CloudStoragePresenter newP() {
        return new CloudStoragePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        from = getIntent().getStringExtra("from");
        lastGoodsList = (List<OrderGoodsEntity>) getIntent().getSerializableExtra("data");

        // Must run after the extras are read, because initView chooses the mode from "from" and
        // "lastGoodsList".
        initView();
        addListener();
        statusView.showLoading();
        // The reply arrives in getStorageCategorySucceed or, on failure, showErrorView.
        getP().requestStorageCategory();
    }

    private void initView() {
        // Created first so the refreshCartNum call at the end of this method can set the count.
        badge = initBadge(ivShoppingCart);

        headerView.setOnViewClick(this);
        rvCategory.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        categoryAdapter = new GoodsCategoryAdapter(null);
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(this::onItemClick);

        // Default mode loads the saved local selection; otherwise the pick store is seeded from
        // the caller's goods.
        if (StringUtils.isEmpty(from)) {
            storageMap = getP().getLocalStorageData();
            tvPickupGoods.setText("提货");
        } else {
            // In return-result mode the right header icon is set to -1 and rightClick does
            // nothing.
            headerView.setRightDrawable(-1);
            ctvSearch.setVisibility(View.GONE);
            tvPickupGoods.setText("确定");

            // A null or empty incoming list resets the pick store to an empty string; otherwise it
            // is filled with the JSON of the map built from that list, so a cart opened later
            // through getLocalStorageDataPik starts from the caller's goods.
            if (lastGoodsList == null || lastGoodsList.isEmpty()) {
                CacheHelper.getInstance().saveLocalStoragePik("");
            } else {
                CacheHelper.getInstance().saveLocalStoragePik(ParseUtils.toJson(getP().getLastStorageData(lastGoodsList)));
            }
            // The same map is built again from lastGoodsList to become the in-memory selection.
            storageMap = getP().getLastStorageData(lastGoodsList);
        }
        refreshCartNum(storageMap);
    }

    private void addListener() {
        // Paired with unregister in onDestroy so the bus drops this activity once it is gone.
        RxBus.get().register(this);

        // Retry repeats the initial loading request.
        statusView.setOnRetryClickListener(v -> {
            statusView.showLoading();
            getP().requestStorageCategory();
        });
    }

    /**
     * A storage refresh reloads the default-mode local store into the badge and every page; a
     * payment success reloads categories, which rebuilds all pages.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action) {
        switch (action.getActionType()) {
            case Constant.REFRESH_ACTION_STORAGE:
                Map<String, StorageItemEntity> newMap = getP().getLocalStorageData();
                refreshCartNum(newMap);
                refreshAllFragment(fragmentList, newMap, false);
                break;
            case Constant.REFRESH_PAYMENT_SUCCESS:
                getP().requestStorageCategory();
                break;
        }
    }

    /**
     * For a non-empty list it shows content, may append an extra category, marks the first entry
     * selected and builds one page per entry; null or empty shows the empty view and hides the
     * bottom bars and search. Example: three categories and a top level of "level_20" give four
     * entries and four pages.
     */
    public void getStorageCategorySucceed(List<ClassIfiResponse> list) {
        if (list != null && !list.isEmpty()) {
            rlBottom.setVisibility(View.VISIBLE);
            rlCacheCart.setVisibility(View.VISIBLE);
            ctvSearch.setVisibility(StringUtils.isEmpty(from) ? View.VISIBLE : View.GONE);
            statusView.showContent();

            UserProfileEntity user = CacheHelper.getInstance().getUser();
            String topLevel = user.getUser_top().getLevel();
            if (TextUtils.equals(topLevel, "level_10") || TextUtils.equals(topLevel, "level_20")) {
                // Appended to the list the presenter passed in, so it becomes the last category
                // and last page.
                list.add(new ClassIfiResponse("爆品专区"));
            }

            KLog.e(new Gson().toJson(user));

            // The first entry is marked selected before the adapter receives the list.
            getP().setSelectItem(list, 0);

            categoryAdapter.setNewInstance(list);

            fragmentList = new ArrayList<>();

            for (ClassIfiResponse item : list) {
                StorageGoodsFragment fragment;
                if (TextUtils.equals(item.getName(), "爆品专区")) {
                    // The appended entry has no server id, so its page is created with "-99".
                    fragment = StorageGoodsFragment.getInstance("-99", from);
                } else {
                    fragment = StorageGoodsFragment.getInstance(item.getId(), from);
                }
                fragmentList.add(fragment);
            }

            viewPager.setNoScroll(false);
            FragmentPagerV1Adapter adapter = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragmentList, null);
            // Every page stays alive, so refreshAllFragment reaches each fragment instance.
            viewPager.setOffscreenPageLimit(fragmentList.size());
            viewPager.setAdapter(adapter);
        } else {
            statusView.showEmpty();
            rlBottom.setVisibility(View.GONE);
            rlCacheCart.setVisibility(View.GONE);
            ctvSearch.setVisibility(View.GONE);
            headerView.setRightDrawable(R.drawable.bg_ffffff);
            viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Called after the presenter's verification succeeds; turns the map into order goods. Default
     * mode opens the order screen with type "pick_up"; return-result mode hands the list back
     * under "data" with RESULT_OK and closes.
     */
    public void verifyTaskStateSucceed(Map<String, StorageItemEntity> buyMap) {
        ArrayList<OrderGoodsEntity> buyList = getP().getPickupGoodsV2(buyMap);
        if (StringUtils.isEmpty(from)) {
            Intent intent1 = new Intent(Utils.getContext(), SureOrderV2Activity.class);
            intent1.putExtra("data", buyList);
            intent1.putExtra("type", "pick_up");
            startActivity(intent1);
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", buyList);
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    /**
     * The toast always shows; the error view replaces content only when no category has loaded
     * yet, so a failed refresh keeps the existing pages.
     */
    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);

        if (isDestroyed()) {
            return;
        }
        if (categoryAdapter.getItemCount() == 0) {
            statusView.showError();
        }
    }

    /**
     * Stores the map before the badge check, so storageMap is updated even when no badge exists.
     */
    public void refreshCartNum(Map<String, StorageItemEntity> newMap) {
        storageMap = newMap;
        int totalNum = getP().getGoodsTotalNum(storageMap);
        if (badge == null) {
            return;
        }
        badge.setBadgeNumber(totalNum);
    }

    /**
     * After a deletion the badge and every page are redrawn from the new map.
     */
    public void deleteItemSucceed(Map<String, StorageItemEntity> newMap) {
        refreshCartNum(newMap);
        refreshAllFragment(fragmentList, newMap, false);
    }

    @OnClick({R.id.ctv_search, R.id.iv_shoppingCart, R.id.tv_pickupGoods})
    public void OnClick(View view){
        // Continues only when FastClickHelper.isFastClick() returns true, the same test
        // onPickupGoods uses.
        if (!FastClickHelper.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.ctv_search:
                Intent intent = new Intent(Utils.getContext(), AllSearchActivity.class);
                intent.putExtra("from", "search_storage");
                startActivity(intent);
                break;
            // Reloads the selection from the current mode's store and opens the cart only when the
            // total quantity is above zero.
            case R.id.iv_shoppingCart:
                if (StringUtils.isEmpty(from)) {
                    storageMap = getP().getLocalStorageData();
                } else {
                    storageMap = getP().getLocalStorageDataPik();
                }
                int totalNum = getP().getGoodsTotalNum(storageMap);
                if (totalNum > 0) {
                    switchCartPopup(storageMap);
                }
                break;
            case R.id.tv_pickupGoods:
                toPickupGoods();
                break;
        }
    }

    /**
     * Never returns null: an empty map is created and kept as storageMap.
     */
    public Map<String, StorageItemEntity> getStorageMap() {
        if (storageMap == null) {
            storageMap = new HashMap<>();
        }
        return storageMap;
    }

    /**
     * Default mode reloads the saved selection and stops with a toast if it or its pickup list is
     * empty; return-result mode uses storageMap as it is. The presenter's bean then chooses the
     * web order page, with the bean's JSON as the order_data parameter, or the verification
     * request answered by verifyTaskStateSucceed.
     */
    private void toPickupGoods() {
        if (StringUtils.isEmpty(from)) {
            storageMap = getP().getLocalStorageData();
            if (storageMap == null || storageMap.isEmpty()) {
                ToastUtils.showShortToast("请选择提货商品");
                return;
            }
            ArrayList<OrderGoodsEntity> buyList = getP().getPickupGoodsV2(storageMap);
            if (buyList.isEmpty()) {
                ToastUtils.showShortToast("请选择提货商品");
                return;
            }
        }

        H5PickUpBean pickUpBean = getP().getPickupGoodsBao(storageMap);

        if (pickUpBean.isBao()) {
            Intent intent = new Intent(Utils.getContext(), WebActivity.class);
            intent.putExtra("url", "https://m.shop-mall.example/pages/cart/confirm_order?order_data=" + ParseUtils.toJson(pickUpBean));
            startActivity(intent);
        } else {
            getP().requestVerifyTaskState(this, storageMap);
        }
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void rightClick(View view) {
        // The more popup is offered only in default mode.
        if (StringUtils.isEmpty(from)) {
            showMorePopup();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Marks the tapped category selected; the adapter refresh and page switch are posted to
        // the category list and run after this handler returns, using the same index for list and
        // pager.
        if (categoryAdapter == null) {
            return;
        }
        if (position > categoryAdapter.getItemCount()) {
            return;
        }
        ClassIfiResponse item = (ClassIfiResponse) adapter.getData().get(position);

        getP().setSelectItem(categoryAdapter.getData(), position);

        rvCategory.post(() -> {

            categoryAdapter.notifyDataSetChanged();

            viewPager.setCurrentItem(position);
        });
    }

    /**
     * Writes to the store of the current mode, so both modes keep separate selections.
     */
    public void saveLocalStorageData(Map<String, StorageItemEntity> newMap) {
        if (StringUtils.isEmpty(from)) {
            getP().saveLocalStorageData(newMap);
        } else {
            getP().saveLocalStorageDataPik(newMap);
        }
    }

    private void switchCartPopup(Map<String, StorageItemEntity> map) {
        LocalStoragePopup popup = new LocalStoragePopup(this, map);
        popup.setOnPopupClickListener(new LocalStoragePopup.OnPopupClickListener() {

            @Override
            public void onItemDelete(String skuId) {
                // Default mode deletes the sku from local storage; return-result mode deletes it
                // from the in-memory map.
                if (StringUtils.isEmpty(from)) {
                    getP().deleteItemToLocal(skuId);
                } else {
                    getP().deleteItem(getStorageMap(), skuId);
                }
            }

            @Override
            public void onItemNumChange(String skuId, int num) {
                // Returns before any save when no pages exist. Otherwise the quantity is updated
                // and saved in the current mode's store, and only the visible page is redrawn.
                if (fragmentList == null || fragmentList.isEmpty()) {
                    return;
                }
                if (viewPager == null) {
                    return;
                }
                if (StringUtils.isEmpty(from)) {
                    Map<String, StorageItemEntity> localMap = getP().getLocalStorageData();
                    storageMap = getP().updateGoodsNum(localMap, skuId, num);
                    getP().saveLocalStorageData(storageMap);
                } else {
                    storageMap = getP().updateGoodsNum(storageMap, skuId, num);
                    getP().saveLocalStorageDataPik(storageMap);
                }
                Fragment fragment = fragmentList.get(viewPager.getCurrentItem());
                if (fragment instanceof StorageGoodsFragment) {
                    ((StorageGoodsFragment)fragment).refreshAdapterView(storageMap);
                }
            }

            @Override
            public void onClear() {
                getStorageMap().clear();

                //存储本地存储数据
                CloudStorageActivity.this.saveLocalStorageData(null);
                // The map was cleared in place above, so the badge total is computed from an empty
                // map.
                refreshCartNum(getStorageMap());
                //刷新自提界面
                refreshAllFragment(fragmentList, null, false);
                //关闭购物车弹窗
                popup.dismiss();
            }

            @Override
            public void onPickupGoods() {
                // Same path as the bottom button, behind the same click check.
                if (FastClickHelper.isFastClick()){
                    toPickupGoods();
                }
            }
        });
        popup.showAtLocation(ivShoppingCart);
    }

    private void showMorePopup() {
        if (viewRight == null) {
            return;
        }
        // Type 0 opens the exchange web page for a result; any other type opens the storage
        // details screen.
        StorageMorePopup morePopup = new StorageMorePopup(this);
        morePopup.showAsDropDown(viewRight);
        morePopup.setOnStorageMoreListener(type -> {
            if (type == 0) {
                Intent mineStorageIntent = new Intent(Utils.getContext(), WebActivity.class);
                mineStorageIntent.putExtra("url", "https://m.exchange-mall.example/pages/mine/exchange/select");
                startActivityForResult(mineStorageIntent,REQUEST_CODE);
            } else {
                Intent storageIntent = new Intent(Utils.getContext(), StorageDetailsActivity.class);
                startActivity(storageIntent);
            }
        });
    }

    /**
     * 刷新自提所有商品界面
     *
     * @param list         fragment列表
     * @param map          最新存储的购物车数据
     * @param refreshCould 是否刷新数据 false：本地购物车数据； true：刷新接口
     */
    private void refreshAllFragment(List<Fragment> list, Map<String, StorageItemEntity> map, boolean refreshCould) {
        if (list == null) {
            return;
        }
        // Entries that are not StorageGoodsFragment are skipped; the map, even null, is passed to
        // each page unchanged.
        for (Fragment fragment : list) {
            if (fragment instanceof StorageGoodsFragment) {
                if (refreshCould) {
                    ((StorageGoodsFragment) fragment).refreshAdapterView();
                } else {
                    ((StorageGoodsFragment) fragment).refreshAdapterView(map);
                }
            }
        }
    }

    private Badge initBadge(View view) {
        // The badge sits at the cart icon's top-end corner; the trailing true arguments give the
        // offset and text size in dp in the QBadgeView API.
        return new QBadgeView(Utils.getContext()).bindTarget(view)
                .setBadgeBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.color_DAB278))
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setShowShadow(false)
                .setGravityOffset(4, 0, true)
                .setBadgeTextSize(11, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result clears the local store and makes every page reload from the server
        // instead of the local map.
        if (resultCode == RESULT_OK) {
            runOnUiThread(() -> {
                getP().saveLocalStorageData(null);
                refreshAllFragment(fragmentList, null, true);
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in addListener.
        RxBus.get().unregister(this);
    }
}
