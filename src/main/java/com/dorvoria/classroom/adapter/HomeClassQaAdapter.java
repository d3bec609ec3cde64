/*
 * Shows each entry's title in a QA row, and ClassHomeAdapter registers rl_qaItem clicks on it.
 */
package com.dorvoria.classroom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.entity.SmallClassEntity;

import java.util.List;

public class HomeClassQaAdapter extends BaseQuickAdapter<SmallClassEntity , BaseViewHolder> {

    public HomeClassQaAdapter(List<SmallClassEntity> data) {
        super(R.layout.view_homeqa_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallClassEntity item) {
        helper.setText(R.id.tv_qaTitle, item.getTitle());
    }
}
