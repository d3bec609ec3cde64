package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.PositionBean;

import java.util.List;

/**
 * Draws each position entry as a single icon, choosing the selected or unselected image from the
 * item's select flag.
 */
public class AddPositionAdapter extends BaseQuickAdapter<PositionBean, BaseViewHolder> {
    public AddPositionAdapter(List<PositionBean> data) {
        super(R.layout.item_rv_add_position, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PositionBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_position);
        ivSelect.setImageResource(item.isSelect() ? R.mipmap.icon_position_select : R.mipmap.icon_position_no);
    }
}
