/*
 * Shows the screen that follows a payment. It reads the order id, category and state from the
 * launching intent, asks the presenter for promotional content for that order, and schedules a
 * refresh event on the bus. What appears on screen is driven through the public methods
 * showLuckyDrawAnim, showCouponDialog and showErrorView, which nothing in this class calls. The
 * stored promotion makes the banner image tappable, while the two text buttons go to the home tab
 * or to the order details and close this screen. The timer created in addListener is cancelled in
 * onDestroy.
 */
package com.dorvoria.solbenix.activity.payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.CouponEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.imageloader.GlideApp;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.order.OrderDetailsV2Activity;
import com.dorvoria.solbenix.dialog.CouponDialog;
import com.dorvoria.solbenix.entity.v5.PaySuccessBean;
import com.dorvoria.solbenix.presenter.payment.PaymentResultPresenter;
import com.dorvoria.solbenix.utils.ActionActivityUtils;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.List;

public class PaymentResultActivity extends XActivity<PaymentResultPresenter> implements HeaderBarView.onViewClick {

    /**
     * Created in addListener and cancelled in onDestroy; it is null until initData has run, hence
     * the null check there.
     */
    private RxTimer rxTimer;//计时器
    @BindView(R.id.headbarview)
    HeaderBarView headView;
    @BindView(R.id.iv_turnPlate)
    ImageView ivTurnPlate;

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    private String orderId;
    private String orderCategory;
    private String business;
    /**
     * Last promotion handed to showLuckyDrawAnim; the banner click reads its action and parameter,
     * and it may be null.
     */
    private PaySuccessBean promotionEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    public PaymentResultPresenter newP() {
        return new PaymentResultPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extras "id", "type" and "state" become orderId, orderCategory and business; a
        // missing extra leaves the field null, and it is still passed on to the presenter.
        orderId = getIntent().getStringExtra("id");
        orderCategory = getIntent().getStringExtra("type");
        business = getIntent().getStringExtra("state");
        headView.setLeftIvGone();
        addListener();
        getP().requestAdvertising(orderId);
    }

    private void addListener() {
        headView.setOnViewClick(this);
        rxTimer = new RxTimer();
        // With a delay argument of 1000, the callback asks the presenter to build a refresh
        // message from the order category and state and posts it on RxBus; it captures this
        // activity, which is why onDestroy cancels it.
        rxTimer.timer(1000, number -> {
            RefreshActionEntity entity = getP().getMsgNotifyType(orderCategory, business);
            RxBus.get().post(entity);
        });
        //页面统计
        TCAgentHelper.getInstance().openPaymentSuccessfulPage();
    }

    @OnClick({R.id.iv_turnPlate, R.id.tv_gohome, R.id.tv_seeorder})
    public void onViewClicked(View view) {
        // Both text buttons start a new screen and finish this one, while the banner branch keeps
        // this screen open.
        switch (view.getId()) {
            case R.id.tv_gohome: {
                Intent intent = new Intent(Utils.getContext(), MainActivity.class);
                // The home screen receives the tab to select and this class's simple name as
                // "from".
                intent.putExtra("position", Constant.TAB_HOME);
                intent.putExtra("from", getClass().getSimpleName());
                startActivity(intent);
                finish();
            }
            break;
            case R.id.tv_seeorder: {
                Intent intent = new Intent(Utils.getContext(), OrderDetailsV2Activity.class);
                intent.putExtra("id", orderId);
                // With CLEAR_TOP and SINGLE_TOP, an order-details instance already in the task is
                // brought forward with the activities above it removed, and it gets this intent
                // through onNewIntent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "my_order");
                startActivity(intent);
                finish();
            }
            break;
            case R.id.iv_turnPlate: {
                // A non-empty parameter is required; the action alone is not enough, so a
                // promotion without a parameter leaves the banner inert.
                if (promotionEntity != null && !StringUtils.isEmpty(promotionEntity.getParameter())) {
                    ActionActivityUtils.actionStartActivity(context, promotionEntity.getAction(), promotionEntity.getParameter(), false);
                }
            }
        }
    }


    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    public void rightLeftClick(View view) {

    }

    /**
     * The promotion is stored before the null checks, so a null argument also clears any earlier
     * promotion and disables the banner click; ivTurnPlate is checked because it is null once the
     * bindings are cleared.
     */
    public void showLuckyDrawAnim(PaySuccessBean promotionEntity) {
        this.promotionEntity = promotionEntity;
        if (promotionEntity == null || ivTurnPlate == null) {
            return;
        }
        tvPayMoney.setText(StringUtils.formatTwoV2(promotionEntity.getAmount()));
        // The bitmap is cached on disk in both source and decoded forms and is decoded as RGB_565
        // where possible, at two bytes per pixel with no alpha channel.
        GlideApp.with(PaymentResultActivity.this)
                .asBitmap()
                .load(promotionEntity.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int intrinsicWidth = resource.getWidth();
                        int intrinsicHeight = resource.getHeight();
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivTurnPlate.getLayoutParams();
                        int width = DimensUtils.getScreenWidth(Utils.getContext());
                        // The height keeps the bitmap's aspect ratio at full screen width, and
                        // multiplying first keeps precision. For example, a 750×300 bitmap on a
                        // 1080-wide screen gives 1080*300/750 = 432, with any remainder truncated.
                        int height = width * intrinsicHeight / intrinsicWidth;
                        layoutParams.width = width;
                        layoutParams.height = height;
                        ivTurnPlate.setLayoutParams(layoutParams);
                        // Because the view's size now matches the bitmap's ratio, FIT_XY fills it
                        // without visible distortion.
                        ivTurnPlate.setScaleType(ImageView.ScaleType.FIT_XY);
                        ivTurnPlate.setImageBitmap(resource);
                    }
                });
    }

    /**
     * A null or empty list shows nothing. Otherwise only the first coupon is shown, and the title
     * the presenter derives from the whole list is written into that entity, so the list element
     * itself is modified.
     */
    public void showCouponDialog(List<CouponEntity> couponList) {
        if (couponList == null || couponList.isEmpty()) {
            return;
        }
        CouponEntity couponEntity = couponList.get(0);
        couponEntity.setTitle(getP().getCouponDialogTitle(couponList));
        CouponDialog couponDialog = new CouponDialog(this, couponEntity);
        couponDialog.show();
        // Tapping the coupon opens the goods page for its product id without finishing this
        // screen.
        couponDialog.setOnCouponListener(() -> {
            Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
            intent.putExtra("id", couponEntity.getProduct_id());
            startActivity(intent);
        });
    }

    public void showErrorView(String s) {
        ToastUtils.showShortToast(s);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops the pending callback from calling getP() and posting after
        // the screen is gone.
        if (null != rxTimer) {
            rxTimer.cancel();
        }
        super.onDestroy();
    }

}
