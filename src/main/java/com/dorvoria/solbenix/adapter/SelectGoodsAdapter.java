/*
 * Binds product entries with image, name, description, price and a struck-through market price,
 * and opens the product page when a row is tapped. Only the row at position 0 shows the extra
 * view_first view.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.ProductCateSubBean;
import com.dorvoria.solbenix.utils.ActionActivityUtils;

import java.util.List;

public class SelectGoodsAdapter extends BaseQuickAdapter<ProductCateSubBean.ProductListDTO, BaseViewHolder> {

    public SelectGoodsAdapter(List<ProductCateSubBean.ProductListDTO> data) {
        super(R.layout.view_source_select_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductCateSubBean.ProductListDTO item) {
        ImageLoaderV4.getInstance().displayImage(
                getContext(),
                item.getImage(),
                (ImageView) holder.getView(R.id.img_content));
        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_sub_title, item.getDescription())
                .setText(R.id.tv_price,  StringUtils.formatTwo(item.getPrice()))
                .setText(R.id.tv_old_price,item.getPrice_market()==0?"":StringUtils.formatTwoNoTagRmb(item.getPrice_market()));

        TextView tv_old_price= holder.getView(R.id.tv_old_price);
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // setGone is true for every position but 0, so view_first is visible on the first row only
        // and hidden again when a view is recycled further down.
        holder.setGone(R.id.view_first,holder.getAdapterPosition()!=0);

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product screen through ActionActivityUtils with the type "product" and
                // this item's id, passing false as the last argument.
                ActionActivityUtils.actionStartActivity(getContext(),"product", item.getId(),false);
            }
        });
    }
}
