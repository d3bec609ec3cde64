/*
 * Renders one row per sign-in day. Signed days get the color_FCDACA fill, empty coin text and
 * disabled labels. Unsigned days get the color_FFFBF8 fill and a "+coin" label, so a coin of 5
 * shows "+5".
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.member.SignHistoryEntity;

import java.util.List;

public class SignHistoryAdapter extends BaseQuickAdapter<SignHistoryEntity, BaseViewHolder> {
    public SignHistoryAdapter(List<SignHistoryEntity> data) {
        super(R.layout.view_sign_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignHistoryEntity item) {
        CustomTextView ctv_bg = holder.getView(R.id.ctv_bg);
        if (item.isSign()){
            ctv_bg.setSolidColor(R.color.color_FCDACA);
            holder.setText(R.id.tv_integral_num, "");
        }else {
            ctv_bg.setSolidColor(R.color.color_FFFBF8);
            holder.setText(R.id.tv_integral_num, "+"+item.getCoin());
        }

        // Both labels are enabled exactly when isSign() is false, and this is set on every bind so
        // a recycled row never keeps the previous day's state.
        holder.setEnabled(R.id.tv_integral_num,!item.isSign());
        holder.setEnabled(R.id.tv_day,!item.isSign());
        holder.setText(R.id.tv_day,item.getDate());

    }


}
