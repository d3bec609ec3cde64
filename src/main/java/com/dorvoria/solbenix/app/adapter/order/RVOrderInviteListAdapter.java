/*
 * Binds a list of OrderTable orders to item_order_invite cards in a RecyclerView. Each card shows
 * the order number, a status with a colour, the ordering user's name and level icon, and the total
 * commission. It also shows either the full details of one item or a grid of up to three
 * thumbnails. onCreateViewHolder inflates a card, and PersonViewHolder looks up its views once and
 * installs click handlers that read the holder's position field at click time. onBindViewHolder
 * fills every field and stores that position, so clicks report the order last bound to the card
 * through the listener set with setOnItemClickListener. The level icon URL is built from public
 * settings JSON kept in SharedPrefsUtil.
 */
package com.dorvoria.solbenix.app.adapter.order;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorvoria.api.response.PublicSettingsResponse;
import com.dorvoria.api.table.OrderTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.MyListView2;
import com.dorvoria.solbenix.tframework.view.UnscrollableGridView;

import java.util.ArrayList;
import java.util.List;

public class RVOrderInviteListAdapter extends RecyclerView.Adapter {

    private OnItemClickListener onItemClickListener;
    private OnBottomItemClickListener onBottomItemClickListener;
    private Context mContext;
    /**
     * Orders are kept by reference as passed in; getItemCount reports 0 when this is null.
     */
    private List<OrderTable> mOrders;

    public RVOrderInviteListAdapter(List<OrderTable> datas, Context mContext) {
        this.mOrders = datas;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_invite, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final PersonViewHolder personViewHolder = (PersonViewHolder) holder;
        // Saved so that the click handlers, created once per holder, report the order currently
        // bound rather than the one the holder was created for.
        personViewHolder.position = position;
        if (!TextUtils.isEmpty(mOrders.get(position).orderid)) {
            personViewHolder.tvOrderNo.setText("订单编号：" + mOrders.get(position).orderid);
        } else {
            personViewHolder.tvOrderNo.setText("");
        }
        if (!TextUtils.isEmpty(mOrders.get(position).status_title)) {
            personViewHolder.tvStatus.setText(mOrders.get(position).status_title);
        } else {
            personViewHolder.tvStatus.setText("");
        }
        // Restores the colours captured when the holder was built, so a recycled card does not
        // keep the previous order's status colour.
        personViewHolder.tvStatus.setTextColor(personViewHolder.statusColors);
        if (!TextUtils.isEmpty(mOrders.get(position).status_code)) {
            // Status codes not listed here keep the layout's text color.
            if (mOrders.get(position).status_code.equals("no_pay")) {
                // "no_pay" and "delivery" are shown red; "pay", "finish" and "cancel" use
                // spec_text_color.
                personViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (mOrders.get(position).status_code.equals("pay")) {
                personViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
            } else if (mOrders.get(position).status_code.equals("delivery")) {
                personViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (mOrders.get(position).status_code.equals("finish")) {
                personViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
            } else if (mOrders.get(position).status_code.equals("cancel")) {
                personViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
            }
        }

        // More than one item switches to the thumbnail grid. Zero or one item uses the single-item
        // layout, and the zero case is blanked further down.
        if (mOrders.get(position).items.size() > 1) {
            personViewHolder.rlMulty.setVisibility(View.VISIBLE);
            personViewHolder.llSingle.setVisibility(View.GONE);
            // The count text comes from total_nums, not from the number of thumbnails shown.
            personViewHolder.tvTotalNums.setText("共" + mOrders.get(position).total_nums + "件");
            ArrayList lists = new ArrayList<>();
            // With 4 or more items only indices 0 to 2 are copied; for example, 5 items show three
            // thumbnails. With 2 or 3 items the order's own item list is handed to the grid
            // adapter unchanged.
            if (mOrders.get(position).items.size() >= 4) {
                for (int i = 0; i < 3; i++) {
                    lists.add(mOrders.get(position).items.get(i));
                }
            } else {
                lists = mOrders.get(position).items;
            }
            // A new grid adapter is created on every bind, so nothing from the card's previous
            // order remains in the grid.
            OrderImageListAdapter mOrderImageListAdapter = new OrderImageListAdapter(lists, mContext);
            personViewHolder.gvItem.setAdapter(mOrderImageListAdapter);
        } else {
            personViewHolder.rlMulty.setVisibility(View.GONE);
            personViewHolder.llSingle.setVisibility(View.VISIBLE);
            if (mOrders.get(position).items.size() != 0) {
                if (!TextUtils.isEmpty(mOrders.get(position).items.get(0).img)) {
                    Utils.getImage(mContext, personViewHolder.ivItem, mOrders.get(position).items.get(0).img);
                } else {
                    Glide.with(mContext).clear(personViewHolder.ivItem);
                }
                if (!TextUtils.isEmpty(mOrders.get(position).items.get(0).title)) {
                    personViewHolder.tvTitle.setText(mOrders.get(position).items.get(0).title);
                }
                if (!TextUtils.isEmpty(mOrders.get(position).items.get(0).price)) {
                    personViewHolder.tvPrice.setText("¥" + mOrders.get(position).items.get(0).price);
                }
                if (!TextUtils.isEmpty(mOrders.get(position).items.get(0).skus)) {
                    personViewHolder.tvSku.setText(mOrders.get(position).items.get(0).skus);
                }
                // The first item's comm_list feeds a nested list, again with a fresh adapter on
                // each bind.
                OrderListTextAdapter mOrderListTextAdapter = new OrderListTextAdapter(mOrders.get(position).items.get(0).comm_list, mContext);
                personViewHolder.lv_item.setAdapter(mOrderListTextAdapter);
                // The shown quantity is nums alone when yc_nums is empty. Otherwise it is
                // ArithmeticUtil.add of the two strings; for example, nums "2" and yc_nums "3"
                // give "x" followed by their sum.
                if (!TextUtils.isEmpty(mOrders.get(position).items.get(0).nums)) {
                    if (TextUtils.isEmpty(mOrders.get(position).items.get(0).yc_nums)) {
                        personViewHolder.tvNums.setText("x" + mOrders.get(position).items.get(0).nums);
                    } else {
                        personViewHolder.tvNums.setText("x" + ArithmeticUtil.add(mOrders.get(position).items.get(0).nums, mOrders.get(position).items.get(0).yc_nums));
                    }
                }
                // The cloud-warehouse line appears only when yc_nums is non-empty and not exactly
                // "0". The comparison is on text, so only the literal "0" hides it.
                if (!TextUtils.isEmpty(mOrders.get(position).items.get(0).yc_nums)) {
                    if (mOrders.get(position).items.get(0).yc_nums.equals("0")) {
                        personViewHolder.tvYcnums.setVisibility(View.GONE);
                    } else {
                        personViewHolder.tvYcnums.setVisibility(View.VISIBLE);
                        personViewHolder.tvYcnums.setText("云仓出货：" + mOrders.get(position).items.get(0).yc_nums);
                    }
                } else {
                    personViewHolder.tvYcnums.setVisibility(View.GONE);
                }
                // The auto-replenish line follows the same rule for nums: it is hidden when nums
                // is empty or exactly "0".
                if (!TextUtils.isEmpty(mOrders.get(position).items.get(0).nums)) {
                    if (mOrders.get(position).items.get(0).nums.equals("0")) {
                        personViewHolder.tvBunums.setVisibility(View.GONE);
                    } else {
                        personViewHolder.tvBunums.setVisibility(View.VISIBLE);
                        personViewHolder.tvBunums.setText("自动补货：" + mOrders.get(position).items.get(0).nums);
                    }
                } else {
                    personViewHolder.tvBunums.setVisibility(View.GONE);
                }
            } else {
                // An order with no items blanks every single-item widget and detaches the nested
                // list adapter, so the recycled card shows nothing from an earlier order.
                Glide.with(mContext).clear(personViewHolder.ivItem);
                personViewHolder.tvTitle.setText("");
                personViewHolder.tvPrice.setText("");
                personViewHolder.tvSku.setText("");
                personViewHolder.lv_item.setAdapter(null);
                personViewHolder.tvNums.setText("");
                personViewHolder.tvYcnums.setVisibility(View.GONE);
                personViewHolder.tvBunums.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(mOrders.get(position).order_uname)) {
            personViewHolder.tvInviteOrderUserName.setText("下单人：" + mOrders.get(position).order_uname);
        } else {
            personViewHolder.tvInviteOrderUserName.setText("");
        }
        // Clearing before the checks means an order with an empty order_level also shows no icon
        // from the card's previous order.
        Glide.with(mContext).clear(personViewHolder.ivLevel);
        if (!TextUtils.isEmpty(mOrders.get(position).order_level)) {
            // Public settings are parsed from shared prefs on every bind. Without stored settings,
            // the level icon is not loaded and stays cleared. For example, order_level "3" gives
            // assets_url + "/app/api/view/public/images/user_level/3.png".
            String publicSetting = SharedPrefsUtil.getInstance(mContext).getPublicSetting();
            if (!TextUtils.isEmpty(publicSetting)) {
                Gson gson = new Gson();
                PublicSettingsResponse res = gson.fromJson(publicSetting, PublicSettingsResponse.class);
                Utils.getImage(mContext, personViewHolder.ivLevel, res.data.assets_url + "/app/api/view/public/images/user_level/" + mOrders.get(position).order_level + ".png");
            }
        }
        if (!TextUtils.isEmpty(mOrders.get(position).total_comm)) {
            personViewHolder.tvTotalCommsion.setText("¥" + mOrders.get(position).total_comm);
        } else {
            personViewHolder.tvTotalCommsion.setText("");
        }
        // Only the last row shows viewBottom; for example, with 5 orders that is position 4.
        if (position == mOrders.size() - 1) {
            personViewHolder.viewBottom.setVisibility(View.VISIBLE);
        } else {
            personViewHolder.viewBottom.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        if (mOrders != null) {
            return mOrders.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds a card's views, looked up once in the constructor, and the position last written by
     * onBindViewHolder.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        LinearLayout llSingle;
        MyListView2 lv_item;
        TextView tvOrderNo;
        TextView tvStatus;
        /**
         * Taken straight after lookup, before any bind changes the colour, so it holds the
         * layout's own status colours used for the reset on each bind.
         */
        ColorStateList statusColors;
        ImageView ivItem;
        TextView tvPrice;
        TextView tvTitle;
        TextView tvSku;
        TextView tvNums;
        TextView tvBunums;
        TextView tvYcnums;
        RelativeLayout rlMulty;
        UnscrollableGridView gvItem;
        TextView tvTotalNums;
        View viewBottom;
        TextView tvTotalCommsion;
        TextView tvInviteOrderUserName;
        ImageView ivLevel;
        /**
         * Written on every bind and read by all three click handlers when a click happens.
         */
        public int position;

        public PersonViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            llSingle = (LinearLayout) itemView.findViewById(R.id.llSingle);
            lv_item = (MyListView2) itemView.findViewById(R.id.lv_item);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tvOrderNo);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            statusColors = tvStatus.getTextColors();
            ivItem = (ImageView) itemView.findViewById(R.id.ivItem);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvSku = (TextView) itemView.findViewById(R.id.tvSku);
            tvNums = (TextView) itemView.findViewById(R.id.tvNums);
            tvYcnums = (TextView) itemView.findViewById(R.id.tvYcnums);
            tvBunums = (TextView) itemView.findViewById(R.id.tvBunums);
            rlMulty = (RelativeLayout) itemView.findViewById(R.id.rlMulty);
            gvItem = (UnscrollableGridView) itemView.findViewById(R.id.gvItem);
            tvTotalNums = (TextView) itemView.findViewById(R.id.tvTotalNums);
            viewBottom = itemView.findViewById(R.id.viewBottom);
            tvTotalCommsion = (TextView) itemView.findViewById(R.id.tvTotalCommsion);
            tvInviteOrderUserName = (TextView) itemView.findViewById(R.id.tvInviteOrderUserName);
            ivLevel = (ImageView) itemView.findViewById(R.id.ivLevel);
            // A click on the card root, a touch on the grid's blank area and a tap on a grid cell
            // all report the same order position, so the whole card acts as one target.
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            gvItem.setOnTouchBlankListener(new UnscrollableGridView.OnTouchBlankListener() {
                @Override
                public void OnTouchBlank() {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (onItemClickListener != null) {
                        // Qualified with PersonViewHolder.this because the handler's own position
                        // parameter is the tapped cell's index within the grid and shadows the
                        // holder field.
                        onItemClickListener.onItemClick(PersonViewHolder.this.position);
                    }
                }
            });
        }
    }


    /**
     * The listener is read at click time, so it may be set before or after holders are created.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnBottomItemClickListener(OnBottomItemClickListener listener) {
        this.onBottomItemClickListener = listener;
    }


    /**
     * Receives the order position stored in the holder at its last bind.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnBottomItemClickListener {
        void onItemClick(String type, int position);
    }

}
