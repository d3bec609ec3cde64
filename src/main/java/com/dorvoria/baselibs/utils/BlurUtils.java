/*
 * Makes a blurred ARGB_8888 copy of a bitmap with RenderScript's intrinsic blur and leaves the
 * source untouched.
 */
package com.dorvoria.baselibs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {

    /** A blurred copy made with RenderScript; radius 1 to 25. */
    public static Bitmap rsBlur(Context context, Bitmap source, int radius) {
        // The copy is mutable and 4 bytes per pixel, to match the U8_4 element, and the blurred
        // pixels are copied back into it.
        Bitmap output = source.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, output);
        Allocation out = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // Radii outside 0 < r <= 25 make setRadius throw.
        blur.setRadius(radius);
        blur.setInput(input);
        blur.forEach(out);
        out.copyTo(output);
        // The RenderScript context is released once output already holds the pixels.
        rs.destroy();
        return output;
    }
}
