/*
 * Binds cart entries into swipeable rows with image, title, SKU, quantity, a checked state, the
 * entry's price, the item's struck-through price and a delete control. BaseSwipeAdapter calls
 * generateView to inflate a row and fillValues to bind it each time it is shown. fillValues reads
 * the shared isCloseAll flag and each entry's isChecked, and attaches fresh click handlers that
 * capture the row's position. Taps are forwarded to four listener interfaces; the adapter never
 * changes the list itself, so callers update the data and refresh.
 */
package com.dorvoria.solbenix.app.adapter.cart;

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
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dorvoria.api.table.CartTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

public class CartListAdapter extends BaseSwipeAdapter {

    /**
     * Shared by reference with the caller; isChecked on its entries drives the check icons.
     */
    private ArrayList<CartTable> list;
    public Context mContext;
    CartListAdapter.InDeleteItemListener inDeleteItemListener;
    OnNumsClickListener onNumsClickListener;
    OnImageClickListener onImageClickListener;
    OnCheckedClickListener onCheckedClickListener;
    /**
     * When true, every row inflated or bound afterwards has its swipe layout closed.
     */
    public boolean isCloseAll;

    public CartListAdapter(ArrayList<CartTable> list, Context context) {
        this.list = list;
        this.mContext = context;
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
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_cart, null);

        LinearLayout llDelete = (LinearLayout) v.findViewById(R.id.ll_delete);

        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));

        if (isCloseAll) {
            swipeLayout.close();
        }

        ImageView ivItem = (ImageView) v.findViewById(R.id.ivItem);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        TextView tvSku = (TextView) v.findViewById(R.id.tvSku);
        TextView tvPrice = (TextView) v.findViewById(R.id.tvPrice);
        TextView tvOldPrice = (TextView) v.findViewById(R.id.tvOldPrice);
        TextView tvNums = (TextView) v.findViewById(R.id.tvNums);
        LinearLayout llDesc = (LinearLayout) v.findViewById(R.id.llDesc);
        LinearLayout llAdd = (LinearLayout) v.findViewById(R.id.llAdd);
        LinearLayout llSelect = (LinearLayout) v.findViewById(R.id.llSelect);
        ImageView ivChecked = (ImageView) v.findViewById(R.id.ivChecked);
        ImageView ivUnChecked = (ImageView) v.findViewById(R.id.ivUnChecked);
        View viewBottom = v.findViewById(R.id.viewBottom);
        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        ImageView ivItem = (ImageView) convertView.findViewById(R.id.ivItem);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        TextView tvSku = (TextView) convertView.findViewById(R.id.tvSku);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
        TextView tvOldPrice = (TextView) convertView.findViewById(R.id.tvOldPrice);
        TextView tvNums = (TextView) convertView.findViewById(R.id.tvNums);
        LinearLayout llDesc = (LinearLayout) convertView.findViewById(R.id.llDesc);
        LinearLayout llAdd = (LinearLayout) convertView.findViewById(R.id.llAdd);
        LinearLayout llSelect = (LinearLayout) convertView.findViewById(R.id.llSelect);
        ImageView ivChecked = (ImageView) convertView.findViewById(R.id.ivChecked);
        ImageView ivUnChecked = (ImageView) convertView.findViewById(R.id.ivUnChecked);
        View viewBottom = convertView.findViewById(R.id.viewBottom);
        LinearLayout llDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete);

        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));

        if (isCloseAll) {
            swipeLayout.close();
        }

        // The bottom view is hidden on the last row and shown on all others; with four items,
        // positions 0 to 2 show it.
        if(position == list.size() - 1){
            viewBottom.setVisibility(View.GONE);
        }else{
            viewBottom.setVisibility(View.VISIBLE);
        }


        if (!TextUtils.isEmpty(list.get(position).item.img)) {
            Utils.getImage(mContext, ivItem, list.get(position).item.img);
        } else {
            Glide.with(mContext).clear(ivItem);
        }

        if (!TextUtils.isEmpty(list.get(position).item.title)) {
            tvTitle.setText(list.get(position).item.title);
        } else {
            tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).item_sku.name)) {
            tvSku.setText(list.get(position).item_sku.name + "," + list.get(position).item_sku.val);
        } else {
            tvSku.setText("");
        }

        // The count is shown as is, with no prefix, e.g. "2".
        if (!TextUtils.isEmpty(list.get(position).nums)) {
            tvNums.setText(list.get(position).nums);
        } else {
            tvNums.setText("");
        }

        // Exactly one of the two check icons is visible, chosen by the entry's isChecked flag; the
        // adapter does not change isChecked itself.
        if (list.get(position).isChecked) {
            ivChecked.setVisibility(View.VISIBLE);
            ivUnChecked.setVisibility(View.GONE);
        } else {
            ivChecked.setVisibility(View.GONE);
            ivUnChecked.setVisibility(View.VISIBLE);
        }

        // The entry's price gets a fixed label and a ¥ prefix, while item.price below is shown
        // with the strike-through flag OR-ed into the view's existing paint flags.
        if (!TextUtils.isEmpty(list.get(position).price)) {
            tvPrice.setText("尊享价：¥" + list.get(position).price);
        } else {
            tvPrice.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).item.price)) {
            tvOldPrice.setText("¥" + list.get(position).item.price);
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvOldPrice.setText("");
        }


        ivItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onImageClickListener != null) {
                    onImageClickListener.clickDetail(position);
                }
            }
        });

        // The three quantity controls share one listener and are told apart by a type code: "0"
        // from llDesc, "1" from the count text and "2" from llAdd.
        llDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNumsClickListener != null) {
                    onNumsClickListener.clickNums("0", position);
                }
            }
        });

        tvNums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNumsClickListener != null) {
                    onNumsClickListener.clickNums("1", position);
                }
            }
        });

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNumsClickListener != null) {
                    onNumsClickListener.clickNums("2", position);
                }
            }
        });


        // Only reports the tap; the icons change only after the caller updates isChecked and
        // refreshes.
        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCheckedClickListener != null) {
                    onCheckedClickListener.clickSelect(position);
                }
            }
        });


        // Reports only the position; removing the entry and refreshing are left to the listener.
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inDeleteItemListener != null) {
                    inDeleteItemListener.deleteItem(position);
                }
            }
        });
    }

    public void setInDeleteItemListener(CartListAdapter.InDeleteItemListener inDeleteItemListener) {
        this.inDeleteItemListener = inDeleteItemListener;
    }

    public void setOnNumsClickListener(OnNumsClickListener inDeleteItemListener) {
        this.onNumsClickListener = inDeleteItemListener;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnCheckedClickListener(OnCheckedClickListener onCheckedClickListener) {
        this.onCheckedClickListener = onCheckedClickListener;
    }

    public interface InDeleteItemListener {
        void deleteItem(int position);
    }

    /**
     * type is one of the codes "0", "1" or "2" sent by the quantity controls in fillValues.
     */
    public interface OnNumsClickListener {
        void clickNums(String type, int position);
    }

    public interface OnImageClickListener {
        void clickDetail(int position);
    }

    public interface OnCheckedClickListener {
        void clickSelect(int position);
    }

}
