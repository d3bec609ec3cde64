/*
 * Shows each upgrade prompt string as one text row in the upgrade dialog's list.
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;

import java.util.List;

public class ApkUpgradePromptAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ApkUpgradePromptAdapter(List<String> data) {
        super(R.layout.upgrade_prompt_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_message, item);
    }
}
