/*
 * Lets the user fill a cart toward a purchase-task amount, with a category list beside a ViewPager
 * that holds one product page per category. Categories are requested on start, and
 * getCategorySucceed builds the pages. The presenter's cached cart, a map of maps of
 * OrderGoodsEntity, is the shared state that refreshBottomView reads for the badge count, the
 * total and the remaining amount. Cart changes from the popup update that cache first and then the
 * server, and refreshFragment pushes the result to every page. Settlement is enabled only once the
 * cached total reaches the amount passed in with the intent.
 */
package com.dorvoria.solbenix.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.adapter.FragmentPagerV1Adapter;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.adapter.GoodsCategoryAdapter;
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.fragment.member.ShoppingUpgradeFragment;
import com.dorvoria.solbenix.popup.ShoppingCartPopup;
import com.dorvoria.solbenix.presenter.member.ShoppingUpgradePresenter;
import com.dorvoria.solbenix.utils.SoftKeyboardUtil;
import com.dorvoria.solbenix.view.UpgradeCartEventSource;
import com.dorvoria.solbenix.view.badge.Badge;
import com.dorvoria.solbenix.view.badge.QBadgeView;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物升级
 */
public class ShoppingUpgradeActivity extends XActivity<ShoppingUpgradePresenter> implements OnItemClickListener, ShoppingCartPopup.OnDialogListener, PropertyChangeListener {

    @BindView(R.id.head_bar)
    HeaderBarView headBar;
    /**
     * Target amount from the intent's "data" extra, 0 when absent. With 0, any total, even an
     * empty cart, meets the task.
     */
    private double difference;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.iv_shoppingCart)
    ImageView ivCart;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice; // 总价
    @BindView(R.id.tv_deviationPrice)
    TextView tvDeviationPrice; // 偏差价格
    @BindView(R.id.tv_pickupGoods)
    TextView tvPickupGoods; // 去提货
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    private List<Fragment> fragmentList;
    private GoodsCategoryAdapter categoryAdapter;
    private Badge badge;
    private ShoppingCartPopup shoppingCartPopup;
    private String taskLevel;//任务等级
    private UpgradeCartEventSource eventSource;// 购物车事件源

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_upgrade;
    }

    @Override
    public ShoppingUpgradePresenter newP() {
        return new ShoppingUpgradePresenter();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(headBar).statusBarDarkFont(true, 0.9f).navigationBarEnable(false).transparentNavigationBar().init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        difference = getIntent().getDoubleExtra("data", 0);
        taskLevel = getIntent().getStringExtra("from");
        initView();
        statusView.showLoading();
        getP().requestProductCategories();
    }

    private void initView() {
        // The badge is created before the first refreshBottomView so the initial count is shown on
        // it. refreshBottomView skips the badge while it is null.
        badge = initBadge(ivCart);
        refreshBottomView();
        rvCategory.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        categoryAdapter = new GoodsCategoryAdapter(null);
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(this);
        // Paired with unregister in onDestroy. While registered, the bus delivers
        // RefreshActionEntity events to OnEvent on the main thread.
        RxBus.get().register(this);
        // 初始购物车事件源，添加事件监听
        eventSource = new UpgradeCartEventSource();
        eventSource.setListener(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action) {
        // Only the cache refresh action is handled; other action types are ignored.
        switch (action.getActionType()) {
            case Constant.REFRESH_ACTION_CACHE: // 刷新购物车底部菜单
                refreshBottomView();
                break;
        }
    }

    // 刷新购物车底部视图
    public void refreshBottomView() {
        Map<String, Map<String, OrderGoodsEntity>> cache = getP().getCacheCart();
        int number = getP().getTotalNumber(cache);
        if (badge != null) {
            badge.setBadgeNumber(number);
        }
        double totalPrice = getP().getTotalPrice(cache);
        tvTotalPrice.setText(StringUtils.formatTwo(totalPrice));
        // Example: a difference of 100 and a total of 60 leave 40, which is shown through
        // formatTwoNoTag, and the pickup button is disabled. A total of exactly 100 makes the gap
        // 0, which already counts as met.
        if (difference - totalPrice > 0) { // 还差结算
            String deviationPrice = StringUtils.formatTwoNoTag(difference - totalPrice);
            tvDeviationPrice.setText("还差" + deviationPrice + "元结算");
            tvPickupGoods.setEnabled(false);
        } else { // 已满足购买任务金额
            tvDeviationPrice.setText("已满足购买任务金额");
            tvPickupGoods.setEnabled(true);
        }
    }

    /**
     * 获取产品分类成功
     */
    public void getCategorySucceed(List<ClassIfiResponse> data) {
        statusView.showContent();
        // The first category is marked selected before the adapter gets the data, so the first
        // draw shows it highlighted.
        getP().setSelectItem(data, 0); // 初始选中类别
        categoryAdapter.setNewInstance(data);
        fragmentList = new ArrayList<>();
        for (ClassIfiResponse category : data) {
            ShoppingUpgradeFragment fragment = ShoppingUpgradeFragment.getInstance(category);
            fragmentList.add(fragment);
        }
        viewPager.setNoScroll(false);
        FragmentPagerV1Adapter adapter = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragmentList, null);
        // Sets the offscreen limit to the number of categories, so every category page stays
        // created instead of being rebuilt when the user swipes back to it.
        viewPager.setOffscreenPageLimit(fragmentList.size()); // 标签数量
        viewPager.setAdapter(adapter);
    }

    public void toSettlementActivity(List<OrderGoodsEntity> settlementList) {
        Intent intent = new Intent(Utils.getContext(), SureOrderV2Activity.class);
        // The cast fails at runtime unless the list returned by the presenter also implements
        // Serializable.
        intent.putExtra("data", (Serializable) settlementList);
        intent.putExtra("type", "upgrade");
        startActivity(intent);
    }

    public void showErrorView(String msg) {
        if (statusView != null && categoryAdapter != null) {
            // Before any category has loaded, the whole screen switches to the error state. Once
            // categories are shown, a failure only raises a toast and the loaded content stays.
            if (categoryAdapter.getItemCount() == 0) {
                statusView.showError();
            } else {
                ToastUtils.showShortToast(msg);
            }
        }
    }

    @OnClick({R.id.iv_shoppingCart, R.id.tv_pickupGoods})
    public void OnClick(View view) {
        // Both buttons ignore a rapid repeat tap, a missing badge and a badge count of 0, so an
        // empty cart never opens the popup or settlement.
        if (!FastClickHelper.isFastClick()) return;
        if (badge == null) return;
        if (badge.getBadgeNumber() == 0) { // 购物车没数据
            return;
        }
        switch (view.getId()) {
            case R.id.iv_shoppingCart: // 购物车
                // 刷新购物车
                getP().requestUpgradeCartList();
                break;
            case R.id.tv_pickupGoods: // 去提货
                // The settlement list is built from the locally cached cart.
                Map<String, Map<String, OrderGoodsEntity>> cacheCart = getP().getCacheCart();
                List<OrderGoodsEntity> settlementList = getP().getBuyGoodsList(cacheCart);
                toSettlementActivity(settlementList);
                break;

        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (categoryAdapter == null || position > categoryAdapter.getItemCount()) return;
        // The selection is stored in the category data. The redraw and page switch are then
        // posted, so they run after this click callback returns.
        getP().setSelectItem(categoryAdapter.getData(), position);
        rvCategory.post(() -> { // 刷新选中效果
            categoryAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(position); // 切换页面
        });
    }

    /**
     * 移除购物车中的商品
     */
    @Override
    public void onItemDelete(String ids) {
        // 移除缓存指定商品
        getP().deleteItemSku(ids);
        // 请求服务器进行删除
        getP().requestDeleteUpgradeCart(ids);
    }

    /**
     * 清空购物车，更新所有fragment
     */
    @Override
    public void onClear(String ids) {
        // 清空
        saveTaskCart(null);
        // 通知fragment都刷新
        refreshFragment(0);
        if (shoppingCartPopup != null) shoppingCartPopup.dismiss();
        // 向服务器提交清空操作
        if(!StringUtils.isEmpty(ids)) getP().requestDeleteUpgradeCart(ids);
    }

    @Override
    public void onItemChange(OrderGoodsEntity data, int count) {
        if (data == null) return;
        //  修改缓存
        try {
            // The cache is changed before the request is sent. If modifyItemSku throws, the
            // request is skipped and the error is only printed.
            getP().modifyItemSku(data, count);
            // 发送请求进行修改
            getP().requestUpgradeCart(data, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toSettlement() {
        try {
            // Keyboard errors are ignored so settlement can still proceed.
            SoftKeyboardUtil.hideSoftKeyboard(this);
        } catch (Exception e) {
        }
        if (tvPickupGoods == null) return;
        // Goes through OnClick, so the same fast-click and empty-cart checks apply, and the list
        // is built from the cache.
        tvPickupGoods.performClick();
    }

    public void saveTaskCart(Map<String, Map<String, OrderGoodsEntity>> data) {
        // Runs on the UI thread so it can be called from any thread. The cache is saved before
        // refreshBottomView reads it, and the event source receives the same map, including null
        // when the cart is cleared.
        runOnUiThread(() -> {
            getP().saveCacheCart(data);
            // 刷新购物车底部视图
            refreshBottomView();
            if (eventSource == null) return;
            eventSource.setData(data);
        });
    }

    /**
     * 初始化购物车角标
     */
    private Badge initBadge(View target) {
        return new QBadgeView(Utils.getContext())
                .bindTarget(target)
                .setShowShadow(false)
                .setBadgeBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.color_DAB278))
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setGravityOffset(1, 2, true)
                .setBadgeTextSize(11, true);
    }

    /**
     * 刷新底部视图及所有fragment
     */
    public void refreshFragment(int FragmentType) {
        runOnUiThread(() -> {
            // Before categories have loaded there are no pages, and the bottom view is not
            // refreshed either.
            if (fragmentList == null) return;
            refreshBottomView();
            for (Fragment fragment : fragmentList) {
                // Each page gets the same FragmentType value; the instanceof check skips any other
                // fragment in the list.
                if (fragment instanceof ShoppingUpgradeFragment) {
                    ((ShoppingUpgradeFragment) fragment).refreshShoppingCart(FragmentType);
                }
            }
        });
    }

    /**
     * 显示购物车弹窗
     */
    public void showCartDialog(List<OrderGoodsEntity> data) {
        // A new popup is created on each call and given the target amount. Its listener is
        // attached after it is shown.
        shoppingCartPopup = new ShoppingCartPopup(this, data,difference);
        shoppingCartPopup.showAtLocation(ivCart);
        shoppingCartPopup.setOnDialogListener(this);
    }

    @Override
    public void dismiss() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes initView's listener and bus registrations, so neither keeps calling back into the
        // destroyed activity.
        if (eventSource != null) {
            eventSource.removeListener(this);
        }
        RxBus.get().unregister(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

    }
}
