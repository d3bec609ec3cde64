/*
 * Binds goods in a paged list in one of two modes fixed at construction. In the list mode each row
 * shows a checkbox reflecting the item's select flag; in dialog mode the checkbox is hidden and a
 * delete icon and a divider line show instead. Every row also shows image, name, price, a
 * struck-through market price and a storage count.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.LiveGoodsEntity;

import java.util.List;

public class SelectLiveGoodsAdapter extends BaseQuickAdapter<LiveGoodsEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * True selects the delete-icon layout with a divider, false the checkbox layout.
     */
    private boolean isDialog;

    public SelectLiveGoodsAdapter(List<LiveGoodsEntity> data, boolean isDialog) {
        super(R.layout.view_select_goods_item, data);
        this.isDialog = isDialog;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveGoodsEntity item) {
        ImageView ivGoodCover = holder.getView(R.id.iv_goodCover);
        ImageLoaderV4.getInstance().displayImage(
                Utils.getContext(),
                item.getImage(),
                ivGoodCover,
                R.mipmap.icon_default);
        holder.setText(R.id.tv_goodName, item.getName());
        holder.setText(R.id.tv_goodPrice, StringUtils.formatTwo(item.getPrice()));
        holder.setText(R.id.tv_storage_quantity,
                Utils.getContext().getString(R.string.string_storage_quantity, item.getStorage_quantity()));
        // The count text is set even when zero but is visible only above zero; setVisible false
        // makes it INVISIBLE, so it still keeps its space, unlike setGone.
        holder.setVisible(R.id.tv_storage_quantity, item.getStorage_quantity() > 0);
        TextView tvGoodOldPrice = holder.getView(R.id.tv_goodOldPrice);
        // setFlags replaces all paint flags, so anti-aliasing is set again with the
        // strike-through.
        tvGoodOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvGoodOldPrice.setText(StringUtils.formatTwo(item.getPrice_market()));

        if (isDialog) {
            holder.setGone(R.id.cb_select, true);
            holder.setVisible(R.id.iv_delete, true);
        } else {
            holder.setVisible(R.id.cb_select, true);
            holder.setGone(R.id.iv_delete, true);
            CheckBox cbSelect = holder.getView(R.id.cb_select);
            // Only the checked state is bound; no listener is attached in this adapter.
            cbSelect.setChecked(item.isSelect());
        }

        holder.setVisible(R.id.view_line, isDialog);
    }
}
