/*
 * Binds course orders into RecyclerView cards, reading every shown value from each order's nested
 * course. Each card shows a cover, a status strip coloured by status_flag, a status title, a
 * title, a start–end time and an author. Each bind stores the item's index in the holder. A root
 * click passes that index to an optional OnItemClickListener, which is looked up at click time.
 */
package com.dorvoria.solbenix.app.adapter.course;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.api.table.Course_orderTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.List;

public class RVMyCourseListAdapter extends RecyclerView.Adapter {

    private List<Course_orderTable> mOrders;
    private Context mContext;

    public RVMyCourseListAdapter(List<Course_orderTable> mOrders, Context mContext) {
        this.mOrders = mOrders;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_course, viewGroup, false);
        return new PersonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int i) {
        PersonViewHolder holder = (PersonViewHolder) vh;
        // This is the index the click handler reports, and it is fixed at the last bind.
        holder.position = i;

        // course is read without a null check, so every order needs one.
        if (!TextUtils.isEmpty(mOrders.get(i).course.img)) {
            Utils.getImage(mContext, holder.ivItem, mOrders.get(i).course.img);
        }

        // The colour mapping matches the course list, but no icon is set. A status_flag outside
        // "not_start", "apply", "studying" and "finish" leaves the strip colour from the holder's
        // previous bind. status_flag must be non-null because equals is called on it.
        if (mOrders.get(i).course.status_flag.equals("not_start") || mOrders.get(i).course.status_flag.equals("apply")) {
            holder.llStatus.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange_c));
        } else if (mOrders.get(i).course.status_flag.equals("studying")) {
            holder.llStatus.setBackgroundColor(mContext.getResources().getColor(R.color.color_green_c));
        } else if (mOrders.get(i).course.status_flag.equals("finish")) {
            holder.llStatus.setBackgroundColor(mContext.getResources().getColor(R.color.color_gray_c));
        }

        if (!TextUtils.isEmpty(mOrders.get(i).course.status_title)) {
            holder.tvStatus.setText(mOrders.get(i).course.status_title);
        }

        if (!TextUtils.isEmpty(mOrders.get(i).course.title)) {
            holder.tvTitle.setText(mOrders.get(i).course.title);
        }

        // Written only when the start is non-empty. The end is joined as it is, so "09:00" and
        // "11:00" show as "09:00-11:00".
        if (!TextUtils.isEmpty(mOrders.get(i).course.stime_format)) {
            holder.tvTime.setText(mOrders.get(i).course.stime_format + "-" + mOrders.get(i).course.etime_format);
        }

        if (!TextUtils.isEmpty(mOrders.get(i).course.author)) {
            holder.tvUserName.setText(mOrders.get(i).course.author);
        }
    }

    @Override
    public int getItemCount() {
        if (mOrders != null) {
            return mOrders.size();
        }
        return 0;
    }

    class PersonViewHolder extends RecyclerView.ViewHolder {
        public int position;

        TextView tvStatus;
        LinearLayout llStatus;
        LinearLayout llRoot;
        TextView tvTitle;
        TextView tvTime;
        ImageView ivItem;
        TextView tvUserName;


        public PersonViewHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            llStatus = itemView.findViewById(R.id.llStatus);
            llRoot = itemView.findViewById(R.id.llRoot);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivItem = itemView.findViewById(R.id.ivItem);
            tvUserName = itemView.findViewById(R.id.tvUserName);


            // Attached once for each holder. With no listener set, a click does nothing.
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Receives the index in mOrders that the clicked holder was last bound to.
     */
    public interface OnItemClickListener {
        void onItemClick(int adapterPosition);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
