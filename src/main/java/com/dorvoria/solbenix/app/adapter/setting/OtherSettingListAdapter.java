/*
 * Supplies rows for a ListView of LinkData settings, each with a title, a sub title and either a
 * right-side area or an on/off switch image. getView reuses convertView through a tagged
 * ViewHolder and rebinds the row. Rows whose code is "message_notify" or "auto_stock" show the
 * switch, take its state from num, and report taps through OnSwitchClikListener with the row
 * position.
 */
package com.dorvoria.solbenix.app.adapter.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.api.data.LinkData;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;

public class OtherSettingListAdapter extends BaseAdapter {

    private ArrayList<LinkData> list;
    private Context mContext;
    OnSwitchClikListener onSwitchClikListener;

    public OtherSettingListAdapter(ArrayList<LinkData> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (list != null) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // On first use the row is inflated and its views cached in a ViewHolder stored as the tag.
        // Later calls with a recycled convertView read the holder back instead of calling
        // findViewById again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_other_setting, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
            viewHolder.llRight = (LinearLayout) convertView.findViewById(R.id.llRight);
            viewHolder.ivSwitch = (ImageView) convertView.findViewById(R.id.ivSwitch);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(list.get(position).title)) {
            viewHolder.tvTitle.setText(list.get(position).title);
        }

        // The sub title color depends on num: "0" gives bg_Main, and any other value gives
        // spec_text_color. num must be non-null whenever sub_title is set.
        if (!TextUtils.isEmpty(list.get(position).sub_title)) {
            viewHolder.tvSubTitle.setText(list.get(position).sub_title);
            if (list.get(position).num.equals("0"))
                viewHolder.tvSubTitle.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
            else
                viewHolder.tvSubTitle.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
        } else {
            viewHolder.tvSubTitle.setText("");
        }

        // code must be non-null for every row. On a switch row, num "0" shows the off icon, and
        // any other value, such as "1", shows the on icon.
        if (list.get(position).code.equals("message_notify") || list.get(position).code.equals("auto_stock")) {
            viewHolder.llRight.setVisibility(View.GONE);
            if (!list.get(position).num.equals("0")) {
                viewHolder.ivSwitch.setImageResource(R.drawable.ico_turn_on);
            } else {
                viewHolder.ivSwitch.setImageResource(R.drawable.ico_turn_off);
            }
            viewHolder.ivSwitch.setVisibility(View.VISIBLE);
            // A new listener is set on each bind so it captures the current position. The tap is
            // dropped if no OnSwitchClikListener is registered yet.
            viewHolder.ivSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSwitchClikListener != null)
                        onSwitchClikListener.clickSwitch(position);
                }
            });
        } else {
            // Non-switch rows hide the switch explicitly, since a recycled view may come from a
            // switch row.
            viewHolder.llRight.setVisibility(View.VISIBLE);
            viewHolder.ivSwitch.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvTitle, tvSubTitle;
        LinearLayout llRight;
        ImageView ivSwitch;
    }

    public void setOnSwitchClikListener(OnSwitchClikListener onSwitchClikListener) {
        this.onSwitchClikListener = onSwitchClikListener;
    }

    public interface OnSwitchClikListener {
        void clickSwitch(int position);
    }

}
