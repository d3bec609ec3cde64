/*
 * Shows the items of one order in a RecyclerView, one item_cart_item_list row each. Each holder
 * looks up its views once and sets a single click listener on llRoot. onBindViewHolder refreshes
 * the row's content and the position the holder keeps, so a tap reports the item the row shows
 * now. isHiddenPrice and isinvite are plain fields set by the caller.
 */
package com.dorvoria.solbenix.app.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvoria.api.table.Order_itemTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

/**
 * Items of one order (image, title, price, SKU, quantity); prices are hidden when isHiddenPrice is
 * "1". isinvite is the list scene ("invite_order" for a downline order). A row tap reports its
 * position.
 */
public class OrderItemListAdapter extends RecyclerView.Adapter {
    private ArrayList<Order_itemTable> list;
    private Context mContext;
    public String isinvite;
    /**
     * Compared with "1" on each bind; any other value, null included, shows the price.
     */
    public String isHiddenPrice;
    OnItemClickListener onItemClickListener;

    public OrderItemListAdapter(ArrayList<Order_itemTable> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;
        Order_itemTable item = list.get(position);
        // Stored on the holder because its click listener is created once in the constructor and
        // must read the position of the item bound last.
        h.position = position;
        if (!TextUtils.isEmpty(item.img)) {
            Utils.getImage(mContext, h.ivItem, item.img);
        } else {
            // Clearing stops a recycled row from keeping the previous item's image.
            Glide.with(mContext).clear(h.ivItem);
        }
        h.tvTitle.setText(item.title);
        h.tvPrice.setVisibility("1".equals(isHiddenPrice) ? View.GONE : View.VISIBLE);
        // The price text is set even when hidden, so changing isHiddenPrice and rebinding is
        // enough to show it.
        h.tvPrice.setText(TextUtils.isEmpty(item.price) ? "" : "¥" + item.price);
        h.tvSku.setText(item.skus);
        // An empty count shows nothing; "3" shows "x3".
        h.tvNums.setText(TextUtils.isEmpty(item.nums) ? "" : "x" + item.nums);
    }

    /**
     * Inner rather than static because its listener reads the adapter's onItemClickListener at tap
     * time, so a listener set after binding still works.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItem;
        TextView tvTitle, tvPrice, tvSku, tvNums;
        LinearLayout llRoot;
        int position;

        ItemViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            ivItem = (ImageView) itemView.findViewById(R.id.ivItem);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvSku = (TextView) itemView.findViewById(R.id.tvSku);
            tvNums = (TextView) itemView.findViewById(R.id.tvNums);
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.clickItem(position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void clickItem(int position);
    }
}
