/*
 * Shows a bottom popup listing stored items whose selected count is above zero, with an empty
 * placeholder and a badge on the cart icon showing the summed count. The constructor filters the
 * map and builds the adapter; showAtLocation toggles the popup and dims the window, and dismissing
 * restores full opacity. Quantity changes, row deletes, clear-all and pickup update the list and
 * badge through refreshView and are reported to an OnPopupClickListener set after construction.
 */
package com.dorvoria.solbenix.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.dialog.PopupWindowCompat;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.StoragePopupAdapter;
import com.dorvoria.solbenix.view.badge.Badge;
import com.dorvoria.solbenix.view.badge.QBadgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 *  本地存储的数据商品弹窗
 *
 */
public class LocalStoragePopup implements OnItemChildClickListener, View.OnClickListener , OnInputNumberChangeListener, OnClickInputListener {

    private Activity mActivity;
    private PopupWindowCompat popupWindow;
    private RecyclerView rvProduct;
    private StoragePopupAdapter storageAdapter;
    /**
     * May be null until setOnPopupClickListener is called; each use checks it first.
     */
    private OnPopupClickListener listener;
    private LinearLayout llEmpty;
    /**
     * Badge drawn over the cart icon with the total selected count.
     */
    private Badge popupBadge;

    /**
     * The list holds the map's own entity objects, so count changes made in OnNumberChange also
     * appear on the entities in the caller's map.
     */
    public LocalStoragePopup(Activity mActivity, Map<String, StorageItemEntity> collect) {
        this.mActivity = mActivity;

        List<StorageItemEntity> shoppingCartData = getShoppingCartData(collect);
        initView(mActivity, shoppingCartData);
    }


    private void initView(Activity activity, List<StorageItemEntity> skuList) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_local_storage, null);
        popupWindow = new PopupWindowCompat(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.bottom_animation);

        rvProduct = contentView.findViewById(R.id.rv_product);
        ImageView ivShoppingCart = contentView.findViewById(R.id.iv_shoppingCart);
        popupBadge = initBadge(ivShoppingCart);
        llEmpty = contentView.findViewById(R.id.ll_empty);

        rvProduct.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Debug log of the filtered list as JSON.
        KLog.d("TAG-i", ParseUtils.toJson(skuList));

        // The adapter gets the window and this class as its input-warning listener; the lambda
        // routes each quantity change to OnNumberChange.
        storageAdapter = new StoragePopupAdapter(skuList,mActivity.getWindow(),LocalStoragePopup.this,
                (position, number) -> OnNumberChange(position, number));
        rvProduct.setAdapter(storageAdapter);
        // Only the delete view is registered, so onItemChildClick receives delete clicks alone.
        storageAdapter.addChildClickViewIds(R.id.tv_itemDelete);
        storageAdapter.setOnItemChildClickListener(LocalStoragePopup.this::onItemChildClick);

        // Turning off change animations stops a row from cross-fading when notifyItemChanged
        // rebinds it after a count change.
        RecyclerView.ItemAnimator itemAnimator = rvProduct.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Sets the placeholder and badge for the initial data before the first show.
        refreshView();

        // The window is dimmed each time the popup is shown. The dismiss listener restores full
        // opacity.
        contentView.findViewById(R.id.tv_clear).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pickupGoods).setOnClickListener(this);
        //弹窗消失时恢复屏幕背景的透明度
        popupWindow.setOnDismissListener(() -> setBgAlpha(activity, 1.0f));
    }

    /**
     * Acts as a toggle: a second call while showing dismisses it, and the dismiss listener
     * restores opacity; otherwise the window is dimmed and the popup shown at the bottom.
     */
    public void showAtLocation(View parent) {
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            setBgAlpha(mActivity, 0.4f);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The placeholder is shown only when the adapter is empty; the badge shows the summed counts,
     * e.g. items with counts 2 and 3 give 5.
     */
    private void refreshView() {
        if (storageAdapter == null) {
            return;
        }
        if (llEmpty != null) {
            llEmpty.setVisibility(storageAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
        int goodsNum = getGoodsNum(storageAdapter.getData());
        if (popupBadge != null) {
            popupBadge.setBadgeNumber(goodsNum);
        }
    }

    private Badge initBadge(View parent) {
        return new QBadgeView(Utils.getContext())
                .bindTarget(parent)
                .setBadgeBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.color_DAB278))
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(4f, -2f, true)
                .setBadgeTextSize(11f, true);
    }

    private void setBgAlpha(Activity context, float f) {
        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        attributes.alpha = f;
        context.getWindow().setAttributes(attributes);
    }

    /**
     * Does nothing until a listener is set. Pickup closes the popup before notifying; clear
     * empties the adapter, so the placeholder shows and the badge total is 0, before notifying.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_pickupGoods:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                listener.onPickupGoods();
                break;
            case R.id.tv_clear:
                if (storageAdapter != null) {
                    storageAdapter.setNewInstance(null);
                    refreshView();
                }
                listener.onClear();
                break;
            default:
                break;
        }
    }


    /**
     * Position -1 means no adapter position and is ignored. The item is read now, but the list
     * change is posted to the RecyclerView's queue so it runs after the current callback: a count
     * of 0 removes the row, any other count is stored and the row rebound. The listener is told
     * the id and new count at once, before the posted update runs.
     */
    @Override
    public void OnNumberChange(int position, int number) {
        if (storageAdapter == null || storageAdapter.getItemCount() == 0) {
            return;
        }
        if (position == -1 || rvProduct == null) {
            return;
        }
        StorageItemEntity storageItemEntity = storageAdapter.getItem(position);
        rvProduct.post(() -> {
            if (number == 0) {
                storageAdapter.removeAt(position);
            } else {
                storageItemEntity.setHasSelectNum(number);
                storageAdapter.notifyItemChanged(position);
            }
            refreshView();
        });
        if (listener != null) {
            listener.onItemNumChange(storageItemEntity.getId(), number);
        }
    }

    /**
     * Position -1 is ignored; only the delete view reaches the switch.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (storageAdapter == null || position == -1) {
            return;
        }
        StorageItemEntity item = storageAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_itemDelete:
                removeItem(position, item.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onWarningForInventory(int currentInventory) {
        FastClickHelper.isFastClick();
    }

    @Override
    public void onWarningMinInput(View originView, int minInput) {

    }

    @Override
    public void onWarningMaxInput(int maxInput) {
        FastClickHelper.isFastClick();
    }

    /**
     * The listener is notified with the id before the row is removed, then the placeholder and
     * badge are refreshed.
     */
    private void removeItem(int position, String skuId) {
        if (listener != null) {
            listener.onItemDelete(skuId);
        }
        storageAdapter.removeAt(position);
        refreshView();
    }


    /**
     * Keeps entries whose selected count is above zero, in the map's key iteration order.
     */
    private List<StorageItemEntity> getShoppingCartData(Map<String, StorageItemEntity> collect) {
        List<StorageItemEntity> resultList = new ArrayList<>();

        for (String id : collect.keySet()) {
            StorageItemEntity item = collect.get(id);
            if (item.getHasSelectNum() > 0) {
                resultList.add(item);
            }
        }
        return resultList;
    }

    /**
     * Sums selected counts over all rows; an empty list gives 0.
     */
    private int getGoodsNum(List<StorageItemEntity> data) {
        int goodsNum = 0;
        for (StorageItemEntity item : data) {
            goodsNum += item.getHasSelectNum();
        }
        return goodsNum;
    }

    public void setOnPopupClickListener(OnPopupClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopupClickListener {
        /** item删除点击 */
        void onItemDelete(String id);

        /** item数量改变 */
        void onItemNumChange(String id, int count);

        /** 清空 */
        void onClear();

        /** 采购去 */
        void onPickupGoods();
    }
}
