/*
 * Binds cart entries into RecyclerView rows showing image, title, price, SKU and quantity.
 * onCreateViewHolder inflates a row, and ItemViewHolder wires its click handler once.
 * onBindViewHolder then fills the views and stores the current position in the holder; the handler
 * reads it at tap time and passes it to the listener set through setOnItemClickListener. Empty
 * fields are cleared on each bind, so recycled rows carry nothing over.
 */
package com.dorvoria.solbenix.app.adapter.cart;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvoria.api.table.CartTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.order.OrderItemListAdapter;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

public class CartItemListAdapter extends RecyclerView.Adapter {

    private ArrayList<CartTable> list;
    private Context mContext;
    /**
     * Typed as OrderItemListAdapter's listener, so callers pass that interface, not the one
     * declared at the end of this class.
     */
    OrderItemListAdapter.OnItemClickListener onItemClickListener;

    public CartItemListAdapter(ArrayList<CartTable> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the view; RecyclerView attaches it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_item_list, parent, false);

        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // Updated on every bind because the click handler set in the holder's constructor reads
        // this field, so a recycled holder reports its current row.
        itemViewHolder.position = position;

        if (!TextUtils.isEmpty(list.get(position).item.img)) {
            Utils.getImage(mContext, itemViewHolder.ivItem, list.get(position).item.img);
        } else {
            Glide.with(mContext).clear(itemViewHolder.ivItem);
        }

        if (!TextUtils.isEmpty(list.get(position).item.title)) {
            itemViewHolder.tvTitle.setText(list.get(position).item.title);
        } else {
            itemViewHolder.tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).price)) {
            // Price gets a ¥ prefix, e.g. "12.50" shows as "¥12.50"; quantity below gets an x
            // prefix, e.g. "3" becomes "x3".
            itemViewHolder.tvPrice.setText("¥" + list.get(position).price);
        } else {
            itemViewHolder.tvPrice.setText("");
        }

        // Only item_sku.name is tested; name and val are joined with a comma, e.g. "Color,Red".
        if (!TextUtils.isEmpty(list.get(position).item_sku.name)) {
            itemViewHolder.tvSku.setText(list.get(position).item_sku.name + "," + list.get(position).item_sku.val);
        } else {
            itemViewHolder.tvSku.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).nums)) {
            itemViewHolder.tvNums.setText("x" + list.get(position).nums);
        } else {
            itemViewHolder.tvNums.setText("");
        }
    }

    /**
     * RecyclerView consults item ids only when stable ids are enabled on the adapter.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView ivItem;
        TextView tvTitle, tvPrice, tvSku, tvNums;
        LinearLayout llRoot;
        public int position;

        public ItemViewHolder(View itemView) {
            super(itemView);

            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            ivItem = (ImageView) itemView.findViewById(R.id.ivItem);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvSku = (TextView) itemView.findViewById(R.id.tvSku);
            tvNums = (TextView) itemView.findViewById(R.id.tvNums);

            // Registered once per holder; it reads position and onItemClickListener at tap time,
            // so later binds and a later setOnItemClickListener both take effect.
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

    public void setOnItemClickListener(OrderItemListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void clickItem(int position);
    }
}
