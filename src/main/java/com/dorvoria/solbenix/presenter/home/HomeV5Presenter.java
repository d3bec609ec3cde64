/*
 * Backs HomeV5Fragment. It fetches the posters data, passes it to the view, and when asked queues
 * the first popup poster as a priority dialog through DialogManager. getViewTypeList decides which
 * home sections exist from which lists are filled. hideShareImage and showShareImage slide a
 * floating share image off and back on screen, sharing the isAnimatorEnd flag to time the return.
 * showGetPermissionsDialog sends the user to the system permission page.
 */
package com.dorvoria.solbenix.presenter.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.DBManager;
import com.dorvoria.baselibs.dialog.GetPermissionsDialog;
import com.dorvoria.baselibs.dialog.manage.DialogManager;
import com.dorvoria.baselibs.dialog.manage.DialogParam;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.SystemUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.dialog.HomePosterDialog;
import com.dorvoria.solbenix.entity.home.ItemProductEntity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.dorvoria.solbenix.entity.v5.PostersBean;
import com.dorvoria.solbenix.fragment.main.HomeV5Fragment;
import com.dorvoria.solbenix.utils.ActionActivityUtils;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.skin.bean.ViewTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeV5Presenter extends XPresent<HomeV5Fragment> {

    private DBManager dbManager = DBManager.getInstance();
    private PostersBean postersBean;
    /**
     * Set false when a hide animation starts and true when it ends; showShareImage reads it to
     * decide whether to delay.
     */
    private boolean isAnimatorEnd;

    public void requestHomeCloudData(boolean isShowDia) {
        Api.getApiService().requestPosters()
                .compose(SchedulerHelper.<BaseResponse<PostersBean>>getScheduler())
                .compose(getV().<BaseResponse<PostersBean>>bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<PostersBean>>(new OnResponseListener<BaseResponse<PostersBean>>() {
                    @Override
                    public void onNext(BaseResponse<PostersBean> response) {
                        // Skips a detached view or a response without data, so the view and the
                        // poster dialog never get null data.
                        if (getV() == null || response == null || response.getData() == null) {
                            return;
                        }
                        PostersBean data = response.getData();
                        getV().getHomeDataSucceed(data);
                        if (isShowDia) {
                            showPosterDialog(getV().getContext(), data.getPopup_list(), isShowDia);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }

                }));
    }







    /**
     * Sections are added in a fixed order, and the footer is always last. The wechat live section
     * appears whenever the switch value is non-null, whatever its value. For example, no banners,
     * a set switch, one category and no billboard gives wechat_live, category, footer.
     */
    public List<ViewTypeEntity> getViewTypeList(PostersBean allData) {
        List<ViewTypeEntity> list = new ArrayList<>();
        if (allData.getBanner_list() != null && !allData.getBanner_list().isEmpty()) {
            list.add(new ViewTypeEntity("item_home_header"));
        }
        if (allData.getWechat_live_switch() != null) {
            list.add(new ViewTypeEntity("item_home_wechat_live"));
        }
        if (allData.getCategory_item_list() != null && !allData.getCategory_item_list().isEmpty()) {
            list.add(new ViewTypeEntity("item_home_category"));
        }
        if (allData.getBillboard_list() != null && !allData.getBillboard_list().isEmpty()) {
            list.add(new ViewTypeEntity("item_home_new"));
        }
        list.add(new ViewTypeEntity("item_home_footer"));
        return list;
    }


    public void clickJump(Activity activity, ItemProductEntity item) {
        //商品
        Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
        intent.putExtra("system_bar", item.isImage_as_layout());
        intent.putExtra("id", item.getId());
        intent.putExtra("from", "temporary_cart");
        activity.startActivity(intent);
    }


    /**
     * Clicking the dialog opens the system permission page using the application context and then
     * dismisses the dialog; type is only passed to the dialog.
     */
    public void showGetPermissionsDialog(int type, Context context) {
        GetPermissionsDialog getPermissionsDialog = new GetPermissionsDialog(context, type);
        getPermissionsDialog.setOnClickListener(v -> {
            SystemUtils.jumpPermissionPage(Utils.getContext());
            getPermissionsDialog.dismiss();
        });
        getPermissionsDialog.show();
    }

    /**
     * 隐藏悬浮分享图
     */
    public void hideShareImage(ImageView ivShareArrow, Context context) {
        // Slides the image 60dp along positive X over 600 ms, converted to pixels for the current
        // screen density.
        if (ivShareArrow == null || context == null) {return;}
        isAnimatorEnd = false;
        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(ivShareArrow, "translationX", DimensUtils.dp2px(context, 60f));
        translationXAnim.setDuration(600);
        translationXAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so the flag becomes true even
                // when the hide is cut short.
                isAnimatorEnd = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        translationXAnim.start();
    }

    /**
     * 展示悬浮分享图
     */
    public void showShareImage(ImageView ivShareArrow) {
        if (ivShareArrow == null) {return;}
        // Slides back to the original position over 600 ms.
        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(ivShareArrow, "translationX", 0f);
        translationXAnim.setDuration(600);
        // If the hide has not finished yet, the return waits 1200 ms. For example, a show called
        // 300 ms into the hide starts sliding back only after that delay.
        if (!isAnimatorEnd) {
            translationXAnim.setStartDelay(1200);
        }
        translationXAnim.start();
    }

    public void showPosterDialog(Context context, List<PromotionResponse> popUpList, boolean isShowDia) {
        // Only the first popup is shown; a missing context or an empty list leaves the dialog
        // queue untouched.
        if (context == null || popUpList == null || popUpList.isEmpty()) {return;}
        PromotionResponse response = popUpList.get(0);
        HomePosterDialog homePosterDialog = new HomePosterDialog(context, response);
        homePosterDialog.setOnDialogListener(v -> {
        // A "NONE" poster stays open on click; other actions dismiss it first and then start the
        // target screen with isImageAsLayout fixed at false.
        if ("NONE".equalsIgnoreCase(response.getAction())) {
                return;
            }
            homePosterDialog.dismiss();
            String action = response.getAction();
            String parameter = response.getParameter();
            boolean isImageAsLayout = false;
            ActionActivityUtils.actionStartActivity(context, action, parameter, isImageAsLayout);
        });
        DialogManager dialogManager = DialogManager.getInstance();
        // The dialog is queued at priority 1 rather than shown directly, and the view then
        // displays the queue.
        DialogParam build = new DialogParam.Builder().dialog(homePosterDialog).priority(1).build();
        dialogManager.add(build);
        getV().showDialogQueue();
    }
}
