/*
 * Binds search result goods into a paged list: name, description, a two-decimal price, a
 * struck-through market price and a cover image with a default placeholder. LoadMoreModule lets
 * the list fetch further pages as the user scrolls.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.GoodsEntity;

import java.util.List;

public class SearchGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> implements LoadMoreModule {

    public SearchGoodsAdapter(List<GoodsEntity> data) {
        super(R.layout.search_result_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsEntity item) {
        holder.setText(R.id.tv_tuijian_name, item.getName());
        holder.setText(R.id.tv_tuijian_shuoming, item.getDescription());
        holder.setText(R.id.tv_tuijian_rice, StringUtils.formatTwo(item.getPrice()));
        TextView tvTuijianYuanjia = (TextView) holder.findView(R.id.tv_tuijian_yuanjia);
        // setFlags replaces all paint flags at once, so anti-aliasing is set again alongside the
        // strike-through.
        tvTuijianYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvTuijianYuanjia.setText(StringUtils.formatTwo(item.getPrice_market()));
        // A market price of zero or below hides the old price, e.g. 0 gives GONE while 12.5 shows
        // it; both branches set visibility because a recycled row keeps its last state.
        if (item.getPrice_market() <= 0) {
            tvTuijianYuanjia.setVisibility(View.GONE);
        } else {
            tvTuijianYuanjia.setVisibility(View.VISIBLE);
        }
        ImageView ivTuijian = (ImageView) holder.findView(R.id.iv_tuijian);
        ImageLoaderV4.getInstance().displayImage(
                Utils.getContext(),
                item.getImage(),
                ivTuijian,
                R.mipmap.icon_default);
    }

}
