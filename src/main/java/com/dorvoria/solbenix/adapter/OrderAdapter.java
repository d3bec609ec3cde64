/*
 * Binds each order to a list row: its labels, a timestamp, a state text and colour, a goods block,
 * a price or buyer block, and a set of action buttons. Orders with zero or one goods line use a
 * nested vertical list; orders with more use a horizontal thumbnail strip. Clicks inside either
 * nested list go to the single listener from addOnItemChildClickListener, so that listener must be
 * set before a nested click arrives. `type` picks the layout: "my_order" shows totals and
 * per-state buttons with a payment countdown, while any other value shows the buyer and hides
 * every button. Countdowns are kept per holder in `rxTimers`, so a holder that is bound again
 * stops the countdown of the order it showed before.
 */
package com.dorvoria.solbenix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.mine.OrderResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DurationFormatUtils;

/**
 * @description 订单列表适配器
 */
public class OrderAdapter extends BaseQuickAdapter<OrderResponse, BaseViewHolder> implements LoadMoreModule {

    /**
     * Compared to "my_order" ignoring case in both convert and switchStateView, so the two steps
     * always pick the same variant; it is fixed at construction.
     */
    private String type;
    /**
     * The countdown each row holder runs. Binding a holder again cancels the countdown of the
     * order it showed before.
     */
    private final Map<BaseViewHolder, RxTimer> rxTimers = new HashMap<>();
    /**
     * Gets child clicks from the nested goods adapters and is null until
     * addOnItemChildClickListener is called.
     */
    private OnItemChildClickListener listener;

    public OrderAdapter(List<OrderResponse> data, String type) {
        super(R.layout.view_order_item, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderResponse item) {
        // The labels go first; the rest of the row does not depend on them.
        initLabel(helper, item);//标签

        // confirm_at wins when it is non-empty; otherwise create_at is used, and when both are
        // empty the time text is not touched.
        if (StringUtils.isEmpty(item.getConfirm_at())) {
            if (!StringUtils.isEmpty(item.getCreate_at())) {
                helper.setText(R.id.tv_createTime, TimerUtils.formatTime(item.getCreate_at(), "yyyy-MM-dd HH:mm:ss"));
            }
        } else {
            helper.setText(R.id.tv_createTime, TimerUtils.formatTime(item.getConfirm_at(), "yyyy-MM-dd HH:mm:ss"));
        }
        // Text and colour come from the same state string, which must be non-null because a switch
        // on a null String throws NullPointerException. An unknown state gives empty text in the
        // default red.
        helper.setText(R.id.tv_orderState, getStateText(item.getState()));
        helper.setTextColor(R.id.tv_orderState, getTextColor(item.getState()));
        //商品布局
        if (item.getItems().size() <= 1) {
            // Zero or one goods line uses the vertical list. A new layout manager and adapter are
            // made on every bind and replace those from the holder's earlier binds.
            helper.setVisible(R.id.rv_goods, true);
            helper.setGone(R.id.ll_horizontal, true);
            RecyclerView reGoods = helper.getView(R.id.rv_goods);
            reGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
            OrderVerticalAdapter mAdapter = new OrderVerticalAdapter(item.getItems());
            reGoods.setAdapter(mAdapter);
            //条目按钮事件处理
            mAdapter.addChildClickViewIds(R.id.cl_item);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The position passed on is the outer row's, read when the click happens, not the
                // nested item's position; the listener gets this adapter, not the nested one.
                listener.onItemChildClick(this, view, helper.getAdapterPosition());
            });
            // Keeps the inner list from taking scroll gestures from the outer list.
            reGoods.setNestedScrollingEnabled(false);
        } else {
            helper.setGone(R.id.rv_goods, true);
            helper.setVisible(R.id.ll_horizontal, true);
            // The count is the sum of quantities, not the number of lines: lines with quantities 2
            // and 3 show "共5件".
            helper.setText(R.id.tv_goodsCount, "共" + getGoodsCount(item.getItems()) + "件");

            RecyclerView reHorizontal = helper.getView(R.id.rv_goods2);
            LinearLayoutManager manager = new LinearLayoutManager(Utils.getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            reHorizontal.setLayoutManager(manager);
            // The goods are copied so that the extra blank entity added next goes only into the
            // strip and never into the order's own list.
            List<OrderGoodsEntity> horizontalItems = new ArrayList<>(item.getItems());
            // An extra trailing cell; the horizontal adapter hides the cover of any entity whose
            // thumb is null or empty.
            horizontalItems.add(new OrderGoodsEntity());
            OrderHorizontalAdapter mHorAdapter = new OrderHorizontalAdapter(horizontalItems);
            reHorizontal.setAdapter(mHorAdapter);
            //图片按钮事件处理
            mHorAdapter.addChildClickViewIds(R.id.cl_image);
            mHorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                listener.onItemChildClick(this, view, helper.getAdapterPosition());
            });
            reHorizontal.setNestedScrollingEnabled(false);
        }
        // Buyer's own orders show a "合计" total and no level tag or second price.
        if ("my_order".equalsIgnoreCase(type)) {
            helper.setText(R.id.tv_placeOrderUser, "合计");
            helper.setGone(R.id.iv_levelTag, true);
            helper.setGone(R.id.tv_totalPrice2, true);
            // With points, the text is the comma-grouped points plus "积分", then "+" and the cash
            // amount only when that is positive. For example, 1200 points and 0 cash give just the
            // points part; with no points, only the cash amount is shown.
            if (item.getCoin_amount() > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringUtils.addComma(item.getCoin_amount()));
                builder.append("积分");
                if (item.getAmount() > 0) {
                    builder.append("+");
                    builder.append(StringUtils.formatTwoV2(item.getAmount()));
                }
                helper.setText(R.id.tv_totalPrice, builder.toString());
            } else {
                helper.setText(R.id.tv_totalPrice, StringUtils.formatTwoV2(item.getAmount()));
            }
        } else {
            // Only business exactly "wechat" shows the live-room tag; null, empty or any other
            // value such as "wechat_store" hides it.
            if (!TextUtils.isEmpty(item.getBusiness())) {
                if (item.getBusiness().equals("wechat")) {
                    helper.setGone(R.id.tv_order_type, false).setText(R.id.tv_order_type, "直播间订单");
                } else {
                    helper.setGone(R.id.tv_order_type, true);
                }

            } else {
                helper.setGone(R.id.tv_order_type, true);
            }
            // Other order views show the buyer's avatar, nickname and level, and hide the price
            // block.
            helper.getView(R.id.ll_user).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_price).setVisibility(View.GONE);
            helper.setText(R.id.tv_name, item.getUser_nickname()).setText(R.id.tv_price, StringUtils.formatTwoV2(item.getAmount()));
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.img_heard));
            // The level must be non-null for the switch; an unlisted level leaves whatever image
            // the holder showed before.
            switchLevelImage(helper, item.getUser_level());
        }
        // Done last so the holder's old countdown is stopped before the buttons for this order are
        // set.
        switchStateView(helper, item);
    }

    /**
     * 标签
     * @param helper
     * @param item
     */
    private void initLabel(BaseViewHolder helper, OrderResponse item) {
        // A null holder or order leaves the label list as it was.
        if (null == helper || null == item) {
            return;
        }

        RecyclerView rv = helper.getView(R.id.rv_label);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        // A new adapter is made on every bind, so the labels always match the current order.
        LabelAdapter adapter = new LabelAdapter(item.getLabels());
        rv.setAdapter(adapter);
    }

    //添加条目事件
    public void addOnItemChildClickListener(OnItemChildClickListener listener) {
        // Holds one listener only; a later call replaces the earlier one.
        this.listener = listener;
    }

    /**
     * 展示按钮布局
     *
     * @param helper
     * @param index
     */
    private void switchStateView(BaseViewHolder helper, OrderResponse index) {
        // These are the per-state button sets for the buyer's own orders. Each listed case sets
        // every button explicitly, because row views are recycled; for the same reason the
        // holder's countdown stops and its time is cleared.
        RxTimer rxTimer = rxTimers.remove(helper);
        // Stopping it matters because the timer callback writes into this holder, which would
        // otherwise show another order's countdown after recycling.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        // Cleared before any case runs, so a row with no live countdown shows no time.
        helper.setText(R.id.ctv_pay_time, "");
        if ("my_order".equalsIgnoreCase(type)) {
            // A state outside the listed cases sets no buttons, so they stay as the holder's last
            // binding left them.
            switch (index.getState()) {
                //"待支付"
                case "created":
                    helper.setVisible(R.id.ctv_cancelOrder, true);
                    helper.setVisible(R.id.ctv_pay, true);
                    helper.setGone(R.id.ctv_apply_refund, true);
                    helper.setGone(R.id.ctv_deleteOrder, true);
                    helper.setGone(R.id.ctv_modifyAddress, true);//修改地址
                    helper.setGone(R.id.ctv_refundSchedule, true);//退款进度
                    helper.setGone(R.id.ctv_remindDelivery, true);//提醒发货
                    helper.setGone(R.id.ctv_checkLogistics, true);//查看物流
                    helper.setGone(R.id.ctv_confirmReceipt, true);
                    //倒计时
                    long time = TimerUtils.getTimeDiffer(index.getEnd_at(), index.getSystem_at());//毫秒
                    // Only a positive difference starts a countdown; zero or less leaves the time
                    // text empty.
                    if (time > 0) {
                        rxTimer = new RxTimer();
                        // Stored before it starts, so the next bind of this holder can find and
                        // cancel it.
                        rxTimers.put(helper, rxTimer);
                        // The milliseconds are cut to whole seconds (90500 becomes 90). Each tick
                        // shows aLong - 1 seconds as mm:ss, and the tick with aLong equal to 1
                        // writes nothing. Because the pattern has no hour field, all minutes go
                        // into mm: 7200 seconds left shows "119:59" for aLong 7200.
                        rxTimer.intervalRange(time / 1000, aLong -> {
                            if (aLong != 1) {//秒
                                helper.setText(R.id.ctv_pay_time, DurationFormatUtils.formatDuration((aLong - 1) * 1000, "mm:ss"));
                            }
                        });
                    }
                    break;
                //"交易关闭"、"已取消"
                case "closed":
                case "cancelled":
                    helper.setGone(R.id.ctv_apply_refund, true);
                    helper.setGone(R.id.ctv_cancelOrder, true);
                    helper.setGone(R.id.ctv_pay, true);
                    helper.setGone(R.id.ctv_modifyAddress, true);//修改地址
                    helper.setGone(R.id.ctv_deleteOrder, true);
                    helper.setGone(R.id.ctv_refundSchedule, true);//退款进度
                    helper.setGone(R.id.ctv_remindDelivery, true);//提醒发货
                    helper.setGone(R.id.ctv_checkLogistics, true);//查看物流
                    helper.setGone(R.id.ctv_confirmReceipt, true);
                    break;
                //"交易成功"
                case "received":
                    helper.setGone(R.id.ctv_cancelOrder, true);
                    helper.setGone(R.id.ctv_pay, true);
                    helper.setGone(R.id.ctv_apply_refund, true);
                    helper.setGone(R.id.ctv_modifyAddress, true);//修改地址
                    helper.setGone(R.id.ctv_deleteOrder, true);
                    helper.setGone(R.id.ctv_refundSchedule, true);//退款进度
                    helper.setGone(R.id.ctv_remindDelivery, true);//提醒发货
                    // Received orders of category "purchase", compared ignoring case, get no
                    // logistics button.
                    if ("purchase".equalsIgnoreCase(index.getCategory())) {
                        helper.setGone(R.id.ctv_checkLogistics, true);//查看物流
                    } else {
                        helper.setVisible(R.id.ctv_checkLogistics, true);//查看物流
                    }
                    helper.setGone(R.id.ctv_confirmReceipt, true);
                    break;
                //已付款
                case "paid":
                case "confirmed":
                    // Logs only; both paid states show no buttons at all.
                    KLog.i("TAG", "待发货");
                    helper.setGone(R.id.ctv_cancelOrder, true);
                    helper.setGone(R.id.ctv_pay, true);
                    helper.setGone(R.id.ctv_apply_refund, true);
                    helper.setGone(R.id.ctv_modifyAddress, true);//修改地址
                    helper.setGone(R.id.ctv_deleteOrder, true);
                    helper.setGone(R.id.ctv_refundSchedule, true);//退款进度
                    helper.setGone(R.id.ctv_remindDelivery, true);//提醒发货
                    helper.setGone(R.id.ctv_checkLogistics, true);//查看物流
                    helper.setGone(R.id.ctv_confirmReceipt, true);
                    break;
                //"退款成功"、"退款中"
                case "refunded":
                case "refunding":
                    helper.setGone(R.id.ctv_cancelOrder, true);
                    helper.setGone(R.id.ctv_pay, true);
                    helper.setGone(R.id.ctv_apply_refund, true);
                    helper.setGone(R.id.ctv_modifyAddress, true);//修改地址
                    helper.setGone(R.id.ctv_deleteOrder, true);
                    // Both refund states offer only the refund-progress button.
                    helper.setVisible(R.id.ctv_refundSchedule, true);//退款进度
                    helper.setGone(R.id.ctv_remindDelivery, true);//提醒发货
                    helper.setGone(R.id.ctv_checkLogistics, true);//查看物流
                    helper.setGone(R.id.ctv_confirmReceipt, true);
                    break;
                //"待收货"
                case "shipped":
                    helper.setGone(R.id.ctv_cancelOrder, true);
                    helper.setGone(R.id.ctv_pay, true);
                    helper.setGone(R.id.ctv_apply_refund, true);
                    helper.setGone(R.id.ctv_modifyAddress, true);//修改地址
                    helper.setGone(R.id.ctv_deleteOrder, true);
                    helper.setGone(R.id.ctv_refundSchedule, true);//退款进度
                    helper.setGone(R.id.ctv_remindDelivery, true);//提醒发货
                    helper.setVisible(R.id.ctv_checkLogistics, true);//查看物流
                    if (TextUtils.equals(index.getBusiness(), "wechat_store")) {//微信小店订单只显示查看物流
                        helper.setGone(R.id.ctv_confirmReceipt, true);
                    } else {
                        helper.setVisible(R.id.ctv_confirmReceipt, true);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Outside "my_order", every action button is hidden, whatever the state.
            helper.setGone(R.id.ctv_apply_refund, true);
            helper.setGone(R.id.ctv_cancelOrder, true);
            helper.setGone(R.id.ctv_pay, true);
            helper.setGone(R.id.ctv_modifyAddress, true);//修改地址
            helper.setGone(R.id.ctv_deleteOrder, true);
            helper.setGone(R.id.ctv_refundSchedule, true);//退款进度
            helper.setGone(R.id.ctv_remindDelivery, true);//提醒发货
            helper.setGone(R.id.ctv_checkLogistics, true);//查看物流
            helper.setGone(R.id.ctv_confirmReceipt, true);
        }
    }

    /**
     * 状态文字
     *
     * @param state
     * @return
     */
    private String getStateText(String state) {
        // "paid" and "confirmed" share the same text; unknown states return "", so the state view
        // is blank.
        switch (state) {
            //待付款
            case "created":
                return "待付款";
            //已付款
            case "paid":
            case "confirmed":
                return "待发货";
            //"待收货"
            case "shipped":
                return "待收货";
            //"交易成功"
            case "received":
                return "交易成功";
            //"退款成功"
            case "refunded":
                return "退款成功";
            //"退款中"
            case "refunding":
                return "退款中";
            //"已取消"
            case "cancelled":
                return "已取消";
            //"交易关闭"
            case "closed":
                return "交易关闭";
            default:
                return "";
        }
    }

    /**
     * 状态文字颜色
     *
     * @param state
     * @return
     */
    @ColorInt
    private int getTextColor(String state) {
        // Red is the default for every state not listed below, including unknown ones; finished
        // states turn grey.
        int color = ContextCompat.getColor(Utils.getContext(), R.color.color_B30B0A);
        switch (state) {
            case "closed":
            case "received":
            case "refunded":
            case "cancelled":
                color = ContextCompat.getColor(Utils.getContext(), R.color.color_999999);
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * 等级标签
     *
     * @param helper
     * @param level  type
     */
    private void switchLevelImage(BaseViewHolder helper, String level) {
        // Level codes map to badge images; any other value leaves the image unchanged.
        switch (level) {
            case "level_60":/*普通*/
                helper.setImageResource(R.id.iv_levelTag, R.mipmap.mine_putong_level);
                break;
            case "level_50":/*VIP*/
                helper.setImageResource(R.id.iv_levelTag, R.mipmap.mine_vip_level);
                break;
            case "level_40":/*VVIP*/
                helper.setImageResource(R.id.iv_levelTag, R.mipmap.mine_vvip_level);
                break;
            case "level_30":/*S VIP*/
                helper.setImageResource(R.id.iv_levelTag, R.mipmap.mine_svip_level);
                break;
            case "level_20":/*区域*/
                helper.setImageResource(R.id.iv_levelTag, R.mipmap.mine_quyu_level);
                break;
            case "level_10":/*大区*/
                helper.setImageResource(R.id.iv_levelTag, R.mipmap.mine_daqu_level);
                break;
            default:
                break;
        }
    }

    /**
     * 获取商品总数
     *
     * @param itemsBeans
     * @return
     */
    private int getGoodsCount(List<OrderGoodsEntity> itemsBeans) {
        // Adds up each line's quantity; an empty list gives 0.
        int count = 0;
        for (OrderGoodsEntity itemsBean : itemsBeans) {
            count += itemsBean.getQuantity();
        }
        return count;
    }
}
