/*
 * Binds product rows in view_select_goods_item for a paging list, in one of two modes fixed at
 * construction. Outside a dialog, each row shows a checkbox that mirrors the item's select flag.
 * Inside a dialog, the checkbox is removed and a delete icon and divider line appear instead. Both
 * modes show the image, name, price, stock line and struck-through market price.
 */
package com.solbenix.live.ui.adapter;

import android.graphics.Paint;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.live.R;
import com.solbenix.live.entity.LiveGoodsEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;

import java.util.List;

public class SelectLiveGoodsAdapter extends BaseQuickAdapter<LiveGoodsEntity, BaseViewHolder> implements LoadMoreModule {
    private boolean isDialog;

    public SelectLiveGoodsAdapter(List<LiveGoodsEntity> data, boolean isDialog) {
        super(R.layout.view_select_goods_item, data);
        this.isDialog = isDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGoodsEntity item) {
        ImageView ivCover = helper.getView(R.id.iv_goodCover);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getImage(), ivCover, R.mipmap.icon_default);
        helper.setText(R.id.tv_goodName, item.getName());
        helper.setText(R.id.tv_goodPrice, StringUtils.formatTwo(item.getPrice()));
        String string = Utils.getContext().getString(R.string.string_storage_quantity, item.getStorage_quantity());
        helper.setText(R.id.tv_storage_quantity, string);
        // The stock line is visible only for a positive count; for zero or less it is invisible
        // and keeps its space.
        helper.setVisible(R.id.tv_storage_quantity, item.getStorage_quantity() > 0);

        TextView oldPrice = helper.getView(R.id.tv_goodOldPrice);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        oldPrice.setText(StringUtils.formatTwo(item.getPrice_market()));
        if (isDialog) {
            helper.setGone(R.id.cb_select, true);
            helper.setVisible(R.id.iv_delete, true);
        } else {
            helper.setVisible(R.id.cb_select, true);
            helper.setGone(R.id.iv_delete, true);
            // The checked state is set again on every non-dialog bind, so a recycled row shows
            // this item's flag rather than the previous item's.
            CheckBox checkBox = helper.getView(R.id.cb_select);
            checkBox.setChecked(item.isSelect());
        }
        // Outside dialog mode, setVisible(false) makes the divider invisible rather than gone, so
        // its space stays in the row.
        helper.setVisible(R.id.view_line, isDialog);
    }


}
