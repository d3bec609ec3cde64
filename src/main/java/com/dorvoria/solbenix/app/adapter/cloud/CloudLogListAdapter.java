/*
 * Shows log entries (Pick_up_logData) with title, optional sub title, time and a count colored by
 * the result of ArithmeticUtil.compare. Rows use a view holder cached in the view tag, and the
 * adapter handles no clicks.
 */
package com.dorvoria.solbenix.app.adapter.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoria.api.data.Pick_up_logData;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;

import java.util.ArrayList;

/**
 * 存取日志
 *
 */
public class CloudLogListAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list by reference; getCount treats null as empty, while getView indexes
	 * it directly.
	 */
	private ArrayList<Pick_up_logData> list;
	private Context mContext;

	public CloudLogListAdapter(ArrayList<Pick_up_logData> list, Context mContext) {
		this.list = list;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids shift when entries are inserted or removed.
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		final ViewHolder vh;
		// Inflate and look up views only for a new row; a recycled row reuses the holder from its
		// tag.
		if (view == null) {
			vh = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_clound_detail_log, null);
			vh.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			vh.tvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
			vh.tvAddTime = (TextView) view.findViewById(R.id.tvAddTime);
			vh.tvNums = (TextView) view.findViewById(R.id.tvNums);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		if (!TextUtils.isEmpty(list.get(i).title)) {
			vh.tvTitle.setText(list.get(i).title);
		}

		// When sub_title is empty, the tvOrderId line is set to GONE, so it takes no space in the
		// row.
		if (!TextUtils.isEmpty(list.get(i).sub_title)) {
			vh.tvOrderId.setVisibility(View.VISIBLE);
			vh.tvOrderId.setText(list.get(i).sub_title);
		} else {
			vh.tvOrderId.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(list.get(i).nums)) {
			// When compare(nums, "0") returns true, the count gets a leading "+" in red; otherwise
			// nums is shown as given in bg_Main, so any sign it already has stays.
			if (ArithmeticUtil.compare(list.get(i).nums, "0")) {
				vh.tvNums.setText("+" + list.get(i).nums);
				vh.tvNums.setTextColor(mContext.getResources().getColor(R.color.red));
			} else {
				vh.tvNums.setText(list.get(i).nums);
				vh.tvNums.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
			}
		} else {
			vh.tvNums.setText("");
		}

		// The time string is shown as stored, with no formatting.
		if (!TextUtils.isEmpty(list.get(i).add_time)) {
			vh.tvAddTime.setText(list.get(i).add_time);
		}
		return view;
	}

	/**
	 * Caches the row's four text views so findViewById runs once per inflated row.
	 */
	class ViewHolder {
		TextView tvTitle;
		TextView tvOrderId;
		TextView tvAddTime;
		TextView tvNums;
	}
}
