/*
 * Lists cloud-warehouse entries (Yun_cangTable) with image, title, spec and quantity, using a view
 * holder cached in each row's tag. Tapping the llDetail area passes the row position to the
 * OnDetailClickListener, if one is set.
 */
package com.dorvoria.solbenix.app.adapter.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.api.table.Yun_cangTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

/**
 * 云仓列表
 *
 */
public class CloudListAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list by reference; getCount treats null as empty, while getView indexes
	 * it directly.
	 */
	private ArrayList<Yun_cangTable> list;
	private Context mContext;

	public CloudListAdapter(ArrayList<Yun_cangTable> list, Context mContext) {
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
			view = LayoutInflater.from(mContext).inflate(R.layout.item_clound, null);
			vh.ivItem = (ImageView) view.findViewById(R.id.ivItem);
			vh.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			vh.tvSku = (TextView) view.findViewById(R.id.tvSku);
			vh.tvNums = (TextView) view.findViewById(R.id.tvNums);
			vh.llDetail = (LinearLayout) view.findViewById(R.id.llDetail);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		// Image and title are set only when non-empty.
		if (!TextUtils.isEmpty(list.get(i).img)) {
			Utils.getImage(mContext, vh.ivItem, list.get(i).img);
		}

		if (!TextUtils.isEmpty(list.get(i).title)) {
			vh.tvTitle.setText(list.get(i).title);
		}

		// The spec shows as "name,val", for example "Size,XL".
		vh.tvSku.setText(list.get(i).item_sku.name + "," + list.get(i).item_sku.val);

		if (!TextUtils.isEmpty(list.get(i).nums)) {
			// The quantity gets the "数量：" prefix, so "3" shows "数量：3"; an empty value clears the
			// text.
			vh.tvNums.setText("数量：" + list.get(i).nums);
		} else {
			vh.tvNums.setText("");
		}

		// The listener is rebound on every call, so a recycled row reports its current position i.
		vh.llDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onDetailClickListener != null) {
					onDetailClickListener.clickDetail(i);
				}
			}
		});
		return view;
	}

	class ViewHolder {
		ImageView ivItem;
		TextView tvTitle;
		TextView tvSku;
		TextView tvNums;
		LinearLayout llDetail;
	}

	/**
	 * When this is null, detail taps are ignored.
	 */
	OnDetailClickListener onDetailClickListener;
	public interface OnDetailClickListener {
		void clickDetail(int i);
	}
	public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
		this.onDetailClickListener = onDetailClickListener;
	}
}
