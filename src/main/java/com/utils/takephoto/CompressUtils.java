/*
 * Decodes an image from a content Uri into a downsampled ARGB_8888 bitmap sized for a display box.
 * It reads the Uri twice: first a bounds-only decode to learn the pixel size, then a full decode
 * with an integer sample size taken from the longer side. An unreadable size or an IOException
 * yields null.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class CompressUtils {
    /**
     * 根据Uri返回Bitmap对象，为压缩图片，根据屏幕尺寸设置图片显示模式
     */
    public static Bitmap getBitmapFromUri(Activity activity, Uri uri, float showWidth, float showHeight)
    {
        try
        {
            InputStream input = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds the first decode only fills outWidth and outHeight and
            // allocates no pixels, so even a large image costs nothing here.
            onlyBoundsOptions.inJustDecodeBounds = true;
            onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try {
                BitmapFactory.decodeStream(input,null, onlyBoundsOptions);
            } finally {
                input.close();
            }
            int originalWidth = onlyBoundsOptions.outWidth;
            int originalHeight = onlyBoundsOptions.outHeight;
            // A size of -1 means the stream could not be decoded as an image, so null is returned
            // before the Uri is opened a second time.
            if ((originalWidth == -1) || (originalHeight == -1)){
                return null;
            }
            float heightFactor = 1;
            float widthFactor = 1;
            // Only the longer side is compared with its limit. A square image is compared by its
            // height. Example: 3000x2000 with showWidth 720 gives
            // widthFactor 4.17, which is truncated to 4.
            if (originalWidth > originalHeight && originalWidth > showWidth){
                widthFactor = originalWidth/ showWidth;
            }else if(originalWidth <= originalHeight && originalHeight > showHeight){
                heightFactor = originalHeight /showHeight;
            }
            int scaleFactor = (int) Math.max(widthFactor, heightFactor);
            // inSampleSize must be at least 1; a factor such as NaN casts to 0 and is lifted here.
            if(scaleFactor <= 0){
                scaleFactor = 1;
            }
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // The decoder uses inSampleSize rounded down to a power of two, so the factor 4 from
            // the 3000x2000 example gives 750x500 and a factor of 3 acts as 2.
            bitmapOptions.inSampleSize = scaleFactor;
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The first stream was consumed and closed by the bounds pass, so a fresh one is
            // opened for the real decode.
            input = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
            } finally {
                if (null != input){
                    input.close();
                }
            }
            Log.e("getBitmapFromUri: ","压缩结束");
            return bitmap;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
