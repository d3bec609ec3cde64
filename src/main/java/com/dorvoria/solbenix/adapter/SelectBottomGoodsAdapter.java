/*
 * Binds product entries for a bottom list: title, description, a price formatted to two decimals
 * by StringUtils.formatTwo, and the product image loaded with the adapter's context. No click
 * listener is set in this adapter.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.ProductCateSubBean;

import java.util.List;

public class SelectBottomGoodsAdapter extends BaseQuickAdapter<ProductCateSubBean.ProductListDTO, BaseViewHolder> {


    public SelectBottomGoodsAdapter(List<ProductCateSubBean.ProductListDTO> data) {
        super(R.layout.view_source_select_goods_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductCateSubBean.ProductListDTO item) {
        // Each setter returns the holder, so the three texts are set in one chain.
        holder.setText(R.id.tv_title, item.getName()).setText(R.id.tv_sub_title, item.getDescription())
                .setText(R.id.tv_price, StringUtils.formatTwo(item.getPrice()));

        ImageLoaderV4.getInstance().displayImage(
                getContext(),
                item.getImage(),
                (ImageView) holder.getView(R.id.img_img));
    }
}
