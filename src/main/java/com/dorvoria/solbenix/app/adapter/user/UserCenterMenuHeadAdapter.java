/*
 * Fills the cells of the user center menu grid, where each LinkData entry gives an icon, a title
 * and a count badge. UserCenterListAdapter creates one of these on each bind, passing a row's
 * nested list. getView reuses cells through a tagged ViewHolder and resets the icon, title and
 * badge on every call, so no state carries over between items.
 */
package com.dorvoria.solbenix.app.adapter.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvoria.api.data.LinkData;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

public class UserCenterMenuHeadAdapter extends BaseAdapter {

    private ArrayList<LinkData> ucenterConfigItemData;
    private Context mContext;
    public String type;

    public UserCenterMenuHeadAdapter(ArrayList<LinkData> ucenterConfigItemData, Context context) {
        this.ucenterConfigItemData = ucenterConfigItemData;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (ucenterConfigItemData != null) {
            return ucenterConfigItemData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return ucenterConfigItemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The cell is inflated once and its four views cached in the tag; recycled cells read them
        // back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_menu_head, null);
            viewHolder.ivItem = (ImageView) convertView.findViewById(R.id.ivItem);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.rlDot = (RelativeLayout) convertView.findViewById(R.id.rlDot);
            viewHolder.tvNums = (TextView) convertView.findViewById(R.id.tvNums);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Utils.getImage loads img into the icon. With no img, Glide's clear cancels any pending
        // load and empties the view, so a recycled cell does not show the previous item's icon.
        if (!TextUtils.isEmpty(ucenterConfigItemData.get(position).img)) {
            Utils.getImage(mContext, viewHolder.ivItem, ucenterConfigItemData.get(position).img);
        } else {
            Glide.with(mContext).clear(viewHolder.ivItem);
        }
        if (!TextUtils.isEmpty(ucenterConfigItemData.get(position).title)) {
            viewHolder.tvTitle.setText(ucenterConfigItemData.get(position).title);
        } else {
            viewHolder.tvTitle.setText("");
        }

        // An empty, null or "0" num hides the badge, and any other value shows it. When
        // ArithmeticUtil.compare(num, "100") returns true the badge reads "99+" instead of the
        // number; for num "5" it shows "5".
        if (!TextUtils.isEmpty(ucenterConfigItemData.get(position).num)) {
            if (ucenterConfigItemData.get(position).num.equals("0")) {
                viewHolder.rlDot.setVisibility(View.GONE);
            } else {
                viewHolder.rlDot.setVisibility(View.VISIBLE);
                if (ArithmeticUtil.compare(ucenterConfigItemData.get(position).num, "100")) {
                    viewHolder.tvNums.setText("99+");
                } else {
                    viewHolder.tvNums.setText(ucenterConfigItemData.get(position).num);
                }
            }
        } else {
            viewHolder.rlDot.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvTitle, tvNums;
        ImageView ivItem;
        RelativeLayout rlDot;
    }

}
