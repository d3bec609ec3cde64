/*
 * Offers an optional step after sign-up: entering a referrer's phone number, confirming who it
 * belongs to, and binding that person to the account. Tapping tv_ok strips the typed number and
 * asks the presenter for the inviter's details. A found inviter is shown in a dialog, and
 * confirming it asks the presenter to bind. The skip path runs from the title bar's right button
 * through a prompt to a profile refresh. Both the bind and skip paths end in goHome, which stores
 * the profile, broadcasts a login refresh and opens the home tab. The back key and the left title
 * button do nothing, so the screen is left only through these two paths.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.AutoSeparateTextWatcher;
import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.dialog.InviterInfoDialog;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.listener.OnDialogSelectListener;
import com.dorvoria.solbenix.presenter.account.BindInviterPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.HashMap;

/**
 * 功能描述：绑定邀请人
 */
public class BindInviterActivity extends XActivity<BindInviterPresenter> implements HeaderBarView.onViewClick, CustomClearEditText.OnEditListener {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.ev_yaoqingren_phone)
    CustomClearEditText evInviterPhone;
    @BindView(R.id.tv_line5)
    TextView tv_line5;

    @Override
    public int getLayoutId() {
        return R.layout.regist_bindinvite;
    }

    @Override
    public BindInviterPresenter newP() {
        return new BindInviterPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Inserts spaces into the phone number as it is typed, which is why every read of this
        // field strips spaces again.
        AutoSeparateTextWatcher.bindEditAutoSeparate(evInviterPhone);
        evInviterPhone.setKeyboardShow(this);
        evInviterPhone.setOnEditListener(this);
        titleBar.setRightText("跳过，完成");
        // With the left icon hidden, the empty leftClick and the swallowed back key, skipping or
        // binding are the only ways off this screen.
        titleBar.setLeftIvGone();
        titleBar.setOnViewClick(this);
    }


    @Override
    public void leftClick(View view) {

    }

    /**
     * 功能描述：查询邀请人信息
     */
    @OnClick({R.id.tv_ok})
    public void onViewClicked() {
        // Removes the display separators, so a typed "138 0000 1111" is sent as "13800001111".
        String inviterPhone = evInviterPhone.getText().toString().trim().replace(" ", "");
        if (StringUtils.isEmpty(inviterPhone)) {
            ToastUtils.showShortToast("请输入邀请人手机号");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", inviterPhone);
        // The lookup request carries a fixed source value next to the mobile number.
        map.put("source", "add");
        getP().requestInviterInfo(map);
    }

    @Override
    public void rightClick(View view) {
        showIgnoreDialog();
    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void onTextChanged(String s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.ev_yaoqingren_phone) {
            // The underline below the input turns dark while the field has focus and light grey
            // when it loses it.
            tv_line5.setBackgroundColor(hasFocus ? getResources().getColor(R.color.color_0A0A0A) : getResources().getColor(R.color.color_E6E6E6));
        }
    }


    /**
     * super.onBackPressed is not called, so the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {
        //返回键拦截
    }

    /**
     * 功能描述：获取最新个人信息成功
     *
     * @param data mine entity
     */
    public void getMineInfoResult(UserProfileEntity data) {
        // The fresh profile is stored before goHome, which then also writes it into the cached
        // user list.
        AccountMgr.getInstance().setUserInfo(data);
        goHome(data);
    }

    /**
     * 获取邀请人信息成功
     *
     * @param userEntity userEntity
     */
    public void getInviterInfoSucceed(InviteUserEntity userEntity) {
        // A null result is ignored with no message; an empty inviter mobile is treated as "no such
        // inviter".
        if (userEntity == null) return;
        if (StringUtils.isEmpty(userEntity.getInvite_user_mobile())) {
            ToastUtils.showShortToast("邀请人不存在,请重新输入");
            return;
        }
        // Hides the keyboard before the confirmation dialog opens so the keyboard does not cover
        // it.
        KeyboardUtils.hideKeyboard(this);
        showInviterInfoDialog(userEntity);
    }

    /**
     * 绑定邀请人成功
     */
    public void bindInviterSucceed(UserProfileEntity profileEntity) {
        AccountMgr.getInstance().setUserInfo(profileEntity);
        goHome(profileEntity);
    }

    /**
     * 设置提示语
     *
     * @param msg 提示内容
     */
    public void setMsg(String msg) {
        ToastUtils.showShortToast(msg);
    }

    private void showInviterInfoDialog(InviteUserEntity userEntity) {
        InviterInfoDialog dialog = new InviterInfoDialog(this, userEntity, false);
        dialog.show();
        dialog.setOnDialogSelectListener(new OnDialogSelectListener() {
            @Override
            public void onConfirm() {
                //绑定邀请人
                getP().requestBindInviter(userEntity.getInvite_user_mobile());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 显示不填写邀请人提示框
     */
    private void showIgnoreDialog() {
        DialogUtils.btnDialog(this, true, "", "填写邀请人后，可以获得更多优惠哦",
                "暂时跳过", "继续填写", new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object tag) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object tag) {
                        dialog.dismiss();
                        // Closes the earlier login screen so it is not left on the stack, then
                        // fetches the profile, whose result reaches getMineInfoResult and goHome.
                        AppManager.getAppManager().finishActivity(LoginCodePassActivity.class);
                        getP().requestUserProfile();
                    }
                });
    }

    /**
     * 功能描述：更新用户缓存后跳转首页
     */
    private void goHome(UserProfileEntity data) {
        // No scheduler is set, so RxJava runs this cache update synchronously inside subscribe, on
        // the calling thread, before the subscriber below.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            AccountMgr.getInstance().updateCacheUserArray(data);
            // The emitted value only triggers the subscriber; its number is never read.
            emitter.onNext(100);
            emitter.onComplete();
        }).subscribe(integer -> {
            // The login-refresh event is posted after the cache update and before MainActivity
            // starts.
            RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_LOGIN));
            Intent intent = new Intent(Utils.getContext(), MainActivity.class);
            intent.putExtra("position", Constant.TAB_HOME);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the soft-input references to this activity are released
        // while it still exists.
        KeyboardUtils.fixSoftInputLeaks(this);//解决虚拟键盘内存泄漏
        super.onDestroy();
    }
}
