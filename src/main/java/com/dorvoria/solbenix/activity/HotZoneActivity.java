/*
 * Shows the products of one home-page module passed in the intent as "data", with a floating cart
 * whose badge shows the temporary-cart count. Tapping an item opens its details; tapping its
 * add-cart control sends a logged-out user to login and otherwise asks the presenter for the goods
 * details. showSelectSkuDialog, verifyTaskStateSucceed, showAbnormalDialog and showErrorView are
 * not called within this class. The dialog's add action asks the presenter to verify task state,
 * and verifyTaskStateSucceed stores the item. RefreshActionEntity events on RxBus re-read the
 * count, and dispatchTouchEvent slides the cart partly off screen while the user scrolls and
 * brings it back one second after release.
 */
package com.dorvoria.solbenix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.adapter.HotZoneAdapter;
import com.dorvoria.solbenix.entity.home.HomeModuleEntity;
import com.dorvoria.solbenix.entity.home.ItemProductEntity;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.presenter.HotZonePresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.view.badge.Badge;
import com.dorvoria.solbenix.view.badge.QBadgeView;

import java.util.List;

public class HotZoneActivity extends XActivity<HotZonePresenter> implements OnItemChildClickListener {
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.fl_cart)
    FrameLayout flCart;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    /**
     * Null when the intent carried no module, so every badge update checks for null.
     */
    private Badge badge;
    /**
     * Created only when a module is present and stays null on the empty state.
     */
    private HotZoneAdapter zoneAdapter;
    //购物车滑动动画
    private float startY;
    /**
     * True while the cart sits in place. It stops the hide animation from restarting on every move
     * event.
     */
    private boolean isShowFloatImage = true;
    /**
     * Time of the last UP that scheduled the cart's return. It starts at 0, so the first DOWN
     * never cancels anything.
     */
    private long upTime;
    /**
     * Created in addListener, so dispatchTouchEvent relies on initData having run first.
     */
    private RxTimer rxTimer;
    /**
     * Horizontal pixel offset shared by both slide animations, measured once the cart is laid out.
     */
    private int moveDistance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_zone;
    }

    @Override
    public HotZonePresenter newP() {
        return new HotZonePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first, because addListener only attaches the item listener when
        // initView created the adapter.
        initView();
        addListener();
    }

    private void initView() {
        HomeModuleEntity moduleEntity = (HomeModuleEntity) getIntent().getSerializableExtra("data");
        rv_goods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Without a module the empty state is shown, and badge and zoneAdapter remain null.
        if (moduleEntity != null) {
            statusView.showContent();
            badge = initBadge(flCart);
            titleBar.setTitle(moduleEntity.getName());
            List<ItemProductEntity> id = moduleEntity.getItems();
            zoneAdapter = new HotZoneAdapter(id);
            rv_goods.setAdapter(zoneAdapter);
            // Only these two child views reach onItemChildClick.
            zoneAdapter.addChildClickViewIds(R.id.cl_itemGoods, R.id.ctv_addCart);
            // Shows the current temporary-cart count as soon as the list appears.
            refreshCart();
        } else {
            statusView.showEmpty();
        }
    }

    private void addListener() {
        rxTimer = new RxTimer();
        llCart.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Example: a screen width of 1080, a cart right edge of 1040 and a width of 100 give
            // 1080 - 1040 + 50 = 90. Sliding right by 90 puts the cart's centre on the screen
            // edge, with half of it off screen.
            moveDistance = DensityUtil.getPhoneWidth(Utils.getContext()) - llCart.getRight() + llCart.getWidth() / 2;
            llCart.getViewTreeObserver().removeOnGlobalLayoutListener(HotZoneActivity.this::addListener);
        });

        flCart.setOnClickListener(v -> {
        });
        if (zoneAdapter != null) {
            zoneAdapter.setOnItemChildClickListener(this::onItemChildClick);
        }
        // Registration lets OnEvent receive RefreshActionEntity, and onDestroy unregisters it.
        RxBus.get().register(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity entity) {
        refreshCart();
    }

    public void refreshCart() {
        // The presenter supplies both the stored items and the count derived from them. The badge
        // is skipped if it was never created.
        List<CartItemsBean> temporaryCart = getP().getTemporaryCart();
        int cartCount = getP().getCartCount(temporaryCart);
        if (badge != null) badge.setBadgeNumber(cartCount);
    }

    public void verifyTaskStateSucceed(CartItemsBean cartItemsBean) {
        // Stores the item built in onAdded once its task state has been verified.
        getP().saveToTemporaryCart(cartItemsBean);
    }

    public void showSelectSkuDialog(GoodsDetailsEntity goodsDetailsEntity, UserProfileEntity profile) {
        // The user's level value is handed to the dialog together with the goods details.
        String grade_color = getP().getUserLevel(profile);
        SelectSkuDialog selectSkuDialog = new SelectSkuDialog(this, 0);
        selectSkuDialog.setData(goodsDetailsEntity, grade_color);
        selectSkuDialog.show();
        selectSkuDialog.setOnSkuSelectListener(new SelectSkuDialog.OnSkuSelectListener() {
            @Override
            public void onDismiss(GoodsSkuEntity skuEntity) {
            }

            @Override
            public void onSkuSelected(GoodsSkuEntity goodsSkuEntity) {
            }

            @Override
            public void onItemClick(GoodsSkuEntity goodsSkuEntity) {
            }

            @Override
            public void onBuy(GoodsSkuEntity goodsSkuEntity, int count) {
            }

            @Override
            public void onAdded(GoodsSkuEntity goodsSkuEntity, int count) {
                // Proceeds only when FastClickHelper.isFastClick() returns true, which keeps a
                // burst of taps from sending repeated requests.
                if (FastClickHelper.isFastClick()) {
                    // The presenter turns the goods, the chosen SKU and the quantity into cart
                    // parameters, then verifies task state before anything is saved. The dialog
                    // closes once the request is sent.
                    CartItemsBean paramsBean = getP().getAddCartParams(goodsDetailsEntity, goodsSkuEntity, count);
                    getP().requestVerifyTaskState(paramsBean);
                    selectSkuDialog.dismiss();
                }
            }
        });
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    public void showAbnormalDialog() {
        // A non-cancelable dialog with a fixed message and a single action button.
        DialogUtils.btnDialog(this, false, "", "您申请的任务还未完成，请优先处理", "", "去完成",
                new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object o) {
                        dialog.dismiss();
                        Intent intent = new Intent(Utils.getContext(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // MainActivity receives the member tab in the "position" extra.
                        intent.putExtra("position", Constant.TAB_MEMBER);
                        startActivity(intent);

                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object object) {
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Same FastClickHelper guard as in onAdded. A position of -1 is RecyclerView's no-position
        // value, so both cases return before getItem is called.
        if (!FastClickHelper.isFastClick()) return;
        if (position == -1) return;
        ItemProductEntity moduleEntity = zoneAdapter.getItem(position);
        int vid = view.getId();
        switch (vid) {
            case R.id.cl_itemGoods:
                Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
                intent.putExtra("system_bar", moduleEntity.isImage_as_layout());
                intent.putExtra("id", moduleEntity.getId());
                // Tags the request to the details screen with "temporary_cart" as its source.
                intent.putExtra("from", "temporary_cart");
                startActivity(intent);
                break;
            case R.id.ctv_addCart:
                // An empty cached token is treated as logged out.
                if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
                    startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
                } else {
                    getP().requestGoodsDetails(moduleEntity.getId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch within a second of release cancels the pending return, so the cart
                // stays hidden through a series of flings.
                if (System.currentTimeMillis() - upTime < 1000) {
                    rxTimer.cancel();
                }
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY();
                float diffY = Math.abs(startY - moveY);
                // More than 10 px between two consecutive events counts as scrolling. A drag that
                // moves 10 px or less per event never hides the cart.
                if (diffY > 10) {
                    if (isShowFloatImage) {
                        hideFloatImage(moveDistance);
                    }
                }
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Schedules the return only while the cart is hidden; after 1000 ms showFloatImage
                // slides it back.
                if (!isShowFloatImage) {
                    upTime = System.currentTimeMillis();
                    rxTimer.timer(1000, number -> {
                        showFloatImage(moveDistance);
                    });
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so list scrolling and clicks work unchanged.
        return super.dispatchTouchEvent(ev);
    }

    private Badge initBadge(View view) {
        // One dp in pixels, used as the badge's horizontal offset.
        int dip2px = DensityUtil.dip2px(Utils.getContext(), 1f);
        QBadgeView qBadgeView = new QBadgeView(Utils.getContext());
        return qBadgeView.bindTarget(view)
                .setBadgeBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.red))//设置角标的背景颜色
                .setBadgeGravity(Gravity.TOP | Gravity.END) //设置角标的位置，这里设置靠上和靠右
                .setGravityOffset(dip2px, 0f, true)
                .setShowShadow(false)
                .setBadgeTextSize(10, true);
    }

    //隐藏购物车
    private void hideFloatImage(int moveDistance) {
        if (llCart == null) return;
        isShowFloatImage = false;
        // Slides the cart from its layout position to moveDistance px to the right while fading it
        // to half opacity over 300 ms.
        TranslateAnimation translate = new TranslateAnimation(0, moveDistance, 0, 0);
        translate.setDuration(300);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.5f);
        alpha.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        // Fill-after keeps the cart drawn at the end position. View animations do not move the
        // view's layout, so without it the cart would jump back.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alpha);
        llCart.startAnimation(animationSet);
    }

    //显示购物车
    private void showFloatImage(int moveDistance) {
        if (llCart == null) return;
        isShowFloatImage = true;
        // Mirror of hideFloatImage: it starts at the hidden offset and half opacity and returns to
        // its position and full opacity.
        TranslateAnimation translate = new TranslateAnimation(moveDistance, 0, 0, 0);
        translate.setDuration(300);
        AlphaAnimation alpha = new AlphaAnimation(0.5f, 1.0f);
        alpha.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alpha);
        llCart.startAnimation(animationSet);
    }

    @Override
    protected void onDestroy() {
        // Stops any running slide before the view is torn down. The unregister matches the
        // register in addListener.
        if (llCart != null) llCart.clearAnimation();
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
