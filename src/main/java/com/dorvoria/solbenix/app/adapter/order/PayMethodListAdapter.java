/*
 * Turns a list of payment methods (LinkData) into rows of the item_pay_method layout for a
 * BaseAdapter-backed list. getView reuses recycled rows through a ViewHolder stored as the view
 * tag, and it sets or clears every widget on each call so no recycled content carries over. The
 * public selectPosition field is written by the caller and read only in getView, so a change shows
 * only once rows are redrawn. A "coin" entry whose enable is not "1" is drawn greyed, with its
 * subtitle and without a check icon.
 */
package com.dorvoria.solbenix.app.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvoria.api.data.LinkData;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

public class PayMethodListAdapter extends BaseAdapter {
    /**
     * May be null: getCount then reports 0, so getView and getItem are not asked for any row.
     */
    private ArrayList<LinkData> list;
    private Context mContext;
    /**
     * Index of the checked row; the starting value of -1 matches no position, so no row is checked
     * until the caller sets it.
     */
    public int selectPosition = -1;

    public PayMethodListAdapter(ArrayList<LinkData> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id follows the slot and not the LinkData entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Views are looked up only on first inflation and cached in the ViewHolder; a recycled
        // convertView gets its holder back from the tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_method, null);
            mViewHolder.ivAlipay = (ImageView) convertView.findViewById(R.id.ivAlipay);
            mViewHolder.ivAlipayChoose = (ImageView) convertView.findViewById(R.id.ivAlipayChoose);
            mViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            mViewHolder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // With no img URL, the Glide clear drops any image or pending load left from the row this
        // view showed before.
        if (!TextUtils.isEmpty(list.get(position).img)) {
            Utils.getImage(mContext, mViewHolder.ivAlipay, list.get(position).img);
        } else {
            Glide.with(mContext).clear(mViewHolder.ivAlipay);
        }

        if (!TextUtils.isEmpty(list.get(position).title)) {
            mViewHolder.tvTitle.setText(list.get(position).title);
        } else {
            mViewHolder.tvTitle.setText("");
        }
        // Any code other than "coin" is always selectable. A "coin" row is selectable only when
        // enable is exactly "1"; for example, enable "0" takes the else branch below.
        if (!list.get(position).code.equals("coin")) {
            mViewHolder.tvSubTitle.setVisibility(View.GONE);
            mViewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
            mViewHolder.ivAlipayChoose.setVisibility(View.VISIBLE);
            // Only the row equal to selectPosition gets ico_checked; every other selectable row is
            // reset to ico_unchecked.
            if (selectPosition == position) {
                mViewHolder.ivAlipayChoose.setImageResource(R.drawable.ico_checked);
            } else {
                mViewHolder.ivAlipayChoose.setImageResource(R.drawable.ico_unchecked);
            }
        } else {
            if (list.get(position).enable.equals("1")) {
                mViewHolder.tvSubTitle.setVisibility(View.GONE);
                mViewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                mViewHolder.ivAlipayChoose.setVisibility(View.VISIBLE);
                if (selectPosition == position) {
                    mViewHolder.ivAlipayChoose.setImageResource(R.drawable.ico_checked);
                } else {
                    mViewHolder.ivAlipayChoose.setImageResource(R.drawable.ico_unchecked);
                }
            } else {
                // A disabled coin row hides the check icon, so even when selectPosition points at
                // it nothing checked is shown.
                mViewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
                mViewHolder.tvSubTitle.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.get(position).sub_title)) {
                    mViewHolder.tvSubTitle.setText(list.get(position).sub_title);
                } else {
                    mViewHolder.tvSubTitle.setText("");
                }
                mViewHolder.ivAlipayChoose.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Per-row cache of the four child views, kept in the row view's tag.
     */
    class ViewHolder {
        ImageView ivAlipay;
        ImageView ivAlipayChoose;
        TextView tvTitle;
        TextView tvSubTitle;
    }


}
