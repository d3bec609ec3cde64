/*
 * Configures the shared ImagePicker singleton and opens it from an action sheet. initImagePicker
 * sets the defaults: no cropping, nine selections and 1000 by 1000 output. setImagePickerCrop and
 * startChoseImage change that same singleton, so their settings carry over to later picks until
 * something sets them again. startChoseImage offers taking a photo or choosing from the album,
 * plus a third entry when withVideo is true. It starts ImageGridActivity for a result whose
 * request code tells the calling activity which entry was chosen.
 */
package com.dorvoria.solbenix.app.adapter;

import android.actionsheet.demo.com.khoiron.actionsheetiosforandroid.ActionSheet;
import android.actionsheet.demo.com.khoiron.actionsheetiosforandroid.Interface.ActionSheetCallBack;
import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dorvoria.solbenix.btc.AppConst;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PhotoService {
    public static String type_trend = "trend";
    public static String type_shop = "shop";
    public static String type_pond = "pond";

    public static void initImagePicker(){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                        //显示拍照按钮
        imagePicker.setCrop(false);                             //是否选择后裁剪
        imagePicker.setSaveRectangle(true);                     //是否按矩形区域保存
        imagePicker.setSelectLimit(9);                          //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);    //裁剪框的形状
        imagePicker.setOutPutX(1000);                           //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                            //保存文件的高度。单位像素
    }

    /**
     * Turns cropping on with the given crop frame size. It stays on for every later pick until
     * setCrop(false) runs, as in initImagePicker or startChoseImage with withVideo set.
     */
    public static void setImagePickerCrop(int width, int height) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(true);
        imagePicker.setFocusWidth(width);
        imagePicker.setFocusHeight(height);
    }

    public static void startChoseImage(final Activity activity, int selectLimit,
                                boolean withVideo) {
        // This replaces the limit of 9 from initImagePicker for this pick and every later one.
        ImagePicker.getInstance().setSelectLimit(selectLimit);
        ArrayList<String> strings = new ArrayList<>();
        strings.add("拍照照片");
        strings.add("从相册选择");
        if (withVideo) {
            strings.add("录制小视频");
            ImagePicker.getInstance().setCrop(false);
        }
        new ActionSheet(activity, strings)
                .setCancelTitle("取消")
                .setTitle("请选择")
                .create(new ActionSheetCallBack() {
                    @Override
                    public void data(@NotNull String data, int which) {
                        // which is the index into strings: 0 opens the camera and 1 opens the
                        // album. Any other index starts nothing.
                        switch (which) {
                            case 0: {//拍照
                                Intent intent1 = new Intent(activity, ImageGridActivity.class);
                                intent1.putExtra("TAKE", true); // 是否是直接打开相机
                                // The result arrives in the calling activity's onActivityResult
                                // with this request code, which tells a camera shot from an album
                                // pick.
                                activity.startActivityForResult(intent1, AppConst.ACTIVITY_RESULT_CHOSE_CAMERA);
                                break;
                            }
                            case 1: {//从相册选择照片
                                Intent intent1 = new Intent(activity, ImageGridActivity.class);
                                activity.startActivityForResult(intent1, AppConst.ACTIVITY_RESULT_CHOSE_IMAGE);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });

    }
}
