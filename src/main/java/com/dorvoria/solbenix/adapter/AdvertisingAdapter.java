/*
 * Shows promotion images in a list, sizing each image from the screen width before loading it with
 * a default placeholder.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.ArithUtils;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.home.PromotionResponse;

import java.util.List;

public class AdvertisingAdapter extends BaseQuickAdapter<PromotionResponse, BaseViewHolder> {

    public AdvertisingAdapter(List<PromotionResponse> data) {
        super(R.layout.view_promotion_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionResponse item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // The height is the full screen width times 94/356. On a screen 1080 pixels wide that
        // gives (int) 285.17, which is 285.
        double v = ArithUtils.div(94.0, 356.0);
        int height = (int) (DensityUtil.getPhoneWidth(Utils.getContext()) * v);

        // The width is the screen width minus 30dp converted to pixels, which leaves room for side
        // margins.
        int width = DensityUtil.getPhoneWidth(Utils.getContext()) - DensityUtil.dip2px(Utils.getContext(), 30f);
        // LinearLayout params are used, so the image's parent in view_promotion_item must be a
        // LinearLayout for them to apply. The topMargin is in raw pixels, not dp.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width + 0, height);
        ll.topMargin = 2;
        ivCover.setLayoutParams(ll);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getImage(), ivCover, R.mipmap.icon_default);
    }
}
