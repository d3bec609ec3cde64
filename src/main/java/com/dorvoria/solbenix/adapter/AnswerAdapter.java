/*
 * Tints each answer row's text background to the highlight color when the item is selected and to
 * white otherwise.
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.TestBean;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public AnswerAdapter(List<TestBean> data) {
        super(R.layout.item_rv_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestBean item) {
        CustomTextView txt = helper.getView(R.id.tv_txt);
        // Passes color resource ids, not resolved color values, to setSolidColor.
        txt.setSolidColor(item.isSelect() ? R.color.color_DEE8FC : R.color.white);
    }
}
