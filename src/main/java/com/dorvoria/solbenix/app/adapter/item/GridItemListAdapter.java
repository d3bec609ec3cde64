/*
 * Feeds a RecyclerView with goods from a list, one item_goods_grid cell each. The static bind
 * fills the image, title, price and cart button of a cell and is shared with ItemListAdapter's
 * list rows. onBindViewHolder adds the row and cart click handlers, which report the bound
 * position to listeners set by the caller.
 */
package com.dorvoria.solbenix.app.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvoria.api.table.ItemTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

/**
 * Goods as grid cells: image, title, price and an add-to-cart button (hidden when isHidCart).
 */
public class GridItemListAdapter extends RecyclerView.Adapter {
    private ArrayList<ItemTable> list;
    private Context mContext;
    /**
     * Read each time a cell is bound, so a change shows only on cells bound afterwards, for
     * example after notifyDataSetChanged.
     */
    public boolean isHidCart;
    OnItemClickListener onItemClickListener;
    OnAddCartListener onAddCartListener;

    public GridItemListAdapter(ArrayList<ItemTable> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; views are
        // looked up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_grid, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bind(mContext, holder.itemView, list.get(position), isHidCart);
        // Listeners are replaced on each bind so a recycled cell reports the position it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            }
        });
        holder.itemView.findViewById(R.id.ivCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddCartListener != null) onAddCartListener.clickCartAdd(position);
            }
        });
    }

    /**
     * Works on any view that holds ivItem, tvTitle, tvPrice and ivCart; an empty price shows as
     * blank, and "12" shows as "¥12".
     */
    static void bind(Context context, View view, ItemTable item, boolean hideCart) {
        ImageView ivItem = (ImageView) view.findViewById(R.id.ivItem);
        if (!TextUtils.isEmpty(item.img)) {
            Utils.getImage(context, ivItem, item.img);
        } else {
            // Clearing stops a reused view from keeping the image of the item it showed before.
            Glide.with(context).clear(ivItem);
        }
        ((TextView) view.findViewById(R.id.tvTitle)).setText(item.title);
        ((TextView) view.findViewById(R.id.tvPrice)).setText(TextUtils.isEmpty(item.price) ? "" : "¥" + item.price);
        // false keeps the cart button visible; the list adapter always passes false.
        view.findViewById(R.id.ivCart).setVisibility(hideCart ? View.GONE : View.VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnAddCartListener {
        void clickCartAdd(int position);
    }
}
