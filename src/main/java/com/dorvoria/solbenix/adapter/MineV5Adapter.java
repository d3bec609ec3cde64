/*
 * Drives a two-type list: a header row that fills the user info and shop/order views, and a
 * recommended-products row with a title strip of one cell per character. Data arrives through
 * setMineData, which stores the bean and lifecycle owner and rebinds every row. convert then
 * routes each row by view type to headerView or middleView, which read that shared state. Both
 * order-list builders also write isShowAllOrder, so headerView must build the status list before
 * it passes the flag on.
 */
package com.dorvoria.solbenix.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.home.HomeRecommend2RvAdapter;
import com.dorvoria.solbenix.adapter.home.RvTitleAdapter;
import com.dorvoria.solbenix.entity.v5.OrderStatusBean;
import com.dorvoria.solbenix.entity.v5.UserDataBean;
import com.dorvoria.solbenix.view.MineShopOrderView;
import com.dorvoria.solbenix.view.MineUserInfoView;
import com.dorvoria.skin.bean.ViewTypeEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineV5Adapter extends BaseMultiItemQuickAdapter<ViewTypeEntity, BaseViewHolder> {

    // 条目类型
    private static final int MINE_HEADER = -1221270899;
    private static final int MINE_LIKE = -1074341483;

    /**
     * Set only by setMineData. Until then headerView binds nothing and middleView hides the
     * recommendation block.
     */
    private UserDataBean userDataBean;

    /**
     * Passed to the banner in the header; headerView skips binding while it is null.
     */
    private LifecycleOwner owner;
    /**
     * Written by getOrderStatusList and getOrderStatusListBao from the user's level: false for
     * level_10 and level_20, true for any other level.
     */
    private boolean isShowAllOrder;

    public MineV5Adapter(List<ViewTypeEntity> data) {
        super(data);
        addItemType(MINE_HEADER, R.layout.view_mine_heard);
        addItemType(MINE_LIKE, R.layout.view_mine_like);
    }

    /**
     * Stores the data and owner for the bind methods to read, then redraws all rows, since both
     * row types depend on this one bean.
     */
    public void setMineData(UserDataBean userDataBean, LifecycleOwner owner) {
        this.userDataBean = userDataBean;
        this.owner = owner;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewTypeEntity item) {

        if (helper.getItemViewType() == MINE_HEADER) {
            headerView(helper);

        } else if (helper.getItemViewType() == MINE_LIKE) {
            middleView(helper);
        }

    }

    /**
     * 头部
     *
     * @param helper
     */
    private void headerView(BaseViewHolder helper) {

        // Returning early leaves the header views as they were last bound. The enterprise object
        // is needed below for setLllEnterprise.
        if (userDataBean == null || userDataBean.getUserinfo() == null || userDataBean.getEnterprise() == null) {
            return;
        }

        if (owner == null) {
            return;
        }

        MineUserInfoView miv_user_info = helper.getView(R.id.miv_user_info);
        MineShopOrderView msv_shop_order = helper.getView(R.id.msv_shop_order);

        miv_user_info.initData(userDataBean.getUserinfo());

        miv_user_info.setVipBackground(userDataBean.getUserinfo());

        msv_shop_order.initStorageData(userDataBean.getStorage_list(), userDataBean.getUserinfo());

        msv_shop_order.setViewFlipperMine(userDataBean.getOrder_data(), userDataBean.getUserinfo().getSystem_at());
        msv_shop_order.initBanner(userDataBean.getOperate_banner_list(), owner);
        // 取不同的订单状态数据
        msv_shop_order.setOrderList(getOrderStatusList(userDataBean.getUserinfo().getLevel(), userDataBean.getOrder_data().getOrder_quantity()));
        // 初始化订单按钮
        msv_shop_order.setShowAllOrder(isShowAllOrder);
        // 初始化服务按钮，显示不同类别的服务按钮
        msv_shop_order.initRvUtils(userDataBean.getUser_serve_list(), userDataBean.getUserinfo());
        // The enterprise block is shown only when its state string is non-empty; a null or empty
        // state hides it.
        miv_user_info.setLllEnterprise(TextUtils.isEmpty(userDataBean.getEnterprise().getState()) ? View.GONE : View.VISIBLE, userDataBean.getEnterprise(), false);

        msv_shop_order.setMaterial(userDataBean.getPost_list(), userDataBean.isShow_post(), userDataBean.isShow_post_add());

        // This second builder sets isShowAllOrder again by the same level rule, so the value
        // already passed to setShowAllOrder stays consistent.
        msv_shop_order.setBaoList(getOrderStatusListBao(userDataBean.getUserinfo().getLevel()));

    }

    /**
     * 中间的猜你喜欢
     *
     * @param helper
     */
    private void middleView(BaseViewHolder helper) {
        // The recommendation block is hidden when there is no bean, no product list, or an empty
        // list.
        if (helper == null || userDataBean == null || userDataBean.getProduct_list() == null || userDataBean.getProduct_list().isEmpty()) {
            helper.setGone(R.id.ll_like, true);
            return;
        }

        helper.setGone(R.id.ll_like, false);

        // Inserting a slash after every character and splitting on it turns the title into one
        // entry per character. For example, "ABCD" becomes "A/B/C/D/" and then [A, B, C, D],
        // because split drops the trailing empty string.
        String title = userDataBean.getProduct_list_title().replaceAll("(.{1})", "$1/");

        RecyclerView mCommRV = helper.getView(R.id.rv_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The per-character title entries are laid out in one horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCommRV.setLayoutManager(layoutManager);
        RvTitleAdapter titleAdapter = new RvTitleAdapter(Arrays.asList(title.split("/")));
        mCommRV.setAdapter(titleAdapter);

        RecyclerView mStarRV = helper.getView(R.id.rv_like);
        // Uses two staggered vertical columns. Nested scrolling is turned off so this list moves
        // with the outer list instead of scrolling on its own.
        mStarRV.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mStarRV.setHasFixedSize(true);
        mStarRV.setNestedScrollingEnabled(false);
        HomeRecommend2RvAdapter likeAdapter = new HomeRecommend2RvAdapter(userDataBean.getProduct_list());
        mStarRV.setAdapter(likeAdapter);

    }


    /**
     * 不同的等级，展示不同的订单内容
     */
    public List<OrderStatusBean> getOrderStatusList(String level, UserDataBean.OrderQuantityDTO orderBean) {
        // As a side effect this sets isShowAllOrder, which headerView passes to setShowAllOrder
        // right after. With null quantities it returns an empty list, with the flag still set
        // by level.
        List<OrderStatusBean> statusList = new ArrayList<>();
        isShowAllOrder = !"level_10".equals(level) && !"level_20".equals(level);
        if(orderBean==null){
            return statusList;
        }
        // level_10 and level_20 get four entries, and only the member-order count comes from data.
        // Any other level gets five entries: three are counted from the quantities bean and the
        // last two are fixed at "0".
        switch (level) {
            case "level_10":
            case "level_20":
                isShowAllOrder = false;
                statusList.add(new OrderStatusBean("采购订单", R.mipmap.icon_order_buy, ""+"0"));
                statusList.add(new OrderStatusBean("发货订单", R.mipmap.icon_order_take, ""+"0"));
                statusList.add(new OrderStatusBean("退款/售后", R.mipmap.icon_order_refund, ""+"0"));
                statusList.add(new OrderStatusBean("会员订单", R.mipmap.icon_order_vip, orderBean.getSupply_order_quantity()));
                break;
            default:
                isShowAllOrder = true;
                statusList.add(new OrderStatusBean("待付款", R.mipmap.icon_order_wait_pay, orderBean.getCreated_order_quantity()));
                statusList.add(new OrderStatusBean("待发货", R.mipmap.icon_order_wait_send, orderBean.getConfirmed_order_quantity()));
                statusList.add(new OrderStatusBean("待收/提货", R.mipmap.icon_order_receive, orderBean.getShipped_order_quantity()));
                statusList.add(new OrderStatusBean("已完成", R.mipmap.icon_order_finish, ""+"0"));
                statusList.add(new OrderStatusBean("退款/售后", R.mipmap.icon_order_refund, ""+"0"));
                break;
        }
        return statusList;
    }

    /**
     * 不同的等级，展示不同的订单按钮
     */
    public List<OrderStatusBean> getOrderStatusListBao(String level) {
        List<OrderStatusBean> statusList = new ArrayList<>();
        // Same level split as getOrderStatusList, but every count is "0" and different icons are
        // used, so no quantities bean is needed.
        switch (level) {
            case "level_10":
            case "level_20":
                isShowAllOrder = false;
                statusList.add(new OrderStatusBean("采购订单", R.mipmap.order_purchase, "0"));
                statusList.add(new OrderStatusBean("发货订单", R.mipmap.order_pick_up, "0"));
                statusList.add(new OrderStatusBean("退款/售后", R.mipmap.order_refund, "0"));
                statusList.add(new OrderStatusBean("会员订单", R.mipmap.order_member, "0"));
                break;
            default:
                isShowAllOrder = true;
                statusList.add(new OrderStatusBean("待付款", R.mipmap.member_order1, "0"));
                statusList.add(new OrderStatusBean("待发货", R.mipmap.member_order2, "0"));
                statusList.add(new OrderStatusBean("待收/提货", R.mipmap.member_order3, "0"));
                statusList.add(new OrderStatusBean("已完成", R.mipmap.member_order4, "0"));
                statusList.add(new OrderStatusBean("退款/售后", R.mipmap.member_order5, "0"));
                break;
        }
        return statusList;
    }



}
