/*
 * Binds a list of QuanTable records into RecyclerView cards, each showing a price, a title, an
 * expiry, a remark and a use button. onCreateViewHolder inflates item_quan and builds a
 * PersonViewHolder, whose two click listeners are attached once. onBindViewHolder then fills the
 * card and stores the adapter position on the holder so those listeners can report it. Records
 * whose can_use is not "1" are drawn in gray with the use button hidden. Callers register
 * OnItemClickListener and OnItemUseClickListener through the setters, and until then clicks are
 * ignored.
 */
package com.dorvoria.solbenix.app.adapter.quan;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.api.table.QuanTable;
import com.dorvoria.solbenix.R;

import java.util.List;

public class RVQuanListAdapter extends RecyclerView.Adapter {
    /**
     * The constructor stores the caller's list itself. getItemCount treats null as empty, but
     * onBindViewHolder indexes the list directly.
     */
    private List<QuanTable> mOrders;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemUseClickListener onItemUseClickListener;
    public String manPrice;

    public RVQuanListAdapter(List<QuanTable> list, Context mContext) {
        this.mOrders = list;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_quan, viewGroup, false);
        return new PersonViewHolder(itemView);
    }

    class PersonViewHolder extends RecyclerView.ViewHolder {
        /**
         * onBindViewHolder writes this on every bind, and the click listeners read it at click
         * time. A recycled holder therefore reports the row it currently shows, not the one it was
         * created for.
         */
        public int position;
        LinearLayout llRoot, llUse, rlBg;
        TextView tvQuanPrice, tvDesc, tvQuanTitle, tvTime;
        View viewLine;

        public PersonViewHolder(View view) {
            super(view);
            llRoot = view.findViewById(R.id.llRoot);
            viewLine = view.findViewById(R.id.viewLine);
            llUse = view.findViewById(R.id.llUse);
            rlBg = view.findViewById(R.id.rlBg);
            tvQuanPrice = view.findViewById(R.id.tvQuanPrice);
            tvDesc = view.findViewById(R.id.tvDesc);
            tvQuanTitle = view.findViewById(R.id.tvQuanTitle);
            tvTime = view.findViewById(R.id.tvTime);

            // Listeners are set once per holder here rather than on each bind. Both check for a
            // null listener, so taps before a setter call do nothing.
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

            llUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemUseClickListener != null) {
                        onItemUseClickListener.onItemUseClick(position);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        PersonViewHolder holder = (PersonViewHolder) viewHolder;
        // This must be stored before any tap can happen, since the listeners built in the
        // constructor read this field.
        holder.position = i;

        // An empty or null price leaves the text blank instead of showing a bare currency sign;
        // for price "20" the text becomes "¥20".
        if (!TextUtils.isEmpty(mOrders.get(i).price)) {
            holder.tvQuanPrice.setText("¥" + mOrders.get(i).price);
        } else {
            holder.tvQuanPrice.setText("");
        }

        // Title and expiry are hidden when empty. Each visible branch sets VISIBLE again, because
        // a recycled holder may still be GONE from an earlier row.
        if (!TextUtils.isEmpty(mOrders.get(i).title)) {
            holder.tvQuanTitle.setText(mOrders.get(i).title);
            holder.tvQuanTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvQuanTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mOrders.get(i).etime)) {
            // The expiry date is shown after a fixed label text.
            holder.tvTime.setText("有效期至"+mOrders.get(i).etime);
            holder.tvTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mOrders.get(i).remark)) {
            holder.tvDesc.setText(mOrders.get(i).remark);
        } else {
            holder.tvDesc.setText("");
        }
        // can_use must not be null here, or equals throws. Both branches set every text color,
        // both backgrounds and the use button visibility, so a recycled card never keeps the
        // styling of the previous record.
        if (!mOrders.get(i).can_use.equals("1")) {
            holder.tvQuanPrice.setTextColor(mContext.getResources().getColor(R.color.filter_text_color_gray));
            holder.tvQuanTitle.setTextColor(mContext.getResources().getColor(R.color.filter_text_color_gray));
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.filter_text_color_gray));
            holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.filter_text_color_gray));
            holder.rlBg.setBackgroundResource(R.drawable.bc_main_stroke_gray_0);
            holder.viewLine.setBackgroundResource(R.drawable.shape_dash_line_gray);
            holder.llUse.setVisibility(View.GONE);
        } else {
            holder.tvQuanPrice.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tvQuanTitle.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.filter_text_color));
            holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.filter_text_color));
            holder.rlBg.setBackgroundResource(R.drawable.bc_main_stroke_gray_quan_0);
            holder.viewLine.setBackgroundResource(R.drawable.shape_dash_line);
            holder.llUse.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (mOrders == null) {
            return 0;
        }
        return mOrders.size();
    }

    /**
     * Both callbacks receive the adapter position recorded at the holder's last bind.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemUseClickListener {
        void onItemUseClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemUseClickListener(OnItemUseClickListener onItemUseClickListener) {
        this.onItemUseClickListener = onItemUseClickListener;
    }
}
