/*
 * Decodes images from content URIs and files in two passes: the first reads only the dimensions to
 * pick an inSampleSize, and the second decodes at that reduced size. Other helpers turn a bitmap
 * into a PNG stream or raw pixel bytes, decode encoded bytes, and shrink images by lowering JPEG
 * quality step by step. getBitmapFromFile feeds its sampled bitmap into qualityCompression, so its
 * result is both downsampled and JPEG-recompressed.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class BitmapUtils {

  /**
   * 从Uri中获取Bitmap，按给定的宽高计算缩放比
   *
   * @param a   Activity
   * @param uri 图片Uri
   * @param w   参考宽度
   * @param h   参考高度
   * @return 缩放后的图片
   */
  public static Bitmap getBitmapFromUri(Activity a, Uri uri, float w, float h) {
    // An IOException from opening or closing either stream is printed and turns into a null
    // result, while other exceptions propagate.
    try {
      // The bounds pass consumes this stream, so a second stream is opened before the real decode.
      InputStream input = a.getContentResolver().openInputStream(uri);
      BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
      // With inJustDecodeBounds true this first pass reads only outWidth and outHeight,
      // without decoding the pixels.
      onlyBoundsOptions.inJustDecodeBounds = true;
      onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
      try {
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
      } finally {
        input.close();
      }
      int originalWidth = onlyBoundsOptions.outWidth;
      int originalHeight = onlyBoundsOptions.outHeight;
      // The decoder leaves outWidth or outHeight at -1 when it cannot read the image header, and
      // that case returns null.
      if ((originalWidth == -1) || (originalHeight == -1)) {
        return null;
      }
      float hh = h;
      float ww = w;
      // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
      int be = 1;
      // Square images are compared by their height. Example: 4000x3000 with w 1000 gives
      // be 4.
      if (originalWidth > originalHeight && originalWidth > ww) {
        // The cast truncates, so 2500 / 1000 gives be 2, and BitmapFactory rounds any inSampleSize
        // down to a power of two, so a be of 3 decodes as 2.
        be = (int) (originalWidth / ww);
      } else if (originalWidth <= originalHeight && originalHeight > hh) {
        be = (int) (originalHeight / hh);
      }
      // Keeps the sample size at least 1, for example when a negative w or h makes the ratio
      // negative.
      if (be <= 0) {
        be = 1;
      }

      BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
      //设置缩放比例
      bitmapOptions.inSampleSize = be;

      bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
      input = a.getContentResolver().openInputStream(uri);
      try {
        // This can return null if the second decode fails.
        return BitmapFactory.decodeStream(input, null, bitmapOptions);
      } finally {
        input.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * bitmap转bitmap的输入流
   * @param bitmap
   * @return
   */
  public static InputStream bmToIS(@NonNull Bitmap bitmap){
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // PNG is lossless, so the quality of 100 does not change the output, and the whole encoded
    // image is held in memory.
    Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
    int quality = 100;//压缩质量（100不压缩）
    bitmap.compress(format, quality, baos);
    return  new ByteArrayInputStream(baos.toByteArray());
  }

  /**
   * 将Bitmap转换为byte[]
   * @param bitmap
   * @return
   */
  public static byte[] bmToBytes(@NonNull Bitmap bitmap){
    // The array holds raw pixels in the bitmap's own config, sized by getByteCount, and not PNG or
    // JPEG data.
    ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
    bitmap.copyPixelsToBuffer(buffer);
    return buffer.array();
  }

  /**
   * 从byte[]中获取Bitmap
   * @param rawImage
   * @return
   */
  public static Bitmap bytesToBm(@NonNull byte[] rawImage) {
    // Expects encoded image bytes and returns null if they cannot be decoded.
    return BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
  }


  /**
   * 质量压缩
   * @param image
   */
  public static Bitmap qualityCompression(Bitmap image, final int maxKB, final int minQuality) {
    // The caller's bitmap is recycled on the first pass, so the caller must not use it after this
    // call.
    Bitmap result = image;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    int quality = 100;
    // Each pass encodes the current bitmap as JPEG and decodes it back. With minQuality 20, passes
    // run at qualities 100 down to 30, which is at most 8 passes.
    do {
      result.compress(Bitmap.CompressFormat.JPEG, quality, baos);//质量压缩方法
      result.recycle();
      final byte[] rawImage = baos.toByteArray();
      result = bytesToBm(rawImage);
      quality -= 10;// 每次都减少10
      // Clears the buffer so that the next size check counts only the new encoding.
      baos.reset();
      Log.d("ddd",String.valueOf(rawImage.length/1024));
      // The size is counted in whole KB by integer division: 102399 bytes counts as 99 KB, which
      // passes a maxKB of 100.
      if (rawImage.length/1024 <= maxKB || quality <= minQuality) break;
    } while (true);
    return result;
  }

  /**
   * 采样率压缩
   * @param src
   * @param inSampleSize 采样率
   * @param minQuality 未使用
   * @return
   */
  public static Bitmap samplingRateCompression(Bitmap src, int inSampleSize, int minQuality) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = inSampleSize;
    // Re-encodes src as PNG, then decodes it downsampled. For example, inSampleSize 4 turns
    // 1000x800 into 250x200.
    return BitmapFactory.decodeStream(bmToIS(src), null, options);
  }



  /**
   * 从文件中获取Bitmap
   *
   * @param file
   * @return
   * @throws IOException
   */
  public static Bitmap getBitmapFromFile(File file) throws IOException {

    // Unlike getBitmapFromUri, I/O failures propagate to the caller here, including a missing
    // file.
    InputStream input = new FileInputStream(file);
    BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
    onlyBoundsOptions.inJustDecodeBounds = true;
    onlyBoundsOptions.inDither = true;
    onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    try {
      BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
    } finally {
      input.close();
    }
    int originalWidth = onlyBoundsOptions.outWidth;
    int originalHeight = onlyBoundsOptions.outHeight;
    if ((originalWidth == -1) || (originalHeight == -1)) {
      return null;
    }
    //图片分辨率以480x800为标准
    float hh = 800f;
    float ww = 480f;
    //缩放比
    int be = 1;
    //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
    if (originalWidth > originalHeight && originalWidth > ww) {
      // A 1920x1080 landscape image gives 1920 / 480 = 4.
      be = (int) (originalWidth / ww);
    } else if (originalWidth <= originalHeight && originalHeight > hh) {
      // A 1080x1920 portrait image gives 1920 / 800 = 2 after truncation.
      be = (int) (originalHeight / hh);
    }
    if (be <= 0) {
      be = 1;
    }

    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
    //设置缩放比例
    bitmapOptions.inSampleSize = be;
    //设置抖动
    bitmapOptions.inDither = true;
    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    // The bounds pass consumed the first stream, so the file is opened again.
    input = new FileInputStream(file);
    Bitmap bitmap;
    try {
      bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
    } finally {
      input.close();
    }
    //再进行质量压缩
    return bitmap = qualityCompression(bitmap, 100,20);
  }

  /**
   * 由于 PNG 是无损格式，所以在压缩时，只有 quality 为 100 时，实际上没有效果。只有在质量
   * 为 0~99 时有效（此时使用的 JPEG 压缩算法）。简而言之，为了截图的清晰，尽量使用 PNG 格式，
   * 但目前的安卓设备截出来后体积非常大，如果要长期保存或者上传，建议将 PNG 格式转换为
   * JPEG 格式后进行压缩
   *
   * 质量压缩,将Bitmap压缩到32k以内
   * @param image
   * @return
   */
  public static byte[] bitmap2Bytes(Bitmap image) {
    // The loop stops once the JPEG is 32 KB or less, or after quality 20 is tried, so the result
    // can still exceed 32 KB.
    int options = 100;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    image.compress(Bitmap.CompressFormat.JPEG, options, baos);
    while (baos.toByteArray().length / 1024 > 32 && options>10) {
      // Clears the previous encoding so that the length check sees only the latest one.
      baos.reset();
      image.compress(Bitmap.CompressFormat.JPEG, options, baos);
      options -= 10;
    }
    return baos.toByteArray();
  }

  /**
   * 将Bitmap转成本地的图片文件（未实现，始终返回null）
   * @param b
   * @param path
   * @param name
   * @return
   */
  public static File bmToImageFile(Bitmap b, String path, String name){
    return null;
  }

}
