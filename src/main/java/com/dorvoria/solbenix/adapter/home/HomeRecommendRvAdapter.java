/*
 * Binds each collection card of the highlight-collection section. A card shows an image, title,
 * description and a count of its child products. Below them, a horizontal strip of those children
 * is driven by a new HomeRecommendChildAdapter on every bind.
 */
package com.dorvoria.solbenix.adapter.home;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.ProductItemListBean;

import java.util.List;

/**
 * 推荐 -> 1栏
 */
public class HomeRecommendRvAdapter extends BaseQuickAdapter<ProductItemListBean, BaseViewHolder> {
    public HomeRecommendRvAdapter(List<ProductItemListBean> data) {
        super(R.layout.view_recommend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductItemListBean item) {
        ImageView img_content = (ImageView) holder.getView(R.id.img_content);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), img_content);
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sub_title, item.getDescription())
                .setText(R.id.tv_num, item.getProduct_child_list() == null ? "0个好物" : item.getProduct_child_list().size() + "个好物");

        RecyclerView recycle_view = (RecyclerView) holder.getView(R.id.recycle_view);
        // Horizontal and not reversed, so children run left to right.
        recycle_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycle_view.setHasFixedSize(true);
        recycle_view.setNestedScrollingEnabled(false);
        // A new child adapter is built on each bind, so a recycled card never keeps the previous
        // item's children.
        HomeRecommendChildAdapter adapter = new HomeRecommendChildAdapter(item.getProduct_child_list());
        recycle_view.setAdapter(adapter);
        recycle_view.getItemAnimator().setChangeDuration(0);
    }
}
