/*
 * Robolectric tests that drive the classroom screens against the local server, which AppHost
 * starts once for the class. Before each test the user is signed in and a PlayService is created,
 * and its binder is registered so the app's bind request reaches that same instance. The helpers
 * open screens, check and follow each started intent, and poll a screen until a visible view with
 * a given id and text appears before clicking it. The tests walk from the home lists into each
 * linked screen, play, pause and skip audio lessons through the notification's broadcasts, and
 * count the rows of the second set of classroom screens.
 */
package com.dorvoria.solbenix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.classroom.service.PlayService;
import com.dorvoria.classroom.ui.activity.AnswerActivity;
import com.dorvoria.classroom.ui.activity.AudioClassActivity;
import com.dorvoria.classroom.ui.activity.ClassroomHomeActivity;
import com.dorvoria.classroom.ui.activity.HigherUpsClassActivity;
import com.dorvoria.classroom.ui.activity.HigherUpsDetailsActivity;
import com.dorvoria.classroom.ui.activity.ProductListActivity;
import com.dorvoria.classroom.ui.activity.SmallClassActivity;
import com.dorvoria.classroom.ui.activity.VideoClassActivity;
import com.dorvoria.classroom.utils.BaseAppHelper;
import com.dorvoria.solbenix.AppHost;
import com.google.android.material.tabs.TabLayout;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.classroom.ClassRoomAudioActivity;
import com.dorvoria.solbenix.activity.classroom.ClassRoomIndexActivity;
import com.dorvoria.solbenix.activity.classroom.ClassRoomProductActivity;
import com.dorvoria.solbenix.activity.classroom.SmallClassRoomIndexActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The classroom module (home lists, lessons, the background player) and the activity/classroom screens. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomJobsTest {

    /**
     * Runs once before any test of the class, so every test talks to the same server.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Controller of the service built in start; tests read the instance through get(), and tap
     * feeds it start commands.
     */
    private ServiceController<PlayService> player;

    /** Signed in; PlayService is made and bound by the system's part (each test a new process: no service yet). */
    @Before
    public void start() {
        CacheHelper.getInstance().setSeenDisclaimer(true);
        AppHost.signIn("13800000001");
        // Sets the static baseAppHelper field to null, so no helper instance, and no PlayService
        // it points to, is carried over from an earlier test.
        ReflectionHelpers.setStaticField(BaseAppHelper.class, "baseAppHelper", null);
        // create() runs only onCreate; the service gets no start command until tap delivers one.
        player = Robolectric.buildService(PlayService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        // Maps PlayService's component to this instance's binder, so a bindService call from the
        // app connects to the very service the tests inspect.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), player.get().onBind(null));
    }

    /**
     * setClass replaces any component already on the intent, so callers pass a bare Intent that
     * carries only extras; setup() takes the activity through create, start, postCreate and
     * resume, and makes it visible.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The screen the activity asked for, opened as the system would, after checking its class. */
    private static Activity next(Activity from, Class<?> type) throws ClassNotFoundException {
        // The intent is only peeked and stays queued, so AppHost.next can still take it and open
        // the screen.
        Intent i = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), i);
        // Compares fully qualified names, so a class of the same simple name in another package
        // fails.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return AppHost.next(from);
    }

    /** The first shown view with that id whose texts hold the text (a list row), after the server answered. */
    private static View find(Activity a, int id, String text) {
        // A one-element array, because the lambda can't assign a local variable; it holds the
        // result of the latest poll.
        View[] found = new View[1];
        // Each poll searches the whole decor view again until a match turns up or the limit runs
        // out; the result of await is ignored, and the assert below reports a miss along with the
        // screen's text.
        AppHost.await(() -> (found[0] = find(a.getWindow().getDecorView(), id, text)) != null, 15000);
        assertNotNull("no view with " + text + " on " + a.getClass().getSimpleName() + ":\n" + AppHost.screenText(a), found[0]);
        return found[0];
    }

    private static View find(View v, int id, String text) {
        // A hidden or gone view cuts off its whole subtree, so rows on pages or tabs that aren't
        // shown never match.
        if (v.getVisibility() != View.VISIBLE) return null;
        // With a null text, the first visible view with the id matches; the search is depth-first
        // in child order, so the topmost matching row wins over later ones.
        if (v.getId() == id && (text == null || AppHost.screenText(v).contains(text))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * Throws a NullPointerException rather than clicking if find returned nothing, but find's own
     * assert fails first.
     */
    private static void click(Activity a, int id, String text) {
        find(a, id, text).performClick();
        // Its condition is already true, so this only lets AppHost.await run its single pass
        // before the caller checks the screen.
        AppHost.await(() -> true, 50);
    }

    @Test
    public void homeListsLeadToProductsSmallClassesCoursesAndAnswers() throws Exception {
        Activity home = open(ClassroomHomeActivity.class, new Intent());
        find(home, R.id.tv_skinCount, "2款产品");
        find(home, R.id.rv_classroom, "如何开场");
        // A height above 1 shows that layout gave the icon a real size, not just that the view
        // exists.
        assertTrue(find(home, R.id.iv_playState, null).getHeight() > 1); // the play icon has a size

        click(home, R.id.ll_skin, null);
        Activity products = next(home, ProductListActivity.class);
        click(products, R.id.ll_product, "保湿面霜");
        // Takes the intent off the queue without opening the video screen; its "101" id is the one
        // the second test opens the video lesson with.
        Intent video = shadowOf(products).getNextStartedActivity();
        assertEquals(VideoClassActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("101", video.getStringExtra("id"));

        // The home activity stays alive under the screens opened from it, so clicks on it still
        // work and next reads home's queue again.
        click(home, R.id.tv_more, null);
        Activity small = next(home, SmallClassActivity.class);
        find(small, R.id.rv_audio, "如何介绍产品");
        ((TabLayout) small.findViewById(R.id.tb_smallClass)).getTabAt(1).select();
        assertEquals("团队管理", ((TabLayout) small.findViewById(R.id.tb_smallClass)).getTabAt(1).getText());
        find(small, R.id.rv_audio, "团队早会");
        assertEquals(1, ((ViewPager2) small.findViewById(R.id.viewPager)).getCurrentItem());

        click(home, R.id.cv_classroom, null);
        Activity courses = next(home, HigherUpsClassActivity.class);
        click(courses, R.id.cl_higherupsItem, "领导力的第一课");
        Activity course = next(courses, HigherUpsDetailsActivity.class);
        find(course, R.id.rv_chapter, "第二章 目标管理");
        assertTrue(AppHost.screenText(course).contains("王老师"));

        RecyclerView list = home.findViewById(R.id.rv_homeClass);
        // Only rows that are laid out are children of the list, so the last item is scrolled into
        // view before find can reach the Q&A row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        click(home, R.id.rl_qaItem, "口红如何持久");
        Activity answer = next(home, AnswerActivity.class);
        find(answer, R.id.rv_recommend, "丝绒口红");
        assertTrue(AppHost.screenText(answer).contains("先打底再上色"));
    }

    /** The notification's title (its custom view as the status bar shows it). */
    private static String title(Notification n) {
        // bigContentView is a RemoteViews; applying it inflates a real view tree, from which the
        // title text is read.
        return ((TextView) n.bigContentView.apply(RuntimeEnvironment.getApplication(), null).findViewById(R.id.tv_notificationTitle)).getText().toString();
    }

    /** A tap on a notification button: its broadcast reaches the receiver, whose start command the system hands to PlayService. */
    private void tap(int requestCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FLAG_NO_CREATE returns only a PendingIntent already registered with this request code
        // and action; if none exists it returns null, send() throws, and the test fails.
        PendingIntent.getBroadcast(app, requestCode, new Intent("com.dorvoria.notificationbar"), PendingIntent.FLAG_NO_CREATE).send();
        // Every started-service intent a poll finds is handed to the player as a start command;
        // polling stops only at one that has an action, and gives up after 2000.
        assertTrue(AppHost.await(() -> {
            Intent command = shadowOf(app).getNextStartedService();
            // Flags 0 and start id 1 for each command.
            if (command != null) player.withIntent(command).startCommand(0, 1);
            return command != null && command.getAction() != null;
        }, 2000));
    }

    @Test
    public void audioLessonPlaysPausesAndSkipsInPlayServiceAndVideoLessonShowsItsProduct() throws Exception {
        Activity home = open(ClassroomHomeActivity.class, new Intent());
        PlayService service = player.get();
        // Waits until the binding set up in start has reached BaseAppHelper, so the lesson screen
        // talks to this service.
        assertTrue(AppHost.await(() -> BaseAppHelper.get().getPlayService() == service, 2000));
        click(home, R.id.tv_classTitle, "如何开场");
        Activity audio = next(home, AudioClassActivity.class);
        assertTrue(AppHost.screenText(audio).contains("开场的三句话"));

        audio.findViewById(R.id.iv_playBtn).performClick();
        assertEquals("如何开场", service.getPlayingMusic().getTitle());
        assertEquals("如何开场", title(shadowOf(service).getLastForegroundNotification()));
        TextView clock = audio.findViewById(R.id.tv_currentTime);
        assertTrue(AppHost.await(() -> !"00:00".contentEquals(clock.getText()), 5000)); // prepared, it plays: its clock runs
        String played = clock.getText().toString(); // rounded up to whole seconds, ticks a little over 1 s apart: 00:01 or 00:02

        tap(3); // play/pause
        assertTrue(service.isPausing() && shadowOf(service).isForegroundStopped());
        // Thirty seconds of main-looper time pass while paused; the clock must still show the
        // value read before the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(played, clock.getText().toString());
        tap(3);
        assertTrue(service.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // its (fixed) 5 s run out: it completes, the next one plays
        // Positions count from 0: the first lesson is 0, the one after completion is 1, and the
        // one after the next button is 2.
        assertEquals(1, service.getPlayingPosition());
        assertEquals("如何介绍产品", title(shadowOf(service).getLastForegroundNotification()));
        tap(2); // next
        assertEquals(2, service.getPlayingPosition());

        Activity video = open(VideoClassActivity.class, new Intent().putExtra("id", "101").putExtra("name", "保湿面霜讲解")
                .putExtra("data", "http://127.0.0.1/media/class-101.mp4"));
        find(video, R.id.cl_product, "保湿面霜");
        assertTrue(AppHost.screenText(video).contains("面霜的保湿原理与用法"));
        // The cover is the first child of the first child of the video view, so this lookup
        // depends on that player layout.
        View cover = ((ViewGroup) ((ViewGroup) video.findViewById(R.id.videoView)).getChildAt(0)).getChildAt(0);
        cover.performClick(); // the video plays: the audio lesson ends
        // Passes once the service is back in its default state and the cover has gone.
        assertTrue(AppHost.await(() -> service.isDefault() && cover.getVisibility() == View.GONE, 2000));
        // An id with no product behind it drives the status view to its error state instead of
        // content.
        Activity missing = open(VideoClassActivity.class, new Intent().putExtra("id", "999"));
        MultipleStatusView status = missing.findViewById(R.id.status_view);
        assertTrue(AppHost.await(() -> status.getViewStatus() == MultipleStatusView.STATUS_ERROR, 15000));
    }

    @Test
    public void audioLessonShowsPlayOnceTheNotificationSkipsToTheNextLesson() throws Exception {
        Activity home = open(ClassroomHomeActivity.class, new Intent());
        PlayService service = player.get();
        assertTrue(AppHost.await(() -> BaseAppHelper.get().getPlayService() == service, 2000));
        click(home, R.id.tv_classTitle, "如何开场");
        Activity audio = next(home, AudioClassActivity.class);
        ImageView button = audio.findViewById(R.id.iv_playBtn);
        button.performClick();
        // getCreatedFromResId tells which mipmap the button draws, so the icon swap can be checked
        // without comparing pixels.
        assertEquals(R.mipmap.icon_pause_max, shadowOf(button.getDrawable()).getCreatedFromResId());
        tap(2); // next: this lesson no longer plays
        assertEquals("如何介绍产品", service.getPlayingMusic().getTitle());
        assertEquals(R.mipmap.icon_play_max, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /** The rows a list shows. */
    private static int rows(Activity a, int id) {
        // Waits up to 2000 for the first rows and ignores a timeout; a list that stays empty then
        // returns 0 and fails the caller's assert.
        RecyclerView rv = a.findViewById(id);
        AppHost.await(() -> rv.getChildCount() > 0, 2000);
        // Counts the row views laid out, not the adapter's items, so the counts asserted by
        // callers hold only while every row fits on the screen.
        return rv.getChildCount();
    }

    @Test
    public void activityClassroomScreensOpen() throws Exception {
        Activity index = open(ClassRoomIndexActivity.class, new Intent());
        assertEquals(3, rows(index, R.id.rv_five_minute));
        assertEquals(4, rows(index, R.id.rv_qa));
        assertEquals(4, rows(index, R.id.rv_product));
        ((RecyclerView) index.findViewById(R.id.rv_product)).getChildAt(0).performClick();
        // The row count is read on the product screen that next opened, not on the index.
        assertEquals(5, rows(next(index, ClassRoomProductActivity.class), R.id.rv_product));
        ((RecyclerView) index.findViewById(R.id.rv_five_minute)).getChildAt(0).performClick();
        Activity small = next(index, SmallClassRoomIndexActivity.class);
        // The ViewPager adapter's count is the number of pages, so this checks the tabs and not
        // the rows.
        assertEquals(3, ((ViewPager) small.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(8, rows(small, R.id.rv_content));
        ((RecyclerView) small.findViewById(R.id.rv_content)).getChildAt(0).performClick();
        next(small, ClassRoomAudioActivity.class);
    }
}
