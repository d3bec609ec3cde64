package com.dorvoria.solbenix.app.adapter.favs;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dorvoria.api.table.ItemTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

/**
 * Swipe-to-delete list of ItemTable rows. Each row's delete area reports its position to the
 * registered InDeleteItemListener.
 */
public class LVFavsListAdapter extends BaseSwipeAdapter {

    private ArrayList<ItemTable> list;
    private Context mContext;
    InDeleteItemListener inDeleteItemListener;

    public LVFavsListAdapter(ArrayList<ItemTable> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing. getItem still needs a
        // non-null list.
        if(list != null){
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row uses the same R.id.swipe, so the item_favs layout must contain a SwipeLayout with
     * that id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        View view =  LayoutInflater.from(mContext).inflate(R.layout.item_favs, null);
        LinearLayout llDelete = (LinearLayout)view.findViewById(R.id.ll_delete);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        ImageView ivItem = (ImageView)view.findViewById(R.id.ivItem);
        TextView tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        TextView tvAbst = (TextView)view.findViewById(R.id.tvAbst);
        TextView tvPrice = (TextView)view.findViewById(R.id.tvPrice);
        TextView tvOldPrice = (TextView)view.findViewById(R.id.tvOldPrice);

        if(!TextUtils.isEmpty(list.get(position).img)){
            Utils.getImage(mContext, ivItem, list.get(position).img);
        }
        if(!TextUtils.isEmpty(list.get(position).title)){
            tvTitle.setText(list.get(position).title);
        }
        if(!TextUtils.isEmpty(list.get(position).abst)){
            tvAbst.setText(list.get(position).abst);
        }
        if(!TextUtils.isEmpty(list.get(position).price)){
            tvPrice.setText("¥" + list.get(position).price);
        }
        if(!TextUtils.isEmpty(list.get(position).mprice)){
            tvOldPrice.setText("¥" + list.get(position).mprice);
            // Strike-through is set only when mprice is present.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this view was generated. With no listener
                // set, the click does nothing.
                if(inDeleteItemListener != null){
                    inDeleteItemListener.deleteItem(position);
                }
            }
        });

        return view;
    }

    public interface InDeleteItemListener{
        void deleteItem(int position);
    }

    @Override
    public void fillValues(int position, View convertView) {

    }

    public void setInDeleteItemListener(InDeleteItemListener inDeleteItemListener) {
        this.inDeleteItemListener = inDeleteItemListener;
    }
}
