/*
 * Shows ItemTable products as rows with an image, title, price, struck-through old price and an
 * optional abstract; RVIndexNewAdapter uses it for the hot-item list. getView inflates item_best
 * once per reusable row and keeps the looked-up views in a ViewHolder on the row's tag. It then
 * fills those views from the item at the position. The old price is blanked and the abstract
 * hidden when their values are empty, so these two never carry over from a recycled row.
 */
package com.dorvoria.solbenix.app.adapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.api.table.ItemTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.List;

public class HomeListAdapter extends BaseAdapter {

    private List<ItemTable> list;
    private Context mContext;

    public HomeListAdapter(List<ItemTable> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, which covers a section whose item_list was never
        // filled.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Inflation and view lookup happen only for a new row; a reused row gets its cached views
        // back from the tag.
        if(convertView == null){
            vh = new ViewHolder();
            convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_best, null);
            vh.ivItem = (ImageView)convertView.findViewById(R.id.ivItem);
            vh.tvTitle = (TextView)convertView.findViewById(R.id.tvTitle);
            vh.tvPrice = (TextView)convertView.findViewById(R.id.tvPrice);
            vh.tvOldPrice = (TextView)convertView.findViewById(R.id.tvOldPrice);
            vh.tvAbst = (TextView)convertView.findViewById(R.id.tvAbst);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder)convertView.getTag();
        }

        if(!TextUtils.isEmpty(list.get(position).img)){
            Utils.getImage(mContext, vh.ivItem, list.get(position).img);
        }
        if(!TextUtils.isEmpty(list.get(position).title)){
            vh.tvTitle.setText(list.get(position).title);
        }
        if(!TextUtils.isEmpty(list.get(position).price)){
            // The price string gets a yuan sign in front, so "99" is shown as ¥99.
            vh.tvPrice.setText("¥" + list.get(position).price);
        }
        // When the old price is missing, its text is blanked rather than left alone, so a reused
        // row does not show another item's old price.
        if(!TextUtils.isEmpty(list.get(position).mprice)){
            vh.tvOldPrice.setText("¥" + list.get(position).mprice);
            // Strike-through is added to the paint's flags, so anti-aliasing and the others stay.
            vh.tvOldPrice.setPaintFlags(vh.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            vh.tvOldPrice.setText("");
        }
        // GONE, unlike INVISIBLE, removes the abstract's space from the row. VISIBLE is set again
        // when a reused row gets an item with a non-empty abstract.
        if(!TextUtils.isEmpty(list.get(position).abst)){
            vh.tvAbst.setVisibility(View.VISIBLE);
            vh.tvAbst.setText(list.get(position).abst);
        }else {
            vh.tvAbst.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the child views cached on each row with setTag, so they are looked up once per
     * inflated row.
     */
    class ViewHolder{
        ImageView ivItem;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvOldPrice;
        TextView tvAbst;
    }
}
