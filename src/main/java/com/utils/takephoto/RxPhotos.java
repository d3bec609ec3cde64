/*
 * A process-wide singleton that collects, builder-style, the popup labels, a permission array per
 * label, a PhotoBean and a result listener, and then shows TakePhotoPopup. PhotoActivity and the
 * popup report back through getInstance into fail, cancel, success or handlerPhoto. Each outcome
 * notifies the listener and then clears the singleton, so the next getInstance builds a fresh
 * instance with that caller's context. The listener has to be set before any outcome is reported.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class RxPhotos {
    public static final String TAG = "RxPhotos";
    private Context mContext;
    private TakePhotoPopup mPopupLayout;

    /**
     * Holds the instance, and with it the first caller's Context, until destroy clears it.
     */
    static RxPhotos sSingleton;
    private String[] mMethod;
    private String[][] mPermission;
    private PhotoBean mPhotoBean;
    private boolean mLogging = true;
    private TakePhotoListener mListener;

    private void log(String message) {
        if (mLogging) {
            Log.e(TAG, message);
        }
    }

    private RxPhotos(Context context) {
        mContext = context;
    }

    /**
     * The first caller's context is kept; later calls with another context get the same instance
     * until destroy.
     */
    public static RxPhotos getInstance(Context context) {
        if (sSingleton == null) {
            sSingleton = new RxPhotos(context);
        }
        return sSingleton;
    }

    public RxPhotos requestType(String[] method) {
        mMethod = method;
        return sSingleton;
    }

    public RxPhotos requestPermission(String[][] permission) {
        mPermission = permission;
        return sSingleton;
    }

    public RxPhotos requestBean(PhotoBean photoBean) {
        mPhotoBean = photoBean;
        return sSingleton;
    }

    public RxPhotos setTakePhotoResultListener(TakePhotoListener listener) {
        mListener = listener;
        return sSingleton;
    }

    /**
     * The popup is built once per instance from the values set at that moment, so requestX calls
     * made after the first show do not reach it. The anchor is the first child of the activity's
     * content view, which requires mContext to be an Activity.
     */
    public void createPopup() {
        if (mPopupLayout == null) {
            log("开始创建popup-window");
            mPopupLayout = new TakePhotoPopup(mContext, mMethod, mPermission, mPhotoBean);
        }
        log("开始显示popup-window");
        View view = ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).getChildAt(0);
        mPopupLayout.show(view);
    }

    public static void destroy() {
        sSingleton = null;
    }

    /**
     * fail, cancel and success each notify the listener and then clear the singleton, so one
     * instance reports at most one outcome before being replaced.
     */
    void fail(PhotoResult result, String msg) {
        mListener.takeFail(result, msg);
        destroy();
    }

    void cancel() {
        mListener.takeCancel();
        destroy();
    }

    void success(PhotoResult result) {
        mListener.takeSuccess(result);
        destroy();
    }

    /**
     * Bound to the looper of the thread that creates RxPhotos, so success() or fail() after
     * compression runs back on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PhotoResult result = (PhotoResult) msg.obj;
            // what 1 is set by handlerPhoto when the decode returned null.
            if (msg.what == 1) {
                fail(result, "图片读取失败");
            } else {
                success(result);
            }
        }
    };

    /**
     * 处理图片，需要时压缩
     */
    void handlerPhoto(final PhotoResult result, boolean compress) {
        // Compression decodes within a 720x1080 box, then saves that bitmap as a new MediaStore
        // image.
        if (compress) {
            //直接压缩图片，并生成一个默认尺寸的bitmap对象
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread. When the downsampled bitmap is saved, the result Uri
                    // is replaced by the Uri of the new MediaStore image; otherwise it is kept.
                    Bitmap bitmap = CompressUtils.getBitmapFromUri((Activity) mContext, result.getUri(), 720, 1080);
                    // insertImage returns the new image's Uri as a string, or null if the insert
                    // did not succeed.
                    String path = bitmap == null ? null : MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null);
                    if (path != null) {
                        result.setUri(Uri.parse(path));
                    }
                    result.setBm(bitmap);
                    Message message = Message.obtain();
                    message.obj = result;
                    message.what = bitmap == null ? 1 : 0;
                    handler.sendMessage(message);
                }
            }).start();
        } else {
            // Without compression the full-size bitmap from PhotoActivity is reported at once, on
            // the calling thread.
            success(result);
        }
    }
}
