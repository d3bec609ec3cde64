/*
 * Shows post covers as images, with load-more support. The number of displayed rows is capped by
 * the getItemCount override.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.PostBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;

import java.util.List;

public class MaterialAdapter extends BaseQuickAdapter<PostBean, BaseViewHolder> implements LoadMoreModule {
    public MaterialAdapter(List<PostBean> data) {
        super(R.layout.item_material, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PostBean item) {
        ImageView imageView = holder.getView(R.id.img_content);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getCover(), imageView);
    }

    @Override
    public int getItemCount() {
        // Up to four items, the library's own count is used, and that count can include header,
        // footer and load-more rows. From five items on, the count is fixed at 4, so only the
        // first four posts show. For example, 3 posts give super's count, while 7 posts give 4.
        if (getData().size() < 5) {
            return super.getItemCount();
        } else {
            return 4;
        }
    }
}
