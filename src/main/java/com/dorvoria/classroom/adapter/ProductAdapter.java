/*
 * Shows a cover image, loaded through ImageLoaderV4 with ic_default as the default, and the
 * article title for each entry. UpFetchModule and LoadMoreModule enable the adapter library's
 * loading of earlier data at the top and more data at the bottom.
 */
package com.dorvoria.classroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.entity.SmallClassEntity;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<SmallClassEntity, BaseViewHolder> implements UpFetchModule, LoadMoreModule {
    public ProductAdapter(List<SmallClassEntity> data) {
        super(R.layout.view_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallClassEntity item) {
        ImageView ivCover = helper.getView(R.id.iv_productCover);
        ImageLoaderV4.getInstance()
                .displayImage(Utils.getContext(), item.getArticle_image(), ivCover, R.mipmap.ic_default);
        helper.setText(R.id.tv_productName, item.getArticle_title());
    }
}
