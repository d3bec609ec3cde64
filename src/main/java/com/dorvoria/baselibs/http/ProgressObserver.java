/*
 * Handles responses and errors the way ApiObserver does, and adds an optional loading dialog tied
 * to the subscription. The constructor builds the dialog only when asked. onSubscribe shows it,
 * and onError, onComplete and a user cancel dismiss it. A cancelable dialog calls
 * onCancelProgress, which disposes the stored Disposable so the stream stops. Unlike ApiObserver,
 * code 2550 opens a task prompt dialog instead of reaching the listener, and 404, 425, 500 and
 * long messages use a different fixed text.
 */
package com.dorvoria.baselibs.http;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.LoadingDialog;
import com.dorvoria.baselibs.dialog.TaskPromptDialog;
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

public class ProgressObserver<T> implements Observer<T>, ProgressCancelListener {
    private final String TAG = "ProgressObserver____ ";
    private final OnResponseListener<T> listener;
    private final Context mContext;
    /**
     * Stays null when showDialog is false or creation failed early. Every use here tests for null
     * first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set in onSubscribe; onCancelProgress disposes it.
     */
    private Disposable d;
    private boolean showDialog;
    private boolean isBack = true;

    public ProgressObserver(Context context, OnResponseListener<T> mListener, boolean isDialog, boolean cancelable) {
        this(context, mListener, isDialog, cancelable, null);
    }

    public ProgressObserver(Context context, OnResponseListener<T> mListener, boolean isDialog, boolean cancelable, String message) {
        listener = mListener;
        mContext = context;
        showDialog = isDialog;
        // Without a dialog the constructor stops here, leaving loadingDialog null, so showing and
        // dismissing later do nothing.
        if (!showDialog) {
            return;
        }
        // Dialog setup failures are printed and swallowed, so the request still runs, just without
        // a working dialog.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(cancelable);
            // Only a cancelable dialog gets a cancel hook; cancelling it disposes the request
            // through onCancelProgress.
            if (cancelable) {
                loadingDialog.setOnCancelListener(dialog -> onCancelProgress());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
        try {
            if (loadingDialog == null) return;
            // The isShowing test avoids calling show on a dialog already on screen. Any exception
            // from show is printed and ignored.
            if (showDialog) {
                if (!loadingDialog.isShowing()) loadingDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Can be reached from onError, onComplete and onCancelProgress for one request; the isShowing
     * test turns later calls into no-ops.
     */
    private void dismissProgressDialog() {
        if (loadingDialog == null) return;
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
        // The dialog is shown only when a context was given, but the Disposable is stored either
        // way so cancelling still works.
        if (mContext != null) {
            showProgressDialog();
        }

    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            // For example, code "200" reaches listener.onNext. Code "422" becomes
            // ApiException(message, 422), which goes to the default branch of onError because 422
            // has no case there.
            if ("0000".equals(response.getCode()) || "200".equals(response.getCode())) {
                listener.onNext(t);
            } else {
                // An empty code maps to 0, which also lands in the default branch. A non-empty
                // code must parse as an int.
                int errorCode = StringUtils.isEmpty(response.getCode()) ? 0 : Integer.valueOf(response.getCode());
                onError(new ApiException(response.getMessage(), errorCode));
            }
        } else {
            listener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        KLog.i("TAG", "--> " + e.getMessage());
        // Dismissing before any branch clears the dialog for every error, including those raised
        // from onNext.
        dismissProgressDialog();

        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            switch (exception.getErrorCode()) {
                // 401 and 403 clear the cached user data and open the login route; the listener is
                // not called.
                case ApiException.ERROR.CODE_401:
                case ApiException.ERROR.CODE_403:
                    try {
                        jumpLogin(isBack);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // 2550 shows a prompt dialog over mContext and never calls listener.onError, so
                // callers get no error callback for this code.
                case 2550:
                    showAbnormalActivityDialog(mContext, "\u60a8\u7533\u8bf7\u7684\u4efb\u52a1\u8fd8\u672a\u5b8c\u6210\uff0c\u8bf7\u4f18\u5148\u5904\u7406");
                    break;
                // These three codes always get one fixed text, which differs from the text
                // ApiObserver uses for them.
                case ApiException.ERROR.CODE_404:
                case ApiException.ERROR.CODE_425:
                case ApiException.ERROR.CODE_500:
                    ApiException exception404 = new ApiException(e, exception.getErrorCode());
                    exception404.setErrorMsg("\u7cfb\u7edf\u5f02\u5e38");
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
                    // For example, a 30-character server message is passed on, while an empty one
                    // or one of 51 characters gets the same fixed text as 404.
                    if (!StringUtils.isEmpty(exception.getMessage()) && exception.getMessage().length() <= 50) {
                        apiException.setErrorMsg(exception.getMessage());
                    } else {
                        apiException.setErrorMsg("\u7cfb\u7edf\u5f02\u5e38");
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
            // Other RuntimeException subtypes land here and keep their own message when they have one.
            // Branch order decides which message a subtype gets.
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
     * Normal completion only dismisses the dialog; the listener gets no completion callback.
     */
    @Override
    public void onComplete() {
        Log.e(TAG, "onComplete: ");
        dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {
        // Only a live subscription is disposed. After disposal RxJava delivers neither onError nor
        // onComplete, so the dialog is dismissed here and the listener hears nothing.
        if (d != null && !d.isDisposed()) {
            d.dispose();
            dismissProgressDialog();
        }
    }

    /**
     * Same redirect as in ApiObserver: user data is cleared inside the composed Observable, and
     * the login route opens in the subscriber once that has emitted.
     */
    private void jumpLogin(boolean isBack) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    CacheHelper.getInstance().clearUserData();
                    emitter.onNext(true);
                    emitter.onComplete();
                }).compose(SchedulerHelper.getScheduler())
                .subscribe(b -> {
                    ARouter.getInstance()
                            .build("/activity/logincode")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .withString("from", "api_intercept")
                            .withBoolean("type", false)
                            .navigation();
                });
    }

    /**
     * Shows a TaskPromptDialog with msg; any exception while building or showing it is printed and
     * swallowed.
     */
    private void showAbnormalActivityDialog(Context context, String msg) {
        try {
            TaskPromptDialog codeDialog = new TaskPromptDialog(context, msg);
            codeDialog.show();
            // The next action first dismisses the prompt and then opens MainActivity with position
            // 2.
            codeDialog.setOnNextListener(view -> {
                codeDialog.dismiss();
                // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the navigation context
                // is not an activity.
                ARouter.getInstance()
                        .build("/activity/MainActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withInt("position", 2)
                        .navigation();
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 当前页面为确认订单页或账号管理页时返回 false
    public boolean isBackLast() {
        // An empty activity stack returns true before currentActivity is asked for one; after that
        // only the simple class name is compared.
        if (AppManager.getActivityStack().isEmpty()) {
            return true;
        }
        String activityName = AppManager.getAppManager().currentActivity().getClass().getSimpleName();
        return "SureOrderV2Activity".equalsIgnoreCase(activityName)
                || "AccountManageActivity".equalsIgnoreCase(activityName) ? false : true;
    }
}
