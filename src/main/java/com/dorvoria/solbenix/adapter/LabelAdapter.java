/*
 * Shows each string of the list as the text of a CustomTextView in the item_rv_label layout.
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LabelAdapter(List<String> data) {
        super(R.layout.item_rv_label, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        CustomTextView customTextView = holder.getView(R.id.ctv_label);
        customTextView.setText(item);
    }
}
