/*
 * Runs one camera capture or gallery pick, optionally followed by the system crop, and hands the
 * resulting Uri and bitmap to the RxPhotos singleton. onCreate reads an operation code and a
 * PhotoBean from the extras and starts the first request only on a fresh start. onActivityResult
 * sends camera and gallery results either to cropImageUri, which starts a second request, or
 * straight to handlerPhoto; crop results always go to handlerPhoto. mUri and mCropUri are saved in
 * the instance state because a result can arrive in a recreated activity.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * 照相Activity
 */
public class PhotoActivity extends Activity {
    /**
     * The request codes tell onActivityResult which of the three started activities is returning.
     */
    private static final int IMAGE_CAMERA_REQUEST = 202;
    private static final int IMAGE_CROP_REQUEST = 203;
    private static final int IMAGE_PHOTO_REQUEST = 204;
    private PhotoBean mPhotoBean;
    /**
     * 0 starts the camera and 1 the gallery; operaMethod starts nothing for any other value.
     */
    private int mOperaType;
    /**
     * An empty file created before the camera starts; the camera writes the photo into it through
     * mUri.
     */
    private File mTempFile;
    /**
     * 提供给外界使用
     */
    private Uri mUri;
    /**
     * 裁剪输出的Uri
     */
    private Uri mCropUri;
    /**
     * The file the crop writes into; mCropUri is its file Uri.
     */
    private File mCropImageFile;

    /**
     * Without extras the activity opens the camera with a default PhotoBean, storing under files/photo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When extras are present, a missing "opera" key defaults to 0, the camera.
        if (getIntent().getExtras() != null) {
            mOperaType = getIntent().getExtras().getInt("opera", 0);
            mPhotoBean = getIntent().getExtras().getParcelable("bean");
        } else {
            mOperaType = 0;
            mPhotoBean = new PhotoBean();
            mPhotoBean.setFilePath(new File(getFilesDir(), "photo").getAbsolutePath());//默认存储目录
        }
        // Starting the request only when there is no saved state keeps a recreated activity from
        // opening the camera or gallery a second time. The Uris restored instead are the ones
        // onActivityResult will read.
        if (savedInstanceState == null) {
            operaMethod();
        } else {
            mUri = savedInstanceState.getParcelable("uri");
            mCropUri = savedInstanceState.getParcelable("cropUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without these, a camera or crop result delivered after recreation could not find its
        // output file.
        outState.putParcelable("uri", mUri);
        outState.putParcelable("cropUri", mCropUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PhotoResult result = new PhotoResult();
        // Any result other than RESULT_OK, such as the user backing out, is reported as a cancel
        // in the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_PHOTO_REQUEST:
                    try {
                        // With crop on, the picked image is passed to the crop and the method
                        // returns without finishing, so the activity stays alive to receive
                        // IMAGE_CROP_REQUEST.
                        if (mPhotoBean.isCrop()) {
                            cropImageUri(data.getData());
                            return;
                        }
                        result.setUri(data.getData());
                        // getBitmap decodes the picked image at full size; any downsizing happens
                        // later in handlerPhoto.
                        result.setBm(MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        RxPhotos.getInstance(this).fail(result, "图片读取失败");
                        finish();
                        return;
                    }
                    break;
                case IMAGE_CAMERA_REQUEST:
                    try {
                        if (mPhotoBean.isCrop()) {
                            // The camera wrote to the EXTRA_OUTPUT location, so the image is read
                            // from mUri, which was set in openCamera, rather than from the
                            // returned Intent.
                            cropImageUri(mUri);
                            return;
                        }
                        result.setUri(mUri);
                        result.setBm(MediaStore.Images.Media.getBitmap(getContentResolver(), mUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        RxPhotos.getInstance(this).fail(result, "图片读取失败");
                        finish();
                        return;
                    }
                    break;
                case IMAGE_CROP_REQUEST:
                    try {
                        // The crop was asked not to return data, so its output is read back from
                        // mCropUri.
                        result.setUri(mCropUri);
                        result.setBm(MediaStore.Images.Media.getBitmap(getContentResolver(), mCropUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        RxPhotos.getInstance(this).fail(result, "图片读取失败");
                        finish();
                        return;
                    }
                    break;
            }
        } else {
            //直接点击系统返回按钮
            RxPhotos.getInstance(this).cancel();
            finish();
            return;
        }
        // Reached for RESULT_OK results that were neither forwarded to the crop nor failed to
        // load. finish runs at once, while handlerPhoto may still be compressing on its own
        // thread.
        RxPhotos.getInstance(this).handlerPhoto(result, mPhotoBean.isCompress());
        finish();
    }

    private void operaMethod() {
        switch (mOperaType) {
            //拍照
            case 0:
                openCamera();
                break;
            //相册
            case 1:
                openPhoto();
                break;
        }
    }

    private void openCamera() {
        // The camera starts only while external storage is mounted; otherwise a toast is shown and
        // no request is started.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File tempDir = new File(mPhotoBean.getFilePath());
            if (!tempDir.exists()) {
                Log.e("创建目录结果：", tempDir.mkdirs() + "");
            }
            // The timestamp name makes each capture a new file; if one exists it is deleted and
            // recreated empty.
            mTempFile = new File(mPhotoBean.getFilePath(), System.currentTimeMillis() + ".png");
            try {
                if (!mTempFile.exists()) {
                    Log.e("创建文件结果：", mTempFile.createNewFile() + "");
                } else {
                    boolean delete = mTempFile.delete();
                    boolean create = mTempFile.createNewFile();
                    Log.e("删除文件结果：", delete + "");
                    Log.e("创建文件结果：", create + "");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent takePhoto = new Intent("android.media.action.IMAGE_CAPTURE");
            takePhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mUri = Uri.fromFile(mTempFile);
                //指定照片存储位置,文件名为当前时间戳：System.currentTimeMillis()
                takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                //开启拍照的Intent
                startActivityForResult(takePhoto, IMAGE_CAMERA_REQUEST);
            } else {
                mUri = FileProvider.getUriForFile(PhotoActivity.this, getApplication().getPackageName() + ".provider", mTempFile);
                takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                startActivityForResult(takePhoto, IMAGE_CAMERA_REQUEST);
            }
        } else {
            Toast.makeText(this, "手机内存卡被占用", Toast.LENGTH_SHORT).show();
        }
    }

    private void openPhoto() {
        //开启相册选择的Intent
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_PHOTO_REQUEST);
    }

    /**
     * 裁剪图片
     */
    private void cropImageUri(Uri cropUri) {
        File tempDir = new File(mPhotoBean.getFilePath());
        if (!tempDir.exists()) {
            Log.e("创建目录结果：", tempDir.mkdirs() + "");
        }
        // The crop output gets its own "CUT_DOWN_" plus timestamp file in the same directory, kept
        // apart from the source image.
        mCropImageFile = new File(mPhotoBean.getFilePath(), "CUT_DOWN_" + System.currentTimeMillis() + ".png");
        try {
            if (!mCropImageFile.exists()) {
                Log.e("创建文件结果：", mCropImageFile.createNewFile() + "");
            } else {
                boolean delete = mCropImageFile.delete();
                boolean create_crop_file = mCropImageFile.createNewFile();
                Log.e("删除文件结果：", delete + "");
                Log.e("创建文件结果：", create_crop_file + "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The crop output location is a file Uri on every version, unlike the camera output.
        mCropUri = Uri.fromFile(mCropImageFile);
        //调用系统裁剪
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        // From N on the source may be a FileProvider content Uri, so the crop app is granted read
        // access to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
        cropIntent.setDataAndType(cropUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("scale", true);
        //宽高比例
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        //目标大小
        cropIntent.putExtra("outputX", mPhotoBean.getOutputX());
        cropIntent.putExtra("outputY", mPhotoBean.getOutputY());
        //不返回数据
        cropIntent.putExtra("return-data", false);
        //返回格式
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        cropIntent.putExtra("noFaceDetection", true);
        startActivityForResult(cropIntent, IMAGE_CROP_REQUEST);
    }
}
