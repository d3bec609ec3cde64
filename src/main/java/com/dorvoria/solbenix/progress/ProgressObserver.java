/*
 * Wraps an RxJava subscription so that a caller's ObserverResponseListener receives results and
 * uniformly translated errors, optionally behind a loading dialog. The constructor builds the
 * dialog and onSubscribe shows it; onComplete, onError or a user cancel hides it. onError maps
 * each failure type or intercepted HTTP status to an ExceptionHandle.ResponeThrowable with a
 * numeric code and a fixed message. A few statuses instead trigger side effects: a jump to login,
 * a pending-task dialog or an upgrade dialog. The loading-dialog slot is static and shared by all
 * instances, so a new observer that shows a dialog replaces any that is still visible.
 */
package com.dorvoria.solbenix.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.http.HttpCodeHandler;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.dialog.LoadingDialog;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginActivity;
import com.dorvoria.solbenix.dialog.UpgradeSuccessDialog;
import com.dorvoria.solbenix.entity.ErrorMsgResponse;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.ExceptionHandle;
import com.dorvoria.solbenix.utils.LogUtils;
import com.dorvoria.solbenix.utils.StringUtils;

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
    private static final String TAG = "ProgressObserver____ ";
    private final ObserverResponseListener<T> listener;
    private final String loadMsg = null;
    /**
     * Shared by every instance and holding whichever observer's dialog was created last, so this
     * class tracks at most one loading dialog at a time.
     */
    private static LoadingDialog loadingDialog;
    /**
     * The dialog this instance created. dismissProgressDialog compares it with the shared slot, so
     * an older observer that finishes late cannot close a newer observer's dialog.
     */
    private LoadingDialog ownDialog;
    /**
     * Kept from onSubscribe so a user cancel can dispose the subscription.
     */
    private Disposable disposable;
    private final Context mContext;
    private boolean showDialog = false;

    public ProgressObserver(Context context, ObserverResponseListener<T> l, boolean showDialogs, boolean cannelable) {
        this(context, l, showDialogs, cannelable, null);
    }

    public ProgressObserver(Context context, ObserverResponseListener<T> l, boolean showDialog, boolean cannelable, String msg) {
        this.listener = l;
        this.mContext = context;
        this.showDialog = showDialog;

        if (showDialog) {
            // A still-visible dialog from an earlier observer is closed before the slot is taken
            // over; that earlier observer no longer owns the slot, so its own dismiss becomes a
            // no-op.
            if (loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
                loadingDialog=null;
            }
            loadingDialog = new LoadingDialog(context);
            ownDialog = loadingDialog;
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(cannelable);
            // Only a cancelable dialog routes user cancels to onCancelProgress, which also
            // disposes the request.
            if (cannelable) {
                loadingDialog.setOnCancelListener(dialog -> onCancelProgress());
            }
            LogUtils.E("loadingDialog=" + loadingDialog);
        }
    }


    private void showProgressDialog() {
        // Shows nothing when this observer was built with showDialog false, or when a dismiss has
        // already cleared the slot.
        if (showDialog && loadingDialog != null) {
            LogUtils.E("loadingDialog=" + loadingDialog);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    private void dismissProgressDialog() {
        // Identity check: if another observer has since replaced the shared dialog, this one
        // leaves it alone. Clearing the slot afterwards makes repeated calls harmless.
        if (loadingDialog != null && loadingDialog == ownDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        Log.e(TAG, "onSubscribe: ");
        // The dialog appears once the request is actually subscribed, not when the observer is
        // constructed.
        showProgressDialog();
    }

    @Override
    public void onNext(T o) {
        // Results pass straight through; the listener is never told about onComplete by this
        // class.
        listener.onNext(o);
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is hidden before any branch that opens another screen or dialog.
        dismissProgressDialog();

        // Intercepted statuses are handled by value: most become a ResponeThrowable for
        // listener.onError, but 401/403, 422 with inner code 2550 or 426, and 200/204 take other
        // paths.
        if (e instanceof HttpCodeHandler.HttpCodeInterceptException) {
            HttpCodeHandler.HttpCodeInterceptException exception = (HttpCodeHandler.HttpCodeInterceptException) e;
            switch (exception.getCode()) {
                // Status 0 and 504 are reported as code 1002 with the network-unavailable message,
                // the same as UnknownHostException below.
                case 0:
                case 504:
                    ExceptionHandle.ResponeThrowable exception2 = new ExceptionHandle.ResponeThrowable(e, 1002);
                    exception2.setMessage("当前网络不可用，请检查你的网络设置");
                    listener.onError(exception2);
                    break;
                // 425 and 500 keep their own status as the code and pass the exception's message
                // through unchanged.
                case 425:
                case 500:
                    ExceptionHandle.ResponeThrowable exception3 = new ExceptionHandle.ResponeThrowable(e, exception.getCode());
                    exception3.setMessage(exception.getMessage());
                    listener.onError(exception3);
                    break;
                case 401:
                case 403://403禁止访问
                    // The listener gets no onError for 401/403; if the body fails to parse as
                    // ErrorMsgResponse, the toast is skipped but the login jump still happens.
                    try {
                        ToastUtils.showShortToast(ParseUtils.fromJson(exception.getMessage(), ErrorMsgResponse.class).getMessage());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (mContext != null) {
                        jumpLogin(mContext);
                    }
                    break;
                case 422:
                    // The exception message is read as an ErrorMsgResponse JSON body, and its
                    // inner code picks the path.
                    try {
                        ErrorMsgResponse vo = ParseUtils.fromJson(exception.getMessage(), ErrorMsgResponse.class);
                        KLog.e("TAG", "---> " + vo.getCode());
                        switch (vo.getCode()) {
                            // Shows the pending-task dialog; the listener gets no error callback.
                            case 2550:
                                //您申请的任务还未完成，请优先处理
                                showAbnormalActivityDialog(mContext, "您申请的任务还未完成，请优先处理");
                                break;
                            // Opens the upgrade dialog only when the body carries a message; in
                            // either case the listener hears nothing.
                            case 426:
                                if (!StringUtils.isEmpty(vo.getMessage())){
                                    showUpgradeSucceedDialog(vo.getMessage());
                                }
                                break;
                            default:
                                // Other inner codes reach the listener with that code. A message
                                // that is empty or longer than 50 characters is replaced by the
                                // unknown-error text, so a 60-character server message is never
                                // passed on.
                                ExceptionHandle.ResponeThrowable responeThrowable4 = new ExceptionHandle.ResponeThrowable(e, vo.getCode());
                                if (StringUtils.isEmpty(vo.getMessage()) || vo.getMessage().length() > 50) {
                                    vo.setMessage("未知错误");
                                }
                                responeThrowable4.message = vo.getMessage();
                                listener.onError(responeThrowable4);
                                break;
                        }

                    } catch (Exception e2) {
                        // A body that fails to parse is reported to the listener as an unknown error.
                        KLog.e("TAG", "e2");
                        e2.printStackTrace();
                        ExceptionHandle.ResponeThrowable responeThrowable5 = new ExceptionHandle.ResponeThrowable(e, 1000);
                        responeThrowable5.setMessage("未知错误");
                        listener.onError(responeThrowable5);
                    }
                    break;
                // The interceptor can raise success statuses as exceptions; these are delivered
                // through listener.onNext rather than onError.
                case 200:
                case 204://204
                    if (StringUtils.isEmpty(exception.getMessage())) {
                        listener.onNext(null);
                    } else {
                        // The raw message String is handed to the listener typed as T; an empty
                        // message becomes null instead.
                        listener.onNext((T) exception.getMessage());
                    }
                    break;
                case 404:
                case 502:
                    // 404 and 502 keep their own status as the code, with the maintenance message.
                    ExceptionHandle.ResponeThrowable responeThrowable6 = new ExceptionHandle.ResponeThrowable(e, exception.getCode());
                    responeThrowable6.setMessage("系统维护中");
                    listener.onError(responeThrowable6);
                    break;
                default:
                    // Any other intercepted status becomes code 1000 with the unknown-error
                    // message.
                    ExceptionHandle.ResponeThrowable responeThrowable = new ExceptionHandle.ResponeThrowable(e, 1000);
                    responeThrowable.setMessage("未知错误");
                    listener.onError(responeThrowable);
                    break;
            }
        } else if (e instanceof UnknownHostException) {
            // An unresolvable host counts as no network: code 1002.
            ExceptionHandle.ResponeThrowable exception1 = new ExceptionHandle.ResponeThrowable(e, 1002);
            exception1.setMessage("当前网络不可用，请检查你的网络设置");
            listener.onError(exception1);
        } else if (e instanceof RuntimeException && !(e instanceof HttpException)
                && !(e instanceof JsonParseException) && !(e instanceof ParseException)) {
            ExceptionHandle.ResponeThrowable responeThrowable6 = new ExceptionHandle.ResponeThrowable(e, 1006);
            if (StringUtils.isEmpty(e.getMessage())) {
                responeThrowable6.message = "系统维护中";
            } else {
                responeThrowable6.message = e.getMessage();
            }
            listener.onError(responeThrowable6);
        } else if (e instanceof ConnectException) {
            ExceptionHandle.ResponeThrowable responeThrowable = new ExceptionHandle.ResponeThrowable(e, 1007);
            responeThrowable.setMessage("连接失败");
            listener.onError(responeThrowable);
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            ExceptionHandle.ResponeThrowable responeThrowable2 = new ExceptionHandle.ResponeThrowable(e, 1002);
            responeThrowable2.setMessage("连接超时");
            listener.onError(responeThrowable2);
        } else if (e instanceof HttpException || e instanceof HttpException) {
            ExceptionHandle.ResponeThrowable responeThrowable = new ExceptionHandle.ResponeThrowable(e, 1002);
            responeThrowable.setMessage("系统维护中");
            listener.onError(responeThrowable);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ExceptionHandle.ResponeThrowable responeThrowable = new ExceptionHandle.ResponeThrowable(e, 1001);
            responeThrowable.setMessage("解析异常");
            listener.onError(responeThrowable);
        } else if (e instanceof SSLHandshakeException) {
            // Certificate handshake failures get code 1005.
            ExceptionHandle.ResponeThrowable responeThrowable3 = new ExceptionHandle.ResponeThrowable(e, 1005);
            responeThrowable3.message = "证书验证失败";
            listener.onError(responeThrowable3);
        } else {
            // Everything else, including IOExceptions not matched above, falls back to code 1000.
            ExceptionHandle.ResponeThrowable responeThrowable = new ExceptionHandle.ResponeThrowable(e, 1000);
            responeThrowable.setMessage("未知错误");
            listener.onError(responeThrowable);
        }

    }

    @Override
    public void onComplete() {
        Log.e(TAG, "onComplete: ");
        // Together with onError, every terminal event hides this observer's dialog.
        dismissProgressDialog();

    }

    @Override
    public void onCancelProgress() {
        // Called from the dialog's cancel listener: it hides the dialog, then disposes the
        // subscription so the upstream request is asked to stop.
        Log.e(TAG, "requestCancel: ");
        dismissProgressDialog();
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
    private void jumpLogin(Context context) {
        // Cached user data is cleared before the login screen is launched, so the session is
        // dropped whatever the launch does.
        CacheHelper.getInstance().clearUserData();
        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
        intent.putExtra("from", "api_intercept");
        // CLEAR_TOP with SINGLE_TOP reuses an existing login screen in the task instead of
        // stacking a second one; the extra marks where the jump came from.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // From an Activity, login is started for result with request code 1000; any other context
        // uses a plain start. The caller guarantees a non-null context.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1000);
        } else {
            context.startActivity(intent);
        }
    }
    /**
     * 提示有未完成的任务，点击后跳转到首页第 3 个页签
     */
    private void showAbnormalActivityDialog(Context context, String remarks) {
        // The button handler closes the dialog and opens MainActivity at the Constant.TAB_MEMBER
        // position; the cancel callback does nothing.
        DialogUtils.btnDialog(context, false, "",
                remarks, "", "去完成",
                new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object o) {
                        dialog.dismiss();
                        Intent intent = new Intent(Utils.getContext(), MainActivity.class);
                        // The start goes through Utils.getContext() rather than the dialog's
                        // Activity; Android needs NEW_TASK when the starting context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("position", Constant.TAB_MEMBER);
                        Utils.getContext().startActivity(intent);
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object o) {
                    }
                });

    }

    private void showUpgradeSucceedDialog(String remarks) {
        // Shows the dialog only for a live Activity context; a finishing or destroyed Activity, or
        // any non-Activity context, shows nothing.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()) {
                return;
            }
            UpgradeSuccessDialog dialog = UpgradeSuccessDialog.getInstance(mContext, remarks);
            dialog.setFrom("api_intercept");
            dialog.show();
        }
    }
}
