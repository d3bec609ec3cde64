/*
 * Shows category names as tabs, styling the item whose select flag is set with white text on a
 * dark fill and the rest dark text on a light fill.
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.source.CategoryBean;

import java.util.List;

public class CategoryTitleAdapter extends BaseQuickAdapter<CategoryBean.PostCategoryVosDTO, BaseViewHolder> {
    public CategoryTitleAdapter(List<CategoryBean.PostCategoryVosDTO> data) {
        super(R.layout.item_category_title, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryBean.PostCategoryVosDTO item) {
        CustomTextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(item.getName());
        // The selection lives in each data item, so the style follows the data on every bind.
        if (item.isSelect()) {
            tv_title.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_title.setSolidColor(R.color.color_0A0A0A);
        } else {
            tv_title.setTextColor(getContext().getResources().getColor(R.color.color_0A0A0A));
            tv_title.setSolidColor(R.color.color_F5F5F5);

        }
    }

    /**
     * Clears the flag on every item, sets it on index i and redraws all rows; i must be a valid
     * index or get throws IndexOutOfBoundsException.
     */
    public void setNoSelect(int i) {
        for (int j = 0; j < getData().size(); j++) {
            getData().get(j).setSelect(false);
        }
        getData().get(i).setSelect(true);
        notifyDataSetChanged();
    }
}
