/*
 * Binds offline cart entries (CartTable) to list rows, using a view holder cached in each row's
 * tag so recycled rows skip the view lookups. Each row shows the item image, title, spec, member
 * price and the item's own price struck through. Tapping the image passes the row position to the
 * OnImageClickListener, if one is set. Listeners are plain fields set through setters and may stay
 * null, in which case taps are ignored.
 */
package com.dorvoria.solbenix.app.adapter.cart;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvoria.api.table.CartTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

/**
 * 离线购物车列表
 *
 */
public class CartOfflineListAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list by reference, so later changes to it show up after the adapter is
	 * told the data changed. getCount treats a null list as empty, while getItem and getView index
	 * into it directly.
	 */
	private ArrayList<CartTable> list;
	public Context mContext;

	public CartOfflineListAdapter(ArrayList<CartTable> list, Context mContext) {
		this.list = list;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view never asks getView for a position.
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
		// Inflate and look up views only for a new row; a recycled row gets its holder back from
		// the tag set below.
		if (view == null) {
			vh = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_cart_offline, null);
			vh.ivItem = (ImageView) view.findViewById(R.id.ivItem);
			vh.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			vh.tvSku = (TextView) view.findViewById(R.id.tvSku);
			vh.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
			vh.tvOldPrice = (TextView) view.findViewById(R.id.tvOldPrice);
			vh.tvNums = (TextView) view.findViewById(R.id.tvNums);
			vh.llDesc = (LinearLayout) view.findViewById(R.id.llDesc);
			vh.llAdd = (LinearLayout) view.findViewById(R.id.llAdd);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		// With no image URL, Glide clears the view and cancels any pending load, so a recycled row
		// does not keep the previous entry's picture.
		if (!TextUtils.isEmpty(list.get(i).item.img)) {
			Utils.getImage(mContext, vh.ivItem, list.get(i).item.img);
		} else {
			Glide.with(mContext).clear(vh.ivItem);
		}

		// Each text branch sets an empty string when the value is missing, so a reused row never
		// shows an earlier entry's text.
		if (!TextUtils.isEmpty(list.get(i).item.title)) {
			vh.tvTitle.setText(list.get(i).item.title);
		} else {
			vh.tvTitle.setText("");
		}

		// Only the spec name is checked. The text is "name,val"; for example, name "Size" and val
		// "XL" give "Size,XL".
		if (!TextUtils.isEmpty(list.get(i).item_sku.name)) {
			vh.tvSku.setText(list.get(i).item_sku.name + "," + list.get(i).item_sku.val);
		} else {
			vh.tvSku.setText("");
		}

		if (!TextUtils.isEmpty(list.get(i).price)) {
			// The cart price gets the "尊享价：¥" prefix, so "99" shows as "尊享价：¥99".
			vh.tvPrice.setText("尊享价：¥" + list.get(i).price);
		} else {
			vh.tvPrice.setText("");
		}

		// The item's own price shows as, for example, "¥120".
		if (!TextUtils.isEmpty(list.get(i).item.price)) {
			vh.tvOldPrice.setText("¥"+ list.get(i).item.price);
			// Strike-through is added to the view's paint flags, so anti-aliasing and the others stay.
			vh.tvOldPrice.setPaintFlags(vh.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
		} else {
			// The strike-through flag stays set on the view once added, but with empty text it
			// draws nothing.
			vh.tvOldPrice.setText("");
		}

		// The listener is bound again on every call, so a recycled row reports its current
		// position i.
		vh.ivItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onImageClickListener != null) {
					onImageClickListener.clickDetail(i);
				}
			}
		});
		return view;
	}

	/**
	 * Caches the row's views so findViewById runs once per inflated row.
	 */
	class ViewHolder {
		ImageView ivItem;
		TextView tvTitle;
		TextView tvSku;
		TextView tvPrice;
		TextView tvOldPrice;
		TextView tvNums;
		LinearLayout llDesc;
		LinearLayout llAdd;
	}


	OnNumsClickListener onNumsClickListener;
	public interface OnNumsClickListener {
		void clickNums(int index);
	}
	public void setOnNumsClickListener(OnNumsClickListener onNumsClickListener) {
		this.onNumsClickListener = onNumsClickListener;
	}

	/**
	 * When this is null, image taps are ignored.
	 */
	OnImageClickListener onImageClickListener;
	public interface OnImageClickListener {
		void clickDetail(int index);
	}
	public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
		this.onImageClickListener = onImageClickListener;
	}
}
