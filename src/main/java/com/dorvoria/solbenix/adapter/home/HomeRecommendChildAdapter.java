/*
 * Fills the horizontal strip of child products inside each collection card from
 * HomeRecommendRvAdapter. Each cell shows the child's image, name, current price and
 * struck-through market price. A tap that passes FastClickHelper opens the "product" action
 * through ActionActivityUtils, with the child's id and its isImage_as_layout flag.
 */
package com.dorvoria.solbenix.adapter.home;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.ProductItemListBean;
import com.dorvoria.solbenix.utils.ActionActivityUtils;

import java.util.List;

/**
 * 推荐 -> recycleView
 */
public class HomeRecommendChildAdapter extends BaseQuickAdapter<ProductItemListBean.ProductChildListDTO, BaseViewHolder> {

    public HomeRecommendChildAdapter(List<ProductItemListBean.ProductChildListDTO> data) {
        super(R.layout.view_recommend_child_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductItemListBean.ProductChildListDTO item) {
        ImageView img_content = (ImageView) holder.getView(R.id.img_content);
        TextView tv_price_old = (TextView) holder.getView(R.id.tv_price_old);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), img_content);
        // The child's name, not a title field, fills tv_title.
        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_price, StringUtils.formatTwoNoTag(item.getPrice()))
                .setText(R.id.tv_price_old, item.getPrice_market() == 0 ? "" : StringUtils.formatTwoNoTagRmb(item.getPrice_market()));
        TextView tv_rmb = (TextView)holder.getView(R.id.tv_rmb);
        tv_rmb.setTypeface(Typeface.DEFAULT_BOLD);
        // The flags replace the paint's existing ones, leaving only strike-through and
        // anti-aliasing.
        tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps go on only when isFastClick() returns true.
                if (!FastClickHelper.isFastClick()) {
                    return;
                }
                ActionActivityUtils.actionStartActivity(getContext(), "product", item.getId(), item.isImage_as_layout());
            }
        });
    }
}
