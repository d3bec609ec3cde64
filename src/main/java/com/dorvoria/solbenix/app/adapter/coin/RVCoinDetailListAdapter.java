/*
 * Binds CoinTable records into RecyclerView rows that show a title, an amount, a time, an optional
 * order number and an optional status. The amount's prefix and colour depend on the result of
 * ArithmeticUtil.compare against "0". The status colour starts from the layout's own colours,
 * captured when the holder is built, and pays and status can then override it. Holders are built
 * once in onCreateViewHolder and then rebound many times, so each optional row sets its visibility
 * on every bind.
 */
package com.dorvoria.solbenix.app.adapter.coin;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvoria.api.table.CoinTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;

import java.util.ArrayList;

public class RVCoinDetailListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<CoinTable> list;

    public RVCoinDetailListAdapter(ArrayList<CoinTable> list, Context mContext) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coin_detail, viewGroup, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int i) {
        ItemViewHolder holder = (ItemViewHolder) vh;
        holder.position = i;

        if (!TextUtils.isEmpty(list.get(i).title)) {
            holder.tvType.setText(list.get(i).title);
        }

        // When compare(coin, "0") returns false, the amount is shown unchanged in bg_Main. When it
        // returns true, a "+" is put in front and the text turns red. Both branches set text and
        // colour, so a reused row shows only the current record.
        if (!ArithmeticUtil.compare(list.get(i).coin, "0")) {
            holder.tvCoin.setText(list.get(i).coin);
            holder.tvCoin.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
        } else {
            holder.tvCoin.setText("+" + list.get(i).coin);
            holder.tvCoin.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        if (!TextUtils.isEmpty(list.get(i).add_time)) {
            holder.tvAddTime.setText(list.get(i).add_time);
        }

        // The order-number row is hidden when origin_orderid is empty. When shown, the id follows
        // a fixed label prefix. Visibility is set in both branches because holders are reused.
        if (!TextUtils.isEmpty(list.get(i).origin_orderid)) {
            holder.tvOrderNo.setVisibility(View.VISIBLE);
            holder.tvOrderNo.setText("订单编号：" + list.get(i).origin_orderid);
        } else {
            holder.tvOrderNo.setVisibility(View.GONE);
        }

        // The status row follows the same pattern: it is shown with status_title when that is
        // non-empty and hidden otherwise.
        if (!TextUtils.isEmpty(list.get(i).status_title)) {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(list.get(i).status_title);
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }

        // Status colour changes only when pays is "4" and status is "0" (red), "1" or "2" (both
        // gray). Any other combination uses the layout's default status colour.
        holder.tvStatus.setTextColor(holder.defaultStatusColors);
        // The TextUtils checks keep equals from running on a null pays or status. For example,
        // pays "4" with status "3" matches no branch and keeps the default colours restored just
        // above.
        if (!TextUtils.isEmpty(list.get(i).pays)) {
            if (list.get(i).pays.equals("4")) {
                if (!TextUtils.isEmpty(list.get(i).status)) {
                    if (list.get(i).status.equals("0")) {
                        holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                    } else if (list.get(i).status.equals("1")) {
                        holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
                    } else if (list.get(i).status.equals("2")) {
                        holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
                    }
                }
            }
        }

    }

    /**
     * Ids equal positions, so an item's id changes when items before it are inserted or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Finds the row's views once for each created view and keeps them for every later bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public int position;
        TextView tvType;
        TextView tvAddTime;
        TextView tvCoin;
        TextView tvStatus;
        TextView tvOrderNo;
        ColorStateList defaultStatusColors;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
            tvAddTime = itemView.findViewById(R.id.tvAddTime);
            tvCoin = itemView.findViewById(R.id.tvCoin);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvOrderNo = itemView.findViewById(R.id.tvOrderNo);
            // This is read here, before any bind has recoloured the status text, so it keeps the
            // layout's original colours for onBindViewHolder to restore each time.
            defaultStatusColors = tvStatus.getTextColors();

        }

    }
}
