/*
 * Binds CourseTable items into RecyclerView cards showing a cover image, a status strip and icon
 * chosen by status_flag, a status title, a title, a start time and an author. Each bind stores the
 * item's index in the holder. The click handler, attached once per holder, passes that index to an
 * optional OnItemClickListener. The listener field is read at click time, so
 * setOnItemClickListener can be called before or after the list is shown.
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

import com.dorvoria.api.table.CourseTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.List;

public class RVCourseListAdapter extends RecyclerView.Adapter {

    private List<CourseTable> mOrders;
    private Context mContext;

    public RVCourseListAdapter(List<CourseTable> mOrders, Context mContext) {
        this.mOrders = mOrders;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course, viewGroup, false);
        return new PersonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int i) {
        PersonViewHolder holder = (PersonViewHolder) vh;
        // The click handler in the holder reports this value, so it is the index at the last bind.
        // It is not updated if items move without a rebind.
        holder.position = i;

        // An image is requested only when img is non-empty.
        if (!TextUtils.isEmpty(mOrders.get(i).img)) {
            Utils.getImage(mContext, holder.ivItem, mOrders.get(i).img);
        }

        // equals is called directly on status_flag, so every item needs a non-null status_flag.
        // "not_start" and "apply" share orange, "studying" is green and "finish" is gray. Any
        // other value, such as "cancel", leaves the strip colour and icon from the holder's
        // earlier bind.
        if (mOrders.get(i).status_flag.equals("not_start") || mOrders.get(i).status_flag.equals("apply")) {
            holder.llStatus.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange_c));
            holder.ivStatus.setImageResource(R.drawable.ico_course_time_orange);
        } else if (mOrders.get(i).status_flag.equals("studying")) {
            holder.llStatus.setBackgroundColor(mContext.getResources().getColor(R.color.color_green_c));
            holder.ivStatus.setImageResource(R.drawable.ico_course_time_green);
        } else if (mOrders.get(i).status_flag.equals("finish")) {
            holder.llStatus.setBackgroundColor(mContext.getResources().getColor(R.color.color_gray_c));
            holder.ivStatus.setImageResource(R.drawable.ico_course_time_gray);
        }

        if (!TextUtils.isEmpty(mOrders.get(i).status_title)) {
            holder.tvStatus.setText(mOrders.get(i).status_title);
        }

        if (!TextUtils.isEmpty(mOrders.get(i).title)) {
            holder.tvTitle.setText(mOrders.get(i).title);
        }

        // Only the start time is shown here.
        if (!TextUtils.isEmpty(mOrders.get(i).stime_format)) {
            holder.tvAddTime.setText(mOrders.get(i).stime_format);
        }

        if (!TextUtils.isEmpty(mOrders.get(i).author)) {
            holder.tvUserName.setText(mOrders.get(i).author);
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
        ImageView ivItem;
        TextView tvAddTime;
        TextView tvUserName;
        ImageView ivStatus;


        public PersonViewHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            llStatus = itemView.findViewById(R.id.llStatus);
            llRoot = itemView.findViewById(R.id.llRoot);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivItem = itemView.findViewById(R.id.ivItem);
            tvAddTime = itemView.findViewById(R.id.tvAddTime);
            // Bound to the view with id tvName.
            tvUserName = itemView.findViewById(R.id.tvName);
            ivStatus = itemView.findViewById(R.id.ivStatus);

            // Attached once for each holder and reused across binds. When no listener has been
            // set, a click does nothing.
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
