/*
 * Robolectric end-to-end tests that drive the skin-test screens of the app against the server
 * reached through AppHost. Each test signs in and walks from the launcher to the skin home through
 * skinHome. It then moves screen by screen with the helpers below, which click a view and then
 * wait for text, views, rows, dialogs, toasts or the next started activity. Some tests first
 * change server data with send or post, and one restores it in finally. plugDevice attaches a USB
 * accessory for the camera, and unplug releases the camera utility after every test.
 */
package com.dorvoria.solbenix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.skin.R;
import com.dorvoria.skin.activity.CreateUserActivity;
import com.dorvoria.skin.activity.InvitationPosterActivity;
import com.dorvoria.skin.activity.SendInvitationActivity;
import com.dorvoria.skin.activity.SkinAnalyticalActivity;
import com.dorvoria.skin.activity.SkinEquipmentPhotoActivity;
import com.dorvoria.skin.activity.SkinIndexActivity;
import com.dorvoria.skin.activity.SkinResultActivity;
import com.dorvoria.skin.activity.TestRecordsActivity;
import com.dorvoria.skin.activity.UserArchivesActivity;
import com.dorvoria.skin.activity.UsersListActivity;
import com.dorvoria.skin.activity.SkinPrepareActivity;
import com.dorvoria.skin.activity.SkinPromptActivity;
import com.dorvoria.skin.activity.SkinUpgradeActivity;
import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.api.Api;
import com.raltebex.aoalibrary.AOAUvcCameraUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SkinJobsTest {

    /**
     * Calls AppHost.server once before any test runs; later tests call it again for its store and
     * base URL.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @After
    public void unplug() {
        // the host cannot close the accessory's file descriptor (JDK 17 keeps java.io closed): drop it, then release
        Object device = ReflectionHelpers.getStaticField(AOAUvcCameraUtil.class, "mNs108XAccDevice");
        // Skipped when the static device field is null, because setField needs an object to write
        // into.
        if (device != null) ReflectionHelpers.setField(device, "mFileDescriptor", null);
        // Runs after every test whether or not a device was set up, so each test starts from a
        // released camera utility.
        AOAUvcCameraUtil.onRelease();
    }

    /**
     * True once the activity's screen text contains the text, waiting up to 15 s; callers assert
     * the result, so text that never appears fails the test.
     */
    private static boolean shows(Activity a, String text) {
        return AppHost.await(() -> AppHost.screenText(a).contains(text), 15000);
    }

    private static void click(View v) {
        try {
            // The 510 ms pause comes before every click, so clicks made one after another are
            // always at least that far apart.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // An interrupted pause fails the test instead of silently clicking early.
            throw new AssertionError(e);
        }
        v.performClick();
        AppHost.await(() -> true, 0);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A start can show up on the activity or on the application, so either one having a
        // pending started activity ends the wait (up to 10 s).
        assertTrue(AppHost.await(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        Activity a = AppHost.next(from);
        assertNotNull(a);
        // Compares exact classes, so a subclass of the expected activity would fail here.
        assertEquals(type, a.getClass());
        return type.cast(a);
    }

    /** A shown view with that id under the root, once there is one. */
    private static View shown(View root, int id) {
        // A one-element array lets the lambda hand back the view, because a lambda may only
        // capture effectively final locals.
        View[] found = new View[1];
        // find runs again on each poll, so a view that is added or becomes shown later is still
        // picked up.
        assertTrue(AppHost.await(() -> (found[0] = find(root, id)) != null, 15000));
        return found[0];
    }

    private static View find(View v, int id) {
        // isShown is false when the view or any ancestor is hidden, so a hidden branch is pruned
        // whole and no id inside it can match.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        // Depth-first in child order; the first match wins, so with duplicate ids the earliest
        // shown one is returned.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    private static Dialog dialogWith(int id) {
        // Only the latest dialog counts, and it must be showing and contain the id, so an older
        // dialog that is still open never satisfies the wait.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 15000));
        return ShadowDialog.getLatestDialog();
    }

    /** Whether a toast (ToastUtils' own view or a plain one) shows the text. */
    private static boolean toast(String text) {
        // String.valueOf turns a null toast text into "null" rather than throwing. When the text
        // does not match and the toast carries its own view, that view's screen text is searched
        // instead. Only the latest toast is looked at.
        return AppHost.await(() -> ShadowToast.getLatestToast() != null && (String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text)
                || ShadowToast.getLatestToast().getView() != null && AppHost.screenText(ShadowToast.getLatestToast().getView()).contains(text)), 15000);
    }

    /** The row of a list (a RecyclerView under root with that id) that shows the text. */
    private static View row(View root, int list, String text) {
        View[] found = new View[1];
        // The searched text is the failure message, so a missing row names itself.
        assertTrue(text, AppHost.await(() -> {
            View rv = find(root, list);
            if (!(rv instanceof RecyclerView)) return false;
            // Only the RecyclerView's current children are searched, that is rows laid out now; a
            // row outside the laid-out range is not found.
            for (int i = 0; i < ((RecyclerView) rv).getChildCount(); i++)
                if (AppHost.screenText(((RecyclerView) rv).getChildAt(i)).contains(text)) return (found[0] = ((RecyclerView) rv).getChildAt(i)) != null;
            return false;
        }, 15000));
        return found[0];
    }

    /** The skin test home as the app reaches it: launcher, main screen, member-centre tab, its skin button. */
    private static SkinIndexActivity skinHome(String mobile) throws Exception {
        // Sign-in happens before the launch, so the app starts with that user already signed in.
        AppHost.signIn(mobile);
        // These permissions are granted before launch, so the app finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = AppHost.launch();
        Dialog d = ShadowDialog.getLatestDialog();
        // The agree view is clicked only if a showing dialog has it, so a launch without that
        // dialog goes straight on.
        if (d != null && d.isShowing() && d.findViewById(com.dorvoria.solbenix.R.id.ctv_agree) != null)
            d.findViewById(com.dorvoria.solbenix.R.id.ctv_agree).performClick();
        MainActivity main = next(splash, MainActivity.class);
        // The ll_vip click brings up the member-centre list searched below.
        click(shown(main.getWindow().getDecorView(), com.dorvoria.solbenix.R.id.ll_vip));
        RecyclerView rv = (RecyclerView) shown(main.getWindow().getDecorView(), com.dorvoria.solbenix.R.id.rv_memberCenter);
        // Waits until the adapter exists and has rows; scrollToPosition below needs a count above
        // zero.
        assertTrue(AppHost.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 15000));
        View[] skin = new View[1]; // the last row, scrolled to again while the rows above grow (their pictures come)
        assertTrue(AppHost.await(() -> {
            // Scrolls again on every poll because the last position moves down as the rows above
            // it grow.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return (skin[0] = find(rv, com.dorvoria.solbenix.R.id.iv_aiSkin)) != null;
        }, 15000));
        click(skin[0]);
        return next(main, SkinIndexActivity.class);
    }

    /** The skin camera plugged in (a USB accessory the app may open). */
    private static void plugDevice() {
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        // One empty-string parameter fills both the third and fifth constructor arguments.
        ClassParameter<String> none = ClassParameter.from(String.class, "");
        // UsbAccessory is built by reflection. Its serial is the text the first test waits for on
        // the prepare screen.
        UsbAccessory accessory = ReflectionHelpers.callConstructor(UsbAccessory.class, ClassParameter.from(String.class, "Dorvoria"),
                ClassParameter.from(String.class, "SkinCam"), none, ClassParameter.from(String.class, "1.0"), none,
                ClassParameter.from(String.class, "SKIN0001"));
        shadowOf(usb).setAttachedUsbAccessory(accessory);
        // Permission is granted along with the attachment, so the app can open the accessory
        // without asking.
        shadowOf(usb).grantPermission(accessory);
    }

    @Test
    public void deviceConnectsAfterPromptAndAsksForFirmwareUpgrade() throws Exception {
        // a newer firmware is published before the skin home checks for it
        post("/stub/skin/firmware", "version=10100");
        // The finally block publishes the old version again, so later tests do not meet the
        // upgrade dialog.
        try {
            SkinIndexActivity home = skinHome("13800000001");
            assertTrue(shows(home, "连接设备"));
            click(home.findViewById(R.id.skin_test_tv));
            SkinPromptActivity prompt = next(home, SkinPromptActivity.class);
            click(prompt.findViewById(R.id.skin_promt_next_bt));
            // The first next click only switches the prompt to its second page inside the same
            // activity; the second click starts the prepare screen.
            assertEquals(View.VISIBLE, prompt.findViewById(R.id.skin_prompt_2_cl).getVisibility());
            click(prompt.findViewById(R.id.skin_promt_next_bt));
            SkinPrepareActivity prepare = next(prompt, SkinPrepareActivity.class);
            assertTrue(shows(prepare, prepare.getString(R.string.xf_in_connecting)));
            // The device is attached only after the connecting text shows, so the app finds it
            // while it is already searching.
            plugDevice();
            assertTrue(shows(prepare, "SKIN0001"));
            click(prepare.findViewById(R.id.skin_prepare_bt));
            Dialog upgradeAsked = dialogWith(R.id.upgrade_bt);
            assertTrue(AppHost.screenText(upgradeAsked.getWindow().getDecorView()).contains("立即升级"));
            click(upgradeAsked.findViewById(R.id.upgrade_bt));
            SkinUpgradeActivity upgrade = next(prepare, SkinUpgradeActivity.class);
            click(upgrade.findViewById(R.id.skin_download_bt));
            assertTrue(AppHost.await(upgrade.findViewById(R.id.skin_start_bt)::isShown, 10000));
            click(upgrade.findViewById(R.id.skin_start_bt));
            String done = upgrade.getString(R.string.xf_firmware_upgrade_success);
            // Allows up to 60 s for the upgrade to finish and its success dialog to appear.
            assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && AppHost.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(done), 60000));
        } finally {
            post("/stub/skin/firmware", "version=10000");
        }
    }

    @Test
    public void promptStepsAndSearchFailedDialogShowTheirWords() throws Exception {
        SkinIndexActivity home = skinHome("13800000001");
        click(home.findViewById(R.id.skin_test_tv));
        SkinPromptActivity prompt = next(home, SkinPromptActivity.class);
        assertTrue(AppHost.screenText(prompt).contains("下一步"));
        // A positive height shows the first prompt image was laid out, not just present.
        assertTrue(prompt.findViewById(R.id.skin_prompt_1_iv).getHeight() > 0);
        click(prompt.findViewById(R.id.skin_promt_next_bt));
        assertTrue(prompt.findViewById(R.id.skin_prompt_2_iv).isShown());
        click(prompt.findViewById(R.id.skin_promt_next_bt));
        SkinPrepareActivity prepare = next(prompt, SkinPrepareActivity.class);
        // Moves the main looper's clock 21 s ahead, so the search timeout fires without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21)); // no device found within 20 s
        Dialog failed = dialogWith(R.id.tip_right_bt);
        String words = AppHost.screenText(failed.getWindow().getDecorView());
        assertTrue(words, words.contains("取消") && words.contains("重新搜索"));
        // The left button is the cancel choice, which finishes the prepare screen.
        click(failed.findViewById(R.id.tip_left_bt));
        assertTrue(prepare.isFinishing());
    }

    @Test
    public void customersAreListedCreatedEditedAndShownInTheirArchive() throws Exception {
        SkinIndexActivity home = skinHome("13800000001");
        click(home.findViewById(R.id.tv_testRecord));
        TestRecordsActivity records = next(home, TestRecordsActivity.class);
        click(records.findViewById(R.id.rb_usersList));
        View root = records.getWindow().getDecorView();
        // Waits for a customer that already exists on the server before anything is created.
        row(root, R.id.rv_user, "Amy");
        click(shown(root, R.id.ctv_addNewUser));
        CreateUserActivity create = next(records, CreateUserActivity.class);
        ((EditText) create.findViewById(R.id.et_name)).setText("林晓");
        ((TextView) create.findViewById(R.id.tv_birthday)).setText("1992-03-08"); // what the date picker writes
        ((EditText) create.findViewById(R.id.et_phone)).setText("13912");
        ((EditText) create.findViewById(R.id.et_remark)).setText("T区偏油");
        click(create.findViewById(R.id.ctv_done));
        assertTrue(toast("非法手机号，请检查重新输入"));
        ((EditText) create.findViewById(R.id.et_phone)).setText("13912345678");
        click(create.findViewById(R.id.ctv_done));
        assertTrue(toast("创建成功"));
        // A successful save closes the form.
        assertTrue(create.isFinishing());
        // The records list is expected to show the new customer without leaving the screen.
        click(row(root, R.id.rv_user, "林晓").findViewById(R.id.cl_item));
        UserArchivesActivity archive = next(records, UserArchivesActivity.class);
        // Gender was never touched on the form, and the archive shows female.
        assertTrue(shows(archive, "女  ") && shows(archive, "T区偏油") && shows(archive, "开始检测"));
        click(shown(archive.getWindow().getDecorView(), R.id.ctv_editData));
        CreateUserActivity edit = next(archive, CreateUserActivity.class);
        // The edit form opens filled with the saved data, including the phone.
        assertTrue(shows(edit, "修改用户档案") && shows(edit, "13912345678"));
        ((EditText) edit.findViewById(R.id.et_name)).setText("林晓晓");
        click(edit.findViewById(R.id.rb_man));
        click(edit.findViewById(R.id.ctv_done));
        assertTrue(toast("修改成功"));
        assertTrue(shows(archive, "林晓晓") && shows(archive, "男  "));
        // The renamed customer must also appear in the records list behind the archive.
        row(root, R.id.rv_user, "林晓晓");
    }

    @Test
    public void testShootsFiveAreasInBothLightsAnalysesAndAddsRecommendedGoodsToCart() throws Exception {
        SkinIndexActivity home = skinHome("13800000002");
        // With the device attached before the home screen checks, it offers the start text instead
        // of the connect text seen in the first test.
        plugDevice();
        assertTrue(shows(home, "开始检测"));
        click(home.findViewById(R.id.skin_test_tv));
        // With a device present, the start button opens the customer list rather than the prompt
        // steps.
        UsersListActivity users = next(home, UsersListActivity.class);
        click(shown(users.getWindow().getDecorView(), R.id.ctv_addNewUser));
        CreateUserActivity create = next(users, CreateUserActivity.class);
        ((EditText) create.findViewById(R.id.et_name)).setText("周敏");
        ((TextView) create.findViewById(R.id.tv_birthday)).setText("1998-07-01");
        ((EditText) create.findViewById(R.id.et_phone)).setText("13700001234");
        click(create.findViewById(R.id.ctv_done));
        click(row(users.getWindow().getDecorView(), R.id.rv_user, "周敏").findViewById(R.id.cl_item));
        SkinEquipmentPhotoActivity photo = next(users, SkinEquipmentPhotoActivity.class);
        View shoot = photo.findViewById(R.id.equipment_shoot_iv);
        // Shooting waits until the camera preview is open and the activity no longer locks touch.
        assertTrue(AppHost.await(() -> AOAUvcCameraUtil.isOpenPreview() && !photo.isLockedTouch, 15000));
        String[] areas = {photo.getString(R.string.xf_shoot_forehead), photo.getString(R.string.xf_shoot_leftface),
                photo.getString(R.string.xf_shoot_rightface), photo.getString(R.string.xf_shoot_nose), photo.getString(R.string.xf_shoot_chin)};
        for (int i = 0; i < 5; i++) {
            assertTrue(shows(photo, areas[i]));
            // Areas alternate the light they are framed in: i = 0 forehead in standard light, i =
            // 1 left face polarized, i = 2 right face standard, i = 3 nose polarized, i = 4 chin
            // standard.
            boolean polarized = i % 2 == 1; // the light the area is framed in; each shot takes both lights
            click(photo.findViewById(polarized ? R.id.equipment_polarized_ll : R.id.equipment_standard_ll));
            // Waits until touch is unlocked and the polarized control's selected state matches the
            // light chosen for this area.
            assertTrue(AppHost.await(() -> !photo.isLockedTouch && photo.findViewById(R.id.equipment_polarized_ll).isSelected() == polarized, 10000));
            click(shoot);
            // Up to 20 s for the shot preview to show, whose confirm button moves on to the next
            // area.
            assertTrue(AppHost.await(photo.findViewById(R.id.equipment_show_ll)::isShown, 20000));
            click(photo.findViewById(R.id.equipment_show_confirm_iv));
        }
        // After the fifth confirm the photo screen moves on to analysis.
        SkinAnalyticalActivity analysis = next(photo, SkinAnalyticalActivity.class);
        // Analysis starts the result screen by itself; this waits up to 20 s for that start.
        assertTrue(AppHost.await(() -> shadowOf(analysis).peekNextStartedActivity() != null, 20000));
        SkinResultActivity result = next(analysis, SkinResultActivity.class);
        View root = result.getWindow().getDecorView();
        assertTrue(shows(result, "周敏") && shows(result, "检测发现"));
        TextView score = (TextView) shown(root, R.id.f_skin_result_outline_score_tv);
        // Score is parsed from the view text, so a non-numeric value fails with
        // NumberFormatException.
        assertTrue(Integer.parseInt(score.getText().toString()) < 100);
        click(row(root, R.id.f_skin_result_outline_product_rv, "氨基酸洗面奶").findViewById(R.id.a_result_product_add_tv));
        Dialog sku = dialogWith(R.id.btn_add_cart);
        assertTrue(AppHost.screenText(sku.getWindow().getDecorView()).contains("已选：120ml")); // its only size is chosen
        click(sku.findViewById(R.id.btn_add_cart));
        assertTrue(toast("成功加入购物车"));
        // Reads the cart straight from the API, blocking on its first emission, and searches its
        // JSON for the product name.
        assertTrue(new com.google.gson.Gson().toJson(Api.getApiService().getShoppingCartInfo().blockingFirst().getData().getCart_items()).contains("氨基酸洗面奶"));
        ((TabLayout) result.findViewById(R.id.skin_result_tl)).getTabAt(1).select();
        assertTrue(shows(result, "粗糙度") && shows(result, "毛孔"));
        click(result.findViewById(R.id.skin_result_share_bt)); // the report as a web page to a WeChat chat
        click(dialogWith(R.id.share_report_wechat_iv).findViewById(R.id.share_report_wechat_iv));
        assertTrue(toast("微信未安装"));
        // Clears the earlier toast, so the next check can only pass on a new one.
        ShadowToast.reset();
        click(result.findViewById(R.id.skin_result_invite_bt)); // the report poster with its link's QR code
        // The poster's percentage is the score minus 10, for example a score of 78 gives
        // "超过了68%的用户".
        assertTrue(shows(result, "超过了" + (Integer.parseInt(score.getText().toString()) - 10) + "%的用户"));
        click(dialogWith(R.id.invite_friends_wechat_iv).findViewById(R.id.invite_friends_wechat_iv));
        assertTrue(toast("微信未安装"));
    }

    @Test
    public void recordsSearchAndInvitationPosterShare() throws Exception {
        // Books a customer through the invite endpoint for user 1 before the UI opens.
        post("/skin/invite", "user=1&name=" + java.net.URLEncoder.encode("小红", "UTF-8") + "&mobile=13600001111");
        SkinIndexActivity home = skinHome("13800000001");
        click(home.findViewById(R.id.tv_testRecord));
        TestRecordsActivity records = next(home, TestRecordsActivity.class);
        View root = records.getWindow().getDecorView();
        row(root, R.id.rv_testRecord, "小红");
        EditText search = records.findViewById(R.id.et_search);
        search.setText("红");
        // The search runs on the IME search action, not on text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(row(root, R.id.rv_reportResult, "小红").findViewById(R.id.cl_itemReport));
        UserArchivesActivity booked = next(records, UserArchivesActivity.class);
        assertTrue(shows(booked, "开始检测"));
        assertTrue(shows(booked, "男  0岁")); // booked through the link, without a birthday
        // Switches to the customer tab; the same search field is reused there.
        click(records.findViewById(R.id.rb_usersList));
        search.setText("Amy");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(root, R.id.rv_userResult, "Amy");

        // The home activity is still alive under the records screen, so its button can be clicked
        // directly.
        click(home.findViewById(R.id.tv_sendInvitation));
        SendInvitationActivity invitation = next(home, SendInvitationActivity.class);
        View inv = invitation.getWindow().getDecorView();
        // The total must be a positive whole number with no leading zero, since a customer was
        // just booked.
        assertTrue(((TextView) shown(inv, R.id.tv_totalNumber)).getText().toString().matches("[1-9][0-9]*"));
        row(inv, R.id.rv_report, "小红");
        click(shown(inv, R.id.iv_poster));
        InvitationPosterActivity poster = next(invitation, InvitationPosterActivity.class);
        // The poster's source link ends with the same invite path and user that was posted at the
        // start.
        assertTrue(poster.getIntent().getStringExtra("from").endsWith("/skin/invite?user=1"));
        assertTrue(shows(poster, "张三"));
        click(poster.findViewById(R.id.ctv_invite));
        click(dialogWith(R.id.invite_friends_wechat_iv).findViewById(R.id.invite_friends_wechat_iv));
        assertTrue(toast("微信未安装"));
    }

    @Test
    public void reportMarksTheSwatchOfTheSkinTone() throws Exception {
        // a customer tested before with mid-grey photos: skin tone 7 of 0 (fair) .. 14 (dark), the fourth swatch
        String token = AppHost.server().store().issueToken(AppHost.server().store().userByMobile("13800000002"));
        // Creates the candidate with a form request and reads the new id from data.id in the JSON
        // reply.
        String id = com.google.gson.JsonParser.parseString(send("/product/v2/skin_test_candidate", token, "application/x-www-form-urlencoded",
                ("name=" + java.net.URLEncoder.encode("何丽", "UTF-8") + "&mobile=13711112222&gender=female&birthday=1990-01-01").getBytes("UTF-8")))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        java.io.ByteArrayOutputStream photos = new java.io.ByteArrayOutputStream();
        // Ten parts are built by hand, five areas times two lights, each named area_light.png,
        // with boundary b.
        for (String area : new String[]{"forehead", "leftface", "rightface", "nose", "chin"})
            for (String light : new String[]{"rgb", "pl"}) {
                photos.write(("--b\r\nContent-Disposition: form-data; name=\"files\"; filename=\"" + area + "_" + light + ".png\"\r\n\r\n").getBytes("UTF-8"));
                // The same four bytes are written into every part.
                photos.write(new byte[]{(byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80});
                photos.write("\r\n".getBytes("UTF-8"));
            }
        // The closing delimiter ends the multipart body.
        photos.write("--b--\r\n".getBytes("UTF-8"));
        // The report is attached to the candidate through the id in the query string.
        send("/product/v2/skin_test_report?candidate_id=" + id, token, "multipart/form-data; boundary=b", photos.toByteArray());

        SkinIndexActivity home = skinHome("13800000002");
        click(home.findViewById(R.id.tv_testRecord));
        TestRecordsActivity records = next(home, TestRecordsActivity.class);
        click(row(records.getWindow().getDecorView(), R.id.rv_testRecord, "何丽").findViewById(R.id.cl_itemReport));
        UserArchivesActivity archive = next(records, UserArchivesActivity.class);
        // Opens the report row shown in the customer's archive.
        click(shown(archive.getWindow().getDecorView(), R.id.cl_itemReport));
        SkinResultActivity result = next(archive, SkinResultActivity.class);
        TabLayout tabs = result.findViewById(R.id.skin_result_tl);
        assertTrue(AppHost.await(() -> tabs.getTabCount() > 1, 15000)); // once the report has come
        tabs.getTabAt(1).select();
        View tone = shown(result.getWindow().getDecorView(), R.id.f_skin_result_skintone_sstv);
        // Reads the swatch view's level field directly.
        assertEquals(3, (int) ReflectionHelpers.getField(tone, "level"));
    }

    /** A request to the app's server, as the signed-in user when a token is given; the reply's text. */
    private static String send(String path, String token, String type, byte[] body) throws Exception {
        // path.substring(1) drops the leading slash, so "/stub/skin/firmware" becomes the base URL
        // plus "stub/skin/firmware".
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.server().baseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // The body is written before the reply is read; for an HTTP error status getInputStream
        // throws, which fails the test.
        c.getOutputStream().write(body);
        String reply = new String(readAll(c.getInputStream()), "UTF-8");
        // Any reply without the "0000" code fails, with the whole reply as the message.
        assertTrue(reply, reply.contains("\"0000\""));
        return reply;
    }

    private static void post(String path, String form) throws Exception {
        // A form request with no token, so it is not tied to a signed-in user.
        send(path, null, "application/x-www-form-urlencoded", form.getBytes("UTF-8"));
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Reads until read returns -1; a read into a non-empty buffer blocks for at least one
        // byte, so 0 is never returned mid-stream.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
