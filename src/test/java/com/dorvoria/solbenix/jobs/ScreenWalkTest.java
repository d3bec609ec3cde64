/*
 * Walks the screens a user meets first, starting at the splash screen and going through each
 * bottom tab, and fails on any control or text that is unusable. It answers the agreement and push
 * dialogs, then opens the detail, order, settings and sign-in screens that the tabs lead to. Two
 * checks run over each window: usable runs walk over every visible view, and touch checks one
 * target before tapping it. Both go through check. check uses top to hit-test the point, and uses
 * inside to tell whether the view under the point is part of the control itself. The tap itself is
 * a real down/up pair sent through the root view, so touch dispatch and hit testing run as on a
 * device.
 */
package com.dorvoria.solbenix.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.account.SettingActivity;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens near the start on a phone of 360 by 740 dp, with real text measures (native graphics), walked by
 * touches at the controls' places: each control or text a screen shows has a size, lies on the screen (or in a list
 * or scroll view that does) and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void screensNearTheStartShowTheirControlsAndTakeTouches() throws Exception {
        // The sign-in comes before launch, so the splash screen takes the signed-in path to the
        // main screen.
        AppHost.signIn("13800000001");
        Activity splash = AppHost.launch();
        Dialog agree = ShadowDialog.getLatestDialog();
        if (agree != null && agree.isShowing()) {
            usable(agree.getWindow().getDecorView());
            touch(agree.findViewById(R.id.ctv_agree));
        }
        MainActivity main = next(splash, MainActivity.class);
        Dialog push = ShadowDialog.getLatestDialog();
        // getLatestDialog may still return the agreement dialog, so it is compared by identity to
        // avoid handling the same dialog twice.
        if (push != agree && push != null && push.isShowing()) { // the targeted-push question
            usable(push.getWindow().getDecorView());
            touch(push.findViewById(R.id.tv_canel));
        }
        // The mine tab comes last because its branch signs out, which leaves the main screen
        // behind for the sign-in screen.
        int[] tabs = {R.id.ll_home, R.id.ll_sort, R.id.ll_vip, R.id.ll_car, R.id.ll_mine};
        for (int tab : tabs) {
            touch(main.findViewById(tab));
            // Gives the tab's page time to load and lay out before its views are checked.
            AppHost.await(() -> false, 1500);
            usable(main.getWindow().getDecorView());
            if (tab == R.id.ll_home) {
                touch(main.findViewById(R.id.home_banner));
                GoodsDetailsActivity goods = next(main, GoodsDetailsActivity.class);
                usable(goods.getWindow().getDecorView());
                touch(goods.findViewById(R.id.btn_buy_now));
                Dialog sku = ShadowDialog.getLatestDialog();
                // The buy-now tap must raise a dialog, because the dialog's views are checked
                // next.
                assertTrue(sku != null && sku.isShowing());
                usable(sku.getWindow().getDecorView());
            } else if (tab == R.id.ll_car) {
                touch(main.findViewById(R.id.tv_settlement));
                usable(next(main, SureOrderV2Activity.class).getWindow().getDecorView());
            } else if (tab == R.id.ll_mine) {
                touch(main.findViewById(R.id.iv_setting));
                SettingActivity setting = next(main, SettingActivity.class);
                usable(setting.getWindow().getDecorView());
                touch(setting.findViewById(R.id.tv_exit)); // signed out: the sign-in screen
                usable(next(setting, LoginCodePassActivity.class).getWindow().getDecorView());
            }
        }
    }

    /** The activity the touch started, given time to load and lay out its data. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The hand-off to the next activity is delegated to MemberJobsTest. This wrapper only adds
        // the settling pause.
        T a = MemberJobsTest.next(from, type);
        AppHost.await(() -> false, 1500);
        return a;
    }

    /** A finger down and up at the middle of the view, through its window, as a user taps what the screen shows. */
    private static void touch(View v) throws InterruptedException {
        assertNotNull(v);
        List<String> faults = new ArrayList<>();
        // The target gets the same checks as a walked view. If it lies inside a scrolling or
        // paging container, inList(v) stops it being judged against the window's edges.
        check(v, v.getRootView(), faults, inList(v));
        assertTrue(faults.toString(), faults.isEmpty());
        Thread.sleep(510); // the app's click guards drop a second tap within half a second
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // getLocationInWindow gives coordinates in the same frame the root view dispatches in. For
        // example, a view at (100, 200) sized 80 by 40 is tapped at (140, 220).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t. The up event comes 50 ms later, so the pair reads as
        // a tap and not a long press.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the screen time to respond to the tap before the caller's next step.
        AppHost.await(() -> false, 600);
    }

    /** Every control and text the window shows. */
    private static void usable(View root) {
        List<String> faults = new ArrayList<>();
        walk(root, root, faults, false);
        assertTrue(faults.toString(), faults.isEmpty());
    }

    private static boolean inList(View v) {
        // Climbs the parents until it reaches a non-View parent, such as the view root.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (list((View) p)) {
                return true;
            }
        }
        return false;
    }

    private static boolean list(View v) {
        return v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                || v instanceof RecyclerView || v instanceof AbsListView || v instanceof ViewPager;
    }

    /**
     * Subtrees that are not VISIBLE are skipped entirely. The flag that marks a view as inside a
     * list is passed down, so every descendant of a list is spared the screen-edge and covering
     * checks.
     */
    private static void walk(View v, View root, List<String> faults, boolean inList) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        check(v, root, faults, inList);
        if (v instanceof ViewGroup) {
            boolean list = inList || list(v);
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), root, faults, list);
            }
        }
    }

    private static void check(View v, View root, List<String> faults, boolean inList) {
        // A control is either a view with a click listener, or a clickable text field or compound
        // button. Plain views without listeners are ignored unless they show non-empty text.
        boolean control = v.hasOnClickListeners() || v.isClickable() && (v instanceof EditText || v instanceof CompoundButton);
        if (!control && !(v instanceof TextView && ((TextView) v).getText().length() > 0)) {
            return;
        }
        // Ids above 0 are reported by their resource name. Views without an id are reported by
        // their class name.
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            faults.add(name + " is 0 px");
        } else if (!inList && (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > root.getWidth()
                || at[1] + v.getHeight() > root.getHeight())) {
            faults.add(name + " is off the screen");
        } else if (control && !inList) {
            // Hit-tests the control's centre to find which view a finger there would reach.
            View top = top(root, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
            // The control counts as uncovered when the view found under its centre is the control
            // itself, one of its descendants or one of its ancestors. The check passes when no
            // clickable view is found at that point.
            if (top != null && !inside(top, v) && !inside(v, top)) {
                faults.add(name + " is covered by " + top.getClass().getSimpleName());
            }
        }
    }

    /** The view a touch at (x, y) reaches first: the top-most one there that takes touches. */
    private static View top(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth()
                || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried from last to first because later children draw on top. The first
            // clickable view found that way wins.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View top = top(((ViewGroup) v).getChildAt(i), x, y);
                if (top != null) {
                    return top;
                }
            }
        }
        // A view that is not clickable returns null, so the search falls back to a clickable
        // ancestor.
        return v.isClickable() ? v : null;
    }

    private static boolean inside(View child, View parent) {
        for (Object c = child; c instanceof View; c = ((View) c).getParent()) {
            if (c == parent) {
                return true;
            }
        }
        return false;
    }
}
