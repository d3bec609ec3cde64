/*
 * Robolectric tests of the live module on a 3000dp-high screen, run against the same local server
 * AppHost starts for the class. Shows are set up and inspected in two ways: through the app's own
 * Retrofit service, and through raw HTTP calls to /stub/ routes that approve, lock and report a
 * show's stored state. The UI helpers poll: row, dialog, toast, shows and next wait up to a limit
 * until the screen or the started-activity queues hold what is asked, then hand it back.
 * groupMessages reads the IM SDK's static list of sent group messages, and weChat swaps
 * WeChatHelper's SDK handle for a proxy that records requests. After each test the default time
 * zone is set back to the one captured at class load.
 */
package com.dorvoria.solbenix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.share.WeChatHelper;
import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.bankcard.AddPersonalCardActivity;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbenix.live.api.LiveApiService;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.room.MLVBLiveRoomImpl;
import com.solbenix.live.ui.activity.AnchorHomeActivity;
import com.solbenix.live.ui.activity.ApplyLiveActivity;
import com.solbenix.live.ui.activity.LiveActivity;
import com.solbenix.live.ui.activity.LiveZoneActivity;
import com.solbenix.live.ui.activity.SelectLiveGoodsActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Supplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LiveJobsTest {

    /**
     * Captured when the class loads, before any test changes the default zone; hostZone restores
     * it.
     */
    private static final TimeZone HOST_ZONE = TimeZone.getDefault();

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @After
    public void hostZone() {
        // Runs after every test, so the zone set by the apply-and-edit test never reaches another
        // test.
        TimeZone.setDefault(HOST_ZONE);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Same pattern as the classroom tests: the intent's component is replaced, and setup()
        // brings the screen to resumed and visible.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void click(View v) {
        try {
            // Spaces every click 510 ms after the one before, so two clicks in a row both get
            // through.
            Thread.sleep(510); // FastClickHelper
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        // A zero limit with a condition that is already true: one AppHost.await pass after the
        // click, without waiting.
        AppHost.await(() -> true, 0);
    }

    private static boolean shows(Activity a, String text) {
        // True as soon as the screen text holds the text, false after 15000; every caller asserts
        // the result.
        return AppHost.await(() -> AppHost.screenText(a).contains(text), 15000);
    }

    /** The child view (or with 0 the row) of the first shown row holding the text, of the shown list with that id. */
    static View row(View root, int list, String text, int child) {
        View[] found = new View[1];
        // On a timeout the failure message is the whole screen text, which shows what was there
        // instead.
        assertTrue(AppHost.screenText(root), AppHost.await(() -> (found[0] = find(root, list, text, child)) != null, 15000));
        return found[0];
    }

    private static View row(Activity a, int list, String text, int child) {
        return row(a.getWindow().getDecorView(), list, text, child);
    }

    private static View find(View v, int list, String text, int child) {
        // isShown requires the view and all its ancestors to be visible and attached, so the
        // content of hidden tabs and closed dialogs is skipped.
        if (!v.isShown()) return null;
        // Only direct children of the matching RecyclerView count as rows, and the first one whose
        // text holds the text wins.
        if (v instanceof RecyclerView && v.getId() == list)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View item = ((ViewGroup) v).getChildAt(i);
                // If that row has no view with the child id, null comes back for this list and the
                // search moves on to the siblings, so row keeps polling.
                if (AppHost.screenText(item).contains(text)) return child == 0 ? item : item.findViewById(child);
            }
        // The descent also goes through lists with other ids, so a list nested in a pager page or
        // dialog is still reached.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), list, text, child);
                if (f != null) return f;
            }
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Watches both the activity's queue and the application's, because a screen may be started
        // through either context.
        assertTrue(AppHost.await(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
        // AppHost.next takes the started intent and opens the screen; the class check below is
        // exact and rejects subclasses.
        Activity a = AppHost.next(from);
        assertNotNull(a);
        assertEquals(type, a.getClass());
        return type.cast(a);
    }

    /** The text of the next toast (ToastUtils' own view or a plain one). */
    private static String toast() {
        // Waits up to 15000 for any toast; the reset below clears it, so the next call waits for a
        // newer toast.
        assertTrue(AppHost.await(() -> ShadowToast.getLatestToast() != null, 15000));
        View v = ShadowToast.getLatestToast().getView();
        // A toast with its own view is read from that layout's R.id.message; one without a view is
        // read as plain toast text.
        String text = v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.message)).getText().toString();
        ShadowToast.reset();
        return text;
    }

    /** The shown dialog holding that view. */
    private static Dialog dialog(int id) {
        // The latest dialog must be showing and also contain the id, so a dialog left over from an
        // earlier step doesn't satisfy the wait.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 15000));
        return ShadowDialog.getLatestDialog();
    }

    private static LiveApiService api() {
        // A new service proxy from the shared RetrofitManager on each call; its observables are
        // blocked on, so calls finish before the next step.
        return RetrofitManager.getInstance().create(LiveApiService.class);
    }

    /** A show the signed-in anchor applied for, approved by the reviewer, begun if asked. */
    private static LiveRoomEntity show(String subject, boolean begin) {
        Map<String, Object> m = new HashMap<>();
        m.put("subject", subject);
        // Planned 86400000 ms, that is 24 hours, ahead, formatted in the default time zone.
        m.put("plan_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L)));
        m.put("cover", "https://img.live.example/cover.jpg");
        m.put("products", "1,3");
        m.put("show_location", false);
        api().requestApplyLive(m).blockingFirst();
        // The new room is read back as the only entry of page 1, with size 1, of the "created"
        // list.
        LiveRoomEntity room = api().requestLiveList("created", 1, 1).blockingFirst().getData().get(0);
        stub("POST", "stub/live_shows/" + room.getId() + "/audit?result=approved");
        // Starting is optional; the resume path in bannedShowEndsWithNotice needs a show that is
        // already running.
        if (begin) api().requestStartLive(room.getId()).blockingFirst();
        return room;
    }

    /** A /stub/ route (the reviewer, the platform, a look at a show's state): its data as JSON. */
    private static JsonObject stub(String method, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
                JsonObject r = JsonParser.parseReader(in).getAsJsonObject();
                // Any code other than "0000" fails the test, with the whole reply as the message.
                assertEquals(r.toString(), "0000", r.get("code").getAsString());
                // Returns null when data is not an object; callers such as the audit and lock
                // calls ignore the value.
                return r.get("data").isJsonObject() ? r.getAsJsonObject("data") : null;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject state(String show) {
        return stub("GET", "stub/live_shows/" + show);
    }

    /** A show's goods (product id -> state, explained) as the server keeps them. */
    private static String goods(String show) {
        StringBuilder out = new StringBuilder();
        // Each product is written as id, colon, state, plus a star when highlighted, separated by
        // spaces; for example, product 3 online and highlighted after product 1 offline gives
        // "1:offline 3:online*".
        for (JsonElement g : state(show).getAsJsonArray("live_products"))
            out.append(g.getAsJsonObject().get("product_id").getAsString()).append(':').append(g.getAsJsonObject().get("state").getAsString())
                    .append(g.getAsJsonObject().get("highlight").getAsBoolean() ? "*" : "").append(' ');
        return out.toString().trim();
    }

    /** The broadcast screen of an approved show, opened from its row in the anchor centre's first tab, pushing. */
    private static ActivityController<LiveActivity> broadcast(String subject, int button) {
        // Granted before the screen opens, so its camera, microphone and storage requests succeed
        // without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AnchorHomeActivity home = open(AnchorHomeActivity.class, new Intent());
        assertTrue(shows(home, subject));
        // The button id chooses the path: tv_startLive for a show not yet begun, tv_resumeLive for
        // one already running.
        click(row(home, R.id.rv_live, subject, button));
        assertTrue(AppHost.await(() -> shadowOf(home).peekNextStartedActivity() != null, 15000));
        // The intent taken from home is built into a controller rather than opened through next,
        // so tests can recreate and destroy the screen themselves.
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveActivity live = c.get();
        // Only a fresh start needs the on-screen start button; a resumed show goes straight to
        // pushing.
        if (button == R.id.tv_startLive) click(live.findViewById(R.id.ctv_startLive));
        assertTrue(AppHost.await(() -> live.findViewById(R.id.ctv_edit).isShown(), 10000)); // countdown, push, room, IM group
        return c;
    }

    /** The messages sent to the IM groups from now on ("<group> <text or json>"), as the IM stand-in's groups keep them. */
    private static Supplier<List<String>> groupMessages() {
        // Read by reflection from the SDK class's static field; from marks its size now, so only
        // messages added later are returned.
        List<Object> sent = ReflectionHelpers.getStaticField(V2TIMManager.class, "GROUP_MESSAGES");
        int from = sent.size();
        // The list is copied before subList, so messages added while the result is built can't
        // break the view; when a message has no text, its customData bytes are decoded with the
        // default charset.
        return () -> new ArrayList<>(sent).subList(from, sent.size()).stream().map(m -> ReflectionHelpers.getField(m, "groupID") + " "
                + (ReflectionHelpers.getField(m, "text") != null ? ReflectionHelpers.getField(m, "text") : new String(ReflectionHelpers.<byte[]>getField(m, "customData"))))
                .collect(Collectors.toList());
    }

    /** WeChat is not installed here: its SDK handle answers "installed" and keeps the requests sent to it. */
    private static List<BaseReq> weChat(String appId) throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        // A dynamic proxy: sendReq calls are recorded, every boolean method returns true, every
        // int method returns 0, and all others return null.
        IWXAPI wx = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
            return m.getReturnType() == boolean.class ? true : m.getReturnType() == int.class ? 0 : null;
        });
        Field api = WeChatHelper.class.getDeclaredField("api");
        api.setAccessible(true);
        // Replaces the private api field of the helper instance that getInstance returns for this
        // app id, so requests sent through it reach the proxy.
        api.set(WeChatHelper.getInstance(appId, RuntimeEnvironment.getApplication()), wx);
        return sent;
    }

    /** Job 1: the live zone lists live and coming shows; a room opens in WeChat's live-player mini program;
     *  a level-10 user without a real name is sent to verify before applying. */
    @Test
    public void liveZoneListsRoomsAndOpensOneInWeChat() throws Exception {
        // Both shows are created by the first user; the zone is then viewed by the second user,
        // signed in below.
        AppHost.signIn("13800000001");
        LiveRoomEntity live = show("热播直播间", true);
        show("明日预告", false);
        AppHost.signIn("13800000002");
        List<BaseReq> sent = weChat("YOUR_WECHAT_APP_ID");
        LiveZoneActivity zone = open(LiveZoneActivity.class, new Intent());
        assertTrue(shows(zone, "明日预告"));
        assertTrue(AppHost.screenText(zone).contains("直播中"));
        click(row(zone, R.id.rv_live, "热播直播间", 0));
        // The row click sends exactly one request, a mini-program launch whose path ends with the
        // running show's room id.
        assertEquals(1, sent.size());
        assertTrue(((WXLaunchMiniProgram.Req) sent.get(0)).path.endsWith("room_id=" + live.getId()));

        click(zone.findViewById(R.id.tv_applyLive)); // 李四 has no real name yet
        // Confirming the dialog starts the verification screen for a result instead of the apply
        // screen.
        click(dialog(R.id.ctv_confirm).findViewById(R.id.ctv_confirm));
        Intent verify = shadowOf(zone).getNextStartedActivityForResult().intent;
        assertEquals(AddPersonalCardActivity.class.getName(), verify.getComponent().getClassName());
        // A RESULT_OK answer is delivered without the verification screen running; the second
        // apply click then opens ApplyLiveActivity.
        shadowOf(zone).receiveResult(verify, Activity.RESULT_OK, null);
        click(zone.findViewById(R.id.tv_applyLive));
        next(zone, ApplyLiveActivity.class);
    }

    /** Job 2: the anchor centre applies for a show (cover, title, time, goods picked by category and by the app's
     *  search); the application waits for review and is edited there. */
    @Test
    public void anchorCentreAppliesForAndEditsAShow() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // a device east of UTC, as the server's times name UTC
        AppHost.signIn("13800000001");
        AnchorHomeActivity home = open(AnchorHomeActivity.class, new Intent());
        assertTrue(shows(home, "张三"));
        click(home.findViewById(R.id.ctv_applyOpen));
        ApplyLiveActivity apply = next(home, ApplyLiveActivity.class);
        click(apply.findViewById(R.id.ctv_submit));
        // Submitting the empty form stops at the cover check first; toast() also clears the toast
        // for the next check.
        assertEquals("请给您的直播设置一个满意的封面", toast());
        File cover = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(apply.findViewById(R.id.iv_liveCover)); // the album picker's answer
        // The picker screen never runs: request code 17 is answered directly with a "result" list
        // holding the path of the 40x40 PNG written above.
        apply.onActivityResult(17, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(cover.getPath()))));
        ((EditText) apply.findViewById(R.id.et_liveName)).setText("新品首发");
        click(apply.findViewById(R.id.rl_startTime));
        // Confirms the time dialog with the choice it opens on, which then fills tv_liveTime.
        click(dialog(R.id.tv_config).findViewById(R.id.tv_config));
        TextView chosen = apply.findViewById(R.id.tv_liveTime);
        assertTrue(AppHost.await(() -> chosen.length() > 0, 15000));
        // Kept so the edit screen can be checked to show the same text.
        String time = chosen.getText().toString();

        click(apply.findViewById(R.id.rl_liveGoods));
        SelectLiveGoodsActivity pick = next(apply, SelectLiveGoodsActivity.class);
        click(row(pick, R.id.rv_goods, "保湿面霜", 0));
        // Picking by category shows one selected item before the search adds a second.
        assertTrue(shows(pick, "已选择（1）"));
        click(pick.findViewById(R.id.ll_search));
        AllSearchActivity search = next(pick, AllSearchActivity.class);
        assertEquals("search_live_goods", search.getIntent().getStringExtra("from"));
        EditText keyword = search.findViewById(R.id.et_search);
        assertTrue(AppHost.await(keyword::hasFocus, 15000)); // the keyboard is up
        AppHost.await(() -> false, 500); // the screen focuses the field on a 200 ms timer first, as before a person types
        keyword.setText("口红");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(row(search, R.id.rv_result, "丝绒口红", R.id.cl_item));
        click(search.findViewById(R.id.iv_back));
        // Robolectric doesn't pass results back by itself, so the pick screen's pending for-result
        // request is answered with the search screen's result code and intent; the same is done at
        // each later hand-back.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(shows(pick, "已选择（2）"));
        click(pick.findViewById(R.id.ctv_confirm));
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        click(apply.findViewById(R.id.cb_agree));
        click(apply.findViewById(R.id.ctv_submit));
        assertEquals("申请成功", toast());
        // The home list is given apply's result code, which makes it show the new application.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, shadowOf(apply).getResultCode(), null);
        click(row(home, R.id.rv_live, "新品首发", R.id.tv_againEdit)); // 待审核: it can be edited
        ApplyLiveActivity edit = next(home, ApplyLiveActivity.class);
        assertTrue(shows(edit, "已选2件商品"));
        assertTrue(AppHost.screenText(edit), shows(edit, time)); // the time chosen, not one shifted by the zone's offset
        ((EditText) edit.findViewById(R.id.et_liveName)).setText("新品首发夜场");
        click(edit.findViewById(R.id.ctv_submit));
        assertEquals("修改成功", toast());
        LiveRoomEntity room = api().requestLiveList("created", 1, 1).blockingFirst().getData().get(0);
        assertEquals("新品首发夜场", room.getSubject());
        // The server keeps the two picked goods online and neither highlighted.
        assertEquals("1:online 4:online", goods(room.getId()));
    }

    /** Job 3: the broadcast screen starts pushing into an IM group, beats its heart, chats, manages the show's goods
     *  (messages to the group), shares, shows its figures and stops. */
    @Test
    public void broadcastPushesChatsManagesGoodsAndStops() throws Exception {
        AppHost.signIn("13800000001");
        LiveRoomEntity room = show("开播啦", false);
        // Captured before the broadcast starts, so the list holds only this show's messages.
        Supplier<List<String>> group = groupMessages();
        ActivityController<LiveActivity> c = broadcast("开播啦", R.id.tv_startLive);
        LiveActivity live = c.get();
        assertTrue(AppHost.screenText(live).contains(live.getString(R.string.string_live_notice)));
        // More than one heartbeat must reach the server, so one sent at start alone doesn't pass.
        assertTrue(AppHost.await(() -> state(room.getId()).get("heartbeats").getAsInt() > 1, 15000));

        click(live.findViewById(R.id.ctv_edit));
        // The chat input sits in a popup window, not in the activity's view tree.
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.et_inputText)).setText("欢迎来到直播间");
        click(input.findViewById(R.id.ctv_send));
        assertTrue(shows(live, "张三 欢迎来到直播间"));
        // Splits the screen text into lines: the sent message appears exactly once, not a second
        // time when it comes back from the group.
        assertEquals(1, Collections.frequency(Arrays.asList(AppHost.screenText(live).split("\n")), "张三 欢迎来到直播间")); // no echo

        click(live.findViewById(R.id.iv_store));
        View goods = dialog(R.id.rv_liveGoods).getWindow().getDecorView();
        // Turns explaining on for one product and switches the state of the other; the server then
        // shows product 1 offline and product 3 online with the highlight.
        click(row(goods, R.id.rv_liveGoods, "焕亮精华", R.id.fl_switchExplain));
        click(row(goods, R.id.rv_liveGoods, "保湿面霜", R.id.fl_switchState));
        assertEquals("1:offline 3:online*", goods(room.getId()));
        // The group receives, in order, the chat text, then one goods_explain and one goods_notice
        // command, both with empty data.
        assertTrue(AppHost.await(() -> group.get().equals(Arrays.asList("live_" + room.getId() + " 欢迎来到直播间",
                "live_" + room.getId() + " {\"cmd\":\"goods_explain\",\"data\":\"\"}",
                "live_" + room.getId() + " {\"cmd\":\"goods_notice\",\"data\":\"\"}")), 15000));
        ShadowDialog.getLatestDialog().dismiss();

        // Storage permissions are needed for saving the poster to the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(live.findViewById(R.id.iv_share));
        click(dialog(R.id.iv_save).findViewById(R.id.iv_save)); // the poster with the mini-program code
        assertEquals("图片保存成功", toast());
        click(live.findViewById(R.id.iv_data));
        // The share made above is counted once in the figures dialog.
        assertEquals("1\n分享次数", ((TextView) dialog(R.id.tv_share_number).findViewById(R.id.tv_share_number)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        live.onBackPressed();
        // Going back asks for confirmation first; only confirming it finishes the screen.
        click(dialog(R.id.ctv_confirm).findViewById(R.id.ctv_confirm));
        assertTrue(live.isFinishing());
        // The controller takes the finishing screen through pause, stop and destroy, after which
        // the server must show the show as ended.
        c.pause().stop().destroy();
        assertTrue(AppHost.await(() -> "ended".equals(state(room.getId()).get("state").getAsString()), 15000));
    }

    /** Job 3: the goods sheet open while the system recreates the broadcast screen comes back with the show's goods. */
    @Test
    public void goodsSheetComesBackWhenTheScreenIsRecreated() throws Exception {
        AppHost.signIn("13800000001");
        show("转屏直播", false);
        ActivityController<LiveActivity> c = broadcast("转屏直播", R.id.tv_startLive);
        click(c.get().findViewById(R.id.iv_store));
        // Waits for the goods list to show in the sheet, so the sheet's fragment is in place
        // before recreation.
        row(dialog(R.id.rv_liveGoods).getWindow().getDecorView(), R.id.rv_liveGoods, "焕亮精华", 0);
        // Destroys the activity and builds it again from its saved state, which restores the
        // sheet's dialog fragment.
        c.recreate();
        row(dialog(R.id.rv_liveGoods).getWindow().getDecorView(), R.id.rv_liveGoods, "焕亮精华", 0);
        // The restored sheet must hold exactly one child fragment; a second one would mean the
        // list was added again on restore.
        assertEquals(1, ((DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("dialog")).getChildFragmentManager().getFragments().size()); // one list
        c.pause().stop().destroy();
    }

    /** Job 3, ban: the platform locks a running show and cuts its stream; the screen asks why, tells the anchor
     *  and the room, and closes. Resumed from the anchor centre (继续直播). */
    @Test
    public void bannedShowEndsWithNotice() throws Exception {
        AppHost.signIn("13800000001");
        LiveRoomEntity room = show("夜间直播", true);
        Supplier<List<String>> group = groupMessages();
        // The show was begun when it was made, so its row offers resume instead of start.
        ActivityController<LiveActivity> c = broadcast("夜间直播", R.id.tv_resumeLive);
        // Locks the show on the server for 24 hours before the stream is cut.
        stub("POST", "stub/live_shows/" + room.getId() + "/lock?hours=24");
        // The room singleton and its push listener are private, so they are read by reflection and
        // the disconnect is reported to the listener the way the SDK would.
        Field instance = MLVBLiveRoomImpl.class.getDeclaredField("mInstance"), pusher = MLVBLiveRoomImpl.class.getDeclaredField("mTXLivePushListener");
        instance.setAccessible(true);
        pusher.setAccessible(true);
        ((V2TXLivePusherObserver) pusher.get(instance.get(null))).onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected, "断开", new Bundle());
        // Waits for the notice dialog that carries the lock's duration, which the screen gets from
        // the server after the disconnect.
        Dialog notice = dialog(R.id.tv_limitTime);
        assertTrue(AppHost.screenText(notice.getWindow().getDecorView()).contains("禁播时长：24小时"));
        // After the ban the only group message is one ended command with empty data.
        assertEquals(Arrays.asList("live_" + room.getId() + " {\"cmd\":\"ended\",\"data\":\"\"}"), group.get());
        // Acknowledging the notice finishes the screen; the controller then takes it through the
        // rest of its lifecycle.
        click(notice.findViewById(R.id.ctv_iSee));
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }
}
