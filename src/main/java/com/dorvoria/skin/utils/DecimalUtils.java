/*
 * Parses any object's text form into a double, falling back to a default.
 */
package com.dorvoria.skin.utils;

public class DecimalUtils {

    public static double toDouble(Object obj, double defaultV) {
        double v = 0f;
        try {
            if (obj != null) {
                // obj + "" uses toString, so Integer 7 gives 7.0; unparsable text returns
                // defaultV.
                v = Double.parseDouble(obj + "");
            } else {
                v = defaultV;
            }
        } catch (NumberFormatException e) {
            v = defaultV;
            e.printStackTrace();
        }
        return v;
    }
}
