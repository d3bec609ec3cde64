/*
 * Renders each product of a highlight section as a vertical row. The row shows the image through
 * ImageLoaderV4, the title, the description, the current price and a struck-through market price
 * formatted by StringUtils. A bottom spacer shows only on the last row. Tapping a row, after the
 * FastClickHelper check, hands the product's action, parameter and isImage_as_layout flag to
 * ActionActivityUtils.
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

public class HomeNewRvAdapter extends BaseQuickAdapter<ProductItemListBean, BaseViewHolder> {

    public HomeNewRvAdapter(List<ProductItemListBean> data) {
        super(R.layout.view_home_new_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductItemListBean item) {
        ImageView img_content = (ImageView) holder.getView(R.id.img_content);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), img_content);
        // A market price of exactly 0 leaves the old-price text empty instead of formatting a
        // zero.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sub_title, item.getDescription())
                .setText(R.id.tv_price, StringUtils.formatTwoNoTag(item.getPrice()))
                .setText(R.id.tv_price_old, item.getPrice_market() == 0 ? "" : StringUtils.formatTwoNoTagRmb(item.getPrice_market()));
        TextView tv_price_old = (TextView) holder.getView(R.id.tv_price_old);
        // setFlags replaces the paint's flags, so only strike-through and anti-aliasing remain
        // set.
        tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextView tv_rmb = (TextView)holder.getView(R.id.tv_rmb);
        tv_rmb.setTypeface(Typeface.DEFAULT_BOLD);
        // With 4 items only position 3 shows view_bottom; the false case is set too, so recycled
        // holders lose the spacer.
        holder.setVisible(R.id.view_bottom, holder.getAdapterPosition() == getData().size() - 1);
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks continue only when isFastClick() returns true.
                if (!FastClickHelper.isFastClick()) {
                    return;
                }
                ActionActivityUtils.actionStartActivity(getContext(), item.getAction(), item.getParameter(), item.isImage_as_layout());
            }
        });
    }
}
