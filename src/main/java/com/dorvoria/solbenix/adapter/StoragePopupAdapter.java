/*
 * Shows stock items in a popup list; each row has cover, name, specs, quantity and a number
 * picker. The picker's maximum is the item's own quantity, and its start value is the item's own
 * hasSelectNum, with no external map. The picker is set up on every row whatever the quantity. No
 * load-more module is attached.
 */
package com.dorvoria.solbenix.adapter;

import android.view.Window;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.numpick.StorageNumberView;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.solbenix.R;

import java.util.List;

public class StoragePopupAdapter extends BaseQuickAdapter<StorageItemEntity, BaseViewHolder> {

    /**
     * Window handed to each number picker as its root view.
     */
    private Window window;
    private OnClickInputListener inputListener;

    private OnInputNumberChangeListener changeListener;

    public StoragePopupAdapter(List<StorageItemEntity> data, Window window, OnClickInputListener inputListener, OnInputNumberChangeListener changeListener) {
        super(R.layout.view_storage_item, data);
        this.window = window;
        this.changeListener = changeListener;
        this.inputListener = inputListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageItemEntity item) {
        ImageView iv_goodsCover = helper.getView(R.id.iv_goodsCover);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getThumb(), iv_goodsCover, R.mipmap.icon_default);
        helper.setText(R.id.tv_goodsName, item.getProduct_name())
                .setText(R.id.tv_goodsSku, getSkuStr(item.getSpecifications()))
                .setText(R.id.tv_goodsInventory, "库存：" + item.getQuantity());

        // A quantity of 0 gives a maximum of 0; the picker is still shown.
        StorageNumberView storageNumberView = helper.getView(R.id.number_view);
        storageNumberView.setRootView(this.window)
                .setMinDefaultNum(0)//默认显示数据
                .setPosition(helper.getAdapterPosition())
                .setCurrentInventory(item.getQuantity())//出入库减少可用库存用
                .setMaxValue(item.getQuantity())
                .setCurrentNum(item.getHasSelectNum())
                .setOnClickInputListener(inputListener)
                .setOnInputNumberChangeListener(changeListener);
    }

    /**
     * Each value is followed by a space, the last one too: ["Red","L"] gives "Red L ", and null
     * gives "".
     */
    private String getSkuStr(List<SpecificationsBean> beanList) {
        StringBuilder builder = new StringBuilder();
        if (beanList != null)
            for (SpecificationsBean bean : beanList) {
                builder.append(bean.getValue());
                builder.append(" ");
            }
        return builder.toString();
    }

}
