/*
 * Binds the three rows of the user's personal page from data kept in adapter fields, not from the
 * row items, which only pick the layout. The rows are a header with profile, balance, level,
 * restriction countdown, enterprise notice and order-count badges; a horizontal storage strip; and
 * a four-column service grid. setMineData stores all four inputs and rebinds every row,
 * refreshUserView swaps only the profile and rebinds position 0, and setLllEnterprise updates the
 * cached enterprise views directly. Every row's bind returns early while the profile is null, so
 * nothing is filled until a profile is supplied. Clicks in both nested lists go to the one
 * listener from addOnItemChildClickListener, which must be set before the rows bind to reach them.
 */
package com.dorvoria.solbenix.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.OrderStatusNumEntity;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.EnterpriseBean;
import com.dorvoria.solbenix.entity.mine.MineServiceEntity;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.LimitedTimeView;
import com.dorvoria.solbenix.view.badge.Badge;
import com.dorvoria.solbenix.view.badge.QBadgeView;
import com.dorvoria.skin.bean.ViewTypeEntity;

import java.util.List;

/**
 * Rows of the "mine" page: header, storage strip and service grid. The row item only picks the
 * view type. Content comes from the fields set by setMineData and refreshUserView.
 */
public class MineAdapter extends BaseMultiItemQuickAdapter<ViewTypeEntity, BaseViewHolder> {
    /**
     * Handed to a fresh MineStorageAdapter on each storage bind; null and empty both show the
     * empty placeholder instead of the strip.
     */
    private List<StorageItemEntity> storageList;                    //储存表数据集
    /**
     * Feeds the service grid and is also read by getItemServe; when null the grid is left unbound.
     */
    private List<MineServiceEntity> footerDataList;      //服务表数据集
    private UserProfileEntity profileEntity;
    /**
     * Shared by both nested adapters and copied into them only at bind time, so a change here
     * takes effect on the next bind.
     */
    private OnItemChildClickListener listener;                      //储物格与服务列表点击监听

    /**
     * Overwritten on every header bind so that setLllEnterprise can reach these views outside
     * convert; they stay null until the header has bound once.
     */
    private LinearLayout llEnterprise;
    private TextView tvTitle, tvSubTitle;

    private EnterpriseBean enterpriseBean;

    private LimitedTimeView.OnLimitListener limitListener;

    /**
     * Each badge is created once, against the first header views bound, and reused afterwards;
     * later binds only change its number.
     */
    private Badge waitPayBadge,waitDeliveryBadge,transportBadge;//订单数量角标

    public MineAdapter(List<ViewTypeEntity> data) {
        super(data);
        //头部、储物格、功能表三种条目类型
        addItemType(-1221270899, R.layout.view_mine_header);
        addItemType(-1884274053, R.layout.view_mine_storage);
        addItemType(-1268861541, R.layout.view_mine_footer);
    }

    public void addOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    //设置首次加载数据
    public void setMineData(UserProfileEntity profileEntity, List<StorageItemEntity> storageList, List<MineServiceEntity> footerDataList, EnterpriseBean enterpriseBean) {
        this.storageList = storageList;
        this.footerDataList = footerDataList;
        this.profileEntity = profileEntity;
        this.enterpriseBean = enterpriseBean;
        notifyDataSetChanged();
    }

    //仅刷新头部
    public void refreshUserView(UserProfileEntity profileEntity) {
        this.profileEntity = profileEntity;
        // Only position 0 is rebound, so the header must be the first row; the guard skips
        // notifying an empty adapter.
        if (getItemCount() > 0) {
            notifyItemChanged(0);
        }
    }

    public MineServiceEntity getItemServe(int position) {
        // Returns null for a null or empty list; otherwise position must lie within the list, or
        // List.get throws IndexOutOfBoundsException.
        if (footerDataList == null || footerDataList.isEmpty()) {
            return null;
        }
        return footerDataList.get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewTypeEntity item) {
        // The item argument is ignored; the view type alone decides which rows' data is written,
        // and the header layout takes two passes.
        if (helper.getItemViewType() == -1221270899) {
            setHeaderView(helper);
            setOrderView(helper);
        } else if (helper.getItemViewType() == -1884274053) {
            setStorageView(helper);
        } else if (helper.getItemViewType() == -1268861541) {
            setFooterView(helper);
        }
    }

    //头部
    private void setHeaderView(BaseViewHolder helper) {
        if (profileEntity == null) return;

        llEnterprise = helper.getView(R.id.ll_enterprise);
        tvTitle = helper.getView(R.id.tv_title);
        tvSubTitle = helper.getView(R.id.tv_sub_title);

        BasicUserEntity user_top = profileEntity.getUser_top();

        //用户头像

        ImageView mViewById = helper.getView(R.id.iv_headPortrait);

        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), user_top.getAvatar(), mViewById, R.mipmap.icon_default_circle);

        //用户昵称
        helper.setText(R.id.tv_nickName, user_top.getNickname());

        // 余额
        helper.setText(R.id.tv_mine_balance, StringUtils.formatTwoV2(user_top.getBalance()));
        // 积分
        helper.setText(R.id.tv_mine_integral, StringUtils.addComma(String.valueOf(user_top.getCoin())));


        // 会员等级
        ImageView ivImgLevel = helper.getView(R.id.iv_level);
        try {

            // The level text after the first underscore is parsed, e.g. "v_3" gives 3 and
            // setLevel(3) picks that image; with no underscore indexOf returns -1, so the whole
            // string is parsed.
            int level = Integer.valueOf(user_top.getLevel().substring(user_top.getLevel().indexOf("_") + 1));
            ivImgLevel.getDrawable().setLevel(level);
        } catch (Exception e) {
            e.printStackTrace();
            // A null level or a non-numeric suffix throws inside the try, and the drawable falls
            // back to level 60.
            ivImgLevel.getDrawable().setLevel(60);
        }
        //主播标签
        if (profileEntity.isShowLive()) {
            helper.setVisible(R.id.ctv_anchor_center, true);
        } else {
            helper.setGone(R.id.ctv_anchor_center, true);
        }


        //限时冻结
        String sale_restrict_at = user_top.getSale_restrict_at();

        LimitedTimeView limit_time_view = helper.getView(R.id.limit_time_view);


        // Three cases: a "sale_restricted" state shows the static notice and hides the countdown;
        // a restriction time makes the down-time block visible only when
        // TimeUtils.isGreaterThanCurrent returns true; otherwise the block is hidden.
        if (TextUtils.equals("sale_restricted", user_top.getState())) {
            helper.setVisible(R.id.ll_downTime, true);
            helper.setVisible(R.id.tv_other_status, true);
            helper.setGone(R.id.limit_time_view, true);
        } else if (!TextUtils.isEmpty(sale_restrict_at)) {
            //判断当前时间和  sale_restrict_at
            boolean greaterThanCurrent = TimeUtils.isGreaterThanCurrent(sale_restrict_at);
            helper.setGone(R.id.ll_downTime, !greaterThanCurrent);
            helper.setGone(R.id.tv_other_status, true);
            limit_time_view.setVisibility(greaterThanCurrent ? View.VISIBLE : View.GONE);
            //传入当前系统时间
            limit_time_view.setXiaoheiwuLimit(sale_restrict_at, user_top.getSystem_at());
        } else {
            helper.setGone(R.id.ll_downTime, true);
        }

        // Set on every bind in all three branches, so setOnEndListener must be called before the
        // header binds for the countdown to report to it.
        limit_time_view.setListener(limitListener);


        //企业认证信息
        setLllEnterprise(TextUtils.isEmpty(enterpriseBean.getState()) ? View.GONE : View.VISIBLE, enterpriseBean, false);
    }

    //订单情况区
    private void setOrderView(BaseViewHolder helper) {
        if (profileEntity == null) {
            return;
        }
        OrderStatusNumEntity order_summary = profileEntity.getOrder_summary();
        // A missing summary is replaced by a new entity so the count getters below are called on a
        // non-null object.
        if (order_summary == null) {
            order_summary = new OrderStatusNumEntity();
        }
        //待付款数量
        ImageView ivWaitPayCount = helper.getView(R.id.iv_waitPayCount);
        if (waitPayBadge == null) {
            waitPayBadge = initNumView(ivWaitPayCount);
        }
        waitPayBadge.setBadgeNumber( order_summary.getCreated_order_quantity());
        // Only the wait-pay icon is hidden at zero; the delivery and shipped icons stay visible
        // whatever their counts.
        if (order_summary.getCreated_order_quantity() == 0) {
            helper.setGone(R.id.iv_waitPayCount, true);
        } else {
            helper.setGone(R.id.iv_waitPayCount, false);
        }


        //待发货数量
        ImageView ivWaitDeliveryNum = helper.getView(R.id.iv_waitDeliveryNum);
        if (waitDeliveryBadge == null) {
            waitDeliveryBadge = initNumView(ivWaitDeliveryNum);
        }
        waitDeliveryBadge.setBadgeNumber( order_summary.getConfirmed_order_quantity());

        //已发货数量
        ImageView ivTransportNum = helper.getView(R.id.iv_transportNum);
        if (transportBadge == null) {
            transportBadge = initNumView(ivTransportNum);
        }
        transportBadge.setBadgeNumber( order_summary.getShipped_order_quantity());

    }


    // 储物格
    private void setStorageView(BaseViewHolder helper) {
        if (profileEntity == null) {
            return;
        }
        //储物格列表
        if (storageList == null || storageList.isEmpty()) {
            //没有数据
            helper.setGone(R.id.rv_storage, true);
            helper.setVisible(R.id.ll_empty, true);
            helper.setText(R.id.tv_goodsNum, "共" + "0" + "件");
        } else {
            //有数据
            helper.setVisible(R.id.rv_storage, true);
            helper.setGone(R.id.ll_empty, true);
            // The total comes from the profile's storage_quantity rather than the list size, so it
            // can exceed the number of items in the strip.
            helper.setText(R.id.tv_goodsNum, "共" + profileEntity.getStorage_quantity() + "件");
        }

        RecyclerView rvStorage = helper.getView(R.id.rv_storage);
        // A new layout manager and adapter are made on each bind, so the strip always reflects the
        // current storageList and listener.
        LinearLayoutManager storageManager = new LinearLayoutManager(Utils.getContext());
        storageManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStorage.setLayoutManager(storageManager);
        MineStorageAdapter storageAdapter = new MineStorageAdapter(storageList);
        rvStorage.setAdapter(storageAdapter);
        storageAdapter.addChildClickViewIds(R.id.cl_itemStorage);
        storageAdapter.setOnItemChildClickListener(listener);
    }

    //功能表
    private void setFooterView(BaseViewHolder helper) {
        if (profileEntity == null) {
            return;
        }
        if (footerDataList == null) {
            return;
        }
        //服务列表
        RecyclerView rvServe = helper.getView(R.id.rv_serve);
        // Four columns, so services fill rows of four.
        rvServe.setLayoutManager(new GridLayoutManager(Utils.getContext(), 4));
        MineServeAdapter serveAdapter = new MineServeAdapter(footerDataList);
        rvServe.setAdapter(serveAdapter);
        //添加单独点击事件
        serveAdapter.addChildClickViewIds(R.id.ll_itemServe);
        //当发生单列表点击事件时，触发监听
        serveAdapter.setOnItemChildClickListener(listener);

        //直播分享
        if (profileEntity.isWechat_live_sharer_scene()) {
            helper.setGone(R.id.ll_live_share, false);
        } else {
            helper.setGone(R.id.ll_live_share, true);
        }
    }

    /**
     * Builds a badge with red background at the top-end corner of the view, text size 11 and no
     * shadow.
     */
    private Badge initNumView(View view) {
        int bottomMagin = DensityUtil.dip2px(Utils.getContext(), 3);
        int sizeWidth = DensityUtil.dip2px(Utils.getContext(), 2);

        return new QBadgeView(Utils.getContext())
                .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.red))
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(bottomMagin, sizeWidth, true)
                .setBadgeTextSize(11, true)
                .setShowShadow(false)
                .bindTarget(view);

    }


    public void setOnEndListener(LimitedTimeView.OnLimitListener listener) {
        this.limitListener = listener;
    }

    //设置企业入住信息
    public void setLllEnterprise(int i, EnterpriseBean enterpriseBean, boolean isNotifyData) {
        // Until the header has bound once these views are null and only the optional rebind below
        // runs.
        if (llEnterprise != null && tvTitle != null && tvSubTitle != null) {
            llEnterprise.setVisibility(i);
            // An empty name is replaced by a prompt to complete the enterprise information.
            if (!TextUtils.isEmpty(enterpriseBean.getName())) {
                tvTitle.setText(enterpriseBean.getName());
            } else {
                tvTitle.setText("请完善您的企业信息");
            }
            String enterpriseName = getEnterpriseName(enterpriseBean.getState_category(), enterpriseBean.getState());
            tvSubTitle.setText(enterpriseName);
            // The subtitle is hidden whenever the mapping below yields an empty string.
            if (TextUtils.isEmpty(enterpriseName)) {
                tvSubTitle.setVisibility(View.GONE);
            } else {
                tvSubTitle.setVisibility(View.VISIBLE);
            }
        }
        if (isNotifyData) {
            notifyDataSetChanged();
        }
    }

    //显示 ---- 盟接企业认证信息状态@信息填写状态@跟进状态
    public String getEnterpriseName(
            String state_category,
            String state) {
        String mString = "";
        // Null checks come first so the equals calls below cannot throw. Example: ("enterprise",
        // "rejected") returns "请重新绑卡"; ("wechatAccountState", "authenticated") and any pair not
        // listed return an empty string.
        if (state_category == null || state == null || (TextUtils.isEmpty(state_category) && state.equals("created"))) {
            mString = "";
        } else if (state_category.equals("photocopy") && state.equals("accepted")) {
            mString = "账户待绑卡，请及时处理";
        } else if (state_category.equals("enterprise") && state.equals("rejected")) {
            mString = "请重新绑卡";
        } else if (state_category.equals("enterprise") && state.equals("accepted")) {
            mString = "账户待绑定，请及时处理";
        } else if (state_category.equals("cpcnAccount") && state.equals("failed")) {
            mString = "企业信息待确认，请及时处理";
        } else if (state_category.equals("cpcnAccountState") && state.equals("accepted")) {
            mString = "待签约核验，请及时处理";
        } else if (state_category.equals("wechatAccountState") && state.equals("accepted")) {
            mString = "资料审核中，请耐心等待";
        } else if (state_category.equals("wechatAccountState") && state.equals("succeed")) {
            mString = "待扫码授权操作，请及时处理";
        } else if (state_category.equals("wechatAccountState") && state.equals("authenticated")) {
            mString = "";
        } else if (state_category.equals("photocopy") && state.equals("failed")) {
            mString = "资料已驳回";
        }

        return mString;
    }

}
