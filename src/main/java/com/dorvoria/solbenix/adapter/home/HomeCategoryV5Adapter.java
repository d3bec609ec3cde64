/*
 * Binds each home section from the product category list. The section name is split into
 * single-character strings for a horizontal RvTitleAdapter, and short_name then picks one of four
 * layouts. "homepage_brick" fills the HomeDiscountView. The other three hide it and put a fresh
 * nested adapter on recycle_view: HomeNewRvAdapter, HomeRecommendRvAdapter, or a two-column
 * HomeRecommend2RvAdapter. brinkNum, fixed at construction, marks which position gets the trailing
 * spacer.
 */
package com.dorvoria.solbenix.adapter.home;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.PostersBean;
import com.dorvoria.solbenix.view.home.HomeDiscountView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 首页分类
 */
public class HomeCategoryV5Adapter extends BaseQuickAdapter<PostersBean.ProductCategoryListDTO, BaseViewHolder> {

    /**
     * Compared with the adapter position plus one in setCategoryBrick, so the spacer appears only
     * on a brick section at position brinkNum - 1.
     */
    private int brinkNum;

    public HomeCategoryV5Adapter(List<PostersBean.ProductCategoryListDTO> data, int brinkNum) {
        super(R.layout.item_home_new, data);
        this.brinkNum = brinkNum;
    }

    @Override
    protected void convert(BaseViewHolder holder, PostersBean.ProductCategoryListDTO item) {
        // An empty or null name skips the title setup, leaving rv_title with whatever adapter it
        // already had.
        if (!TextUtils.isEmpty(item.getName())) {
            // Each char becomes its own list entry, so the name "ABCD" yields four cells "A", "B",
            // "C", "D" laid out side by side.
            char[] chars = item.getName().toCharArray();
            List<String> vertical = new ArrayList<>();
            for (int i = 0; i < chars.length; i++) {
                vertical.add("" + chars[i]);
            }
            RecyclerView rv_title = (RecyclerView) holder.getView(R.id.rv_title);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rv_title.setLayoutManager(manager);
            rv_title.setAdapter(new RvTitleAdapter(vertical));
        }
        // Holders are reused across section types. All three containers are therefore made visible
        // and the spacer hidden before each branch hides what its layout does not use. A
        // short_name matching no case keeps this reset state.
        holder.setGone(R.id.rv_title, false);
        holder.setGone(R.id.recycle_view, false);
        holder.setGone(R.id.home_discount, false);
        holder.setVisible(R.id.view_space, false);
        switch (item.getShort_name()) {
            case "homepage_brick":
                setCategoryBrick(holder, item);
                break;
            // 瀑布布局
            case "homepage_waterfall":
                setCategoryFall(holder, item);
                break;
            case "homepage_highlight_collection":
                setCategoryListHor(holder, item);
                break;
            case "homepage_highlight":
                setCategoryList(holder, item);
                break;
        }
    }

    private void setCategoryBrick(BaseViewHolder holder, PostersBean.ProductCategoryListDTO item) {
        if (holder == null || item == null) return;
        // Brick sections hide the character title and the nested list, leaving only the discount
        // view.
        holder.setGone(R.id.rv_title,true);
        //首页限时折扣
        holder.setGone(R.id.recycle_view,true);
        HomeDiscountView home_discount = holder.getView(R.id.home_discount);
        // HomeDiscountView receives the raw billboard list and does its own rendering.
        home_discount.setChangeData(item.getBillboard_item_list());
        // With brinkNum 3, the spacer shows only when this brick holder sits at position 2.
        if (brinkNum - 1 == holder.getAdapterPosition()) {
            holder.setVisible(R.id.view_space, true);
        }
    }


    private void setCategoryList(BaseViewHolder holder, PostersBean.ProductCategoryListDTO item) {
        if (holder == null || item == null) return;
        holder.setGone(R.id.home_discount,true);
        RecyclerView rv = holder.getView(R.id.recycle_view);
        // Builds a vertical linear list of HomeNewRvAdapter rows. Nested scrolling is off so the
        // outer list handles scrolling, and a cache of 200 keeps bound rows from being rebound.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        rv.setItemViewCacheSize(200);
        HomeNewRvAdapter adapter = new HomeNewRvAdapter(item.getBillboard_item_list());
        rv.setAdapter(adapter);
        // A zero change duration makes item-change updates apply without a crossfade.
        rv.getItemAnimator().setChangeDuration(0);
    }

    private void setCategoryListHor(BaseViewHolder holder, PostersBean.ProductCategoryListDTO item) {
        if (holder == null || item == null) return;
        holder.setGone(R.id.home_discount,true);
        RecyclerView recycle_view = holder.getView(R.id.recycle_view);
        // The manager keeps LinearLayoutManager's default vertical orientation, so each
        // HomeRecommendRvAdapter card takes a full row.
        recycle_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle_view.setHasFixedSize(true);
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setItemViewCacheSize(200);
        HomeRecommendRvAdapter adapter = new HomeRecommendRvAdapter(item.getBillboard_item_list());
        recycle_view.setAdapter(adapter);
        recycle_view.getItemAnimator().setChangeDuration(0);
    }

    /**
     * 瀑布流
     */
    private void setCategoryFall(BaseViewHolder holder, PostersBean.ProductCategoryListDTO item) {
        if (holder == null || item == null) return;
        holder.setGone(R.id.home_discount,true);
        RecyclerView recycle_view = holder.getView(R.id.recycle_view);
        // Two vertical columns in a staggered grid, so cells of different heights pack without
        // lining up in rows.
        recycle_view.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        recycle_view.setHasFixedSize(true);
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setItemViewCacheSize(200);
        HomeRecommend2RvAdapter adapter = new HomeRecommend2RvAdapter(item.getBillboard_item_list());
        recycle_view.setAdapter(adapter);
        recycle_view.getItemAnimator().setChangeDuration(0);
    }

}
