/*
 * Binds points-exchange goods with the adapter library's load-more module. Each row gets a square
 * cover sized from the screen width, the name, the points cost and a struck-through market price.
 * The cover size is recomputed on every bind.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.GoodsEntity;

import java.util.List;

public class ExchangeGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> implements LoadMoreModule {

    public ExchangeGoodsAdapter(List<GoodsEntity> data) {
        super(R.layout.view_exchange_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @Nullable GoodsEntity data) {
        ImageView tvGoodsCover = holder.getView(R.id.tv_goods_cover);
        // Half the screen width less 20 dp. On a 1080 px screen where 20 dp converts to 60 px, the
        // side is 540 - 60 = 480 px.
        int dimensionPixelSize = DensityUtil.getPhoneWidth(Utils.getContext()) / 2 - DensityUtil.dip2px(Utils.getContext(), 20.0F);
        // Fresh LinearLayout params replace whatever the layout file set, including any margins.
        tvGoodsCover.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), data.getImage(),
                tvGoodsCover, R.mipmap.icon_default);
        holder.setText(R.id.tv_good_name, data.getName());
        // addComma groups the points figure before the "积分" suffix is appended.
        holder.setText(R.id.tv_good_integral, StringUtils.addComma(String.valueOf(data.getCoin())) + "积分");
        holder.setText(R.id.tv_good_price, StringUtils.formatTwo(data.getPrice_market()));
        TextView tvMarketPrice = holder.getView(R.id.tv_good_price);
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A market price of 0 or less hides the struck-through label instead of showing a zero.
        if (data.getPrice_market() > 0) {
            holder.setVisible(R.id.tv_good_price, true);
        } else {
            holder.setGone(R.id.tv_good_price, true);
        }
    }
}
