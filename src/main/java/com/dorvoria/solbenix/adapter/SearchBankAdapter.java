/*
 * Renders each BankSimpleEntity as an item_search_bank row; convert sets only tv_bank_name, so any
 * other view in that layout keeps whatever the layout gives it.
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.BankSimpleEntity;

import java.util.List;

/**
 * Banks matching the search text, one name a row.
 */
public class SearchBankAdapter extends BaseQuickAdapter<BankSimpleEntity, BaseViewHolder> {

    public SearchBankAdapter(List<BankSimpleEntity> data) {
        super(R.layout.item_search_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankSimpleEntity item) {
        holder.setText(R.id.tv_bank_name, item.getName());
    }
}
