/*
 * Order-list row that inflates mine_order_item and fills it from an OrderResponse in one of two
 * modes. setType picks the mode and which views show, and it must run before setData, which
 * branches on the stored type. In "my_order" mode the row shows the total and up to two action
 * buttons chosen by order state; any other type shows the member's nickname, amount and level
 * icon. Both modes fill in the time, the status text and the nested goods list. Button clicks pass
 * their click-type tag through onClick to the OnViewClickListener, and taps on a goods item are
 * reported the same way.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.OrderStateEnum;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.mine.OrderResponse;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class OrderItemView extends FrameLayout implements View.OnClickListener {


    private Context mContext;

    /**
     * The last order passed to setData; onClick reads its id and items.
     */
    private OrderResponse order;

    /**
     * Mode string from setType. It is null until setType is called, and then setData takes the
     * member branch.
     */
    private String type;

    private OnViewClickListener listener;

    /**
     * The layout's own status colors, saved so setData can restore them after the refunded state
     * greys the text.
     */
    private ColorStateList statusDefaultColors;

    public OrderItemView(Context context) {
        super(context);
        initView(context);
    }

    public OrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.mine_order_item, this, true);
        // Captured right after inflating, before any setData call can change the color.
        statusDefaultColors = ((TextView) findViewById(R.id.tv_status)).getTextColors();

    }


    /**
     * id must name a TextView in the inflated layout.
     */
    private void setText(int id, CharSequence value) {
        TextView tv = findViewById(id);
        tv.setText(value);
    }

    /**
     * Both modes show ll_single and hide ll_more. The member mode also limits the name to one line
     * of 11 ems, cut off with an ellipsis at the end.
     */
    public void setType(String type) {
        this.type = type;
        if (TextUtils.equals(type, "my_order")) {
            findViewById(R.id.ll_single).setVisibility(VISIBLE);
            findViewById(R.id.ll_more).setVisibility(GONE);
            findViewById(R.id.tv_pay).setVisibility(VISIBLE);
            findViewById(R.id.tv_cancel).setVisibility(VISIBLE);
            findViewById(R.id.iv_level).setVisibility(GONE);
            findViewById(R.id.tv_right_price).setVisibility(GONE);
        } else {
            findViewById(R.id.ll_single).setVisibility(VISIBLE);
            findViewById(R.id.ll_more).setVisibility(GONE);
            findViewById(R.id.tv_pay).setVisibility(GONE);
            findViewById(R.id.tv_cancel).setVisibility(GONE);
            findViewById(R.id.iv_level).setVisibility(VISIBLE);
            findViewById(R.id.tv_right_price).setVisibility(VISIBLE);
            TextView tvName = findViewById(R.id.tv_left);
            tvName.setLines(1);
            tvName.setMaxEms(11);
            tvName.setEllipsize(TextUtils.TruncateAt.END);

        }
    }

    /**
     * A null order is ignored and leaves the row as it was.
     */
    public void setData(final OrderResponse order) {
        if (order == null) {
            return;
        }
        this.order = order;
        //订单时间
        setText(R.id.tv_timne, TimeUtils.parseFormatDate(order.getCreate_at()));

        // Used both for the status text and, in my_order mode, to pick the buttons.
        String status = order.getState();
        String category = order.getCategory();
        try {
            // Maps the server state to an enum description. An unknown state throws
            // IllegalArgumentException, which is logged, and tv_status keeps its previous text.
            setText(R.id.tv_status, OrderStateEnum.valueOf(status).getDesc());
        } catch (IllegalArgumentException e) {
            Log.e("orderlog", "没有OrderStateEnum--->" + status);
        }

        OrderGoodsItemView orderGoodsItemView = findViewById(R.id.order_goods_item);
        // member_order and member_order_search both map to order_list_member; any other type
        // leaves the goods view's type unchanged.
        if (TextUtils.equals(type, "my_order")) {
            orderGoodsItemView.setType("order_list");
        } else if (TextUtils.equals(type, "member_order")) {
            orderGoodsItemView.setType("order_list_member");
        } else if (TextUtils.equals(type, "member_order_search")) {
            orderGoodsItemView.setType("order_list_member");

        }

        // Every goods tap is reported as CLICK_TYPE_ITEM, whatever the position.
        orderGoodsItemView.setListener(new OrderGoodsItemView.OnGoodsItemClickListenerAdapter() {
            @Override
            public void onGoodsItemClick(int position) {
                if (listener != null) {
                    listener.onItemViewClick(Constant.CLICK_TYPE_ITEM);

                }
            }
        });

        orderGoodsItemView.setOrderListData(order.getItems());

        // Hidden when items are null or empty.
        boolean isShow = order.getItems() != null && !order.getItems().isEmpty();
        orderGoodsItemView.setVisibility(isShow ? VISIBLE : GONE);

        if (TextUtils.equals(type, "my_order")) {

            TextView tv_left = findViewById(R.id.tv_left);
            // Points come first, then cash if there is any, so coin 100 and amount 12.5 give
            // "合计：100积分+¥12.5". With no points only the cash total shows, for example "合计：¥0".
            if (order.getCoin_amount()>0){
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("合计：");
                stringBuilder.append(order.getCoin_amount());
                stringBuilder.append("积分");
                if (order.getAmount()>0.0){
                    stringBuilder.append("+");
                    stringBuilder.append(StringUtils.houLiangwei(order.getAmount()));
                }

                tv_left.setText(stringBuilder.toString());
            }else{
                tv_left.setText("合计：" + StringUtils.houLiangwei(order.getAmount()));
            }

            // Colors, backgrounds and visibility are reset before the switch, so a row reused for
            // another order does not keep the previous state's buttons or grey status.
            TextView tvStatus = findViewById(R.id.tv_status);
            tvStatus.setTextColor(statusDefaultColors);
            tvCancel = findViewById(R.id.tv_cancel);
            tvCancel.setBackgroundResource(R.drawable.bg_frame_ffe5e5e5);
            tvCancel.setTextColor(getResources().getColor(R.color.app_black));
            tvPay = findViewById(R.id.tv_pay);
            tvPay.setBackgroundResource(R.drawable.bg_rectangle_0a0a0a);
            tvPay.setTextColor(getResources().getColor(R.color.white));

            tvCancel.setVisibility(GONE);
            tvPay.setVisibility(GONE);
            // Listeners are wrapped through DotOnclickListener, and onClick tells the two buttons
            // apart by tag and id.
            tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            tvPay.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

            switch (status) {

                // Awaiting payment shows both cancel and pay. The pay label "去付款" is what onClick
                // checks.
                case "created":
                    //待支付
                    tvCancel.setText("取消订单");
                    tvCancel.setVisibility(VISIBLE);
                    tvCancel.setTag(Constant.CLICK_TYPE_CANCEL_ORDER);

                    tvPay.setText("去付款");
                    tvPay.setVisibility(VISIBLE);
                    tvPay.setTag(Constant.CLICK_TYPE_PAY_ORDER);
                    break;
                case "received":
                    //已收货
                    if ("purchase".equalsIgnoreCase(category)) {
                        tvPay.setVisibility(GONE);
                    } else {
                        tvPay.setText("查看物流");
                        tvPay.setVisibility(VISIBLE);
                    }
                    tvPay.setBackgroundResource(R.drawable.bg_frame_ffe5e5e5);
                    tvPay.setTag(Constant.CLICK_TYPE_VIEW_LOGISTICS);
                    tvPay.setTextColor(getResources().getColor(R.color.app_black));

                    tvPay.setTextColor(getResources().getColor(R.color.app_black));

                    break;
                // The left button shows logistics and the right one confirms receipt.
                case "shipped":
                    //已发货
                    tvCancel.setText("查看物流");
                    tvCancel.setVisibility(VISIBLE);
                    tvCancel.setTag(Constant.CLICK_TYPE_VIEW_LOGISTICS);

                    tvPay.setText("确认收货");
                    tvPay.setVisibility(VISIBLE);
                    tvPay.setTag(Constant.CLICK_TYPE_SURE_RECEIPT);
                    tvPay.setBackgroundResource(R.drawable.bg_frame_ffe5e5e5);
                    tvPay.setTextColor(getResources().getColor(R.color.app_black));

                    break;
                case "refunding":
                    // 退款中
                    tvPay.setText("退款进度");
                    tvPay.setVisibility(VISIBLE);
                    tvPay.setBackgroundResource(R.drawable.bg_frame_ffe5e5e5);
                    tvPay.setTag(Constant.CLICK_TYPE_REFUND_PROGRESS);
                    tvPay.setTextColor(getResources().getColor(R.color.app_black));
                    break;
                // Same as refunding, but the status text turns grey9; the reset above restores it
                // for the next order.
                case "refunded":
                    // 已退款
                    tvPay.setText("退款进度");
                    tvPay.setVisibility(VISIBLE);
                    tvPay.setBackgroundResource(R.drawable.bg_frame_ffe5e5e5);
                    tvPay.setTag(Constant.CLICK_TYPE_REFUND_PROGRESS);
                    tvPay.setTextColor(getResources().getColor(R.color.app_black));
                    tvStatus.setTextColor(getResources().getColor(R.color.grey9));
                    break;
                // Any other state keeps both buttons hidden.
                default:

                    break;
            }

        } else {

            // In member mode the nickname and the amount go into separate views.
            setText(R.id.tv_left, "下单会员："+order.getUser_nickname());
            setText(R.id.tv_right_price, StringUtils.houLiangwei(order.getAmount()));
            ImageView ivLevel = findViewById(R.id.iv_level);

            // Picks the icon by level; an unlisted level leaves the previous image in place.
            switch (order.getUser_level()) {
                case "level_60":

                    ivLevel.setImageResource(R.mipmap.mine_putong_level);

                    break;
                case "level_50":

                    ivLevel.setImageResource(R.mipmap.mine_vip_level);

                    break;
                case "level_40":

                    ivLevel.setImageResource(R.mipmap.mine_vvip_level);

                    break;

                case "level_30":
                    ivLevel.setImageResource(R.mipmap.mine_mendian_level);

                    break;

                case "level_20":
                    ivLevel.setImageResource(R.mipmap.mine_quyu_level);

                    break;

                case "level_10":
                    ivLevel.setImageResource(R.mipmap.mine_daqu_level);

                    break;

            }

        }

    }

    /**
     * Assigned only in setData's my_order branch, which is also the only place the button
     * listeners are registered; onClick reads tvPay.
     */
    TextView tvCancel;
    TextView tvPay;

    /**
     * Optional; with no listener, clicks do only what onClick does by itself.
     */
    public void setViewListener(OnViewClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is turned into text and parsed, and a non-numeric tag gives 0. The listener runs
        // before the id-specific handling below.
        Object tagObj = v.getTag();
        if (tagObj != null && listener != null) {
            listener.onItemViewClick(StringUtils.toInt("" + tagObj));
        }

        switch (v.getId()) {

            case R.id.tv_pay:
                // Checked by label, so only the "created" state's button reaches this branch.
                if ("去付款".equalsIgnoreCase(tvPay.getText().toString())) {
                    List<TransferEntity> transferEntitys = new ArrayList<>();

                    // One TransferEntity per goods item. goodsId takes the order id, and price
                    // takes the item's sub amount.
                    for (OrderGoodsEntity goods : order.getItems()) {
                        TransferEntity transferEntity = new TransferEntity();
                        transferEntity.goodsId = order.getId();
                        transferEntity.goodsName = goods.getProduct_sku_name();
                        transferEntity.price = goods.getSub_amount();
                        transferEntity.skuId = goods.getSkuId();
                        transferEntity.thumb = goods.getThumb();
                        transferEntity.quantity = goods.getQuantity();
                        StringBuffer stringBuffer = new StringBuffer();
                        // Each spec value is followed by a space, so Red and XL give "Red XL ".
                        for (SpecificationsBean specificationsBean : goods.getSpecifications()) {
                            stringBuffer.append(specificationsBean.getValue() + " ");
                        }
                        transferEntity.spec = stringBuffer.toString();
                        transferEntity.spec = stringBuffer.toString();
                        transferEntitys.add(transferEntity);
                    }

                }

                break;
        }
    }

    /**
     * Receives the click-type tag of a tapped button, or CLICK_TYPE_ITEM for a goods tap.
     */
    public interface OnViewClickListener {
        void onItemViewClick(int type);
    }
}
