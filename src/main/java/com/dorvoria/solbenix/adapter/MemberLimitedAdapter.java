/*
 * Renders each limited-offer row with one fixed remote image in img_content.
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.SortTitleBean;

import java.util.List;

public class MemberLimitedAdapter extends BaseQuickAdapter<SortTitleBean, BaseViewHolder> {
    public MemberLimitedAdapter(List<SortTitleBean> data) {
        super(R.layout.item_member_limited, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortTitleBean item) {
        // The bound SortTitleBean is never read and the image address is a constant, so the list
        // contents change only the row count, not what each row shows.
        ImageLoaderV4.getInstance().displayImage(getContext(),
                "https://img2.baidu.com/it/u=1424948367,351562888&fm=253&fmt=auto&app=138&f=JPEG?w=751&h=500",
                holder.getView(R.id.img_content));
    }
}
