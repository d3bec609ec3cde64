/*
 * Binds ItemProductEntity items into square product tiles for a grid whose column count is passed
 * to the constructor. Each tile's image size is recomputed from the screen width on every bind.
 * getItemCount caps the grid at six tiles, while getData still holds the full list.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.ArithUtils;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.home.ItemProductEntity;

import java.util.List;

public class HomeSpecialAdapter extends BaseQuickAdapter<ItemProductEntity, BaseViewHolder> {

    /**
     * The number of columns the screen width is split across when each tile image is sized.
     */
    private int spanCount;

    public HomeSpecialAdapter(List<ItemProductEntity> data, int spanCount) {
        super(R.layout.view_special_item, data);

        this.spanCount = spanCount;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemProductEntity item) {

        ImageView image = baseViewHolder.getView(R.id.iv_goodsCover);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getImage(), image, R.mipmap.icon_default);

        baseViewHolder.setText(R.id.tv_goodsName, item.getName());
        baseViewHolder.setText(R.id.tv_goodsPrice, StringUtils.formatTwo(item.getPrice()));

        TextView oldPrice = baseViewHolder.getView(R.id.tv_goodsOldPrice);

        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//横线
        baseViewHolder.setText(R.id.tv_goodsOldPrice, StringUtils.formatTwo(item.getPrice_market()));
        // A market price of zero or less hides the struck-through old price.
        oldPrice.setVisibility(item.getPrice_market() > 0 ? View.VISIBLE : View.GONE);

        // Example: on a 1080px screen at density 3, itemSpace is 30px. With 3 columns, (1080 - 90)
        // / 3 = 330, and 330 - 30 gives a 300px square image.
        int itemSpace = DensityUtil.dip2px(Utils.getContext(), 10);
        double div = ArithUtils.div(DensityUtil.getPhoneWidth(Utils.getContext()) - (itemSpace * 3), spanCount);
        int width = (int) div - itemSpace;

        // The layout params assume the image sits inside a LinearLayout. The same width is used
        // for both sides to keep the tile square.
        image.setLayoutParams(new LinearLayout.LayoutParams(width, width));
    }

    /*最多展示6个*/
    @Override
    public int getItemCount() {
        // Only the reported count is capped, so items past the sixth stay in getData but are never
        // bound.
        if (getData().size() > 6){
            return 6;
        }
        return super.getItemCount();
    }
}
