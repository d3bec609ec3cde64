/*
 * Runs the login, account, settings and message screens end to end on the Robolectric host against
 * the stub server, whose Store the tests both seed and read back to check what the app sent. Each
 * test makes its own user with an unused mobile number and opens screens through
 * ShopJobsTest.open. next() follows the app's own activity starts by draining the application's
 * started intents until one of the wanted type appears. Taps go through click(), which waits out
 * the app's fast-click guard, and toasts are read with toastAfter(); close() tears down the opened
 * controllers after every test.
 */
package com.dorvoria.solbenix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dorvoria.solbenix.wxapi.WXEntryActivity;
import android.text.TextUtils;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.widget.codeview.VerificationCodeView;
import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.account.AccountLogoutActivity;
import com.dorvoria.solbenix.activity.account.AccountManageActivity;
import com.dorvoria.solbenix.activity.account.AccountSecurityActivity;
import com.dorvoria.solbenix.activity.account.EditPersonInfoActivity;
import com.dorvoria.solbenix.activity.account.MobileVerifyCodeActivity;
import com.dorvoria.solbenix.activity.account.PaymentSetActivity;
import com.dorvoria.solbenix.activity.account.PrivateServiceActivity;
import com.dorvoria.solbenix.activity.account.RealNameActivity;
import com.dorvoria.solbenix.activity.account.SetNewMobileActivity;
import com.dorvoria.solbenix.activity.account.SetNewPwdActivity;
import com.dorvoria.solbenix.activity.account.SettingActivity;
import com.dorvoria.solbenix.activity.account.VerifyMobileActivity;
import com.dorvoria.solbenix.activity.login_regist.BindInviterActivity;
import com.dorvoria.solbenix.activity.login_regist.BindPhoneActivity;
import com.dorvoria.solbenix.activity.login_regist.CodeScannSureActivity;
import com.dorvoria.solbenix.activity.login_regist.ForgetPwdOneActivity;
import com.dorvoria.solbenix.activity.login_regist.ForgetPwdTwoActivity;
import com.dorvoria.solbenix.activity.login_regist.KaitongVipActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.activity.mine.MessageTypeV5Activity;
import com.dorvoria.solbenix.activity.mine.MessageV5Activity;
import com.dorvoria.solbenix.activity.member.MemberBalanceActivity;
import com.dorvoria.solbenix.activity.order.OrderDetailsV2Activity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.payment.PaymentPwdActivity;
import com.dorvoria.solbenix.adapter.MessageV5Adapter;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.dialog.ApkUpgradePromptDialog;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.dorvoria.stubserver.MessageRoutes;
import com.dorvoria.stubserver.Store;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Log in, account and settings, messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Added to the clock value in mobile() so two numbers drawn in the same microsecond still
     * differ.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** Closes the screens, so their requests still under way are dropped and do not answer into the next test. */
    @After
    public void close() {
        // Each controller is paused, stopped and destroyed in the order an activity leaves, and
        // the shared list is emptied so the next test starts with none.
        for (ActivityController<?> c : ShopJobsTest.opened) c.pause().stop().destroy();
        ShopJobsTest.opened.clear();
    }

    @Test
    public void logInWithPasswordFromMineTab() throws Exception {
        Store.User u = user();
        LoginCodePassActivity login = loginFromMine();
        // With the phone empty the tap is refused on the screen itself; the password check follows
        // once a phone is filled in.
        assertEquals("请输入手机号", toastAfter(() -> click(login, R.id.tv_login)));
        text(login, R.id.pass_ev_phone, u.mobile);
        assertEquals("请输入密码", toastAfter(() -> click(login, R.id.tv_login)));
        text(login, R.id.et_password, "wrong99");
        // The tap with the wrong password first shows the agreement dialog, and the server's error
        // toast appears only after agree() lets the login go on.
        click(login, R.id.tv_login);
        assertEquals("手机号或密码错误", toastAfter(AccountJobsTest::agree));
        text(login, R.id.et_password, "pass1234");
        click(login, R.id.tv_login);
        next(MainActivity.class);
        // The token the app cached must belong to this user in the stub server's Store.
        assertEquals(u, store().userForToken(token()));
    }

    @Test
    public void logInWithCodeRegistersAndBindsInviter() throws Exception {
        String mobile = mobile();
        LoginCodePassActivity login = loginFromMine();
        click(login, R.id.tv_pwd_code);
        text(login, R.id.ev_phone, mobile);
        assertEquals("验证码已发送", toastAfter(() -> click(login, R.id.tv_send_code)));
        // A code the server never sent is refused before the real one, read from the Store, is
        // typed.
        text(login, R.id.ev_yanzm, "0000");
        click(login, R.id.code_tv_login);
        assertEquals("验证码错误", toastAfter(AccountJobsTest::agree));
        text(login, R.id.ev_yanzm, captcha(mobile));
        click(login, R.id.code_tv_login);
        BindInviterActivity bind = next(BindInviterActivity.class);
        text(bind, R.id.ev_yaoqingren_phone, mobile()); // nobody's
        assertEquals("邀请人不存在,请重新输入", toastAfter(() -> click(bind, R.id.tv_ok)));
        text(bind, R.id.ev_yaoqingren_phone, "13800000001");
        click(bind, R.id.tv_ok);
        // The confirm dialog comes only after the server answers, so it is polled for before its
        // button is tapped.
        AppHost.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ctv_confirm) != null, 15000);
        ShadowDialog.getLatestDialog().findViewById(R.id.ctv_confirm).performClick();
        next(MainActivity.class);
        assertEquals("13800000001", store().userByMobile(mobile).invite_user_mobile);
    }

    @Test
    public void expiredSessionRoutesToLogin() throws Exception {
        Store.User u = user();
        AppHost.signIn(u.mobile);
        // With its tokens revoked on the server, the main screen's first request fails as an
        // expired session; the assertions below require the login screen with from=api_intercept
        // and an empty cached token.
        store().revokeTokens(u);
        main();
        Activity login = next(LoginCodePassActivity.class);
        assertEquals("api_intercept", login.getIntent().getStringExtra("from"));
        assertTrue(TextUtils.isEmpty(token()));
    }

    /** WeChat is not installed here: its answer comes as WeChat would send it, to WXEntryActivity. */
    @Test
    public void weChatLoginNotBoundBindsPhone() throws Exception {
        Store.User u = user();
        LoginCodePassActivity login = loginFromMine();
        click(login, R.id.ll_wx_login);
        // Without WeChat installed, the tap ends in the not-logged-in toast after the agreement;
        // the reply is then injected by weChatAnswers.
        assertEquals(login.getString(R.string.string_wechat_no_login), toastAfter(AccountJobsTest::agree));
        // No user in the store is bound to this code, so the app asks for a phone to bind.
        weChatAnswers("wx-" + u.mobile);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        text(bind, R.id.edBindPhone, u.mobile);
        assertEquals("验证码已发送", toastAfter(() -> click(bind, R.id.tvGetCode)));
        text(bind, R.id.edCode, captcha(u.mobile));
        click(bind, R.id.tvSure);
        next(MainActivity.class);
        // The store derives the union id from the code. For example, code wx-13956789013 binds as
        // union-wx-13956789013.
        assertEquals("union-wx-" + u.mobile, u.unionid);
        assertEquals(u, store().userForToken(token()));
    }

    @Test
    public void editAvatarSexAndBirthday() throws Exception {
        Store.User u = user();
        AppHost.signIn(u.mobile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditPersonInfoActivity edit = ShopJobsTest.open(EditPersonInfoActivity.class, new Intent());
        click(edit, R.id.rl_sex);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        // The choice in the sex dialog is sent to the server, and the test waits until the store
        // holds the new gender.
        assertTrue(AppHost.await(() -> "female".equals(u.gender), 15000));
        click(edit, R.id.rl_chushengriqi);
        ViewGroup picker = edit.findViewById(R.id.outmost_container);
        // The year wheel is reached by position: the container's first child, that child's second
        // child, then its first child. A change to the picker's layout moves it.
        NumberPicker year = (NumberPicker) ((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(1)).getChildAt(0);
        // setValueInternal with notify set to true runs the picker's change listener as a scroll
        // would; NumberPicker.setValue passes false and would not notify.
        ReflectionHelpers.callInstanceMethod(year, "setValueInternal", ClassParameter.from(int.class, 1990), ClassParameter.from(boolean.class, true));
        clickText(picker, "确定");
        // Both the store and the shown text must carry the same 1990 date, so a date that was
        // saved but not redrawn still fails.
        assertTrue(AppHost.await(() -> u.birthday != null && u.birthday.startsWith("1990-")
                && u.birthday.equals(((TextView) edit.findViewById(R.id.tv_chushengriqi)).getText().toString()), 15000));

        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -600L); // its double-tap guard: the host's uptime starts near 0
        click(edit, R.id.rl_touxiang);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // Only the picker's start is checked; the picker is not run, and its result is handed
        // straight to the selector's result listener below.
        started(PictureSelectorSupporterActivity.class);
        File img = new File(edit.getCacheDir(), "picked.jpg"); // what the picker hands back after crop and compress
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = LocalMedia.generateLocalMedia(edit, img.getPath());
        picked.setCompressPath(img.getPath());
        picked.setCompressed(true);
        // Calling the selector config's result listener gives the screen the picked file as if the
        // picker returned it; the screen then uploads it and shows the success toast.
        assertEquals("修改成功", toastAfter(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(picked)))));
        // The avatar must be a URL on the stub server's file route; the avatar value itself serves
        // as the failure message.
        assertTrue(u.avatar, u.avatar.startsWith(AppHost.server().baseUrl()) && u.avatar.contains("/files/user_avatar-"));
    }

    /** WeChat is asked for a code (it is not installed); its answer comes to WXEntryActivity. */
    @Test
    public void bindAndUnbindWeChatOnAccountSecurity() throws Exception {
        Store.User u = user();
        SettingActivity setting = settings(u);
        click(setting, R.id.rl_accounts_security);
        AccountSecurityActivity security = next(AccountSecurityActivity.class);
        TextView name = security.findViewById(R.id.tvWeChat);
        // Until WeChat is bound, the row shows the bind prompt once the server's data has loaded.
        assertTrue(AppHost.await(() -> "去绑定".contentEquals(name.getText()), 15000));
        click(security, R.id.rl_bind_chat);
        weChatAnswers("wx-bind-" + u.mobile);
        // After binding, the row shows the WeChat name the store gave the user.
        assertTrue(AppHost.await(() -> u.wechat_name != null && u.wechat_name.contentEquals(name.getText()), 15000));
        assertEquals("union-wx-bind-" + u.mobile, u.unionid);
        // A second tap on the bound row asks for confirmation in a dialog, and confirming clears
        // the union id on the server.
        click(security, R.id.rl_bind_chat);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("解绑微信成功", toastAfter(() -> d.findViewById(R.id.tv_sure).performClick()));
        assertNull(u.unionid);
        assertEquals("去绑定", name.getText().toString());
    }

    @Test
    public void checkForUpdateFromSettings() throws Exception {
        CacheHelper.getInstance().setPushDialog(true); // the push notice was answered on an earlier start
        main(); // the start sets up the update checker
        SettingActivity setting = settings(user());
        // The first check runs against the release the server already offers and must report the
        // current version as latest.
        assertTrue(toastAfter(() -> click(setting, R.id.rl_banbengengxin)).contains("已是最新版本"));
        // A higher version offered through the stub route makes the same tap open the upgrade
        // dialog.
        offerVersion("4.4.0");
        try {
            click(setting, R.id.rl_banbengengxin);
            assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof ApkUpgradePromptDialog && ShadowDialog.getLatestDialog().isShowing(), 15000));
            assertTrue(AppHost.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("4.4.0"));
        } finally {
            // Put back in finally so that, even after a failed assertion, later tests on the
            // shared server see 4.3.0 offered.
            offerVersion("4.3.0");
        }
    }

    @Test
    public void forgetPasswordThenLogIn() throws Exception {
        Store.User u = user();
        LoginCodePassActivity login = loginFromMine();
        click(login, R.id.tv_forget_pwd);
        ForgetPwdOneActivity one = next(ForgetPwdOneActivity.class);
        text(one, R.id.ev_phone, u.mobile);
        click(one, R.id.tv_login);
        ForgetPwdTwoActivity two = next(ForgetPwdTwoActivity.class);
        // No send tap is made on this screen, so the Store is polled until a code for the number
        // exists.
        AppHost.await(() -> captcha(u.mobile) != null, 15000);
        text(two, R.id.ev_yzm, captcha(u.mobile));
        text(two, R.id.ev_setpwd, "newpass88");
        assertEquals("修改成功", toastAfter(() -> click(two, R.id.tv_sure)));
        assertEquals("newpass88", u.password);
        // The login screen object from before the reset is filled in directly and used for the new
        // login.
        text(login, R.id.pass_ev_phone, u.mobile);
        text(login, R.id.et_password, "newpass88");
        click(login, R.id.tv_login);
        agree();
        next(MainActivity.class);
        assertEquals(u, store().userForToken(token()));
    }

    @Test
    public void forgetPasswordCodeThatFailsCanBeAskedAgain() throws Exception {
        LoginCodePassActivity login = loginFromMine();
        click(login, R.id.tv_forget_pwd);
        ForgetPwdOneActivity one = next(ForgetPwdOneActivity.class);
        text(one, R.id.ev_phone, mobile()); // no account has it: the server refuses the code
        click(one, R.id.tv_login);
        ForgetPwdTwoActivity two = next(ForgetPwdTwoActivity.class);
        // Once the server refuses the code, the re-send button comes back enabled, so the user can
        // ask again.
        assertTrue(AppHost.await(() -> two.findViewById(R.id.tv_regetyzm).isEnabled(), 15000));
    }

    @Test
    public void settingsFromMineTabLogOut() throws Exception {
        Store.User u = user();
        AppHost.signIn(u.mobile);
        // Kept to show after logging out that the server no longer knows this token.
        String old = token();
        MainActivity main = main();
        mineTab(main, u);
        click(main, R.id.iv_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.tv_exit);
        next(LoginCodePassActivity.class);
        assertNull(store().userForToken(old));
        assertTrue(TextUtils.isEmpty(token()));
        // Logging out keeps the disclaimer acceptance, so the next start does not ask again.
        assertTrue(CacheHelper.getInstance().isSeenDisclaimer());
    }

    @Test
    public void verifiedUserSeesItInSettingsAndRealName() throws Exception {
        Store.User u = user();
        // A verified identity is set in the store before sign-in so the settings and real-name
        // screens load it.
        u.name = "李明";
        u.pid_no = "110101198803071234";
        u.verify = "passed";
        AppHost.signIn(u.mobile);
        MainActivity main = main();
        mineTab(main, u);
        click(main, R.id.iv_setting);
        SettingActivity setting = next(SettingActivity.class);
        TextView state = setting.findViewById(R.id.tv_gorz);
        assertTrue(AppHost.await(() -> "已认证".contentEquals(state.getText()), 15000));
        click(setting, R.id.rl_shiming);
        RealNameActivity real = next(RealNameActivity.class);
        assertEquals("李明", ((TextView) real.findViewById(R.id.ev_name)).getText().toString());
        // Once verified, the real-name form shows no save button.
        assertEquals(View.GONE, real.findViewById(R.id.tv_save).getVisibility());
    }

    @Test
    public void editNicknameAndRealName() throws Exception {
        Store.User u = user();
        SettingActivity setting = settings(u);
        click(setting, R.id.rl_info);
        EditPersonInfoActivity edit = next(EditPersonInfoActivity.class);
        // The await's result is not asserted; it lets the nickname row show loaded data before the
        // dialog is opened.
        AppHost.await(() -> u.nickname.equals(((TextView) edit.findViewById(R.id.tv_nichen)).getText().toString()), 15000);
        click(edit, R.id.rl_nichen);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.ev_content)).setText("新昵称");
        d.findViewById(R.id.tv_right).performClick();
        assertTrue(AppHost.await(() -> "新昵称".equals(u.nickname), 15000));

        // The settings screen stays under the edit screen, so the real-name row is tapped there.
        click(setting, R.id.rl_shiming);
        RealNameActivity real = next(RealNameActivity.class);
        text(real, R.id.ev_name, "王小明");
        // Ten digits are refused on the screen; the accepted value below has 18 characters ending
        // in X.
        text(real, R.id.ev_shenfz, "1101011990");
        assertEquals("请输入正确的身份证号", toastAfter(() -> click(real, R.id.tv_save)));
        text(real, R.id.ev_shenfz, "11010119900101123X");
        click(real, R.id.tv_save);
        // The save button disappearing is the sign the server accepted the identity.
        assertTrue(AppHost.await(() -> real.findViewById(R.id.tv_save).getVisibility() == View.GONE, 15000));
        assertEquals("11010119900101123X", u.pid_no);
    }

    @Test
    public void personalisedPushSwitchAndClearCache() throws Exception {
        // A 4096-byte file in the cache directory gives the cache-size label a value before
        // clearing.
        java.nio.file.Files.write(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp").toPath(), new byte[4096]);
        SettingActivity setting = settings(user());
        assertTrue(((TextView) setting.findViewById(R.id.tv_hcdaxiao)).length() > 0);
        click(setting, R.id.rl_private);
        PrivateServiceActivity push = next(PrivateServiceActivity.class);
        click(push, R.id.rl_push);
        // Turning the push switch on asks for confirmation, and its sure button sets the switch.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(AppHost.screenText(push).contains("已开启"));
        assertTrue(CacheHelper.getInstance().getPush());
        assertEquals("清除成功", toastAfter(() -> click(setting, R.id.rl_qingchuhuancun)));
        // After clearing, the size label is empty text rather than a zero.
        assertEquals(0, ((TextView) setting.findViewById(R.id.tv_hcdaxiao)).length());
    }

    @Test
    public void changeLoginPasswordBySmsCode() throws Exception {
        Store.User u = user();
        SettingActivity setting = settings(u);
        click(setting, R.id.rl_xiugai_mima);
        MobileVerifyCodeActivity verify = next(MobileVerifyCodeActivity.class);
        click(verify, R.id.tv_get_code);
        // The code is sent by the server in the background, so the Store is polled until it holds
        // one.
        assertTrue(AppHost.await(() -> captcha(u.mobile) != null, 15000));
        text(verify, R.id.cet_code, captcha(u.mobile));
        click(verify, R.id.tv_next);
        SetNewPwdActivity pwd = next(SetNewPwdActivity.class);
        text(pwd, R.id.ev_setpwd, "changed66");
        text(pwd, R.id.ev_setpwd_two, "changed66");
        click(pwd, R.id.tv_sure);
        // After the new login password is set, the app sends the user back to the login screen.
        next(LoginCodePassActivity.class);
        assertEquals("changed66", u.password);
    }

    @Test
    public void paymentPasswordSetThenWrongOldOne() throws Exception {
        Store.User u = user();
        SettingActivity setting = settings(u);
        click(setting, R.id.rl_accounts_security);
        AccountSecurityActivity security = next(AccountSecurityActivity.class);
        // The masked mobile keeps the first three and last four digits, so 13956789013 shows as
        // 139****9013. The wait also shows that the screen has loaded.
        assertTrue(AppHost.await(() -> AppHost.screenText(security).contains(u.mobile.substring(0, 3) + "****" + u.mobile.substring(7)), 15000));
        click(security, R.id.rl_payment_set);
        MobileVerifyCodeActivity verify = next(MobileVerifyCodeActivity.class);
        click(verify, R.id.tv_get_code);
        assertTrue(AppHost.await(() -> captcha(u.mobile) != null, 15000));
        text(verify, R.id.cet_code, captcha(u.mobile));
        click(verify, R.id.tv_next);
        PaymentPwdActivity pay = next(PaymentPwdActivity.class);
        // The six digits are typed twice, as entry and confirmation, and the success toast follows
        // the second entry.
        type(pay, "135790");
        assertEquals("支付密码设置成功", toastAfter(() -> type(pay, "135790")));
        assertEquals("135790", u.pay_pwd);

        // After signing in again, the same row opens the payment settings instead of the code
        // check, since the user now has a payment password.
        AppHost.signIn(u.mobile);
        click(security, R.id.rl_payment_set);
        PaymentSetActivity set = next(PaymentSetActivity.class);
        click(set, R.id.rl_modify_pwd);
        PaymentPwdActivity modify = next(PaymentPwdActivity.class);
        // 000000 differs from the password just set, so the old-password step refuses it.
        assertEquals("支付密码错误", toastAfter(() -> type(modify, "000000")));
    }

    @Test
    public void changeMobileVerifiesOldThenNew() throws Exception {
        Store.User u = user();
        String old = u.mobile, fresh = mobile();
        SettingActivity setting = settings(u);
        click(setting, R.id.rl_accounts_security);
        AccountSecurityActivity security = next(AccountSecurityActivity.class);
        click(security, R.id.rl_modify_phone);
        VerifyMobileActivity verify = next(VerifyMobileActivity.class);
        // The first code goes to the old number and is read back from the Store under that number.
        assertEquals("发送成功", toastAfter(() -> click(verify, R.id.tv_get_code)));
        text(verify, R.id.cet_code, captcha(old));
        click(verify, R.id.ctv_next);
        SetNewMobileActivity set = next(SetNewMobileActivity.class);
        text(set, R.id.et_mobile, fresh);
        click(set, R.id.tv_get_code);
        assertTrue(AppHost.await(() -> captcha(fresh) != null, 15000));
        text(set, R.id.et_code, captcha(fresh));
        assertEquals("修改成功", toastAfter(() -> click(set, R.id.tv_confirm)));
        // The store's user record now carries the new number.
        assertEquals(fresh, u.mobile);
    }

    @Test
    public void closeAccountBySmsCode() throws Exception {
        Store.User u = user();
        SettingActivity setting = settings(u);
        click(setting, R.id.rl_accounts_security);
        AccountSecurityActivity security = next(AccountSecurityActivity.class);
        click(security, R.id.rl_logout);
        AccountLogoutActivity close = next(AccountLogoutActivity.class);
        // The close button is enabled only once the screen has loaded, which the wait covers.
        assertTrue(AppHost.await(() -> close.findViewById(R.id.tv_logout).isEnabled(), 15000));
        click(close, R.id.tv_logout);
        VerifyMobileActivity verify = next(VerifyMobileActivity.class);
        assertTrue(AppHost.screenText(verify).contains("获取验证码\n下一步\n")); // the code buttons' words, before any tap
        assertEquals("发送成功", toastAfter(() -> click(verify, R.id.tv_get_code)));
        text(verify, R.id.cet_code, captcha(u.mobile));
        click(verify, R.id.ctv_next);
        assertTrue(AppHost.await(verify::isFinishing, 15000));
        // The verify screen was started for a result, but Robolectric does not hand its result to
        // the screen that started it here. The intent, result code and data are therefore passed
        // in with receiveResult.
        shadowOf(close).receiveResult(shadowOf(close).getNextStartedActivityForResult().intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        next(LoginCodePassActivity.class);
        assertTrue(u.closed);
    }

    @Test
    public void messageCentreAndOneCategory() throws Exception {
        Store.User u = user();
        // One system message is added for this user, so the home tab's badge must read 1.
        MessageRoutes.of(store()).add(u.id, "system", "系统升级", "今晚维护", null, null, null, null);
        AppHost.signIn(u.mobile);
        MainActivity main = main();
        assertTrue(AppHost.await(() -> "1".contentEquals(((TextView) main.findViewById(R.id.ctv_meg_num)).getText()), 15000));
        MessageTypeV5Activity list = category(main, "system");
        assertTrue(AppHost.await(() -> AppHost.screenText(list).contains("今晚维护"), 15000));
        mineTab(main, u);
        click(main, R.id.fl_msg);
        next(MessageV5Activity.class);
    }

    @Test
    public void logisticsMessageOpensItsOrderOrSaysItIsDeleted() throws Exception {
        Store.User u = user();
        AppHost.signIn(u.mobile);
        // Two orders are made: one is kept, and the other is cancelled and deleted through the API
        // so its message points at an order that no longer exists.
        String kept = OrderJobsTest.newOrder(), gone = OrderJobsTest.newOrder();
        String no = Api.getApiService().getOrderDetail(kept).blockingFirst().getData().getNo();
        Api.getApiService().updateOrderState(gone, "cancelled").blockingFirst();
        Api.getApiService().deleteOrder(gone).blockingFirst();
        // The deleted order's row shows NO followed by its id, which is the text row() looks for
        // below.
        MessageRoutes.of(store()).add(u.id, "logistics", "订单已取消", "", null, gone, "NO" + gone, null);
        MessageRoutes.of(store()).add(u.id, "logistics", "您的订单已发货", "", null, kept, no, null);
        MessageTypeV5Activity list = category(main(), "logistics");
        RecyclerView rows = list.findViewById(R.id.rv_message);
        // Tapping the deleted order's message shows a toast instead of opening a screen.
        assertEquals("该笔订单已删除", toastAfter(() -> row(rows, "订单号：NO" + gone).performClick()));
        row(rows, "订单号：" + no).performClick();
        OrderDetailsV2Activity order = next(OrderDetailsV2Activity.class);
        assertTrue(AppHost.await(() -> AppHost.screenText(order).contains(no), 15000));
    }

    /** The invited user's received order gives income the user can draw (the balance screen of the mine tab); the
     *  profile counts the user's own orders and the invited user's. */
    @Test
    public void balanceAndProfileCountWhatTheUserHolds() throws Exception {
        // The customer is invited by the first user and pays its own order from a balance of 500
        // using its payment password.
        Store.User u = user(), customer = user();
        customer.invite_user_mobile = u.mobile;
        customer.balance = 500;
        customer.pay_pwd = "123456";
        AppHost.signIn(customer.mobile);
        String id = OrderJobsTest.newOrder();
        Map<String, Object> pay = new HashMap<>();
        pay.put("id", Api.getApiService().createPaymentInfo(id, "order").blockingFirst().getData().id);
        pay.put("pay_from", "balance");
        pay.put("pay_password", "123456");
        Api.getApiService().requestPay(pay).blockingFirst();
        // The stub ship route stands in for the seller, so the order can then be marked received.
        stub("orders/" + id + "/ship", "");
        Api.getApiService().updateOrderState(id, "received").blockingFirst();
        // For example, a product amount of 88.00 gives an income of 8.80.
        double income = Api.getApiService().getOrderDetail(id).blockingFirst().getData().getProduct_amount() * 0.1; // seed income_rate

        AppHost.signIn(u.mobile);
        // This order is counted as the created order below, while the customer's order counts as
        // the supply order.
        OrderJobsTest.newOrder();
        MainActivity main = main();
        mineTab(main, u);
        click(main, R.id.ll_balance);
        TextView drawable = next(MemberBalanceActivity.class).findViewById(R.id.tv_withdrawal);
        // The amount is compared in the app's own two-decimal format.
        assertTrue(AppHost.await(() -> StringUtils.formatTwoV2(income).contentEquals(drawable.getText()), 15000));
        UserProfileEntity profile = Api.getApiService().getMemberCenterInfo().blockingFirst().getData();
        assertEquals(1, profile.getOrder_summary().getCreated_order_quantity());
        assertEquals(1, profile.getOrder_summary().getSupply_order_quantity());
        assertEquals(0, profile.getUser_top().getCoupon_quantity());
    }

    @Test
    public void openMembershipRegistersInvitedAccount() throws Exception {
        Store.User inviter = user();
        AppHost.signIn(inviter.mobile);
        KaitongVipActivity vip = ShopJobsTest.open(KaitongVipActivity.class, new Intent());
        String mobile = mobile();
        text(vip, R.id.ev_phone, mobile);
        assertEquals("验证码已发送", toastAfter(() -> click(vip, R.id.tv_send_code)));
        text(vip, R.id.ev_yanzm, captcha(mobile));
        text(vip, R.id.ev_repassword, "abc12345");
        text(vip, R.id.ev_name, "新会员");
        assertEquals("开通成功", toastAfter(() -> click(vip, R.id.tv_commit)));
        Store.User u = store().userByMobile(mobile);
        // The new account records the signed-in user as its inviter and keeps the password typed
        // on the form.
        assertEquals(inviter.mobile, u.invite_user_mobile);
        assertEquals("abc12345", u.password);
    }

    @Test
    public void confirmScannedLoginOnce() {
        AppHost.signIn(user().mobile);
        // mobile() makes the payload one no earlier run has used.
        Intent scan = new Intent().putExtra("scann_code", "pc_invoice-" + mobile());
        CodeScannSureActivity sure = ShopJobsTest.open(CodeScannSureActivity.class, scan);
        assertEquals("登录成功", toastAfter(() -> click(sure, R.id.tv_sure)));
        CodeScannSureActivity again = ShopJobsTest.open(CodeScannSureActivity.class, scan);
        // The same code scanned a second time is refused as expired, so a scanned login is
        // confirmed only once.
        assertEquals("二维码已失效", toastAfter(() -> click(again, R.id.tv_sure)));
    }

    @Test
    public void switchToAnotherKeptAccount() throws Exception {
        Store.User a = user(), b = user();
        main();
        AppHost.signIn(a.mobile);
        String tokenA = token();
        // Each account is kept right after it signs in, since keep() saves whichever user is
        // cached at that moment.
        keep(a);
        SettingActivity setting = settings(b);
        keep(b);
        click(setting, R.id.tv_qiehuan);
        AccountManageActivity manage = next(AccountManageActivity.class);
        RecyclerView rows = manage.findViewById(R.id.rv_account);
        // Both kept accounts must be listed before the rows are searched.
        assertTrue(AppHost.await(() -> rows.getAdapter().getItemCount() >= 2, 15000));
        // No layout pass happens on its own here, so the list is measured and laid out at 1080 by
        // 2000 before its view holders are looked up.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (AppHost.screenText(row).contains(a.nickname)) {
                // The wait matches click()'s 550 ms gap so the fast-click guard does not refuse
                // the tap.
                Thread.sleep(550);
                row.findViewById(R.id.rl_item_account).performClick();
            }
        }
        // Switching asks for confirmation, and confirming returns to the main screen signed in as
        // the first account.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        next(MainActivity.class);
        // After the switch the cached token is the one the first account had, so its session is
        // reused.
        assertEquals(tokenA, token());
        assertEquals(a, store().userForToken(token()));
    }

    // ---- helpers ----

    /** WeChat's answer to an authorisation request, as the WeChat app sends it to WXEntryActivity. */
    private static void weChatAnswers(String code) {
        // The response bundle carries only the code; the extras below make the intent look like
        // one WeChat sends.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The content string, SDK version and package given to the checksum call are the same
        // values put in the other extras, so changing one means changing the others too.
        Intent fromWeChat = new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"));
        ShopJobsTest.open(WXEntryActivity.class, fromWeChat);
    }

    /** The release the server offers (test-only route of SystemRoutes). */
    private static void offerVersion(String version) throws Exception {
        // forced=false offers the release as optional.
        stub("app_version", "android_version=" + version + "&forced=false");
    }

    /** A test-only route of the stub server: an outside party's step (a release offered, an order shipped). */
    private static void stub(String path, String form) throws Exception {
        // The form is sent as UTF-8 bytes, and any answer other than 200 fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().baseUrl() + "stub/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    /** The message centre from the home tab's icon, then the category's row. */
    private static MessageTypeV5Activity category(MainActivity main, String category) {
        // The icon must be shown and have a height, so a tap on a hidden or collapsed icon fails
        // here first.
        assertTrue(main.findViewById(R.id.ll_message).isShown() && main.findViewById(R.id.ll_message).getHeight() > 0);
        click(main, R.id.ll_message);
        RecyclerView rows = next(MessageV5Activity.class).findViewById(R.id.rv_message);
        // The centre lists exactly four categories, and only those four rows are searched, so the
        // category must be one of them.
        assertTrue(AppHost.await(() -> rows.getAdapter().getItemCount() == 4, 15000));
        int at = -1;
        for (int i = 0; i < 4; i++)
            if (category.equals(((MessageV5Adapter) rows.getAdapter()).getData().get(i).getCategory())) at = i;
        // Layout is forced so findViewHolderForAdapterPosition can return a bound row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        rows.findViewHolderForAdapterPosition(at).itemView.performClick();
        return next(MessageTypeV5Activity.class);
    }

    /** The row of the list that shows the text, once the server answered. */
    private static View row(RecyclerView rows, String text) {
        View[] found = new View[1];
        // Layout is forced on each poll because rows appear only after the server answers; if
        // several rows match, the last one wins.
        assertTrue("no row with " + text, AppHost.await(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 2000);
            for (int i = 0; i < rows.getChildCount(); i++)
                if (AppHost.screenText(rows.getChildAt(i)).contains(text)) found[0] = rows.getChildAt(i);
            return found[0] != null;
        }, 15000));
        return found[0];
    }

    /**
     * Matching uses FIND_VIEWS_WITH_TEXT, which finds text views containing the words regardless
     * of case. The first match is tapped, so the words should be unique under root, and no match
     * throws.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        AppHost.await(() -> true, 0);
    }

    /** The login screen keeps each signed-in account in the cached list (saveUserToCache). */
    private static void keep(Store.User u) {
        // Saves the cached current user into the kept-account list, then waits until that list
        // shows the user's number.
        AccountMgr.getInstance().updateCacheUserArray(CacheHelper.getInstance().getUser());
        assertTrue(AppHost.await(() -> String.valueOf(CacheHelper.getInstance().getCacheUserArray()).contains(u.mobile), 15000));
    }

    private static Store store() {
        return AppHost.server().store();
    }

    private static String mobile() {
        String m;
        // For example, a clock value of 123456789012 with a counter of 1 gives 123456789013, which
        // modulo 10^8 is 56789013, so the number is 13956789013. The loop repeats while the Store
        // already has that number.
        do m = "139" + String.format("%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000L);
        while (store().userByMobile(m) != null);
        return m;
    }

    /** A fresh account with a password (jobs change state, so none shares a seeded user). */
    private static Store.User user() {
        // The password is set on the store's record so password logins with pass1234 succeed.
        Store.User u = store().register(mobile());
        u.password = "pass1234";
        return u;
    }

    private static String captcha(String mobile) {
        // Tests poll this for non-null, which is how they wait for a code to be sent.
        return store().lastCaptcha(mobile);
    }

    /** Signed in, on the settings screen the mine tab opens (settingsFromMineTabLogOut takes that tap). */
    private static SettingActivity settings(Store.User u) {
        // Signs in first so the settings screen opens with a loaded user.
        AppHost.signIn(u.mobile);
        return ShopJobsTest.open(SettingActivity.class, new Intent());
    }

    private static void click(Activity a, int id) {
        try {
            // Every tap waits first so consecutive taps are not refused by the app's fast-click
            // guard; an interrupt fails the test.
            Thread.sleep(550); // FastClickHelper
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        a.findViewById(id).performClick();
        AppHost.await(() -> true, 0);
    }

    /**
     * Sets the text directly, without key events or an input method.
     */
    private static void text(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void type(PaymentPwdActivity a, String digits) {
        VerificationCodeView v = a.findViewById(R.id.et_pwd_input);
        // The code view is fed one character at a time.
        for (char c : digits.toCharArray()) v.setCustomInput(String.valueOf(c));
        AppHost.await(() -> true, 0);
    }

    /** The agreement dialog of the login screen: agree, and the login goes on. */
    private static void agree() {
        // The agreement dialog is the latest dialog at this point, and its sure button lets the
        // pending login continue.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AppHost.await(() -> true, 0);
    }

    /** The text of the toast the action shows (ToastUtils shows it in a custom view). */
    private static String toastAfter(Runnable r) {
        // Reset first so a toast from an earlier step is not returned. If none appears within 15
        // seconds, the result is null and the caller's assertEquals fails.
        ShadowToast.reset();
        r.run();
        AppHost.await(() -> ShadowToast.getLatestToast() != null, 15000);
        Toast t = ShadowToast.getLatestToast();
        // The text comes from the toast's own view and is trimmed.
        return t == null ? null : AppHost.screenText(t.getView()).trim();
    }

    /** Starts the activity of that type the app asked for (leftover starts of earlier screens are passed over). */
    private static <T extends Activity> T next(Class<T> type) {
        // The matching intent is opened through ShopJobsTest.open, so close() tears the screen
        // down after the test.
        return ShopJobsTest.open(type, started(type));
    }

    /** The app's next request to start an activity of that type. */
    private static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        assertTrue("no " + type.getSimpleName(), AppHost.await(() -> {
            // Every started intent is taken off the queue while searching, so intents of other
            // types ahead of the wanted one are dropped.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return (found[0] = i) != null;
            return false;
        }, 15000));
        return found[0];
    }

    /** Signed in: the mine tab, once it shows the user (its buttons need the loaded data). */
    private static void mineTab(MainActivity main, Store.User u) {
        click(main, R.id.ll_mine);
        // The tab's buttons are used only after the user's nickname shows, which means the profile
        // has loaded.
        assertTrue(AppHost.await(() -> AppHost.screenText(main).contains(u.nickname), 15000));
    }

    /** Launcher (disclaimer accepted, splash countdown run out) to MainActivity. */
    private static MainActivity main() throws Exception {
        AppHost.launch();
        Dialog d = ShadowDialog.getLatestDialog();
        // The agree button is tapped only when the showing dialog is the disclaimer, that is, when
        // it has ctv_agree; any other dialog is left alone.
        if (d != null && d.isShowing() && d.findViewById(R.id.ctv_agree) != null) d.findViewById(R.id.ctv_agree).performClick();
        return next(MainActivity.class);
    }

    /** Logged out: the mine tab opens the login screen. */
    private static LoginCodePassActivity loginFromMine() throws Exception {
        // The user data is cleared so the mine tab treats the user as signed out.
        CacheHelper.getInstance().clearUserData();
        MainActivity main = main();
        click(main, R.id.ll_mine);
        return next(LoginCodePassActivity.class);
    }

    private static String token() {
        // The token the app cached; it is empty after a logout or an expired session.
        return CacheHelper.getInstance().getToken();
    }
}
