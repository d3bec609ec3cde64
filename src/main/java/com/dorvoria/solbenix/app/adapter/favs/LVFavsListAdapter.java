/*
 * Shows a list of ItemTable entries as swipeable rows, each with a delete area that reports its
 * row position through InDeleteItemListener. BaseSwipeAdapter calls generateView to inflate a row
 * and fillValues to fill it. getSwipeLayoutResourceId tells it which child holds the swipe layout.
 * fillValues sets or blanks every text field and loads or clears the image, so a reused row never
 * keeps another item's content. The caller owns both the list and the listener, and the click
 * handler reads the listener field only when a click happens.
 */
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

import com.bumptech.glide.Glide;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dorvoria.api.table.ItemTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

public class LVFavsListAdapter extends BaseSwipeAdapter {

    /**
     * Held by reference from the constructor, so the caller's later changes show up on the next
     * refresh. A null list counts as zero rows, but getItem and fillValues expect a non-null list.
     */
    private ArrayList<ItemTable> list;
    private Context mContext;
    /**
     * Package-visible and read only inside the click handler, so setting it after rows are already
     * bound still takes effect.
     */
    InDeleteItemListener inDeleteItemListener;

    public LVFavsListAdapter(ArrayList<ItemTable> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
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
        // The position doubles as the id, so an id moves to another item when entries are inserted
        // or removed.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row comes from the same item_favs layout, so the swipe child id is the same for
        // all positions.
        return R.id.swipe;
    }

    /**
     * Inflates the row. Its values and the delete listener are set in fillValues, which runs for
     * both new and reused views.
     */
    @Override
    public View generateView(final int position, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_favs, null);
    }

    /**
     * Implemented by the screen that owns the list; deleteItem receives the position of the row
     * whose delete area was tapped.
     */
    public interface InDeleteItemListener{
        void deleteItem(int position);
    }

    @Override
    public void fillValues(final int position, View convertView) {
        LinearLayout llDelete = (LinearLayout)convertView.findViewById(R.id.ll_delete);
        ImageView ivItem = (ImageView)convertView.findViewById(R.id.ivItem);
        TextView tvTitle = (TextView)convertView.findViewById(R.id.tvTitle);
        TextView tvAbst = (TextView)convertView.findViewById(R.id.tvAbst);
        TextView tvPrice = (TextView)convertView.findViewById(R.id.tvPrice);
        TextView tvOldPrice = (TextView)convertView.findViewById(R.id.tvOldPrice);

        // With no image, any Glide load on this ImageView is cleared, so a recycled row does not
        // keep the previous item's picture.
        if(!TextUtils.isEmpty(list.get(position).img)){
            Utils.getImage(mContext, ivItem, list.get(position).img);
        }else{
            Glide.with(mContext).clear(ivItem);
        }
        if(!TextUtils.isEmpty(list.get(position).title)){
            tvTitle.setText(list.get(position).title);
        }else{
            tvTitle.setText("");
        }
        if(!TextUtils.isEmpty(list.get(position).abst)){
            tvAbst.setText(list.get(position).abst);
        }else{
            tvAbst.setText("");
        }
        if(!TextUtils.isEmpty(list.get(position).price)){
            // Prices are strings shown after a yuan sign; for example, a price of "12.50" is shown
            // as ¥12.50.
            tvPrice.setText("¥" + list.get(position).price);
        }else{
            tvPrice.setText("");
        }
        if(!TextUtils.isEmpty(list.get(position).mprice)){
            tvOldPrice.setText("¥" + list.get(position).mprice);
            // The strike-through flag is ORed into the existing paint flags and is never removed.
            // The else branch blanks the text, so the flag has nothing to show there.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            tvOldPrice.setText("");
        }

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set on every bind, so it reports the position this row shows
                // now. With no listener set, the click does nothing.
                if(inDeleteItemListener != null){
                    inDeleteItemListener.deleteItem(position);
                }
            }
        });
    }

    /**
     * This can be called before or after the list is shown, since clicks read the field when they
     * happen.
     */
    public void setInDeleteItemListener(InDeleteItemListener inDeleteItemListener) {
        this.inDeleteItemListener = inDeleteItemListener;
    }
}
