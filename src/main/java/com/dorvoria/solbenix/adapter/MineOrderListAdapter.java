/*
 * Lays out order-shortcut tiles, each with an icon, a title and an optional count badge, and opens
 * the matching order screen on tap. The isBao flag given at construction decides every
 * destination: true opens WebActivity with a web address in the "url" extra, false opens a native
 * order activity. The tap action is chosen by exact match on the tile title, so a title outside
 * the listed cases does nothing.
 */
package com.dorvoria.solbenix.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.order.MemberOrderActivity;
import com.dorvoria.solbenix.activity.order.MyOrderActivity;
import com.dorvoria.solbenix.activity.order.RefundOrderActivity;
import com.dorvoria.solbenix.entity.v5.OrderStatusBean;
import com.dorvoria.solbenix.view.badge.Badge;
import com.dorvoria.solbenix.view.badge.QBadgeView;

import java.util.List;

/**
 * 我的订单页面item的适配器
 */

public class MineOrderListAdapter extends BaseQuickAdapter<OrderStatusBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime and read only in the click handler.
     */
    private boolean isBao;

    public MineOrderListAdapter(List<OrderStatusBean> data, boolean isBao) {
        super(R.layout.item_mine_order_list, data);
        this.isBao = isBao;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStatusBean item) {
        FrameLayout view = helper.getView(R.id.fl_content);
        helper.setImageResource(R.id.img_content, item.getIcon()).setText(R.id.tv_name, item.getTitle());

        // A badge is set only when the count text is non-empty and not "0"; "5" puts 5 on
        // fl_content, while "" or "0" skip the call.
        if (!TextUtils.isEmpty(item.getNum()) && !TextUtils.equals(item.getNum(), "0")) {
            setBadge(vPurchaseBadge, view, Integer.parseInt(item.getNum()));
        }

        // The listener is replaced on each bind and captures this row's item, so a recycled view
        // acts on its current title.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.getTitle()) {
                    case "待付款":
                        if (isBao) {
                            Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                            intent.putExtra("url", "https://m.mall.example/pages/mine/myorder?id=1");
                            getContext().startActivity(intent);
                        } else {
                            // The four status tiles pass tab 1 to 4 in the order 待付款, 待发货, 待收/提货,
                            // 已完成, and the web branch's address carries the matching number.
                            Intent intent = new Intent(getContext(), MyOrderActivity.class).putExtra("tab", 1);
                            getContext().startActivity(intent);
                        }
                        break;
                    case "待发货":
                        if (isBao) {
                            Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                            intent.putExtra("url", "https://m.mall.example/pages/mine/myorder?id=2");
                            getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), MyOrderActivity.class).putExtra("tab", 2);
                            getContext().startActivity(intent);
                        }
                        break;
                    case "待收/提货":
                        if (isBao) {
                            Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                            intent.putExtra("url", "https://m.mall.example/pages/mine/myorder?id=3");
                            getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), MyOrderActivity.class).putExtra("tab", 3);
                            getContext().startActivity(intent);
                        }
                        break;
                    case "已完成":
                        if (isBao) {
                            Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                            intent.putExtra("url", "https://m.mall.example/pages/mine/myorder?id=4");
                            getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), MyOrderActivity.class).putExtra("tab", 4);
                            getContext().startActivity(intent);
                        }
                        break;
                    case "退款/售后":
                        if (isBao) {
                            Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                            intent.putExtra("url", "https://m.mall.example/pages/mine/refund");
                            getContext().startActivity(intent);
                        } else {
                            // Refunds take no tab extra; the native branch opens
                            // RefundOrderActivity directly.
                            Intent intent = new Intent(getContext(), RefundOrderActivity.class);
                            getContext().startActivity(intent);
                        }
                        break;
                    case "采购订单":
                        if (isBao) {
                            Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                            intent.putExtra("url", "https://m.mall.example/pages/mine/myorder?name=采购订单");
                            getContext().startActivity(intent);
                        } else {
                            // The purchase and delivery tiles pass a "name" extra ("purchase" or
                            // "pick_up") instead of a tab number.
                            Intent intent = new Intent(getContext(), MyOrderActivity.class).putExtra("name", "purchase");
                            getContext().startActivity(intent);
                        }
                        break;
                    case "发货订单":
                        if (isBao) {
                            Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                            intent.putExtra("url", "https://m.mall.example/pages/mine/myorder?name=发货订单");
                            getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), MyOrderActivity.class).putExtra("name", "pick_up");
                            getContext().startActivity(intent);
                        }
                        break;
                    case "会员订单":
                        if (isBao) {
                            Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                            intent.putExtra("url", "https://m.mall.example/pages/dms/order/list");
                            getContext().startActivity(intent);
                        } else {
                            // Member orders open MemberOrderActivity with no extras.
                            Intent intent = new Intent(getContext(), MemberOrderActivity.class);
                            getContext().startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    Badge vPurchaseBadge = null;

    /**
     * 设置 指定位置的视图徽标未读数
     *
     * @param view     需要设置的View
     * @param badgeNum 需要设置的未读数
     */
    private void setBadge(Badge badge, FrameLayout view, int badgeNum) {
        // A null view is skipped; a null badge is replaced by a new one bound to the view before
        // the number is set.
        if (view == null) return;
        if (badge == null) {
            badge = initNumView(view);
        }
        badge.setBadgeNumber( badgeNum);
    }

    /**
     * 消息角标设置
     *
     * @param view
     */
    private Badge initNumView(View view) {
        // Offsets of 1dp and 0dp are converted to pixels for a top-end badge with text size 10 and
        // no shadow.
        int bottomMagin = DensityUtil.dip2px(getContext(), 1);
        int sizeWidth = DensityUtil.dip2px(getContext(), 0);

        return new QBadgeView(getContext())
                .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_B30B0A))
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(bottomMagin, sizeWidth, true)
                .setBadgeTextSize(10, true)
                .setShowShadow(false)
                .bindTarget(view);
    }

}
