/*
 * Converts any object to a double through its string form, falling back to a default for null or
 * unparsable input.
 */
package com.dorvoria.solbenix.utils;

public class DecimalUtils {
	/***
	 * 将对象转成double
	 * 
	 * @param obj
	 * @param def
	 *            转成double出错时，使用的默认值
	 * @return
	 */
	public static double toDouble(Object obj, double def) {
		double d;
		try {
			// For example, "3.5" gives 3.5, while "abc" or null gives def.
			d = obj != null ? Double.parseDouble("" + obj) : def;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			d = def;
		}
		return d;
	}

}
