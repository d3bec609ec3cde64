/*
 * Builds one section of a profile screen from an inflated layout: a horizontal cloud-storage
 * strip, two switchable order-status grids, a row of service tools with a seek bar that follows
 * its scroll, an image banner, a flipper of countdown cards for unexpired orders, and a material
 * grid. The constructor inflates the layout and looks up the children once. The host then pushes
 * data in through the public setters, and several of them hide their own panel when given nothing
 * to show. Taps go through onClick or per-item listeners and mostly open other activities. The
 * isBAo flag is the one piece of state shared between handlers: the two tabs set it and the
 * all-orders link reads it.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.PostBean;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.order.MemberOrderActivity;
import com.dorvoria.solbenix.activity.order.MyOrderActivity;
import com.dorvoria.solbenix.activity.order.OrderDetailsV2Activity;
import com.dorvoria.solbenix.activity.source.PersonalSourceActivity;
import com.dorvoria.solbenix.activity.source.ReleaseSourceActivity;
import com.dorvoria.solbenix.activity.storage.CloudStorageActivity;
import com.dorvoria.solbenix.adapter.MIneRvUtilsAdapter;
import com.dorvoria.solbenix.adapter.MaterialAdapter;
import com.dorvoria.solbenix.adapter.MineOrderListAdapter;
import com.dorvoria.solbenix.adapter.MineStorageAdapterV5;
import com.dorvoria.solbenix.entity.UtilsActivityBean;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.dorvoria.solbenix.entity.v5.OrderStatusBean;
import com.dorvoria.solbenix.entity.v5.UserDataBean;
import com.dorvoria.solbenix.entity.v5.WxAppIdBean;
import com.dorvoria.solbenix.utils.ActionActivityUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.home.BannerIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles clicks on its own children. The layout is inflated with this view as parent, so each
 * findViewById below searches that inflated tree.
 */
public class MineShopOrderView extends LinearLayout implements View.OnClickListener {
    private ConstraintLayout cslBanner;
    private TextView tvAllOrder;
    private LinearLayout llStorageEmpty, llStorage;
    private TextView tvNum;
    private RecyclerView rvStorage, rvUtils, rvOrder;
    private ViewFlipper vfMine;
    private Banner bannerAdvert;
    private SeekBar seekBar;
    private LinearLayout llUtils, llSeekBar;
    private MIneRvUtilsAdapter mIneRvUtilsAdapter;
    private MineStorageAdapterV5 storageAdapter;
    private FrameLayout flStorage;
    private LinearLayout llMaterial;
    private RecyclerView rvMaterial;
    private TextView tvMore;
    private LinearLayout llMore;
    private RecyclerView rv_bao;
    private TextView tv_bao;
    private TextView tv_store;
    /**
     * True while the second order tab (tv_bao) is selected. It starts false to match the first
     * tab, which initView highlights, and it decides where the all-orders link goes.
     */
    private boolean isBAo;
    private LinearLayout llNoData;
    private TextView tvUpload;

    public MineShopOrderView(Context context) {
        this(context, null);
    }

    public MineShopOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineShopOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_mine_shop_order, this);
        // initView must run before initStorage, because initStorage uses rvStorage, which initView
        // looks up.
        initView();
        initStorage();
    }
    private void initView() {
        rvStorage = findViewById(R.id.rv_storage);
        bannerAdvert = findViewById(R.id.banner_advert);
        rvUtils = findViewById(R.id.rv_utils);
        seekBar = findViewById(R.id.seek_bar);
        tvAllOrder = findViewById(R.id.tv_all_order);
        tvAllOrder.setOnClickListener(this);
        llStorageEmpty = findViewById(R.id.ll_storage_empty);
        llStorageEmpty.setOnClickListener(this);
        tvNum = findViewById(R.id.tv_num);
        flStorage = findViewById(R.id.fl_storage);
        vfMine = findViewById(R.id.vf_mine);
        rvOrder = findViewById(R.id.rv_order);
        llUtils = findViewById(R.id.ll_utils);
        llStorage = findViewById(R.id.ll_storage);
        llStorage.setOnClickListener(this);
        llSeekBar = findViewById(R.id.ll_seek_bar);
        cslBanner = findViewById(R.id.csl_banner);
        llMaterial = findViewById(R.id.ll_material);
        rvMaterial = findViewById(R.id.rv_material);
        tvMore = findViewById(R.id.tv_more);
        llMore = findViewById(R.id.ll_more);
        rv_bao = findViewById(R.id.rv_bao);
        llNoData = findViewById(R.id.ll_no_data);
        tvUpload = findViewById(R.id.tv_upload);
        tv_store = (TextView) findViewById(R.id.tv_store);
        tv_bao = (TextView) findViewById(R.id.tv_bao);
        tv_store.setOnClickListener(this);
        tv_bao.setOnClickListener(this);
        findViewById(R.id.tv_vip).setOnClickListener(this);
        // Styles the first tab as selected: dark text at 16sp against grey text at 14sp for the
        // other tab. onClick repeats the same styling when the tabs switch.
        tv_store.setTextColor(getResources().getColor(R.color.color_0A0A0A));
        tv_bao.setTextColor(getResources().getColor(R.color.color_999999));
        tv_store.setTextSize(16);
        tv_bao.setTextSize(14);
    }

    private void initStorage() {
        LinearLayoutManager baseCodeLayoutManager = new LinearLayoutManager(getContext());
        baseCodeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStorage.setLayoutManager(baseCodeLayoutManager);
        // The adapter starts with no data, and initStorageData later fills it with setNewInstance.
        // A tap on any item, including the blank trailing one, opens the cloud storage screen.
        storageAdapter = new MineStorageAdapterV5(null);
        rvStorage.setAdapter(storageAdapter);
        storageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mineStartActivity(CloudStorageActivity.class);
            }
        });
    }

    /**
     * Fills the first tab's status grid. The span count equals the list size, so every status sits
     * in one row; for example, 4 statuses give 4 equal columns. A null or empty list leaves the
     * grid as it was.
     */
    public void setOrderList(List<OrderStatusBean> statusBeans){
        if(statusBeans==null||statusBeans.isEmpty()){
            return;
        }
        rvOrder.setLayoutManager(new GridLayoutManager(getContext(),statusBeans.size()));
        rvOrder.setAdapter(new MineOrderListAdapter(statusBeans,false));

    }
    /**
     * Works like setOrderList but fills the second tab's grid, and builds the adapter with true
     * instead of false.
     */
    public void setBaoList(List<OrderStatusBean> statusBeans){
        if(statusBeans==null||statusBeans.isEmpty()){
            return;
        }
        rv_bao.setLayoutManager(new GridLayoutManager(getContext(),statusBeans.size()));
        rv_bao.setAdapter(new MineOrderListAdapter(statusBeans,true));

    }


    /**
     * 是否展示全部订单
     *
     * @param flag boolean
     */
    public void setShowAllOrder(boolean flag) {
        // Has no effect if the view lookup found nothing.
        if (tvAllOrder == null) return;

        tvAllOrder.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化数据
     * 云仓数据
     *
     * @param storageListDTOS List<StorageListDTO>
     */
    public void initStorageData(List<UserDataBean.StorageListDTO> storageListDTOS, UserDataBean.UserinfoDTO userinfo) {
        // Nothing changes unless userinfo and the needed views are present. Any exception thrown
        // inside the try block below is caught and ignored, so the panels keep whatever visibility
        // they had before the failing step.
        if (llStorageEmpty == null || tvNum == null || storageAdapter == null || userinfo == null) {
            return;
        }
        try {
            if (storageListDTOS != null && !storageListDTOS.isEmpty()) {
                flStorage.setVisibility(VISIBLE);
                llStorageEmpty.setVisibility(GONE);
                // Adds one blank entry to a copy of the caller's list, shown as the last item. The
                // list passed in is left as it is, so calling again adds no further blank.
                storageListDTOS = new ArrayList<>(storageListDTOS);
                storageListDTOS.add(new UserDataBean.StorageListDTO());
                storageAdapter.setNewInstance(storageListDTOS);
                // The total adds the quantity of every entry, including the blank one appended
                // above, and shows it in tv_num.
                int inum = 0;
                for (int i = 0; i < storageListDTOS.size(); i++) {
                    inum += storageListDTOS.get(i).getQuantity();
                }
                tvNum.setText("共" + inum + "件");
            } else {
                // With no storage items, the level number is the text after the first underscore
                // of the level string; for example, "a_30" gives 30. With no underscore, indexOf
                // returns -1, the offset becomes 0 and the whole string is parsed. A level below
                // 40 shows the empty-storage prompt, and 40 or more hides the whole storage block.
                Integer level = Integer.valueOf(userinfo.getLevel().substring(userinfo.getLevel().indexOf("_") + 1));
                if (level < 40) {
                    flStorage.setVisibility(VISIBLE);
                    llStorageEmpty.setVisibility(VISIBLE);
                } else {
                    flStorage.setVisibility(GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 初始化Rv工具
     *
     * @param serviceListDTOS List<ServiceListDTO>
     * @param userinfo        UserinfoDTO
     */
    public void initRvUtils(List<UserDataBean.UserServeListDTO> serviceListDTOS, UserDataBean.UserinfoDTO userinfo) {
        // Hides the tool row when the list is null or empty, or when userinfo or a needed view is
        // missing.
        if (serviceListDTOS == null || serviceListDTOS.isEmpty() || seekBar == null || rvUtils == null || userinfo == null) {
            llUtils.setVisibility(GONE);
            return;
        }

        llUtils.setVisibility(VISIBLE);
        // Disabled so the user cannot drag it. It only shows position, and the scroll listener
        // added in initListener moves it.
        seekBar.setEnabled(false);
        LinearLayoutManager baseCodeLayoutManager = new LinearLayoutManager(getContext());
        baseCodeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUtils.setLayoutManager(baseCodeLayoutManager);
        mIneRvUtilsAdapter = new MIneRvUtilsAdapter(serviceListDTOS);
        rvUtils.setAdapter(mIneRvUtilsAdapter);
        //需要滑动的距离
        int itemCount = baseCodeLayoutManager.getItemCount();
        // getItemCount reads the adapter set just above, so the max is the number of tools beyond
        // the first five. For example, 8 tools give a max of 3. With 5 or fewer tools the bar is
        // hidden below.
        seekBar.setMax(itemCount - 5);
        seekBar.setProgress(0);
        if (itemCount <= 5) {
            llSeekBar.setVisibility(GONE);
        } else {
            llSeekBar.setVisibility(VISIBLE);
        }
        initListener(userinfo);

    }

    /**
     * Links the tool list's scrolling to the seek bar and its taps to ActionActivityUtils. It
     * needs the adapter created in initRvUtils, so initRvUtils calls it after setting that
     * adapter.
     */
    private void initListener(UserDataBean.UserinfoDTO userinfo) {
        if (rvUtils == null || mIneRvUtilsAdapter == null) return;
        rvUtils.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Progress is the index of the first fully visible item, so a list scrolled
                    // past three items sets progress to 3. The cast holds because initRvUtils
                    // installs a LinearLayoutManager.
                    int indexFirst = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    seekBar.setProgress(indexFirst);
                }
            }
        });
        mIneRvUtilsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserDataBean.UserServeListDTO bean = (UserDataBean.UserServeListDTO) adapter.getData().get(position);
                // Each tap builds a WxAppIdBean from four source ids on the userinfo captured when
                // the listener was set up. It passes this along with the tapped tool's name.
                WxAppIdBean appIdModelBean = new WxAppIdBean(userinfo.getWechat_live_author_source_id(), userinfo.getWechat_live_source_id(), userinfo.getWechat_live_sharer_source_id(), userinfo.getOffline_salon_wechat_source_id());
                ActionActivityUtils.utilsStartActivity(getContext(), new UtilsActivityBean(bean.getName(), appIdModelBean));
            }
        });

    }

    public void initBanner(List<PromotionResponse> bannerList, LifecycleOwner lifecycleOwner) {
        // With no banners, the whole banner block is hidden and no adapter is set.
        if (bannerList == null || bannerList.isEmpty() || bannerAdvert == null) {
            if (cslBanner != null) {
                cslBanner.setVisibility(GONE);
            }
            return;
        }
        BannerIndicatorView mIndicator = findViewById(R.id.mIndicator);
        // Passes 0 for a single banner and the list size when there are two or more.
        mIndicator.initIndicatorCount(bannerList.size() <= 1 ? 0 : bannerList.size());

        cslBanner.setVisibility(VISIBLE);
        // addBannerLifecycleObserver ties the banner to the host's lifecycle owner, which the
        // caller supplies.
        bannerAdvert.setAdapter(new ImageHolderCreator(bannerList))
                .addBannerLifecycleObserver(lifecycleOwner)//添加生命周期观察者
                .setIndicator(new RectangleIndicator(getContext()), false);
        bannerAdvert.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click position indexes bannerList, the same list given to the adapter, to
                // read that banner's action and parameter.
                ActionActivityUtils.actionStartActivity(getContext(), bannerList.get(position).getAction(), bannerList.get(position).getParameter(), false);
            }
        });
        bannerAdvert.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the custom indicator in step with the page the banner has moved to.
                mIndicator.changeIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 设置 ViewFlipper 轮播
     *
     * @param orderDataDTO OrderDataDTO
     * @param now 服务器时间
     */
    public void setViewFlipperMine(UserDataBean.OrderDataDTO orderDataDTO, String now) {
        // With no created orders, the flipper is hidden and nothing is built.
        if (orderDataDTO == null || orderDataDTO.getCreated_order_list() == null ||  orderDataDTO.getCreated_order_list().isEmpty() || vfMine == null) {
            vfMine.setVisibility(GONE);
            return;
        }
        vfMine.setVisibility(VISIBLE);
        // Old cards are cleared first, so each call rebuilds the cards rather than adding to them.
        vfMine.removeAllViews();
        List<UserDataBean.OrderDataDTO.CreatedOrderListDTO> createdOrderListDTOList = orderDataDTO.getCreated_order_list();
        for (int i = 0; i < createdOrderListDTOList.size(); i++) {
            Date parse = TimeUtils.parseToDateObjLimit(createdOrderListDTOList.get(i).getCancel_at());
            // A card is shown only when the order's cancel time is later than the server time.
            // Both strings go through the same parser and compare as millisecond timestamps, so an
            // order already past its cancel time is skipped.
            if (TimeUtils.parseToDateObjLimit(now).getTime() < parse.getTime() ) {

                View view = View.inflate(getContext(), R.layout.view_flipper_mine, null);

                UserDataBean.OrderDataDTO.CreatedOrderListDTO bean = createdOrderListDTOList.get(i);
                ImageView imgContent = view.findViewById(R.id.img_content);
                LimitedTimeView limitTimeView = view.findViewById(R.id.limit_time_view);
                // Each card's timer receives both the order's cancel time and the server time
                // passed in.
                limitTimeView.setXiaoheiwuLimit(createdOrderListDTOList.get(i).getCancel_at(),now);
                ImageLoaderV4.getInstance().displayImage(getContext(), createdOrderListDTOList.get(i).getImage(), imgContent);
                vfMine.addView(view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Utils.getContext(), OrderDetailsV2Activity.class);
                        // Tapping a card opens the order details screen with this order's id as
                        // the "id" extra.
                        intent.putExtra("id", bean.getId());
                        getContext().startActivity(intent);
                    }
                });
                limitTimeView.setListener(new LimitedTimeView.OnLimitListener() {
                    @Override
                    public void onLimit() {
                        // When a card's timer reports its limit, a refresh event carrying
                        // REFRESH_ENTERPRISE is posted on RxBus for any subscriber to react to.
                        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ENTERPRISE));
                    }
                });
            }


        }
        // Flipping runs only with two or more cards. With one card it is stopped. With none,
        // because every order had already passed its cancel time, the flipper is hidden.
        if (vfMine.getChildCount() > 1) {
            vfMine.startFlipping();
        } else {
            vfMine.stopFlipping();
            if (vfMine.getChildCount() == 0) {
                vfMine.setVisibility(GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored unless FastClickHelper.isFastClick returns true.
        if (!FastClickHelper.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ll_storage_empty:
            case R.id.ll_storage://我的-云仓
                mineStartActivity(CloudStorageActivity.class);
                break;
            case R.id.tv_vip://会员管理
                mineStartActivity(MemberOrderActivity.class);
                break;
            case R.id.tv_all_order://全部订单
                // With the second tab selected, the all-orders link opens a fixed web page in
                // WebActivity; otherwise it opens MyOrderActivity.
                if (isBAo) {
                    Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                    intent.putExtra("url", "https://m.shop.example/pages/mine/myorder");
                    getContext().startActivity(intent);

                } else {
                    mineStartActivity(MyOrderActivity.class);
                }
                break;
            case R.id.tv_store:
                // Selecting a tab restyles both labels and shows only that tab's grid. It also
                // sets isBAo, which decides the all-orders target.
                isBAo = false;
                tv_store.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                tv_bao.setTextColor(getResources().getColor(R.color.color_999999));
                tv_store.setTextSize(16);
                tv_bao.setTextSize(14);
                rvOrder.setVisibility(VISIBLE);
                rv_bao.setVisibility(GONE);
                break;
            case R.id.tv_bao:
                isBAo = true;
                tv_bao.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                tv_store.setTextColor(getResources().getColor(R.color.color_999999));
                tv_bao.setTextSize(16);
                tv_store.setTextSize(14);
                rvOrder.setVisibility(GONE);
                rv_bao.setVisibility(VISIBLE);
                break;

        }
    }

    /**
     * 跳转页面
     *
     * @param cls Class
     */
    private void mineStartActivity(Class<?> cls) {
        // Starts the given activity from this view's context, with no extras or flags.
        getContext().startActivity(new Intent(getContext(), cls));
    }


    /**
     * 我的 素材推荐
     */
    public void setMaterial(List<PostBean> beans, boolean show_post,boolean showPostAdd) {
        // Returns without changes if any of the checked views is missing.
        if (llMaterial == null || rvMaterial == null || tvMore == null || llNoData == null) return;

        // Three cases. If show_post is true and the list is empty, the no-data panel is shown, its
        // buttons are wired, and the method returns without building the grid. If show_post is
        // true and there are items, the material panel is shown. If show_post is false, both
        // panels are hidden, but the grid below is still rebuilt.
        if (show_post) {
            if (beans==null||beans.isEmpty()){
                llNoData.setVisibility(VISIBLE);
                llMaterial.setVisibility(GONE);
                // Tapping the more row in the empty state opens the personal source screen, behind
                // the same fast-click check.
                llMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!FastClickHelper.isFastClick()) return;
                        getContext().startActivity(new Intent(getContext(), PersonalSourceActivity.class));
                    }
                });
                tvUpload.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!FastClickHelper.isFastClick()) return;
                        // When showPostAdd is false, the upload button only shows a long toast
                        // instead of opening the release screen.
                        if (!showPostAdd){
                            ToastUtils.showLongToast("功能正在内测中，敬请期待");
                        }else {

                            getContext().startActivity(new Intent(getContext(), ReleaseSourceActivity.class));
                        }

                        }
                });
                return;
            }else {
                llNoData.setVisibility(GONE);
                llMaterial.setVisibility(VISIBLE);
            }
        } else {
            llMaterial.setVisibility(GONE);
            llNoData.setVisibility(GONE);
        }
        // Uses four columns. With nested scrolling turned off, the grid lays out every item inside
        // the outer scrolling parent instead of scrolling by itself.
        rvMaterial.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvMaterial.setHasFixedSize(true);
        //让recyclerView禁止滚动（这样设置之后Recyclerview自身也表现地像ScrollView一样，全部显示）
        rvMaterial.setNestedScrollingEnabled(false);
        // Keeps up to 200 off-screen item views before they are recycled.
        rvMaterial.setItemViewCacheSize(200);//设置 Rv 的缓存
        // A zero change duration makes item updates apply at once, with no change animation.
        rvMaterial.getItemAnimator().setChangeDuration(0);// 设置动画
        MaterialAdapter materialAdapter = new MaterialAdapter(beans);

        rvMaterial.setAdapter(materialAdapter);
        // A tap on any item, or on the material panel itself, opens the personal source screen.
        // Each tap is behind the fast-click check.
        materialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!FastClickHelper.isFastClick()) return;
                getContext().startActivity(new Intent(getContext(), PersonalSourceActivity.class));
            }
        });
        llMaterial.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickHelper.isFastClick()) return;
                getContext().startActivity(new Intent(getContext(), PersonalSourceActivity.class));
            }
        });

    }

}
