/*
 * Binds order goods as rows with cover, name, specs, quantity and a points-and-price total.
 * Gift-package items also get a collapsible nested list of the package's goods. Each package row
 * gets a fresh GiftGoodsAdapter over the item's gift list, and the list starts expanded only when
 * that list is non-empty. A one-shot isShow flag on the item forces the row collapsed on the next
 * bind, and the close label's click handler empties the nested adapter and collapses the row. The
 * constructor flags isPickup and isSureOrder set the pickup badge and the label wording.
 */
package com.dorvoria.solbenix.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;

import java.util.List;

public class GoodsVerticalAdapter extends BaseQuickAdapter<GoodsSkuEntity, BaseViewHolder> {

    private boolean isPickup;//是否自提
    private boolean isSureOrder;//是否是确认订单
    /**
     * Overwritten on every package-row bind, so it refers only to the adapter of the most recently
     * bound package row.
     */
    private GiftGoodsAdapter giftGoodsAdapter;
    public GoodsVerticalAdapter(List<GoodsSkuEntity> data, boolean isPickup, boolean isSureOrder) {
        super(R.layout.view_order_vertical, data);
        this.isPickup = isPickup;
        this.isSureOrder = isSureOrder;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsSkuEntity data) {
        ImageView ivItemCover = holder.getView(R.id.iv_goodsCover);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), data.getThumb(), ivItemCover);
        holder.setVisible(R.id.tv_pickup,isPickup);
        // Redeem items get a "换购 " prefix whose first two characters are coloured by getColorSpan;
        // other items show the plain name.
        if ("redeem".equalsIgnoreCase(data.getAvailable_board())){//换购
            SpannableString content = new SpannableString("换购 " + data.getName());
            // Range 0..2 covers exactly the two prefix characters, stopping before the space.
            content.setSpan(getColorSpan(), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_goodsName, content);
        }else {
            holder.setText(R.id.tv_goodsName,data.getName());
        }

        holder.setText(R.id.tv_goodsSku,getSkuStr(data.getSpecifications()));
        holder.setText(R.id.tv_goodsQuantity,"x" + data.getQuantity());
        // Points come from getCoin. For example, 1200 points and price 9.9 give addComma(1200) +
        // "积分+" + formatTwoV2(9.9); a price of 0 drops the "+" part, and zero points show the
        // price alone.
        int coin = getCoin(data);
        if (coin>0){
            StringBuilder builder = new StringBuilder();
            builder.append(StringUtils.addComma(coin)).append("积分");
            if (data.getPrice()>0){
                builder.append("+").append(StringUtils.formatTwoV2(data.getPrice()));
            }
            holder.setText(R.id.tv_priceTotal,builder.toString());
        }else {
            holder.setText(R.id.tv_priceTotal,StringUtils.formatTwoV2(data.getPrice()));
        }

        //初始化展示礼包
        CustomTextView ctvGiftBagDetails = holder.getView(R.id.ctv_giftBag_details);
        // Only "product_package" items, matched case-insensitively, show the package controls. The
        // else branch hides them for everything else, which matters because recycled holders keep
        // their earlier visibility.
        if ("product_package".equalsIgnoreCase(data.getAvailable_board())){
            ctvGiftBagDetails.setVisibility(View.VISIBLE);
            // A null or empty gift list means collapsed, with only the expand label visible. A
            // non-empty list means expanded, with the close label, arrow and nested list visible.
            if (data.getGiftGoods() == null || data.getGiftGoods().isEmpty()) {
                //展开礼包详情
                ctvGiftBagDetails.setVisibility(View.VISIBLE);
                holder.setGone(R.id.ctv_close, true);
                holder.setGone(R.id.img_up, true).setGone(R.id.rv_gift_goods, true);
                holder.setText(R.id.ctv_giftBag_details, "点击展开礼包详情");
            }else {
                ctvGiftBagDetails.setVisibility(View.GONE);
                //收起礼包详情
                holder.setGone(R.id.ctv_close, false);
                // While expanded the nested list uses the top-rounded background; the collapse
                // paths switch it back to the fully rounded one.
                holder.setBackgroundResource(R.id.rv_gift_goods, R.drawable.bg_frame_f5f5f5_top_4);
                holder.setGone(R.id.img_up, false).setGone(R.id.rv_gift_goods, false);
                if (isSureOrder) {
                    holder.setText(R.id.ctv_close, "点击收起");
                } else {
                    holder.setText(R.id.ctv_close, "礼包内共" + data.getGiftGoods().size() + "件商品，点击收起");
                }
            }
            RecyclerView rvGiftGoods = holder.getView(R.id.rv_gift_goods);
            // A new layout manager and adapter are attached on each bind, so the nested list shows
            // this item's current gift list.
            rvGiftGoods.setLayoutManager(new LinearLayoutManager(getContext()));
            giftGoodsAdapter = new GiftGoodsAdapter(data.getGiftGoods());
            rvGiftGoods.setAdapter(giftGoodsAdapter);
            // Resetting isShow to false limits the forced collapse to one bind; later binds fall
            // back to the gift-list check above.
            if (data.isShow()) {
                data.setShow(false);
                holder.setGone(R.id.ctv_close, true);
                holder.setBackgroundResource(R.id.rv_gift_goods, R.drawable.bg_frame_f5f5f5_4);
                holder.setGone(R.id.img_up, true).setGone(R.id.rv_gift_goods, true);
                ctvGiftBagDetails.setVisibility(View.VISIBLE);
                if (isSureOrder) {
                    holder.setText(R.id.ctv_giftBag_details, "点击展开礼包详情");
                } else {
                    holder.setText(R.id.ctv_giftBag_details, "礼包内共" + data.getGiftGoods().size() + "件商品，点击展开");
                }
            }

        }else {//隐藏展开礼包详情
            ctvGiftBagDetails.setVisibility(View.GONE);
            holder.setGone(R.id.ctv_close, true);
            holder.setGone(R.id.img_up, true).setGone(R.id.rv_gift_goods, true);
        }

        //收起礼包详情
        holder.getView(R.id.ctv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when FastClickHelper.isFastClick() returns true.
                if (!FastClickHelper.isFastClick())return;
                RecyclerView.Adapter<?> rowAdapter = ((RecyclerView) holder.getView(R.id.rv_gift_goods)).getAdapter();
                // Passing null to setNewInstance empties the nested adapter's rows before the list
                // is hidden.
                if (rowAdapter instanceof GiftGoodsAdapter) ((GiftGoodsAdapter) rowAdapter).setNewInstance(null);
                ctvGiftBagDetails.setVisibility(View.VISIBLE);
                holder.setGone(R.id.ctv_close, true);
                holder.setBackgroundResource(R.id.rv_gift_goods, R.drawable.bg_frame_f5f5f5_4);
                holder.setGone(R.id.img_up, true).setGone(R.id.rv_gift_goods, true);
                if (isSureOrder) {
                    holder.setText(R.id.ctv_giftBag_details, "点击展开礼包详情");
                } else {
                    // The count is read from the item's gift list at click time.
                    holder.setText(R.id.ctv_giftBag_details, "礼包内共" + data.getGiftGoods().size() + "件商品，点击展开");
                }
            }
        });
    }

    /**
     * Uses the product's point price when it is above 0, otherwise the item's coin value. For
     * example, 0 and 500 give 500, and both 0 give 0, which makes convert show the price alone.
     */
    public int getCoin(GoodsSkuEntity data) {
        int coin = 0;
        if (data.getProduct_price_coin() > 0) {
            //积分
            coin = data.getProduct_price_coin();
        } else {
            //积分
            coin = data.getCoin();
        }
        return coin;
    }


    /**
     * Joins the specification values with "、", with none after the last; null or empty lists give
     * an empty string.
     */
    private String getSkuStr(List<SpecificationsBean> list){
        StringBuilder builder = new StringBuilder();
        if(list != null){
            for (int i = 0; i <list.size(); i++){
                builder.append(list.get(i).getValue());
                if (i< list.size()-1){
                    builder.append("、");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Looks up color_B30B0A through the app context on each call, using the getColor overload that
     * takes no theme.
     */
    private ForegroundColorSpan getColorSpan() {
        return new ForegroundColorSpan(Utils.getContext().getResources().getColor(R.color.color_B30B0A));
    }
}
