/*
 * Runs one WeChat share at a time behind a loading dialog. share() records the request and posts
 * it to a background HandlerThread, which dispatches on the share type, builds an SDK
 * SendMessageToWX.Req and sends it through WeChatHelper. Results come back as MSG_SHARE_RESULT on
 * uiHandler, either from the "wechat_share" observer or from local failures. That handler
 * dismisses the dialog, calls the request's callback and clears currShareReq. Picture, web page
 * and video shares first get a bitmap from SharePictureFetcher. initHandler must run before
 * share() and destroyHandler undoes it, while WXsharePic bypasses the dialog and both handlers.
 */
package com.dorvoria.baselibs.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorvoria.baselibs.dialog.LoadingDialog;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.FileUtils;
import com.dorvoria.baselibs.utils.ImageUtils;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;

public class ShareManager {
    /**
     * MSG_SHARE goes to shareHandler on the share thread; the other three codes go to uiHandler.
     */
    private static final int MSG_SHARE = 1000;
    private static final int MSG_SHARE_RESULT = 1001;
    private static final int MSG_DISMISS_DIALOG = 1002;
    private static final int MSG_TRY_FINISH_SHARE = 1003;

    private static final int WECHAT_SHARE_PICTURE_SIZE = 1024 * 30;

    private static ShareManager instance;

    /**
     * Background looper that runs handlerShare, so the type dispatch and any synchronous bitmap
     * decoding run off the thread that called share().
     */
    private HandlerThread shareThread = null;
    private Handler shareHandler = null;
    /**
     * Bound to the looper of the thread that called initHandler; dialog dismissal, posted results
     * and finish requests all run there.
     */
    private Handler uiHandler = null;

    /**
     * Non-null once any share has started; share() uses its isShowing() to refuse a second share
     * while one is in progress.
     */
    private LoadingDialog loadingDialog = null;
    /**
     * Request awaiting a result: set by share(), and cleared by handlerShareResult,
     * tryHandlerFinishShare or the not-installed branch, after which later results for it are
     * ignored.
     */
    private ShareRequest currShareReq = null;
    private final WeChatHelper wechatHelper;

    private ShareManager() {
        wechatHelper = WeChatHelper.getInstance("YOUR_WECHAT_APP_ID", Utils.getContext());
    }

    /**
     * Creates the single instance on first call, checking again inside the class lock so two
     * racing callers build only one.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called on a thread that has a Looper, because uiHandler takes the calling thread's
     * looper and the Handler constructor throws without one; share() relies on shareHandler being
     * set here.
     */
    public void initHandler() {
        shareThread = new HandlerThread("share_thread");
        shareThread.start();
        shareHandler = new Handler(shareThread.getLooper(), msg -> {
            // The request travels in msg.obj; other message codes are ignored on this thread.
            if (msg.what == MSG_SHARE) {
                handlerShare(msg.obj);
            }
            return false;
        });
        uiHandler = new Handler(msg -> {
            switch (msg.what) {
                case MSG_SHARE_RESULT:
                    handlerShareResult(msg.obj);
                    break;
                case MSG_DISMISS_DIALOG:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
                case MSG_TRY_FINISH_SHARE:
                    tryHandlerFinishShare(msg.obj);
                    break;
            }
            return false;
        });
        // WeChat results published under "wechat_share" are moved onto uiHandler, so they run on
        // the same thread as the other result paths; values that aren't ShareResultInfo are
        // dropped.
        ObservableCenter.addObserver("wechat_share", value -> {
            if (!(value instanceof ShareResultInfo)) {
                return;
            }
            Message msg = uiHandler.obtainMessage(MSG_SHARE_RESULT);
            msg.obj = value;
            uiHandler.sendMessage(msg);
        });
    }

    /**
     * 某些原因需要终止正在分享的流程
     */
    public void tryFinishCurrShare(Context context) {
        // Does nothing before initHandler or before any share has created a dialog.
        if (uiHandler != null && loadingDialog != null) {
            Message msg = uiHandler.obtainMessage(MSG_TRY_FINISH_SHARE);
            msg.obj = context;
            // Queued 500 ms later, so a result that reaches uiHandler within that window is
            // handled first and the finish request then finds currShareReq null.
            uiHandler.sendMessageDelayed(msg, 500);
        }
    }

    /**
     * Returns without a callback for a null request, null content (even for picture shares), or
     * while the dialog is still showing.
     */
    public void share(ShareRequest svr) {
        if (svr == null || svr.getContent() == null) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // currShareReq is set before the message is posted, so the share thread and any result
        // that follows both see it.
        loadingDialog = new LoadingDialog(svr.getContext());
        currShareReq = svr;
        loadingDialog.setMessage("分享中");
        loadingDialog.show();
        Message msg = shareHandler.obtainMessage(MSG_SHARE);
        msg.obj = svr;
        shareHandler.sendMessage(msg);
    }

    /**
     * Only PLATFORM_WECHAT is dispatched; any other platform leaves the dialog up and currShareReq
     * set.
     */
    private void handlerShare(Object value) {
        if (!(value instanceof ShareRequest)) {
            return;
        }
        ShareRequest svr = (ShareRequest) value;
        if (TextUtils.equals(svr.getPlatform(), ShareRequest.PLATFORM_WECHAT)) {
            handlerWechatShare(svr);
        }
    }

    /**
     * Without WeChat installed the share ends here with a toast and no callback; a share type
     * outside the four constants sends nothing.
     */
    private void handlerWechatShare(ShareRequest svr) {
        if (!wechatHelper.isWXAppInstalled()) {
            ToastUtils.showShortToast("微信未安装");
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            currShareReq = null;
            return;
        }
        switch (svr.getShareType()) {
            case ShareRequest.SHARE_TYPE_TEXT:
                shareWechatText(svr);
                break;
            case ShareRequest.SHARE_TYPE_PIC:
                shareWechatPicture(svr);
                break;
            case ShareRequest.SHARE_TYPE_WEB:
                shareWechatWebPage(svr);
                break;
            case ShareRequest.SHARE_TYPE_VIDEO:
                shareWechatVideo(svr);
                break;
        }
    }

    /**
     * Content is both the text body and the description; scene is the request's WeChat share type,
     * 0 for a session or 1 for the timeline.
     */
    private void shareWechatText(ShareRequest svr) {
        if (svr == null) {
            handlerShareResult(ShareResultInfo.unknown());
            return;
        }
        String text = svr.getContent();
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("share_text");
        req.message = msg;
        req.scene = svr.getWechatShareType();
        wechatHelper.sendReq(req);
        // Only the dialog is dismissed; currShareReq stays set, so the callback still fires when
        // WeChat's result comes back through the observer.
        delayDismissDialog();
    }

    private void shareWechatPicture(ShareRequest svr) {
        KLog.e("TAG", "shareWechatPicture()");
        if (svr == null) {
            handlerShareResult(ShareResultInfo.unknown());
            return;
        }
        //根据传入的图片地址获取bitmap，然后再发到微信，
        new SharePictureFetcher().run(svr, bitmap -> {
            // For bitmap, path and resource sources this lambda runs synchronously on the share
            // thread; for a URL it runs later on the main thread from onPostExecute. A missing
            // bitmap is posted as RESULT_UNKNOWN, which dismisses the dialog and calls the
            // callback.
            if (bitmap == null) {
                Toast.makeText(Utils.getContext(), "图片不能为空", Toast.LENGTH_SHORT).show();
                uiHandler.sendMessage(uiHandler.obtainMessage(MSG_SHARE_RESULT, ShareResultInfo.unknown()));
                return;
            }

            //发送本地图片到微信
            String contentUri = ImageUtils.saveImageToGallery(Utils.getContext(), bitmap);
            // On Android N and above, with a WeChat version that passes checkVersionValid, the
            // saved path is replaced by the Uri string from FileUtils.getFileUri.
            if (wechatHelper.checkAndroidNotBelowN() && wechatHelper.checkVersionValid(Utils.getContext())) {
                File file = new File(contentUri);
                contentUri = FileUtils.getFileUri(Utils.getContext(), file);
            }

            WXImageObject wxImageObject = null;
            // An empty path or Uri falls back to embedding the bitmap itself in the image object.
            if (!StringUtils.isEmpty(contentUri)) {
                wxImageObject = new WXImageObject();
                wxImageObject.setImagePath(contentUri);
            } else {
                wxImageObject = new WXImageObject(bitmap);
            }

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = wxImageObject;
            msg.title = svr.getTitle();
            msg.description = svr.getContent();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("share_picture");
            req.message = msg;
            req.scene = svr.getWechatShareType();
            wechatHelper.sendReq(req);
            delayDismissDialog();
        });
    }

    /**
     * Standalone image share with no dialog, no currShareReq and no callback. isTimeline true posts
     * to the timeline, false to a session. bitmap must be non-null, since it is recycled even when
     * imgPath is used.
     */
    public void WXsharePic(String type, boolean isTimeline, Bitmap bitmap, String imgPath) {
        // As every other share: without WeChat the user is told so.
        if (!wechatHelper.isWXAppInstalled()) {
            ToastUtils.showShortToast("微信未安装");
            return;
        }
        // A non-empty imgPath is shared by path, converted to a file Uri under the same Android N
        // and version check as shareWechatPicture; otherwise the bitmap is embedded.
        String contentUri = imgPath;
        WXImageObject imageObj = null;
        if (!StringUtils.isEmpty(contentUri)) {
            if (wechatHelper.checkAndroidNotBelowN() && wechatHelper.checkVersionValid(Utils.getContext())) {
                File file = new File(contentUri);
                contentUri = FileUtils.getFileUri(Utils.getContext(), file);
            }

            imageObj = new WXImageObject();
            imageObj.setImagePath(contentUri);
        } else {
            imageObj = new WXImageObject(bitmap);
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        bitmap.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Type plus the current millis, e.g. "pic" at 1234 ms gives "pic1234"; unlike
        // buildTransaction, a null type yields "null1234".
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // The scene comes from isTimeline rather than from a ShareRequest.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wechatHelper.sendReq(req);
    }

    /**
     * A null web page URL posts RESULT_ARGS_EMPTY; otherwise the fetched bitmap only supplies the
     * thumbnail.
     */
    private void shareWechatWebPage(ShareRequest svr) {
        if (svr == null) {
            handlerShareResult(ShareResultInfo.unknown());
            return;
        }
        if (svr.getWebPageUrl() == null) {
            uiHandler.sendMessage(uiHandler.obtainMessage(MSG_SHARE_RESULT, ShareResultInfo.argsNull()));
            return;
        }
        //根据传入的图片地址获取bitmap，然后再发到微信，
        new SharePictureFetcher().run(svr, bitmap -> {
            if (bitmap == null) {
                Toast.makeText(Utils.getContext(), "图片不能为空", Toast.LENGTH_SHORT).show();
                uiHandler.sendMessage(uiHandler.obtainMessage(MSG_SHARE_RESULT, ShareResultInfo.unknown()));
                return;
            }
            WXWebpageObject webPageObject = new WXWebpageObject();
            webPageObject.webpageUrl = svr.getWebPageUrl();
            WXMediaMessage msg = new WXMediaMessage(webPageObject);
            msg.title = svr.getTitle();
            msg.description = svr.getContent();
            // picThumbSize only picks the bitmap2Bytes overload here; build() turns an unset size
            // into 30720 for WeChat requests, so those requests take this branch.
            if (svr.getPicThumbSize() > 0) {
                msg.thumbData = BitmapUtils.bitmap2Bytes(bitmap, 32);
            } else {
                msg.thumbData = BitmapUtils.bitmap2Bytes(bitmap, 100, Bitmap.CompressFormat.JPEG);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("share_webpage");
            req.message = msg;
            req.scene = svr.getWechatShareType();
            wechatHelper.sendReq(req);
            delayDismissDialog();
        });
    }

    /**
     * Same flow as the web page share, except that videoUrl is not checked before it is copied
     * into the video object.
     */
    private void shareWechatVideo(ShareRequest svr) {
        if (svr == null) {
            handlerShareResult(ShareResultInfo.unknown());
            return;
        }
        //根据传入的图片地址获取bitmap，然后再发到微信，
        new SharePictureFetcher().run(svr, bitmap -> {
            if (bitmap == null) {
                Toast.makeText(Utils.getContext(), "图片不能为空", Toast.LENGTH_SHORT).show();
                uiHandler.sendMessage(uiHandler.obtainMessage(MSG_SHARE_RESULT, ShareResultInfo.unknown()));
                return;
            }
            WXVideoObject videoObject = new WXVideoObject();
            videoObject.videoUrl = svr.getVideoUrl();
            WXMediaMessage msg = new WXMediaMessage(videoObject);
            msg.title = svr.getTitle();
            msg.description = svr.getContent();
            // Unlike the web page thumbnail, this branch passes picThumbSize itself to
            // bitmap2Bytes.
            if (svr.getPicThumbSize() > 0) {
                msg.thumbData = BitmapUtils.bitmap2Bytes(bitmap, 100, Bitmap.CompressFormat.JPEG, svr.getPicThumbSize(), true);
            } else {
                msg.thumbData = BitmapUtils.bitmap2Bytes(bitmap, 100, Bitmap.CompressFormat.JPEG);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("share_video");
            req.message = msg;
            req.scene = svr.getWechatShareType();
            wechatHelper.sendReq(req);
            delayDismissDialog();
        });
    }

    /**
     * No-op before initHandler; it is called only after the SDK request has been sent.
     */
    private void delayDismissDialog() {
        if (uiHandler != null) {
            uiHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
        }
    }

    /**
     * Prefixes the current millis with type, e.g. "share_video" at 1234 ms gives
     * "share_video1234"; a null type gives just "1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Values that aren't ShareResultInfo, and results arriving after currShareReq was cleared, are
     * ignored, so a second result for the same request never reaches its callback.
     */
    private void handlerShareResult(Object value) {
        if (!(value instanceof ShareResultInfo)) {
            return;
        }
        if (currShareReq == null) {
            return;
        }
        ShareResultInfo res = (ShareResultInfo) value;
        loadingDialog.dismiss();
        if (currShareReq.isAllowShowTip()) {
        }
        if (currShareReq.getCallback() != null) {
            currShareReq.getCallback().onShareResult(res);
        }
        currShareReq = null;
    }

    /**
     * Treats the share as succeeded, but only when the given context is the same object as the
     * current request's context. It then dismisses the dialog, reports RESULT_OK with "分享成功" and
     * clears currShareReq; a different context or no current request does nothing.
     */
    private void tryHandlerFinishShare(Object value) {
        KLog.i("tryFinishCurrShare value=" + value + ", currShareReq=" + currShareReq);
        if (value instanceof Context) {
            if (currShareReq != null) {
                KLog.e("tryFinishCurrShare value=" + value + ", getContext=" + currShareReq.getContext());
                if ((Context) value != currShareReq.getContext()) {
                    return;
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (currShareReq.isAllowShowTip()) {
                }
                if (currShareReq.getCallback() != null) {
                    ShareResultInfo res = new ShareResultInfo(ShareResultInfo.RESULT_OK, "分享成功");
                    currShareReq.getCallback().onShareResult(res);
                }
                currShareReq = null;
            }
        }
    }

    /**
     * quitSafely lets messages that are already due finish and then stops the share thread, and
     * the queues are then cleared. That looper cannot restart, so initHandler must run again
     * before another share.
     */
    public void destroyHandler() {
        ObservableCenter.removeObserver("wechat_share");
        if (shareThread != null) {
            shareThread.quitSafely();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (shareHandler != null) {
            shareHandler.removeCallbacksAndMessages(null);
        }
    }
}
