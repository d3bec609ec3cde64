/*
 * Payment result screen. init sets the header, fetches the payment poster, and after a timer of
 * 1000L calls the member-centre request. The first poster is shown in ivTurnPlate, and tapping it
 * opens its parameter in WebActivity. The member-centre call ignores a successful body and only
 * acts on errors: code 425 carries a JSON list of coupons that opens a coupon dialog, and other
 * codes show a toast. The other two buttons go to the order list or the home tab, and onDestroy
 * cancels the timer.
 */
package com.dorvoria.solbenix.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FileUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.order.MyOrderActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.base.BaseApi;
import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.dialog.CouponDialog;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.dorvoria.solbenix.entity.mine.FaYhqMiInfoResponse;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;

import java.util.List;

public class ZhifuResultActivity extends BaseActivity {


    @BindView(R.id.headbarview)
    HeaderBarView headView;
    @BindView(R.id.iv_turnPlate)
    ImageView ivTurnPlate;

    /**
     * Holds the first item from getPaymentPoster. It stays null until the poster request succeeds
     * with a non-empty list, and the tap handler checks for that.
     */
    private PromotionResponse promotionEntity;

    /**
     * Kept so onDestroy can cancel it.
     */
    private RxTimer rxTimer;

    /**
     * There is no presenter or view contract here; both network calls go through BaseApi.subscribe
     * directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void init() {
        headView.setTitle("付款結果");
        headView.setOnViewClick(new HeaderBarView.onViewClick() {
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
        });
        requestAdvertising();

        rxTimer = new RxTimer();
        // The emitted number is ignored; the timer only triggers getMineInfo.
        rxTimer.timer(1000L, number -> {
            getMineInfo();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhifu_result;
    }

    @OnClick({R.id.tv_seeorder, R.id.iv_turnPlate, R.id.tv_gohome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_seeorder:
                startActivity(new Intent(Utils.getContext(), MyOrderActivity.class));
                // finish after starting the next screen keeps this result screen off the back
                // stack.
                finish();
                break;
            case R.id.iv_turnPlate:
                // With no poster, or an empty parameter, a tap on the image does nothing.
                if (promotionEntity != null && !StringUtils.isEmpty(promotionEntity.getParameter())) {
                    Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                    // Example: a parameter of "p" opens "p?platform=android".
                    intent.putExtra("url", promotionEntity.getParameter() + "?platform=android");
                    startActivity(intent);
                }
                break;
            case R.id.tv_gohome:
                Intent intent = new Intent(Utils.getContext(), MainActivity.class);
                intent.putExtra("position", Constant.TAB_HOME);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void requestAdvertising() {
        BaseApi.subscribe(this, Api.getApiService()
                .getPaymentPoster(), new ObserverResponseListener<List<PromotionResponse>>() {
            @Override
            public void onNext(List<PromotionResponse> content) {
                // Only the first poster is used; any others are ignored.
                if (content != null && !content.isEmpty()) {
                    promotionEntity = content.get(0);
                    // This guard skips drawing when the view field is null.
                    if (ivTurnPlate != null) {
                        showLuckyDrawAnim();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtils.showShortToast(responeThrowable.message);
            }
        }, null, false, false);
    }

    /**
     * 获取个人中心信息
     */
    public void getMineInfo() {
        // Called from the timer in init.
        BaseApi.subscribe(this, Api.getApiService().getMemberCenterInfo(), new ObserverResponseListener<UserProfileEntity>() {

            @Override
            public void onNext(UserProfileEntity content) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // For code 425 the error message is parsed as a JSON array of FaYhqMiInfoResponse.
                // Any other code is shown as a toast.
                if (responeThrowable.code == 425) {
                    String content = responeThrowable.message;
                    try {
                        List<FaYhqMiInfoResponse> list = new Gson().fromJson(content, new TypeToken<List<FaYhqMiInfoResponse>>() {
                        }.getType());
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        String title = "";
                        // Example: three coupons give the title "恭喜获得3张优惠券", and one coupon gives
                        // "恭喜获得". Either way, only the first coupon is passed to the dialog.
                        if (list.size() > 1) {
                            title = "恭喜获得" + list.size() + "张优惠券";
                        } else {
                            title = "恭喜获得";
                        }
                        FaYhqMiInfoResponse faYhqMiInfoResponse = list.get(0);
                        faYhqMiInfoResponse.setTitle(title);
                        showCouponDialog(faYhqMiInfoResponse);
                    } catch (Exception e) {
                        // A parse failure only prints the stack trace; no dialog or toast is
                        // shown.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShortToast(responeThrowable.message);
                }
            }
        }, null, false, false);
    }

    private void showLuckyDrawAnim() {
        // The only caller runs after promotionEntity has been set, so in practice this makes the
        // image VISIBLE.
        ivTurnPlate.setVisibility(promotionEntity == null ? View.GONE : View.VISIBLE);
        if (promotionEntity != null) {
            // The check is a substring test on the file name with its suffix: "a.gif" loads
            // through displayGif, and a name such as "x.png" loads through displayImage.
            if (FileUtils.getFileNameWithSuffix(promotionEntity.getImage()).contains("gif")) {
                ImageLoaderV4.getInstance().displayGif(Utils.getContext(), promotionEntity.getImage(), ivTurnPlate);
            } else {
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), promotionEntity.getImage(), ivTurnPlate);
            }
        }

    }

    private void showCouponDialog(FaYhqMiInfoResponse faYhqMiInfoResponse) {
        CouponDialog couponDialog = new CouponDialog(this, faYhqMiInfoResponse);
        couponDialog.show();

        // A product_id that is null or not numeric has no product page, so tapping the coupon
        // does nothing.
        couponDialog.setOnCouponListener(() -> {
            int productId;
            try {
                productId = Integer.parseInt(faYhqMiInfoResponse.getProduct_id());
            } catch (NumberFormatException e) {
                return;
            }
            // The parsed int is passed as the "id" extra, and finish closes this screen after the
            // product page starts.
            startActivity(new Intent(Utils.getContext(),
                    GoodsDetailsActivity.class)
                    .putExtra("id", productId)
            );
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where init never created the timer. Cancelling stops a
        // pending getMineInfo from firing after destroy.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        super.onDestroy();
    }
}
