/*
 * Shows share poster views in a list, each with a check icon whose tap toggles the item's select
 * flag and rebinds the list. getSelectBool reports whether any item is selected. When the list
 * holds exactly one item the check icon is hidden, so that item's flag cannot be changed from its
 * row.
 */
package com.dorvoria.solbenix.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.ShareViewBean;
import com.dorvoria.baselibs.widget.poster.SharePosterView;
import com.dorvoria.solbenix.R;

import java.util.List;

public class SharePostViewAdapter extends BaseQuickAdapter<ShareViewBean, BaseViewHolder> implements LoadMoreModule {


    public SharePostViewAdapter(List<ShareViewBean> data) {
        super(R.layout.view_banner_share, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareViewBean item) {
        ((SharePosterView) holder.getView(R.id.share_view)).setViewData(item);
        ImageView selectImg = holder.getView(R.id.img_check);

        if (item.isSelect()) {
            selectImg.setImageResource(R.mipmap.checked_select);
        } else {
            selectImg.setImageResource(R.mipmap.checkbox_unselect);
        }
        // A single item hides the icon; because every row is rebound on notifyDataSetChanged, the
        // icons return when a second item is present.
        holder.setGone(R.id.img_check, getData().size() == 1);

        selectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
            }
        });
    }

    public boolean getSelectBool(){
        // Returns at the first selected item; an empty list or no selection returns false.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect()){
                return true;
            }
        }
        return false;
    }
}
