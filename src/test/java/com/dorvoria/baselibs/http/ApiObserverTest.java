/*
 * Checks how ApiObserver and ProgressObserver handle failed HTTP calls under Robolectric. Requests
 * go through RetrofitManager, via SchedulerHelper's transformer, to the stub server that AppHost
 * starts. The listener stores each outcome in one of two AtomicReferences, and run waits until
 * either is set.
 */
package com.dorvoria.baselibs.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvoria.solbenix.AppHost;
import com.dorvoria.stubserver.Fail;
import com.dorvoria.stubserver.StubServer;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {
    /**
     * One path that the server has no route for, and one route that the setup below makes fail.
     */
    interface Missing {
        @GET("account/v2/no_such_path")
        Observable<BaseResponse<Object>> call();

        @GET("test/task_unfinished")
        Observable<BaseResponse<Object>> task();
    }

    /**
     * Hold the outcome across threads, since the observer and the test may run on different ones.
     */
    private final AtomicReference<Object> next = new AtomicReference<>();
    private final AtomicReference<ApiException> error = new AtomicReference<>();
    private final OnResponseListener<Object> listener = new OnResponseListener<Object>() {
        @Override
        public void onNext(Object o) {
            next.set(o);
        }

        @Override
        public void onError(ApiException e) {
            error.set(e);
        }
    };

    @BeforeClass
    public static void server() {
        StubServer server = AppHost.server();
        // Registers the failing route before any test runs; its handler throws Fail with code 2550
        // and a message.
        server.router().get("/test/task_unfinished", r -> {
            throw new Fail("2550", "task unfinished");
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void run(Observable<?> call, io.reactivex.rxjava3.core.Observer observer) {
        call.compose((io.reactivex.rxjava3.core.ObservableTransformer) SchedulerHelper.getScheduler()).subscribe(observer);
        // Waits up to five seconds while pumping the main looper. run does not itself fail on
        // timeout, so a missing result surfaces in the asserts that follow.
        AppHost.await(() -> next.get() != null || error.get() != null, 5000);
    }

    @Test
    public void missingPathBecomesTheMaintenanceMessage() {
        run(RetrofitManager.getInstance().create(Missing.class).call(), new ApiObserver<>(listener));
        // An unknown path must reach onError with code 404 and the fixed message expected below.
        assertEquals(404, error.get().getErrorCode());
        assertEquals("\u7cfb\u7edf\u7ef4\u62a4\u4e2d", error.get().getMessage());
    }

    @Test
    public void progressObserverShowsTheTaskPromptOn2550() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        run(RetrofitManager.getInstance().create(Missing.class).task(), new ProgressObserver<>(activity, listener, true, false));
        // A condition that never holds just runs the looper for 300 ms, giving the dialog time to
        // appear.
        AppHost.await(() -> false, 300);

        // On code 2550, ProgressObserver is expected to show a TaskPromptDialog on the activity.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.dorvoria.baselibs.dialog.TaskPromptDialog);
    }
}
