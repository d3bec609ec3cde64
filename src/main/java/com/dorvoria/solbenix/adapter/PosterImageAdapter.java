/*
 * Shows poster media items in a list, each with its image and a check icon, and lets the user
 * toggle selection by tapping the row. convert sets the check icon from the item's select flag,
 * and a tap flips that flag on the item itself, then rebinds the list. getSelectImage reads the
 * flags back, so selection lives in the data items rather than in the adapter.
 */
package com.dorvoria.solbenix.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.SharePosterBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;
import java.util.List;

public class PosterImageAdapter extends BaseQuickAdapter<SharePosterBean.BodyPostMediumDTO, BaseViewHolder> {

    public PosterImageAdapter(List<SharePosterBean.BodyPostMediumDTO> data) {
        super(R.layout.item_poster_image, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SharePosterBean.BodyPostMediumDTO item) {
        ImageLoaderV4.getInstance().displayImage(
                getContext(),
                item.getFile(),
                (ImageView) holder.getView(R.id.img_img));
        ImageView selectImg = holder.getView(R.id.img_check);

        if (item.isSelect()) {
            selectImg.setImageResource(R.mipmap.checked_select);
        } else {
            selectImg.setImageResource(R.mipmap.icon_no_check);
        }

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written to the shared data object, so getSelectImage sees it later;
                // notifyDataSetChanged rebinds every row so the check icon follows.
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
            }
        });

    }

    /**
     * 获取选中的图片
     */
    public List<SharePosterBean.BodyPostMediumDTO> getSelectImage() {
        // Walks the adapter's current list in order, so the result keeps list order; an empty list
        // or no selected items yields an empty list, not null.
        List<SharePosterBean.BodyPostMediumDTO> list = getData();
        List<SharePosterBean.BodyPostMediumDTO> selectList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                selectList.add(list.get(i));
            }
        }
        return selectList;
    }
}
