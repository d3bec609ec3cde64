/*
 * Binds one product row or grid cell inside a SortGoodsAdapter group: image, title, description,
 * price and struck-through market price, plus either a check icon or an add-to-cart icon. The
 * layout comes from the product's item type, matched against the two constants registered in the
 * constructor. isLast marks the enclosing group as the final one, and isSelect switches between
 * check mode and cart mode.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.ProductCateSubBean;

import java.util.List;

public class SortItemAdapter extends BaseMultiItemQuickAdapter<ProductCateSubBean.ProductListDTO, BaseViewHolder> implements LoadMoreModule {

    private boolean isLast;
    private boolean isSelect;

    public SortItemAdapter(List<ProductCateSubBean.ProductListDTO> data, boolean isLast, boolean isSelect) {
        super(data);
        this.isLast = isLast;
        this.isSelect = isSelect;
        addItemType(1187817702, R.layout.item_sort_item);
        addItemType(-12312249, R.layout.item_sort_item_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductCateSubBean.ProductListDTO item) {

        TextView tvOldPrice = holder.getView(R.id.tv_old_price);
        TextView tvRmb = holder.getView(R.id.tv_rmb);
        // setFlags replaces the paint's flags with only strike-through and anti-aliasing; a market
        // price of 0 leaves the old-price text empty.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvRmb.setTypeface(Typeface.DEFAULT_BOLD);
        ImageView imgHeader = holder.getView(R.id.img_img);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), imgHeader);
        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_sub_title, item.getDescription())
                .setText(R.id.tv_price, StringUtils.formatTwoNoTag(item.getPrice()))
                .setText(R.id.tv_old_price, item.getPrice_market() == 0 ? "" : StringUtils.formatTwoNoTagRmb(item.getPrice_market()));
        //item下间隔
        holder.setGone(R.id.view_space_last, holder.getAdapterPosition() != getData().size() - 1);

        // view_space_last is shown only under the last product of every group. view_space is
        // touched only in the last group, where it also appears only under the final product;
        // other groups keep the layout's default.
        if (isLast) {
            holder.setGone(R.id.view_space, holder.getAdapterPosition() != getData().size() - 1);
        }

        // Check mode shows img_check and hides the cart icon, and cart mode does the reverse. In
        // cart mode the icon is then hidden for exclusive products through setVisible, unlike the
        // setGone calls around it.
        holder.setGone(R.id.img_check, !isSelect).setGone(R.id.img_add_car, isSelect);
        if (!isSelect)
            holder.setVisible(R.id.img_add_car, !item.isExclusive());

        ImageView img_check = holder.getView(R.id.img_check);
        // States 0, 1 and 2 map to the unselected, checked and disabled icons; any other value
        // leaves whatever image the recycled view last had.
        switch (item.getIsCheck()) {
            case 0:
                img_check.setImageResource(R.mipmap.checkbox_unselect);
                break;
            case 1:
                img_check.setImageResource(R.mipmap.checked_select);
                break;
            case 2:
                img_check.setImageResource(R.mipmap.check_disable);
                break;
        }
    }
}
