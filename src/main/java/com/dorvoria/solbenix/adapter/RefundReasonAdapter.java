/*
 * Lists refund reasons, each with its text and a checked or unchecked icon taken from the item's
 * check flag; the adapter only reads that flag, so a change to it shows only after the list is
 * refreshed.
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.RefundReasonEntity;

import java.util.List;

public class RefundReasonAdapter extends BaseQuickAdapter<RefundReasonEntity, BaseViewHolder> {

    public RefundReasonAdapter(List<RefundReasonEntity> data) {
        super(R.layout.item_refund_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RefundReasonEntity item) {
        holder.setText(R.id.tv_reason, item.getReason());
        holder.setImageResource(R.id.im_check, item.isCheck() ? R.mipmap.hah_checked : R.mipmap.hah_check);
    }
}
