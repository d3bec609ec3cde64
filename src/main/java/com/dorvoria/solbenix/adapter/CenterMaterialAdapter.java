/*
 * Binds posts to item_center_material cards with cover, title, author name and avatar, and opens
 * the post's material detail page in WebActivity when a card is tapped.
 */
package com.dorvoria.solbenix.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.PostBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;

import java.util.List;

public class CenterMaterialAdapter extends BaseQuickAdapter<PostBean, BaseViewHolder> {

    public CenterMaterialAdapter(List<PostBean> data) {
        super(R.layout.item_center_material, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PostBean item) {
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getCover(), (ImageView) holder.getView(R.id.img_content));
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_name, item.getNickname());
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.img_heard));
        // The video mark shows only when the category equals "video"; TextUtils.equals accepts a
        // null category, which hides it.
        holder.setGone(R.id.img_video, !TextUtils.equals(item.getCategory(), "video"));

        holder.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                // The page address is a fixed base with the post id appended, passed as the "url"
                // extra.
                intent.putExtra("url", "https://m.shop.example/pages/member/material/details?id=" + item.getId());
                getContext().startActivity(intent);

            }
        });
    }
}
