/*
 * Lets the user take a photo or pick one from the gallery, optionally runs it through the system
 * crop screen, and delivers the image as a file, byte array or bitmap, with optional recompression
 * to a size limit. The host Activity starts a flow with fromCamera or fromGallery and must forward
 * its onActivityResult and onRequestPermissionsResult calls here, where the request codes route
 * each step. Fields carry state between these calls: tempPictureFile holds the camera photo,
 * outFilePath the image to deliver, and camera records which flow to resume after a permission
 * prompt. Decoding and compression run on a two-thread pool, and the callback's results are posted
 * back to the main looper.
 */
package com.dorvoria.solbenix.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.BitmapUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 选择照片 (拍照、相册) + 剪切
 */
public class PictureSelector {

    /**
     * Limits resultType arguments to the three constants below at compile time; with SOURCE
     * retention nothing is kept at runtime.
     */
    @IntDef({RESULT_BITMAP, RESULT_BYTE, RESULT_FILE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultType {

    }

    //结果返回类型： 文件、 字节数组、 图片对象
    public static final int RESULT_FILE = 0;
    public static final int RESULT_BYTE = 1;
    public static final int RESULT_BITMAP = 2;

    /**
     * 拍照的照片存储位置
     */
    private Uri tempPictureUri;
    /**
     * 拍照的照片存储文件
     */
    private File tempPictureFile = null;
    /**
     * Fixed name, so each capture overwrites the same file in the chosen directory;
     * onActivityResult rebuilds the path from this name when tempPictureFile is null.
     */
    private String temp_name = "temp_picture.jpg";

    /**
     * 请求Gallery程序
     */
    public static final int PHOTO_REQUEST_FILE = 2;
    /**
     * 调取剪切功能
     */
    public static final int PHOTO_REQUEST_CUT = 3;
    /**
     * 调用照相机
     */
    public static final int PHOTO_REQUEST_CAMERA = 1;

    /**
     * Shares the value 1 with PHOTO_REQUEST_CAMERA, but the two arrive through different
     * callbacks, so they do not collide.
     */
    private static final int PERMISSIONS_REQUEST_FILE = 1;

    /**
     * Path that callBackResult reads: the crop output set by cut, or the gallery or camera file
     * itself when no crop is done.
     */
    private String outFilePath;

    /**
     * Only logged when the crop result returns.
     */
    private Uri outFileUri;

    /**
     * Crop size in pixels, passed to the crop intent only when both are positive.
     */
    private int outWidth, outHeight;

    /**
     * Set only by setOutSize and never reset, so once enabled every later pick goes through cut.
     */
    private boolean needCut = false;

    private ResultCallback callback;

    private Handler handler;

    private ExecutorService executor;

    //结果的大小压缩 单位是KB
    private int targetSize;

    //结果返回类型： 文件、 字节数组、 图片对象
    private int resultType = PictureSelector.RESULT_FILE;

    /**
     * 上下文必须是Activity
     */
    private Activity context;

    /**
     * Records which flow last asked for permissions, so onRequestPermissionsResult resumes that
     * one.
     */
    private boolean camera = false;

    /**
     * Each instance owns a two-thread pool and a main-thread handler; close() shuts the pool down.
     */
    public PictureSelector(Activity context, @ResultType int resultType) {
        this.context = context;
        this.resultType = resultType;
        executor = Executors.newFixedThreadPool(2);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Throws IllegalArgumentException unless the context is an Activity, since
     * startActivityForResult and requestPermissions need one.
     */
    public PictureSelector(Context context, @ResultType int resultType) {
        if (!(context instanceof Activity)) throw new IllegalArgumentException("context must is Activity");
        this.context = (Activity) context;
        this.resultType = resultType;
        executor = Executors.newFixedThreadPool(2);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Also turns cropping on: setOutSize(300, 300) makes each later pick go through cut with
     * outputX and outputY of 300.
     */
    public void setOutSize(int outWidth1, int outHeight1) {
        this.needCut = true;
        this.outHeight = outHeight1;
        this.outWidth = outWidth1;
    }

    /**
     * Limit in KB; zero or below turns recompression off, so the decoded bitmap is delivered as is
     * and the File result is the source file. For example 200 means at most 204800 bytes.
     */
    public void setTargetSize(int targetSize) {
        this.targetSize = targetSize;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * When permissions are missing, a request is made and this returns; capture resumes from
     * onRequestPermissionsResult.
     */
    public void fromCamera() {
        camera = true;
        if (!checkFilePermission(true)) return;
        fromCameraInner();
    }

    private void fromCameraInner() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 7.0 及以上存到应用内部目录，否则优先存储卡
        File file = tempFile(Build.VERSION.SDK_INT >= 24);
        Uri uri;
        // From API 24 a file URI cannot be handed to another app, so a FileProvider content URI is
        // used; getUriForFile throws if no provider with this authority covers the path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//7.0临时授权
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        tempPictureUri = uri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPictureUri);
        context.startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }


    public void fromGallery() {
        camera = false;
        if (!checkFilePermission(false)) return;
        fromGalleryInner();
    }

    private void fromGalleryInner() {
        // The picked image returns to onActivityResult under PHOTO_REQUEST_FILE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        context.startActivityForResult(intent, PHOTO_REQUEST_FILE);
    }

    /**
     * Starts a 1:1 crop of the given file. outFilePath is set to a new timestamped output file
     * before launch, so the crop result branch delivers that file.
     */
    public void cut(String filePath) {
        Uri inputUri, outputUri;
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        if (outWidth > 0 && outHeight > 0) {
            intent.putExtra("outputX", outWidth);
            intent.putExtra("outputY", outHeight);
        }
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        String authority = context.getPackageName();
        outFilePath = getCutResultFilePath();
        // On API 24 and above the input goes through FileProvider with read and write grants,
        // while the output stays a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            outputUri = Uri.fromFile(new File(outFilePath));
            inputUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        } else {
            outputUri = Uri.parse("file:///" + outFilePath);
            inputUri = Uri.fromFile(new File(filePath));
        }
        outFileUri = outputUri;
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        context.startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    private File tempFile(boolean internal) {
        tempPictureFile = new File(getFilePath(internal), temp_name);   //将拍照的照片存到指定路径
        return tempPictureFile;
    }


    /**
     * Only RESULT_OK is handled for the three request codes; any cancel deletes the temp camera
     * file if one was made, even when the cancelled request was a gallery pick or crop.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_FILE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri selectedImage = data.getData();
                // The picked URI is turned into a file path through the MediaStore DATA column; a
                // null cursor, no row or a missing column ends here without any callback.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor == null) return;
                String picturePath = null;
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) picturePath = cursor.getString(columnIndex);
                } finally {
                    // Closed in finally so the cursor is released even if reading the column
                    // throws.
                    cursor.close();
                }
                if (picturePath == null) return;
                if (needCut) {
                    cut(picturePath);
                } else {
                    outFilePath = picturePath;
                    callBackResult();
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            Log.i("resultCode", "resultCode=" + resultCode);
            // Rebuilds the path when tempPictureFile is null, using the same directory choice as
            // fromCameraInner.
            File tempFile = tempPictureFile != null ? tempPictureFile : new File(getFilePath(Build.VERSION.SDK_INT >= 24), temp_name);
            if (tempFile.exists()) {
                if (needCut) {
                    cut(tempFile.getAbsolutePath());
                } else {
                    outFilePath = tempFile.getAbsolutePath();
                    callBackResult();
                }
            } else {
                // No file means the camera wrote nothing; only a toast is shown and begin is never
                // called.
                Toast.makeText(context, context.getResources().getString(R.string.no_collect_set_text), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == PHOTO_REQUEST_CUT && resultCode == Activity.RESULT_OK) {
            LogUtils.d("outFileUri=" + outFileUri);
            // outFilePath was already pointed at the crop output by cut.
            callBackResult();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (tempPictureFile != null) {
                tempPictureFile.delete();
            }
        }
    }

    /**
     * Hands the decoded, possibly recompressed bitmap from the worker thread back to
     * callBackResult.
     */
    private interface CompressCallback {
        void result(Bitmap bitmap);
    }

    /**
     * Does nothing without a callback. begin runs on the calling thread, the compress job runs on
     * the pool, and this anonymous handler runs on a worker thread that posts each callback to the
     * main looper.
     */
    private void callBackResult() {
        if (callback == null) return;
        callback.begin();
        // Computed the same way as the save path inside compress, so the File result names the
        // file compress wrote, or the source when no limit is set.
        final String path = compressTarget(outFilePath);
        compress(new CompressCallback() {
            @Override
            public void result(final Bitmap bitmap) {
                // end() is posted to the main thread before any result. A null bitmap stops here,
                // after end() and with no result.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.end();
                    }
                });
                if (bitmap == null) return;
                final File file = new File(path);
                if (resultType == RESULT_FILE) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.result(file);
                        }
                    });
                    // Recycled on the worker right after posting; the File result does not use the
                    // bitmap.
                    bitmap.recycle();
                } else if (resultType == RESULT_BYTE) {
                    // Encoded from quality 100 down in steps of 5 until it fits the target size.
                    int quality = 100;
                    byte[] bytes = BitmapUtils.bitmap2Bytes(bitmap, quality, Bitmap.CompressFormat.JPEG);
                    // Re-encodes the already compressed bitmap. With targetSize 100 the limit is
                    // 102400 bytes: if quality 100 yields 150000 bytes, 95 is tried next, then 90,
                    // and so on.
                    while (targetSize > 0 && bytes != null && bytes.length > targetSize * 1024) {
                        quality = quality - 5;
                        bytes = BitmapUtils.bitmap2Bytes(bitmap, quality, Bitmap.CompressFormat.JPEG);
                    }
                    final byte[] result = bytes;
                    bitmap.recycle();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.result(result);
                        }
                    });
                } else {
                    // Not recycled here; the receiver owns this bitmap.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.result(bitmap);
                        }
                    });
                }


            }
        });
    }


    /**
     * Copies outFilePath into a local when called, so a later pick that changes the field does not
     * affect this job.
     */
    private void compress(final CompressCallback callback) {
        final String path = outFilePath;
        final String savePath = compressTarget(path);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The bitmap is rotated by whatever positive degree
                // BitmapUtils.obtainPictureDegree reports for the file. If decodeFile returns null
                // and no limit is set, callBackResult gets null and posts only end().
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                int degree = BitmapUtils.obtainPictureDegree(path);
                if (degree > 0) {
                    bitmap = BitmapUtils.rotatingBitmap(degree, bitmap);
                }
                if (targetSize <= 0) {
                    callback.result(bitmap);
                    return;
                }
                byte[] result = BitmapUtils.bitmap2Bytes(bitmap, 100, Bitmap.CompressFormat.JPEG);
                int tempQuality = 100;
                // Each pass lowers quality by 5 and re-encodes. With targetSize 200 (204800
                // bytes), passes continue at 95, 90 and so on until the bytes fit. tempQuality
                // keeps the last quality tried, and that value is used for the save.
                while (result != null && result.length > targetSize * 1024) {
                    tempQuality = tempQuality - 5;
                    bitmap = BitmapUtils.compressByQuality(bitmap, tempQuality);
                    result = BitmapUtils.bitmap2Bytes(bitmap, tempQuality, Bitmap.CompressFormat.JPEG);
                }
                final Bitmap resultBitmap = bitmap;
                // Writes the final bitmap to savePath (the source itself only when it is one of this
                // selector's own files) at the last quality tried, so the File result points at this
                // rewritten image. The callback fires whatever the save result.
                BitmapUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG, tempQuality, false, new BitmapUtils.BitmapSave2FileCallback() {
                    @Override
                    public void saveResult(boolean result) {
                        callback.result(resultBitmap);
                    }
                });
            }
        });
    }

    /**
     * shutdown lets queued jobs finish and waits up to one second; a pick finished after this
     * makes submit throw RejectedExecutionException.
     */
    public void close() {
        executor.shutdown();
        try {
            executor.awaitTermination(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            executor = null;
        }
    }

    /**
     * The millisecond timestamp gives each crop its own file under the photo directory.
     */
    private String getCutResultFilePath() {
        return getFilePath(false) + "picture_select_" + System.currentTimeMillis() + ".jpg";
    }

    private String compressTarget(String path) {
        // Files outside this selector's own directories are never rewritten; their compressed
        // copy goes into the selector's directory instead.
        if (targetSize <= 0 || path.startsWith(getFilePath(false)) || path.startsWith(getFilePath(true))) {
            return path;
        }
        // The name comes from the hex hash of the source path, so the same source always maps to
        // one file and repeated picks overwrite it.
        return getFilePath(false) + "picture_select_" + Integer.toHexString(path.hashCode()) + ".jpg";
    }

    /**
     * Uses filesDir/photo/ when internal or when no external storage is mounted, otherwise
     * external root/package name/photo/. The result always ends in a slash, so callers append file
     * names directly. The directory is created if missing.
     */
    private String getFilePath(boolean internal) {
        String file_path;
        String package_name = context.getPackageName();
        if (internal || !hasSDCard()) {
            file_path = context.getFilesDir().getAbsolutePath() + "/" + "photo" + "/";
        } else {
            if (hasSDCard()) {
                file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + package_name + "/" + "photo" + "/";
            } else {
                file_path = null;
            }
        }
        File fileFile = new File(file_path);
        if (!fileFile.exists()) {
            fileFile.mkdirs();
        }
        return file_path;
    }

    /**
     * MEDIA_MOUNTED means the external storage is present with read and write access.
     */
    private boolean hasSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 检查权限
     *
     * @return true:权限检查通过
     */
    private boolean checkFilePermission(boolean hasCamera) {
        //文件读写权限
        final String[] PERMISSIONS_FILE;
        if (hasCamera) {
            PERMISSIONS_FILE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        } else {
            PERMISSIONS_FILE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        // Grant state comes from WRITE_EXTERNAL_STORAGE and, for the camera, CAMERA. permission1
        // starts at 0, which equals PERMISSION_GRANTED, so the gallery flow depends on the write
        // permission alone.
        int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission1 = 0;
        if (hasCamera) {
            permission1 = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        }

        if (permission == PackageManager.PERMISSION_GRANTED && permission1 == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // The answer reaches the Activity's onRequestPermissionsResult, which must pass it to this
        // selector.
        ActivityCompat.requestPermissions(context, PERMISSIONS_FILE, PERMISSIONS_REQUEST_FILE);
        return false;
    }

    /**
     * grantResults[0] belongs to READ_EXTERNAL_STORAGE, the first requested entry. An empty array,
     * as when the prompt is interrupted, or a denial leaves the flow stopped with no callback.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_FILE:
                // The first grant result is checked, and for the camera the camera permission too.
                // The camera flag decides which flow resumes.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && (!camera || ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                    if (camera) {
                        fromCameraInner();
                    } else {
                        fromGalleryInner();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * begin runs on the thread that delivered onActivityResult, while end and result are posted to
     * the main looper. At most one result overload is called, the one matching resultType.
     */
    public interface ResultCallback {

        void begin();

        void result(File file);

        void result(byte[] bytes);

        void result(Bitmap bitmap);

        void end();
    }

    /**
     * Empty implementations so callers override only the methods they need.
     */
    public static abstract class ResultCallbackAdapter implements ResultCallback {

        @Override
        public void begin() {
        }

        @Override
        public void result(File file) {
        }

        @Override
        public void result(byte[] bytes) {
        }

        @Override
        public void result(Bitmap bitmap) {
        }

        @Override
        public void end() {
        }

    }
}
