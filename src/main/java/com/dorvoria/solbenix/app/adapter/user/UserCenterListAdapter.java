/*
 * Builds the rows of a user center ListView from LinkData entries, each drawn in one of two ways.
 * A row with code "coin" shows a balance block taken from the first entry of its nested list, and
 * sends charge and detail taps to OnChargeClickListener. Every other row shows a title and a
 * MyGridView of its nested entries, backed by a new UserCenterMenuHeadAdapter on each bind. Grid
 * and title taps go to OnItemClickListener as the tapped LinkData, and getNewData formats the
 * balance text in the coin block.
 */
package com.dorvoria.solbenix.app.adapter.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvoria.api.data.LinkData;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.view.MyGridView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

public class UserCenterListAdapter extends BaseAdapter {

    private ArrayList<LinkData> ucenterConfigItemData;
    private Context mContext;
    OnItemClickListener onItemClickListener;
    OnChargeClickListener onChargeClickListener;

    public UserCenterListAdapter(ArrayList<LinkData> ucenterConfigItemData, Context mContext) {
        this.ucenterConfigItemData = ucenterConfigItemData;
        this.mContext = mContext;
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
        // convertView is inflated once and its views cached in the tagged ViewHolder; recycled
        // rows reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_list, null);
            viewHolder.llGVMenu = (LinearLayout) convertView.findViewById(R.id.llGVMenu);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
            viewHolder.gvMenu = (MyGridView) convertView.findViewById(R.id.gvMenu);
            viewHolder.llCoin = (LinearLayout) convertView.findViewById(R.id.llCoin);
            viewHolder.llCharge = (LinearLayout) convertView.findViewById(R.id.llCharge);
            viewHolder.tvCoin = (TextView) convertView.findViewById(R.id.tvCoin);
            viewHolder.tvLookDetail = (TextView) convertView.findViewById(R.id.tvLookDetail);
            viewHolder.tvCoinTitle = (TextView) convertView.findViewById(R.id.tvCoinTitle);
            viewHolder.llRight = (LinearLayout) convertView.findViewById(R.id.llRight);
            viewHolder.rlTitle = (RelativeLayout) convertView.findViewById(R.id.rlTitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // code must be non-null for every row. A coin row hides the grid container. Its coin block
        // is hidden when the nested list is null or empty, which also guards the get(0) calls
        // below.
        if (ucenterConfigItemData.get(position).code.equals("coin")) {
            viewHolder.llGVMenu.setVisibility(View.GONE);
            if (ucenterConfigItemData.get(position).list != null &&  ucenterConfigItemData.get(position).list.size() != 0) {
                viewHolder.llCoin.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(ucenterConfigItemData.get(position).list.get(0).title)) {
                    viewHolder.tvCoinTitle.setText(ucenterConfigItemData.get(position).list.get(0).title);
                }

                if (!TextUtils.isEmpty(ucenterConfigItemData.get(position).list.get(0).sub_title)) {
                    // The balance comes from the first nested item's sub_title, passed through
                    // getNewData. A sub_title of "1234567" shows as "1,234,567" followed by
                    // whatever decimal part getNewData keeps.
                    String newData = getNewData(ucenterConfigItemData.get(position).list.get(0).sub_title);
                    viewHolder.tvCoin.setText(newData);
                }

                // The charge area reports type 1 and the detail link reports type 0, both through
                // the same OnChargeClickListener.
                viewHolder.llCharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChargeClickListener != null) {
                            onChargeClickListener.clickCharge(1);
                        }
                    }
                });
                viewHolder.tvLookDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChargeClickListener != null) {
                            onChargeClickListener.clickCharge(0);
                        }
                    }
                });
            } else {
                viewHolder.llCoin.setVisibility(View.GONE);
            }
        } else {
            // Non-coin rows set both containers explicitly, because a recycled view may have come
            // from a coin row.
            viewHolder.llGVMenu.setVisibility(View.VISIBLE);
            viewHolder.llCoin.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(ucenterConfigItemData.get(position).title)) {
                viewHolder.tvTitle.setText(ucenterConfigItemData.get(position).title);
            } else {
                viewHolder.tvTitle.setText("");
            }
            // Only the "order" row shows the right-hand fixed label, uses one grid column per
            // nested item and makes its title tappable. Other rows hide the label, clear any title
            // listener left by a recycled "order" row and fall back to four columns.
            if (ucenterConfigItemData.get(position).code.equals("order")) {
                viewHolder.llRight.setVisibility(View.VISIBLE);
                viewHolder.tvSubTitle.setText("全部订单");
                if (ucenterConfigItemData.get(position).list != null) {
                    // For a nested list of five items the grid gets five columns, so all of them
                    // fit on one line.
                    viewHolder.gvMenu.setNumColumns(ucenterConfigItemData.get(position).list.size());
                }
                viewHolder.rlTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.clickItem(ucenterConfigItemData.get(position));
                        }
                    }
                });
            } else {
                viewHolder.llRight.setVisibility(View.GONE);
                viewHolder.rlTitle.setOnClickListener(null);
                viewHolder.gvMenu.setNumColumns(4);
            }
            // A new adapter is built on every bind, so the grid always shows this row's nested
            // list, even in a recycled view. A null list gives an empty grid, because
            // UserCenterMenuHeadAdapter counts null as zero.
            UserCenterMenuHeadAdapter ucenterMenuAdapter = new UserCenterMenuHeadAdapter(ucenterConfigItemData.get(position).list, mContext);
            viewHolder.gvMenu.setAdapter(ucenterMenuAdapter);
            // position is the outer row and position1 is the cell in the grid, so the listener
            // reports the nested item at that cell.
            viewHolder.gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (onItemClickListener != null) {
                        onItemClickListener.clickItem(ucenterConfigItemData.get(position).list.get(position1));
                    }
                }
            });
        }


        return convertView;
    }

    class ViewHolder {
        TextView tvTitle, tvSubTitle, tvCoin, tvLookDetail, tvCoinTitle;
        MyGridView gvMenu;
        LinearLayout llCharge, llGVMenu, llCoin, llRight;
        RelativeLayout rlTitle;
    }

    // Groups the integer part in thousands and drops trailing zeros of the decimals.
    public String getNewData(String code) {
        // A value without a dot is first formatted to two decimals, for example "1234567" becomes
        // "1234567.00". Input that is not a number throws NumberFormatException from
        // the BigDecimal constructor.
        if (!code.contains(".")) {
            code = String.format(Locale.US, "%.2f", new BigDecimal(code.trim()));
        }
        String new_code = "";
        String last;
        // These are the digits after the dot. The loop scans them from the right and keeps the
        // prefix up to the last digit for which ArithmeticUtil.compareBig with "0" returns true.
        // If no digit qualifies, new_code stays empty and the result has no decimal part.
        last = code.substring(code.indexOf(".") + 1);
        for (int i = last.length() - 1; i >= 0; i--) {
            if (ArithmeticUtil.compareBig("" + last.charAt(i), "0")) {
                new_code = "." + last.substring(0, i + 1);
                break;
            }
        }
        // The integer part is copied from right to left, with a comma after every third digit
        // unless that digit is the leftmost. For "1234567", j = 3 gives ",567", j = 6 gives
        // ",234,567" and j = 7 gives "1,234,567" with no leading comma.
        String one = code.substring(0, code.indexOf("."));
        for (int j = 1; j <= one.length(); j++) {
            new_code = one.charAt(one.length() - j) + new_code;
            if (j % 3 == 0 && j < one.length()) {
                new_code = "," + new_code;
            }
        }
        return new_code;
    }

    public void setOnChargeClickListener(OnChargeClickListener onChargeClickListener) {
        this.onChargeClickListener = onChargeClickListener;
    }

    public interface OnChargeClickListener {
        void clickCharge(int type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void clickItem(LinkData linkData);
    }
}
