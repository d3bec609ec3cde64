/*
 * Encodes text into a ZXing BitMatrix scaled to the requested size and copies its modules into
 * ARGB pixels. It then builds a bitmap from them and optionally draws a logo over the center.
 * Encoding errors and invalid sizes are logged and give null.
 */
package com.dorvoria.baselibs.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtils {

    /** A black on white QR code of width x height; a logo, if given, sits in the middle at a fifth of the width. */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Level H lets a scanner recover roughly 30 % damaged modules, so the covered center
            // can still be read.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A quiet zone of one module instead of ZXing's default of 4, so the code fills more
            // of the bitmap.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: with width 200, pixel (5, 2) goes to 2 * 200 + 5 = 405.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                // The bitmap built from the pixel array is immutable, and a Canvas needs a mutable
                // one, hence the copy.
                Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                int size = width / 5;
                // Width 500 gives a logo side of 100 at left 200. top uses the height, so the logo
                // is centered on non-square codes too, and it is stretched to a square.
                int left = (width - size) / 2, top = (height - size) / 2;
                new Canvas(result).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
                bitmap = result;
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            KLog.e("QRCodeUtils", e.getMessage());
            return null;
        }
    }
}
