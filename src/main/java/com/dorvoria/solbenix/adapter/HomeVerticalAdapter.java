/*
 * Binds ItemProductEntity items into cells for HomeAdapter's two-column grid. Each cell shows an
 * image, name, description, price and a struck-through market price. The image is a square whose
 * side is half the screen width left after three 15dp gaps.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.home.ItemProductEntity;
import com.dorvoria.solbenix.utils.DisplayUtils;

import java.util.List;

public class HomeVerticalAdapter extends BaseQuickAdapter<ItemProductEntity, BaseViewHolder> {


    public HomeVerticalAdapter(List<ItemProductEntity> data) {
        super(R.layout.view_vertical_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemProductEntity item) {

        ImageView image = baseViewHolder.getView(R.id.iv_tuijian);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getImage(), image, R.mipmap.icon_default);

        baseViewHolder.setText(R.id.tv_tuijian_name, item.getName());
        baseViewHolder.setText(R.id.tv_tuijian_shuoming, item.getDescription());
        baseViewHolder.setText(R.id.tv_tuijian_rice, StringUtils.formatTwo(item.getPrice()));
        TextView textView = baseViewHolder.getView(R.id.tv_tuijian_yuanjia);
        // setFlags replaces the paint flags, so anti-aliasing is included with the strike-through.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//横线
        // The market price is always shown here, even when it is zero.
        textView.setText(StringUtils.formatTwo(item.getPrice_market()));

        // Both sides use getHeight, so the image is square and is resized on every bind.
        image.setLayoutParams(new LinearLayout.LayoutParams(getHeight(), getHeight()));
    }

    //方块宽
    public int getHeight() {
        // Example: on a 1080px screen where 15dp is 45px, 1080 - 135 = 945, and integer division
        // by 2 gives 472px per side, dropping the odd pixel.
        int itemSpace = DisplayUtils.dp2px(Utils.getContext(), 15);
        int width = DensityUtil.getPhoneWidth(Utils.getContext()) - itemSpace * 3;
        return width / 2;
    }
}
