/*
 * Shows one article per row: the author's avatar, loaded through ImageLoaderV4, then the title,
 * summary and author name. LoadMoreModule enables the adapter library's load-more support for
 * paging.
 */
package com.dorvoria.classroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.entity.HigherUpsEntity;

import java.util.List;

public class HigherUpsAdapter extends BaseQuickAdapter<HigherUpsEntity, BaseViewHolder> implements LoadMoreModule {

    public HigherUpsAdapter(List<HigherUpsEntity> data) {
        super(R.layout.view_higherups_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HigherUpsEntity item) {
        ImageView ivPhoto = helper.getView(R.id.iv_higherUpsPhoto);
        // Passes R.mipmap.ic_default as the default image for the avatar load.
        ImageLoaderV4.getInstance()
                .displayImage(Utils.getContext(), item.getArticle_author_avatar(), ivPhoto, R.mipmap.ic_default);
        helper.setText(R.id.tv_classTitle, item.getTitle());
        helper.setText(R.id.tv_classSubTitle, item.getSummary());
        helper.setText(R.id.tv_higherUpsName, item.getArticle_author_name());
    }
}
