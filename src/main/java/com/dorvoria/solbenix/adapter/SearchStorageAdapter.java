/*
 * Shows storage items in a paged list, each with a cover, name, spec text, stock count and either
 * a stock-out label, a replenishment label or a quantity picker. The picked counts live in a map
 * keyed by item id, which the owner sets through setLocalStorageData and reads through
 * getLocalStorageData. convert looks up that map to restore each row's count after recycling. The
 * window and change listener are handed to every picker, so count changes go to the owner.
 */
package com.dorvoria.solbenix.adapter;

import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.numpick.StorageNumberView;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.solbenix.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchStorageAdapter extends BaseQuickAdapter<StorageItemEntity, BaseViewHolder> implements LoadMoreModule {

    private OnInputNumberChangeListener changeListener;

    private Window window;

    /**
     * Item id to the locally picked entry; null until set or first read.
     */
    private Map<String, StorageItemEntity> localMap;

    public SearchStorageAdapter(List<StorageItemEntity> data, Window window, OnInputNumberChangeListener changeListener) {
        super(R.layout.view_search_storage, data);
        this.window = window;
        this.changeListener = changeListener;

    }

    public void setLocalStorageData(Map<String, StorageItemEntity> map) {
        // The previous map is emptied before being replaced, so any caller still holding the old
        // map sees it cleared.
        if (localMap != null) {
            localMap.clear();
        }
        localMap = map;
        notifyDataSetChanged();
    }


    public Map<String, StorageItemEntity> getLocalStorageData() {
        // Creates an empty map on first use, so convert and callers never get null.
        if (localMap == null) {
            localMap = new HashMap<>();
        }
        return localMap;
    }

    @Override
    protected void convert(BaseViewHolder holder, StorageItemEntity item) {
        ImageView goodsCover = holder.getView(R.id.iv_goodsCover);
        ImageLoaderV4.getInstance().displayImage(
                Utils.getContext(),
                item.getThumb(),
                goodsCover);
        // Square cover sized to half the screen width minus 20dp; e.g. a 1080px screen at density
        // 3 gives 540 - 60 = 480px.
        int itemWidth = DensityUtil.getPhoneWidth(Utils.getContext()) / 2 - DensityUtil.dip2px(Utils.getContext(), 20);
        goodsCover.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));

        holder.setText(R.id.tv_goodsName, item.getProduct_name());
        holder.setText(R.id.tv_goodsSku, getSkuStr(item.getSpecifications()));
        holder.setText(R.id.tv_goodsInventory, "库存：" + item.getQuantity());


        // The smaller of quantity and quantity_storage decides whether anything can be picked:
        // quantity 5 with storage 0 gives 0 and shows stock-out, while quantity 0 with storage 3
        // also gives 0 but shows replenishment.
        if (Math.min(item.getQuantity(), item.getQuantity_storage()) < 1) {
            if (item.getQuantity_storage() < 1){
                holder.setGone(R.id.tv_replenishment, true);
                holder.setVisible(R.id.tv_stockout, true);
            } else {
                holder.setVisible(R.id.tv_replenishment, true);
                holder.setGone(R.id.tv_stockout, true);
            }
            holder.setGone(R.id.number_view, true);

        } else {
            holder.setGone(R.id.tv_replenishment, true);
            holder.setGone(R.id.tv_stockout, true);
            holder.setVisible(R.id.number_view, true);
            StorageNumberView numberView = holder.getView(R.id.number_view);
            // Count saved for this item id; with no entry the picker starts at 0.
            StorageItemEntity localEntity = getLocalStorageData().get(item.getId());
            // The picker is limited to 0 up to the smaller of quantity and quantity_storage.
            numberView.setRootView(window)
                    .setMinDefaultNum(0)
                    .setPosition(holder.getAdapterPosition())
                    .setCurrentInventory(item.getQuantity())
                    .setMaxValue(Math.min(item.getQuantity(), item.getQuantity_storage()))
                    .setCurrentNum(localEntity != null ? localEntity.getHasSelectNum() : 0)
                    .setOnInputNumberChangeListener(changeListener);
        }

    }

    /**
     * Appends each spec value followed by a space, e.g. values Red and L give "Red L "; a null
     * list yields an empty string.
     */
    private String getSkuStr(List<SpecificationsBean> list) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list != null) {
            for (SpecificationsBean specificationsBean : list) {
                stringBuilder.append(specificationsBean.getValue());
                stringBuilder.append(" ");
            }
        }
        return stringBuilder.toString();
    }
}
