/*
 * Shows cloud-warehouse items (Yun_cangTable) as selectable rows on the swipe library's
 * BaseSwipeAdapter, with swiping turned off. The library calls generateView to inflate a row, then
 * fillValues to bind an entry to it. fillValues looks up every view by id again instead of keeping
 * a holder. Each row shows image, title, spec and a count, and is greyed out when the stock check
 * fails. Taps on llDesc, tvNums and llAdd pass the type codes "0", "1" and "2" with the position
 * to OnNumsClickListener. Taps on llSelect pass the position to OnCheckedClickListener. The
 * adapter only reads each entry's isChecked flag and never changes it.
 */
package com.dorvoria.solbenix.app.adapter.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dorvoria.api.table.Yun_cangTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

/**
 * 云仓－选择商品
 *
 */
public class CloudItemSelectListAdapter extends BaseSwipeAdapter {

	/**
	 * Holds the caller's list by reference; getCount treats null as empty, while fillValues
	 * indexes it directly.
	 */
	private ArrayList<Yun_cangTable> list;
	public Context mContext;

	public CloudItemSelectListAdapter(ArrayList<Yun_cangTable> list, Context mContext) {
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

	/**
	 * The swipe library uses this id to find the SwipeLayout inside each row; every position uses
	 * the same one.
	 */
	@Override
	public int getSwipeLayoutResourceId(int i) {
		return R.id.swipe;
	}

	@Override
	public View generateView(final int i, ViewGroup viewGroup) {
		// A fresh row is inflated without a parent; data binding happens only in fillValues.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_select, null);
		LinearLayout llDelete = (LinearLayout) view.findViewById(R.id.ll_delete);
		TextView tvNumsTip = (TextView) view.findViewById(R.id.tvNumsTip);
		SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(i));
		// Swiping is turned off here and again in fillValues, so rows cannot be swiped open even
		// though the layout is a SwipeLayout.
		swipeLayout.setSwipeEnabled(false);

		final ImageView ivItem = (ImageView) view.findViewById(R.id.ivItem);
		final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		final TextView tvSku = (TextView) view.findViewById(R.id.tvSku);
		final TextView tvTiNums = (TextView) view.findViewById(R.id.tvTiNums);
		final TextView tvNums = (TextView) view.findViewById(R.id.tvNums);
		final LinearLayout llDesc = (LinearLayout) view.findViewById(R.id.llDesc);
		final LinearLayout llAdd = (LinearLayout) view.findViewById(R.id.llAdd);
		final LinearLayout llSelect = (LinearLayout) view.findViewById(R.id.llSelect);
		final ImageView ivChecked = (ImageView) view.findViewById(R.id.ivChecked);
		final ImageView ivUnChecked = (ImageView) view.findViewById(R.id.ivUnChecked);
		final View viewBottom = view.findViewById(R.id.viewBottom);
		LinearLayout llNumsContainer = (LinearLayout) view.findViewById(R.id.llNumsContainer);
		return view;
	}

	@Override
	public void fillValues(final int i, View view) {
		final ImageView ivItem = (ImageView) view.findViewById(R.id.ivItem);
		final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		final TextView tvSku = (TextView) view.findViewById(R.id.tvSku);
		final TextView tvTiNums = (TextView) view.findViewById(R.id.tvTiNums);
		final TextView tvNums = (TextView) view.findViewById(R.id.tvNums);
		final TextView tvNumsTip = (TextView) view.findViewById(R.id.tvNumsTip);
		final LinearLayout llDesc = (LinearLayout) view.findViewById(R.id.llDesc);
		final LinearLayout llAdd = (LinearLayout) view.findViewById(R.id.llAdd);
		final LinearLayout llSelect = (LinearLayout) view.findViewById(R.id.llSelect);
		final ImageView ivChecked = (ImageView) view.findViewById(R.id.ivChecked);
		final ImageView ivUnChecked = (ImageView) view.findViewById(R.id.ivUnChecked);
		final View viewBottom = view.findViewById(R.id.viewBottom);
		LinearLayout llNumsContainer = (LinearLayout) view.findViewById(R.id.llNumsContainer);
		// The lookups repeat because fillValues receives only the row view and has no cached
		// holder.
		SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(i));
		swipeLayout.setSwipeEnabled(false);

		// The viewBottom view is hidden only on the last row. With 3 entries, position 2 hides it
		// and positions 0 and 1 show it.
		if (i == list.size()-1) {
			viewBottom.setVisibility(View.GONE);
		} else {
			viewBottom.setVisibility(View.VISIBLE);
		}

		// Image and title are set only when non-empty.
		if (!TextUtils.isEmpty(list.get(i).img)) {
			Utils.getImage(mContext, ivItem, list.get(i).img);
		}

		if (!TextUtils.isEmpty(list.get(i).title)) {
			tvTitle.setText(list.get(i).title);
		}

		// The spec text gets the "规格：" prefix, so name "Size" and val "XL" show "规格：Size,XL".
		tvSku.setText("规格：" + list.get(i).item_sku.name + "," + list.get(i).item_sku.val);

		if (!TextUtils.isEmpty(list.get(i).nums)) {
			// The count in nums is shown as given, with no prefix.
			tvTiNums.setText(list.get(i).nums);
		}

		// Stock is checked only when tempNums is non-empty. When compareBig(stock, "0") is false,
		// the row is greyed with spec_text_color, shows "0" and hides the number container.
		// Otherwise it shows tempNums in bg_Main. Every branch sets all three colors and the
		// container visibility because the view is reused.
		if (!TextUtils.isEmpty(list.get(i).tempNums)) {
			if (!ArithmeticUtil.compareBig(list.get(i).stock, "0")) {
				tvTitle.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
				tvNumsTip.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
				tvTiNums.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
				tvNums.setText("0");
				llNumsContainer.setVisibility(View.GONE);
			} else {
				tvNums.setText(list.get(i).tempNums);
				tvTitle.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
				tvNumsTip.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
				tvTiNums.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
				llNumsContainer.setVisibility(View.VISIBLE);
			}
		} else {
			// Here tempNums is null or empty, so tvNums ends up blank, since TextView shows null
			// as empty text.
			tvNums.setText(list.get(i).tempNums);
			tvTitle.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
			tvNumsTip.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
			tvTiNums.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
			llNumsContainer.setVisibility(View.VISIBLE);
		}

		// Exactly one of the two check icons is visible, chosen by the entry's isChecked flag.
		if (list.get(i).isChecked) {
			ivChecked.setVisibility(View.VISIBLE);
			ivUnChecked.setVisibility(View.GONE);
		} else {
			ivChecked.setVisibility(View.GONE);
			ivUnChecked.setVisibility(View.VISIBLE);
		}

		// Type code "0" with the row position.
		llDesc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onNumsClickListener != null) {
					onNumsClickListener.clickNums("0", i);
				}
			}
		});

		// Type code "1" with the row position.
		tvNums.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onNumsClickListener != null) {
					onNumsClickListener.clickNums("1", i);
				}
			}
		});

		// Type code "2" with the row position.
		llAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onNumsClickListener != null) {
					onNumsClickListener.clickNums("2", i);
				}
			}
		});

		// Only reports the position; the listener decides what selection means and must refresh
		// the list to update the icons.
		llSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onCheckedClickListener != null) {
					onCheckedClickListener.clickSelect(i);
				}
			}
		});
	}

	/**
	 * Receives a type code of "0", "1" or "2" from this adapter, plus the row position. When it is
	 * null, taps are ignored.
	 */
	OnNumsClickListener onNumsClickListener;
	public interface OnNumsClickListener {
		void clickNums(String type, int index);
	}
	public void setOnNumsClickListener(OnNumsClickListener onNumsClickListener) {
		this.onNumsClickListener = onNumsClickListener;
	}

	/**
	 * When this is null, taps on llSelect are ignored.
	 */
	OnCheckedClickListener onCheckedClickListener;
	public interface OnCheckedClickListener {
		void clickSelect(int index);
	}
	public void setOnCheckedClickListener(OnCheckedClickListener onCheckedClickListener) {
		this.onCheckedClickListener = onCheckedClickListener;
	}
}
