package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.BankSimpleEntity;

import java.util.List;

/**
 * All banks sorted by letter; the first bank of each letter shows the letter above it.
 */
public class AllBankAdapter extends BaseQuickAdapter<BankSimpleEntity, BaseViewHolder> {

    public AllBankAdapter(List<BankSimpleEntity> data) {
        super(R.layout.item_all_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankSimpleEntity item) {
        int position = getItemPosition(item);
        String letter = item.getSortLetters();
        holder.setText(R.id.tv_letter, letter);
        holder.setGone(R.id.tv_letter, letter == null || letter.isEmpty() || position != getPositionForSection(letter.charAt(0)));
        holder.setText(R.id.tv_bank_name, item.getName());
    }

    /**
     * Position of the first bank whose sort letter is section, -1 if none.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getData().size(); i++) {
            String letter = getData().get(i).getSortLetters();
            if (letter != null && !letter.isEmpty() && Character.toUpperCase(letter.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }
}
