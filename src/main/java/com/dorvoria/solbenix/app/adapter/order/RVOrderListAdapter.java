/*
 * Binds a list of OrderTable records to RecyclerView rows that show an order number, a colored
 * status, the goods and total price, and a row of action buttons. Each row shows either a
 * single-item block or a grid of up to three item images, depending on how many items the order
 * has. Row clicks and grid clicks go to OnItemClickListener with the row position. Action buttons
 * go to OnBottomItemClickListener with a numeric code string. Both listeners are optional fields
 * read at click time, so they can be set before or after the adapter is attached.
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
import com.dorvoria.api.table.OrderTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.UnscrollableGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row uses one view type and one layout, item_order; which parts are visible is decided per
 * bind.
 */
public class RVOrderListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so changes to the caller's list show up only after the caller
     * notifies the adapter; null is allowed and yields zero rows.
     */
    private List<OrderTable> mOrders;
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    private OnBottomItemClickListener onBottomItemClickListener;

    /**
     * The context is kept for resources, inflating action buttons and image loading during bind.
     */
    public RVOrderListAdapter(List<OrderTable> _beans, Context _context) {
        mOrders = _beans;
        mContext = _context;
    }

    /**
     * Caches every view of one order row and wires its click handlers once at creation, so
     * rebinding only changes data and the position field.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {

        /**
         * Updated on every bind; the click handlers read it at click time, so a recycled holder
         * reports its current row, not the one it was created for.
         */
        public int position;

        LinearLayout llRoot;
        LinearLayout llSingle;
        TextView tvOrderNo;
        TextView tvStatus;
        /**
         * Captured before any bind changes the color, so each bind can first restore the layout's
         * default status color.
         */
        ColorStateList statusColors;
        ImageView ivItem;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvSku;
        TextView tvNums;
        TextView tvTotalPrice;
        RelativeLayout rlMulty;
        UnscrollableGridView gvItem;
        TextView tvTotalNums;
        View viewBottom;
        LinearLayout llActionContainer;

        /**
         * The three handlers all report the same row-level click, so tapping the row, a grid cell
         * or the grid's empty space behaves the same way.
         */
        public PersonViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            llSingle = (LinearLayout) itemView.findViewById(R.id.llSingle);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tvOrderNo);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            statusColors = tvStatus.getTextColors();
            ivItem = (ImageView) itemView.findViewById(R.id.ivItem);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvSku = (TextView) itemView.findViewById(R.id.tvSku);
            tvNums = (TextView) itemView.findViewById(R.id.tvNums);
            tvTotalPrice = (TextView) itemView.findViewById(R.id.tvTotalPrice);
            rlMulty = (RelativeLayout) itemView.findViewById(R.id.rlMulty);
            gvItem = (UnscrollableGridView) itemView.findViewById(R.id.gvItem);
            tvTotalNums = (TextView) itemView.findViewById(R.id.tvTotalNums);
            viewBottom = itemView.findViewById(R.id.viewBottom);
            llActionContainer = (LinearLayout) itemView.findViewById(R.id.llActionContainer);

            //单个商品点击，多个商品点击
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

            // Catches touches on grid space that holds no cell, which would otherwise reach no
            // handler.
            gvItem.setOnTouchBlankListener(new UnscrollableGridView.OnTouchBlankListener() {
                @Override
                public void OnTouchBlank() {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

            // The callback's own position parameter is the grid cell index and shadows the holder
            // field, hence the qualified PersonViewHolder.this.position; the cell index is
            // ignored.
            gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(PersonViewHolder.this.position);
                    }
                }
            });
        }
    }

    /**
     * Inflated against the parent without attaching, so RecyclerView can add the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new PersonViewHolder(view);
    }

    /**
     * Every field is written on every path, either with data or cleared, so nothing from a
     * recycled row's earlier order is left on screen.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PersonViewHolder p = (PersonViewHolder) holder;
        p.position = position;
        if (!TextUtils.isEmpty(mOrders.get(position).orderid)) {
            p.tvOrderNo.setText("订单编号：" + mOrders.get(position).orderid);
        } else {
            p.tvOrderNo.setText("");
        }
        if (!TextUtils.isEmpty(mOrders.get(position).status_title)) {
            p.tvStatus.setText(mOrders.get(position).status_title);
        } else {
            p.tvStatus.setText("");
        }
        // Restores the default first; status codes not listed below keep it.
        p.tvStatus.setTextColor(p.statusColors);
        if (!TextUtils.isEmpty(mOrders.get(position).status_code)) {
            if (mOrders.get(position).status_code.equals("no_pay")) {
                p.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (mOrders.get(position).status_code.equals("pay")) {
                p.tvStatus.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
            } else if (mOrders.get(position).status_code.equals("delivery")) {
                p.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (mOrders.get(position).status_code.equals("finish")) {
                p.tvStatus.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
            } else if (mOrders.get(position).status_code.equals("cancel")) {
                p.tvStatus.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
            }

        }

        // More than one item selects the grid; zero or one selects the single block. The count
        // text uses the order's total_nums, not the size of items.
        if (mOrders.get(position).items.size() > 1) {
            p.rlMulty.setVisibility(View.VISIBLE);
            p.llSingle.setVisibility(View.GONE);
            p.tvTotalNums.setText("共" + mOrders.get(position).total_nums + "件");

            // With 4 or more items only the first 3 are copied, e.g. 5 items show 3 images; with 2
            // or 3 items the order's own list is used whole.
            ArrayList temp = new ArrayList<>();
            if (mOrders.get(position).items.size() >= 4) {
                for (int i = 0; i < 3; i++) {
                    temp.add(mOrders.get(position).items.get(i));
                }
            } else {
                temp = mOrders.get(position).items;
            }

            // A fresh grid adapter is made on each bind, so a recycled grid never keeps the
            // previous order's images.
            OrderImageListAdapter adapter = new OrderImageListAdapter(temp, mContext);
            p.gvItem.setAdapter(adapter);

        } else {
            p.rlMulty.setVisibility(View.GONE);
            p.llSingle.setVisibility(View.VISIBLE);

            // Clears any image request still pending on the reused ImageView so an earlier order's
            // picture cannot appear here.
            Glide.with(mContext).clear(p.ivItem);
            p.tvTitle.setText("");
            p.tvPrice.setText("");
            p.tvSku.setText("");
            p.tvNums.setText("");
            // An order with no items still shows the single block, but with an empty image and
            // empty texts.
            if (mOrders.get(position).items.size() != 0) {
                if (!TextUtils.isEmpty(mOrders.get(position).items.get(0).img)) {
                    Utils.getImage(mContext, p.ivItem, mOrders.get(position).items.get(0).img);
                }
                if (!TextUtils.isEmpty(mOrders.get(position).items.get(0).title)) {
                    p.tvTitle.setText(mOrders.get(position).items.get(0).title);
                }
                if (!TextUtils.isEmpty(mOrders.get(position).items.get(0).price)) {
                    p.tvPrice.setText("¥" + mOrders.get(position).items.get(0).price);
                }
                if (!TextUtils.isEmpty(mOrders.get(position).items.get(0).skus)) {
                    p.tvSku.setText(mOrders.get(position).items.get(0).skus);
                }
                // When yc_nums is present the shown quantity is ArithmeticUtil.add of nums and
                // yc_nums, both as strings; otherwise nums alone is shown.
                if (!TextUtils.isEmpty(mOrders.get(position).items.get(0).nums)) {
                    if (TextUtils.isEmpty(mOrders.get(position).items.get(0).yc_nums)) {
                        p.tvNums.setText("x" + mOrders.get(position).items.get(0).nums);
                    } else {
                        p.tvNums.setText("x" + ArithmeticUtil.add(mOrders.get(position).items.get(0).nums, mOrders.get(position).items.get(0).yc_nums));
                    }
                }
            }
        }

        // An empty total leaves the price blank rather than a bare currency sign.
        if (!TextUtils.isEmpty(mOrders.get(position).total)) {
            p.tvTotalPrice.setText("¥" + mOrders.get(position).total);
        } else {
            p.tvTotalPrice.setText("");
        }

        //动态添加按钮
        p.llActionContainer.removeAllViews();
        // Buttons follow action_list order; the container was emptied just above, so a recycled
        // row never keeps buttons from an earlier bind.
        for (int i = 0; i < mOrders.get(position).action_list.size(); i++) {
            // Inflated without a parent; addView below then gives it the container's default
            // layout parameters.
            View viewActions = LayoutInflater.from(mContext).inflate(R.layout.item_order_bottom_action_view, null);
            TextView tvActionTitle = (TextView) viewActions.findViewById(R.id.tvActionTitle);
            LinearLayout llAction = (LinearLayout) viewActions.findViewById(R.id.llAction);
            // pay and confirm_recv get the filled bc_main background with white text; delete,
            // view_express, cancel and refund get the outlined background with bg_Main text.
            tvActionTitle.setText(mOrders.get(position).action_list.get(i).title);
            // action code -> callback code: pay 0, view_express 1, cancel 2, delete 3, confirm_recv 4, refund 5
            if (mOrders.get(position).action_list.get(i).code.equals("delete")) {
                llAction.setBackgroundResource(R.drawable.bc_main_stroke_gray_0);
                tvActionTitle.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                llAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onBottomItemClickListener != null) {
                            // The position here is the final bind parameter captured by this
                            // listener, not the holder field the row handlers read.
                            onBottomItemClickListener.onItemClick("3", position);
                        }
                    }
                });
            } else if (mOrders.get(position).action_list.get(i).code.equals("confirm_recv")) {
                llAction.setBackgroundResource(R.drawable.bc_main);
                tvActionTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                llAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onBottomItemClickListener != null) {
                            onBottomItemClickListener.onItemClick("4", position);
                        }
                    }
                });
            } else if (mOrders.get(position).action_list.get(i).code.equals("view_express")) {
                llAction.setBackgroundResource(R.drawable.bc_main_stroke_gray_0);
                tvActionTitle.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                llAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onBottomItemClickListener != null) {
                            onBottomItemClickListener.onItemClick("1", position);
                        }
                    }
                });
            } else if (mOrders.get(position).action_list.get(i).code.equals("cancel")) {
                llAction.setBackgroundResource(R.drawable.bc_main_stroke_gray_0);
                tvActionTitle.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                llAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onBottomItemClickListener != null) {
                            onBottomItemClickListener.onItemClick("2", position);
                        }
                    }
                });
            } else if (mOrders.get(position).action_list.get(i).code.equals("pay")) {
                llAction.setBackgroundResource(R.drawable.bc_main);
                tvActionTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                llAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onBottomItemClickListener != null) {
                            onBottomItemClickListener.onItemClick("0", position);
                        }
                    }
                });
            } else if (mOrders.get(position).action_list.get(i).code.equals("refund")) {
                llAction.setBackgroundResource(R.drawable.bc_main_stroke_gray_0);
                tvActionTitle.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                llAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onBottomItemClickListener != null) {
                            onBottomItemClickListener.onItemClick("5", position);
                        }
                    }
                });
            }

            // A code matching none of the branches still adds a button with its title and the
            // layout's own styling, but with no click listener.
            p.llActionContainer.addView(viewActions);
        }

        // Only the last row shows viewBottom; both branches are needed because a holder that was
        // last may later be bound to another row.
        if (position == mOrders.size() - 1)
            p.viewBottom.setVisibility(View.VISIBLE);
        else
            p.viewBottom.setVisibility(View.GONE);
    }

    /**
     * A null list reports zero rows, so RecyclerView never calls bind against it.
     */
    @Override
    public int getItemCount() {
        if (mOrders != null) {
            return mOrders.size();
        } else {
            return 0;
        }
    }

    /**
     * May be set or replaced at any time; handlers check for null on each click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of a tapped row, whether the tap was on the row, a grid cell
     * or grid empty space.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Also read only when a button is clicked, so buttons made before this call still reach the
     * listener.
     */
    public void setOnBottomItemClickListener(OnBottomItemClickListener onBottomItemClickListener) {
        this.onBottomItemClickListener = onBottomItemClickListener;
    }

    /**
     * Code is the string form of the callback number for the tapped button, and position is the
     * row it was bound to.
     */
    public interface OnBottomItemClickListener {
        void onItemClick(String code, int position);
    }
}
