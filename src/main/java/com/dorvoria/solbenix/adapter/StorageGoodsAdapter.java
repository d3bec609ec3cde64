/*
 * Lists stock goods for choosing stock-in or stock-out amounts. Each row shows cover, name, joined
 * spec values and quantity, then either a number picker or a status label, depending on how many
 * can be chosen. Chosen amounts live in localMap keyed by item id; setLocalStorageData supplies it
 * and getLocalStorageData reads it back, and each picker starts from it. isBao picks which second
 * quantity caps the choice. from, set by setFrom, goes to the picker and gates the replenish
 * label.
 */
package com.dorvoria.solbenix.adapter;

import android.view.Window;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.numpick.StorageNumberView;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.solbenix.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageGoodsAdapter extends BaseQuickAdapter<StorageItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Window handed to each number picker as its root view.
     */
    private Window window;
    private OnClickInputListener inputListener;

    private OnInputNumberChangeListener changeListener;
    /**
     * Chosen amounts per item id; it is created empty on first read if never supplied.
     */
    private Map<String, StorageItemEntity> localMap;

    /**
     * When true, product_sku_quantity caps the choice instead of quantity_storage.
     */
    private boolean isBao;

    private String from;

    public StorageGoodsAdapter(List<StorageItemEntity> data, Window window, OnClickInputListener inputListener, OnInputNumberChangeListener changeListener, boolean isBao) {
        super(R.layout.view_storage_goods, data);
        this.window = window;
        this.changeListener = changeListener;
        this.inputListener = inputListener;
        this.isBao = isBao;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * The old map is cleared before it is replaced, so passing the map already held leaves it
     * empty. The new map is kept by reference, and the full list then refreshes.
     */
    public void setLocalStorageData(Map<String, StorageItemEntity> map) {
        if (localMap != null)
            localMap.clear();
        localMap = map;
        notifyDataSetChanged();
    }

    /**
     * Never returns null; the lazily created map is kept, so entries put into it are seen by later
     * binds.
     */
    public Map<String, StorageItemEntity> getLocalStorageData() {
        if (localMap == null)
            localMap = new HashMap<>();
        return localMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageItemEntity item) {
        ImageView iv_goodsCover = helper.getView(R.id.iv_goodsCover);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getThumb(), iv_goodsCover);
        helper.setText(R.id.tv_goodsName, item.getProduct_name())
                .setText(R.id.tv_goodsSku, getSkuStr(item.getSpecifications()))
                .setText(R.id.tv_goodsInventory, "库存：" + item.getQuantity());

        // The cap is the smaller of quantity and the chosen second count; quantity 5 with
        // product_sku_quantity 3 and isBao gives 3.
        int minValue;//选择入库/出库，库存为0相关控件变化以及可用库存的更改
        if (isBao) {
            minValue = Math.min(item.getQuantity(), item.getProduct_sku_quantity());
        } else {
            minValue = Math.min(item.getQuantity(), item.getQuantity_storage());
        }
        if (minValue < 1) {//可用数量或商品库存为0
            // When nothing can be chosen, an empty stock count shows the stockout label; otherwise
            // the replenish label shows only when from is empty.
            if (item.getQuantity_storage() < 1) {//商品库存为0时，显示缺货
                helper.setGone(R.id.tv_replenishment, true);
                helper.setVisible(R.id.tv_stockout, true);
            } else {
                helper.setVisible(R.id.tv_replenishment, StringUtils.isEmpty(from));
                helper.setGone(R.id.tv_stockout, true);
            }
            helper.setGone(R.id.number_view, true);//不可选择数量
        } else {
            helper.setGone(R.id.tv_replenishment, true);
            helper.setGone(R.id.tv_stockout, true);
            helper.setVisible(R.id.number_view, true);
            // A missing entry means this item has no chosen amount yet.
            StorageItemEntity snapshot = getLocalStorageData().get(item.getId());//本地记录的本商品选择数量
            StorageNumberView storageNumberView = helper.getView(R.id.number_view);
            // Max value comes from minValue and current inventory from quantity. The current number comes
            // from localMap, or 0 when the item has no entry.
            storageNumberView.setRootView(this.window)
                    .setMinDefaultNum(0)//默认
                    .setPosition(helper.getAdapterPosition())
                    .setCurrentInventory(item.getQuantity())//出入库减少可用库存用
                    .setMaxValue(minValue)
                    .setFrom(from)
                    .setIsBao(isBao)
                    .setCurrentNum(snapshot != null ? snapshot.getHasSelectNum() : 0)
                    .setOnClickInputListener(inputListener)
                    .setOnInputNumberChangeListener(changeListener);
        }
    }

    /**
     * Values are joined with "、" between them only, so ["Red","L"] gives "Red、L"; a null or empty
     * list gives "".
     */
    private String getSkuStr(List<SpecificationsBean> beanList) {
        StringBuilder builder = new StringBuilder();
        if (beanList != null)
            for (int i = 0; i < beanList.size(); i++) {
                SpecificationsBean bean = beanList.get(i);
                builder.append(bean.getValue());
                if (i < beanList.size() - 1) {
                    builder.append("、");
                }
            }
        return builder.toString();
    }

}
