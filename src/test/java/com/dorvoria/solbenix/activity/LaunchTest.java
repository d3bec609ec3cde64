/*
 * Drives the launcher on the Robolectric host against the stub server. Each test starts at the
 * launch activity and gets past the disclaimer dialog and the splash wait to MainActivity, then
 * taps bottom tabs. start() and tab() form the shared path. tab() taps a tab, polls the screen
 * text and returns it for the test to assert on.
 */
package com.dorvoria.solbenix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.core.AccountMgr;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void server() {
        // Called once for the class so the stub server is up before the first launch makes
        // requests.
        AppHost.server();
    }

    /** The launcher, past the disclaimer on a first start and the countdown, opens MainActivity. */
    private static MainActivity start() throws Exception {
        Activity splash = AppHost.launch();
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        // The dialog shows only while the disclaimer has not been accepted; a returning start has
        // none, so the tap is skipped.
        if (disclaimer != null && disclaimer.isShowing()) {
            disclaimer.findViewById(R.id.ctv_agree).performClick();
        }
        // The splash moves on only after its countdown, so this polls for up to 15 seconds for a
        // started activity rather than checking once.
        assertTrue(AppHost.await(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000));
        return (MainActivity) AppHost.next(splash);
    }

    private static String tab(MainActivity main, int id, String shown) {
        main.findViewById(id).performClick();
        // The await's result is left unchecked here: when the text never comes, the caller's
        // contains check on the returned text reports the miss.
        AppHost.await(() -> AppHost.screenText(main).contains(shown), 15000);
        return AppHost.screenText(main);
    }

    @Test
    public void firstStartAsksForTheDisclaimerThenOpensTheMainScreen() throws Exception {
        // Cleared so this launch is a first start whatever an earlier test stored.
        CacheHelper.getInstance().setSeenDisclaimer(false);
        Activity splash = AppHost.launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowDialog.getLatestDialog().findViewById(R.id.ctv_agree).performClick();

        assertTrue(CacheHelper.getInstance().isSeenDisclaimer());
        assertTrue(AppHost.await(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h3000dp") // a tall screen: the home tab's banner and categories sit above its goods
    public void eachTabShowsWhatTheServerHolds() throws Exception {
        AppHost.signIn("13800000001");
        MainActivity main = start();

        // Each tab is waited on for a text the stub server holds for it, and the same text then
        // serves as the check.
        assertTrue(tab(main, R.id.ll_home, "\u4fdd\u6e7f\u9762\u971c").contains("\u4fdd\u6e7f\u9762\u971c"));
        assertTrue(tab(main, R.id.ll_sort, "\u62a4\u80a4").contains("\u62a4\u80a4"));
        assertTrue(tab(main, R.id.ll_vip, "\u5f20\u4e09").contains("\u5f20\u4e09"));
        assertTrue(tab(main, R.id.ll_car, "\u4fdd\u6e7f\u9762\u971c").contains("\u4fdd\u6e7f\u9762\u971c"));
        assertTrue(tab(main, R.id.ll_mine, "\u5f20\u4e09").contains("\u5f20\u4e09"));
    }

    @Test
    public void loggedOutCartAndMineOpenTheLoginScreen() throws Exception {
        AccountMgr.getInstance().removeUserCache();
        MainActivity main = start();

        // getNextStartedActivity takes the intent off the queue, so each pass reads the login
        // start of its own tap.
        for (int id : new int[] {R.id.ll_car, R.id.ll_mine}) {
            main.findViewById(id).performClick();
            Intent login = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginCodePassActivity.class.getName(), login.getComponent().getClassName());
        }
    }
}
