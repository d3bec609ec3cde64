/*
 * Binds each category into a classifi_left_item row, with its name in tv_left_leibie and the
 * tv_left_shu marker visible only while the item's select flag is set.
 */
package com.solbenix.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.live.R;
import com.solbenix.live.entity.ClassIfiResponse;

import java.util.List;

public class GoodsCategoryAdapter extends BaseQuickAdapter<ClassIfiResponse, BaseViewHolder> {


    public GoodsCategoryAdapter(List<ClassIfiResponse> data) {
        super(R.layout.classifi_left_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassIfiResponse item) {
        helper.setText(R.id.tv_left_leibie, item.getName());
        helper.setVisible(R.id.tv_left_shu, item.isSelect());
    }
}
