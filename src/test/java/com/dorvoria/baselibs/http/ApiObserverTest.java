package com.dorvoria.baselibs.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.stubserver.Fail;
import com.dorvoria.stubserver.StubServer;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {
    interface Missing {
        @GET("account/v2/no_such_path")
        Observable<BaseResponse<Object>> call();

        @GET("test/task_unfinished")
        Observable<BaseResponse<Object>> task();
    }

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
        server.router().get("/test/task_unfinished", r -> {
            throw new Fail("2550", "task unfinished");
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void run(Observable<?> call, io.reactivex.rxjava3.core.Observer observer) {
        call.compose((io.reactivex.rxjava3.core.ObservableTransformer) SchedulerHelper.getScheduler()).subscribe(observer);
        AppHost.await(() -> next.get() != null || error.get() != null, 5000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loggedInCallDeliversTheData() {
        Map<String, String> form = new HashMap<>();
        form.put("mobile", "13800000001");
        form.put("password", "pass1234");
        form.put("login_way", "password");
        run(Api.getApiService().loginRegisterMj(form), new ApiObserver<>(listener));
        CacheHelper.getInstance().setToken(((BaseResponse<com.dorvoria.solbenix.entity.login_regist.TokenEntity>) next.getAndSet(null)).getData().getToken());

        run(Api.getApiService().getMemberCenterInfo(), new ApiObserver<>(listener));

        UserProfileEntity user = ((BaseResponse<UserProfileEntity>) next.get()).getData();
        assertEquals("13800000001", user.getUser_top().getMobile());
    }

    @Test
    public void expiredSessionClearsUserDataWithoutCallingTheListener() {
        CacheHelper.getInstance().setToken("expired");
        run(Api.getApiService().getMemberCenterInfo(), new ApiObserver<>(listener));
        AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 3000);

        assertEquals("", CacheHelper.getInstance().getToken());
        assertNull(next.get());
        assertNull(error.get());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginCodePassActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("api_intercept", login.getStringExtra("from"));
    }

    @Test
    public void businessErrorsBecomeMessages() {
        Map<String, String> form = new HashMap<>();
        form.put("mobile", "13800000001");
        form.put("password", "wrong");
        form.put("login_way", "password");
        run(Api.getApiService().loginRegisterMj(form), new ApiObserver<>(listener));
        assertEquals("\u624b\u673a\u53f7\u6216\u5bc6\u7801\u9519\u8bef", error.getAndSet(null).getMessage());

        run(RetrofitManager.getInstance().create(Missing.class).call(), new ApiObserver<>(listener));
        assertEquals(404, error.get().getErrorCode());
        assertEquals("\u7cfb\u7edf\u7ef4\u62a4\u4e2d", error.getAndSet(null).getMessage());
    }

    @Test
    public void progressObserverShowsTheTaskPromptOn2550() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        run(RetrofitManager.getInstance().create(Missing.class).task(), new ProgressObserver<>(activity, listener, true, false));
        AppHost.await(() -> false, 300);

        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.dorvoria.baselibs.dialog.TaskPromptDialog);
    }
}
