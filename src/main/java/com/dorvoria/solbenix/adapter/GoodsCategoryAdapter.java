/*
 * Binds the category list. Each row shows the category name and shows its selection marker only
 * while the item's isSelect() is true, so changing the selection needs the items updated and
 * rebound.
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.ClassIfiResponse;

import java.util.List;

public class GoodsCategoryAdapter extends BaseQuickAdapter<ClassIfiResponse, BaseViewHolder> {

    public GoodsCategoryAdapter(List<ClassIfiResponse> data) {
        super(R.layout.classifi_left_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassIfiResponse item) {
        helper.setText(R.id.tv_left_leibie,item.getName());
        helper.setVisible(R.id.tv_left_shu,item.isSelect());
    }
}
