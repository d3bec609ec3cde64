/*
 * Hand-written RecyclerView adapter for the left-hand category list. It shows each name with a
 * marker view that appears only on the row last clicked. A parallel list of booleans holds the
 * selection, one flag per row. A click clears all flags, sets the clicked one and redraws every
 * row, then tells the registered listener which position was chosen.
 */
package com.dorvoria.solbenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;
import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private List<String> mDatas;
    /**
     * Selection flags, indexed like mDatas; at most one entry is true after any click.
     */
    private final List<Boolean> isClicks;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * isClicks is sized from this constructor's list only. setDatas replaces mDatas without
     * resizing it, so binding with isClicks.get(position) needs any later list to be no longer
     * than the first.
     */
    public LeftAdapter(Context context, List<String> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        isClicks = new ArrayList<>();
        // Every flag starts false, so no row shows its marker until the first click.
        for (int i = 0; i < mDatas.size(); i++) {
            isClicks.add(false);
        }
    }

    public void setDatas(List<String> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.classifi_left_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The holder's view fields are filled here rather than in its constructor. Code that
        // builds a ViewHolder elsewhere would get null fields.
        viewHolder.tvLeftshu = view.findViewById(R.id.tv_left_shu);
        viewHolder.tvLeftLeibie = view.findViewById(R.id.tv_left_leibie);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tvLeftLeibie.setText(mDatas.get(position));
        if (isClicks.get(position)) {
            viewHolder.tvLeftshu.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the name text does not shift
            // when the selection moves.
            viewHolder.tvLeftshu.setVisibility(View.INVISIBLE);
        }
        // The click handler is attached only during binding. A listener registered after rows are
        // bound takes effect only once those rows are bound again.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is dropped whenever FastClickHelper.isFastClick returns false, so
                    // that throttle decides which taps count.
                    if (!FastClickHelper.isFastClick()) {
                        return;
                    }
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    isClicks.set(position, true);
                    // A full refresh is needed because the previously selected row also has to
                    // hide its marker.
                    notifyDataSetChanged();
                    // The position is the one captured when this row was bound, not one looked up
                    // at click time.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeftshu;
        TextView tvLeftLeibie;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
