/*
 * Writes bitmaps to external storage as JPEG files, with three entry points that differ in folder,
 * quality and follow-up. saveSharePic and saveImageToGallery create their folder if needed and
 * replace an existing file of the same name. saveImageToGallery also stores the resulting path in
 * the shared static field, which getPhotoFile reads later. saveImage writes into DCIM and then
 * asks the media scanner to index the file.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoToolUtil {


    /**
     * Shared by every caller; it stays null until setPhotoFile or saveImageToGallery runs.
     */
    private static File mPhotoFile;

    public static File saveSharePic(Context context, Bitmap bmp, String picName) {
        File file = new File(Environment.getExternalStorageDirectory(),
                "milidiary_share");
        if (!file.exists())
            file.mkdir();

        File fileName = null;
        // The name is used as given when it contains ".jpg" or ".png" anywhere; otherwise ".jpg"
        // is appended, so "photo" becomes "photo.jpg".
        if (picName.contains(".jpg")) {
            fileName = new File(file, picName);
        } else if (picName.contains(".png")) {
            fileName = new File(file, picName);
        } else {
            fileName = new File(file, picName + ".jpg");
        }
        // The old file is deleted before writing even when bmp is null, so a null bitmap leaves no
        // file but still returns its path.
        if (fileName != null && fileName.exists()) {
            fileName.delete();
        }

        FileOutputStream outStream = null;

        try {
            if (bmp != null) {
                // Both .jpg and .png names get JPEG data at full quality.
                outStream = new FileOutputStream(fileName);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                try {
                    outStream.flush();

                } catch (IOException e) {
                    e.printStackTrace();

                }
                outStream.close();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // The path is returned whether or not the write succeeded.
        return fileName;

    }

    public static void setPhotoFile(File photoFile) {
        PhotoToolUtil.mPhotoFile = photoFile;
    }

    public static File getPhotoFile() {
        return mPhotoFile;
    }

    /**
     * Writes "<title>.jpg" into the "dorvoria" folder on external storage, replacing any file of that
     * name.
     */
    public static void saveImageToGallery(Bitmap bitmap, String title) {
        File file = new File(Environment.getExternalStorageDirectory(),
                "dorvoria");
        if (!file.exists())
            file.mkdir();
        // ".jpg" is appended unconditionally, so the title "a.jpg" yields "a.jpg.jpg".
        String name = title + ".jpg";
        File fileName = new File(file, name);
        if (fileName != null && fileName.exists()) {
            fileName.delete();
        }
        // 创建一个输出流对象
        FileOutputStream outputStream = null;
        // 试着打开
        try {
            outputStream = new FileOutputStream(fileName);
            // 把数据写入文件，100表示不压缩
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            /** 刷新此缓冲区的输出流 */
            outputStream.flush();
            /** 关闭流 */
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally releases the stream when compress or flush threw before the
            // first close.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This runs even after a failed write, so getPhotoFile may point to a file that does not
        // exist.
        setPhotoFile(fileName);

    }


    public static File saveImage(Context context, Bitmap bmp, String fileName) {
        // The DCIM folder is not created here; if it is missing, opening the stream fails and the
        // method returns null.
        String path = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator;
        File file = null;
        FileOutputStream fos = null;
        try {
            if (!fileName.contains(".jpg")) {
                if (fileName.contains(".png")) {
                    file = new File(path, fileName);
                } else {
                    file = new File(path, fileName + ".jpg");
                }

            } else {
                file = new File(path, fileName);
            }

            String filePath = file.toString();
            fos = new FileOutputStream(filePath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs before this null is returned.
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        scannerIntent.setData(uri);
        context.sendBroadcast(scannerIntent);

        return file;

    }

}
