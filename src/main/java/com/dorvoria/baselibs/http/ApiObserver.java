/*
 * Adapts an RxJava stream to an OnResponseListener, without any loading UI. onNext forwards a
 * BaseResponse only when its code is "0000" or "200" and routes any other code through onError as
 * an ApiException. Items that are not a BaseResponse pass straight through. onError turns every
 * failure into an ApiException with a code and a fixed or server message for the listener. The
 * exceptions are 401 and 403, which clear the cached user data and open the login route instead of
 * calling the listener.
 */
package com.dorvoria.baselibs.http;

import android.content.Intent;
import android.net.ParseException;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ApiObserver<T> implements Observer<T> {
    private final OnResponseListener<T> listener;
    private boolean isBack = false;

    public ApiObserver(OnResponseListener<T> mListener) {
        listener = mListener;
    }

    /**
     * The Disposable is not kept, so this observer offers no way to cancel the request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Without a listener, items are dropped rather than checked.
        if (listener == null) {
            return;
        }
        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            // Either success code counts. For example, code "0000" forwards the item, while code
            // "1001" becomes ApiException(message, 1001) and reaches the default branch of
            // onError.
            if ("0000".equals(response.getCode()) || "200".equals(response.getCode())) {
                listener.onNext(t);
            } else {
                // An empty code maps to 0. Any other code is parsed with Integer.valueOf, so it
                // must be a decimal integer.
                int errorCode = StringUtils.isEmpty(response.getCode()) ? 0 : Integer.valueOf(response.getCode());
                onError(new ApiException(response.getMessage(), errorCode));
            }
        } else {
            listener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        KLog.e("TAG", "onError() --> " + e.getMessage());
        // ApiException is tested first; this covers codes raised by onNext above and ApiExceptions
        // thrown upstream, which are IOExceptions.
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            switch (exception.getErrorCode()) {
                // 401 and 403 never reach the listener: user data is cleared and the login route
                // opens. Errors while starting that are printed and swallowed.
                case ApiException.ERROR.CODE_401:
                case ApiException.ERROR.CODE_403:
                    try {
                        jumpLogin(isBack);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Code 2550 keeps the server message whatever its length, with the original
                // exception kept in the new one.
                case 2550:
                    ApiException codeException = new ApiException(e, exception.getErrorCode());
                    codeException.setErrorMsg(exception.getMessage());
                    listener.onError(codeException);
                    break;
                // These three codes always get the same fixed text, which is also used below for
                // empty or overlong messages.
                case ApiException.ERROR.CODE_404:
                case ApiException.ERROR.CODE_425:
                case ApiException.ERROR.CODE_500:
                    ApiException exception404 = new ApiException(e, exception.getErrorCode());
                    exception404.setErrorMsg("\u7cfb\u7edf\u7ef4\u62a4\u4e2d");
                    listener.onError(exception404);
                    break;
                // 504 gets the same fixed text that the UnknownHostException branch uses.
                case ApiException.ERROR.CODE_504:
                    ApiException exception504 = new ApiException(e, ApiException.ERROR.CODE_504);
                    exception504.setErrorMsg("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u8bbe\u7f6e");
                    listener.onError(exception504);
                    break;
                default:
                    ApiException apiException = new ApiException(e, exception.getErrorCode());
                    // A server message of up to 50 characters is shown as is. An empty message, or
                    // one of 51 or more characters, gets the fixed text.
                    if (!StringUtils.isEmpty(exception.getMessage()) && exception.getMessage().length() <= 50) {
                        apiException.setErrorMsg(exception.getMessage());
                    } else {
                        apiException.setErrorMsg("\u7cfb\u7edf\u7ef4\u62a4\u4e2d");
                    }
                    listener.onError(apiException);
                    break;
            }
        } else if (e instanceof UnknownHostException) {
            ApiException exception = new ApiException(e, ApiException.ERROR.CODE_500);
            exception.setErrorMsg("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u8bbe\u7f6e");
            listener.onError(exception);
        } else if (e instanceof RuntimeException && !(e instanceof HttpException)
                && !(e instanceof JsonParseException) && !(e instanceof ParseException)) {
            ApiException exception = new ApiException(e, ApiException.ERROR.CODE_500);
            if (StringUtils.isEmpty(e.getMessage())) {
                exception.setErrorMsg("\u7cfb\u7edf\u7ef4\u62a4\u4e2d");
            } else {
                exception.setErrorMsg(e.getMessage());
            }
            listener.onError(exception);
        } else if (e instanceof ConnectException) {
            ApiException exception = new ApiException(e, ApiException.ERROR.CODE_500);
            exception.setErrorMsg("\u8fde\u63a5\u5931\u8d25");
            listener.onError(exception);
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            ApiException exception = new ApiException(e, ApiException.ERROR.CODE_500);
            // 调用错误回调
            exception.setErrorMsg("\u8fde\u63a5\u8d85\u65f6");
            listener.onError(exception);
        } else if (e instanceof HttpException || e instanceof HttpException) {
            ApiException exception = new ApiException(e, ApiException.ERROR.CODE_500);
            // 调用错误回调
            exception.setErrorMsg("\u7cfb\u7edf\u7ef4\u62a4\u4e2d");
            listener.onError(exception);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ApiException exception = new ApiException(e, ApiException.ERROR.CODE_500);
            exception.setErrorMsg("\u89e3\u6790\u5f02\u5e38");
            listener.onError(exception);
        } else if (e instanceof SSLHandshakeException) {
            ApiException exception = new ApiException(e, ApiException.ERROR.CODE_500);
            exception.setErrorMsg("\u60a8\u7684\u7f51\u7edc\u4e0d\u5b89\u5168\uff0c\u8bf7\u5207\u6362\u7f51\u7edc\u91cd\u8bd5");
            listener.onError(exception);
        } else {
            ApiException exception = new ApiException(e, ApiException.ERROR.CODE_500);
            exception.setErrorMsg("\u672a\u77e5\u9519\u8bef");
            listener.onError(exception);
        }
    }

    /**
     * Completion is not forwarded, so listeners learn of success only through onNext.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Clears the cached user data inside an Observable composed with SchedulerHelper's
     * transformer. Navigation happens only in the subscriber, so the login route opens after the
     * clear has emitted.
     */
    private void jumpLogin(boolean isBack) {
        KLog.e(isBack);
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    CacheHelper.getInstance().clearUserData();
                    emitter.onNext(true);
                    emitter.onComplete();
                }).compose(SchedulerHelper.getScheduler())
                .subscribe(b -> {
                    // With CLEAR_TOP plus SINGLE_TOP, an existing login activity is reused and the
                    // activities above it are finished. The "from" extra marks the request as
                    // coming from this interception.
                    ARouter.getInstance()
                            .build("/activity/logincode")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .withString("from", "api_intercept")
                            .withBoolean("type", false)
                            .navigation();
                });
    }

    // 当前页面为确认订单页或账号管理页时返回 false
    public boolean isBackLast() {
        // An empty activity stack returns true before currentActivity is asked for one.
        if (AppManager.getActivityStack().isEmpty()) {
            return true;
        }
        // Only the simple class name is compared, ignoring case, so a class with either name
        // matches in any package.
        String activityName = AppManager.getAppManager().currentActivity().getClass().getSimpleName();
        return "SureOrderV2Activity".equalsIgnoreCase(activityName)
                || "AccountManageActivity".equalsIgnoreCase(activityName) ? false : true;
    }
}
