/*
 * Lists order goods grouped by merchant: each row shows the merchant, or a fixed label and icon
 * when it has no enterprise name, and a nested GoodsVerticalAdapter of its skus. With isShowMore
 * set, groups over three skus start collapsed to three and the more text toggles between three and
 * all, keeping the state in its tag. Taps on a gift-bag details view inside a nested list reach
 * the single OnChildClickListener as outer and inner positions.
 */
package com.dorvoria.solbenix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.MerchantEntity;

import java.util.List;

public class ClearingGoodsAdapter extends BaseQuickAdapter<MerchantEntity, BaseViewHolder> {

    private boolean isShowMore;
    private boolean isSureOrder;
    private OnChildClickListener listener;

    public ClearingGoodsAdapter(List<MerchantEntity> data, boolean isShowMore, boolean isSureOrder) {
        super(R.layout.view_clearing_goods_item, data);
        this.isShowMore = isShowMore;
        this.isSureOrder = isSureOrder;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantEntity item) {
        ImageView logoView = helper.getView(R.id.iv_logo);
        LinearLayout llMore = helper.getView(R.id.ll_more);
        TextView tvMore = helper.getView(R.id.tv_more);
        ImageView imgRight = helper.getView(R.id.img_right);
        // An empty enterprise name picks the storage icon and fixed label instead of the company
        // icon and name.
        if (StringUtils.isEmpty(item.getEnterprise_name())) {
            logoView.setImageResource(R.mipmap.icon_storage_mini);
            helper.setText(R.id.tv_merchant_name, "云仓提货");
        } else {
            logoView.setImageResource(R.mipmap.icon_company_min);
            helper.setText(R.id.tv_merchant_name, item.getEnterprise_name());
        }


        RecyclerView recyclerView = helper.getView(R.id.rv_goods);
        // With no sku list the nested list and the more row are cleared and the method returns.
        if (item.getSku() == null) {
            recyclerView.setAdapter(null);
            llMore.setVisibility(View.GONE);
            return;
        }
        helper.setGone(R.id.tv_goodsCount, true);
        // A fresh layout manager and nested adapter are made on every bind, so the nested list
        // reflects the current item.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        GoodsVerticalAdapter goodsVerticalAdapter;
        if (isShowMore) {
            if (item.getSku().size() > 3) {
                llMore.setVisibility(View.VISIBLE);
                // Tag false means collapsed; e.g. with 5 skus the nested list shows indexes 0 to
                // 2, and a tap switches to all 5, sets the tag true and shows the collapse label.
                tvMore.setTag(false);
                tvMore.setText("展开更多商品");
                imgRight.setImageResource(R.mipmap.icon_order_more_down);
                goodsVerticalAdapter =
                        new GoodsVerticalAdapter(item.getSku().subList(0, 3), false, isSureOrder);
            } else {
                // With three or fewer skus the tag is true but the more row is hidden, so the
                // toggle cannot be reached.
                tvMore.setTag(true);
                llMore.setVisibility(View.GONE);
                goodsVerticalAdapter = new GoodsVerticalAdapter(item.getSku(), false, isSureOrder);
            }
        } else {
            goodsVerticalAdapter = new GoodsVerticalAdapter(item.getSku(), false, isSureOrder);
        }
        goodsVerticalAdapter.addChildClickViewIds(R.id.ctv_giftBag_details);
        goodsVerticalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The outer position is read when the child is tapped, not at bind time, so it matches
            // the row's position at that moment.
            if (listener != null)
                listener.onChildClick(helper.getAdapterPosition(), position);
        });
        recyclerView.setAdapter(goodsVerticalAdapter);

        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag flips on every tap, alternating between the first three skus and the
                // full list together with its label and arrow.
                if ((boolean) tvMore.getTag()) {
                    goodsVerticalAdapter.setNewInstance(item.getSku().subList(0, 3));
                    tvMore.setTag(false);
                    tvMore.setText("展开更多商品");
                    imgRight.setImageResource(R.mipmap.icon_order_more_down);
                } else {
                    tvMore.setTag(true);
                    goodsVerticalAdapter.setNewInstance(item.getSku());
                    tvMore.setText("点击收起");
                    imgRight.setImageResource(R.mipmap.icon_order_more_up);
                }
            }
        });
    }

    public void setNotify() {
        notifyDataSetChanged();
    }

    /**
     * Sums each sku's quantity; null or empty gives 0, quantities 2 and 3 give 5.
     */
    public int getTotalCount(List<GoodsSkuEntity> goodsList) {
        int count = 0;
        if (goodsList != null) {
            for (GoodsSkuEntity item : goodsList) {
                count += item.getQuantity();
            }
        }

        return count;

    }

    /**
     * Only one listener is kept; a new one replaces it, and null stops forwarding.
     */
    public void setOnChildClickListener(OnChildClickListener l) {
        listener = l;
    }

    public interface OnChildClickListener {
        void onChildClick(int position, int childPosition);
    }
}
