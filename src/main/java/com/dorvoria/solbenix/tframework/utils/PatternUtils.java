/*
 * Tests whether a string's first character is an ASCII digit from 0 to 9.
 */
package com.dorvoria.solbenix.tframework.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {

	//以数字开头
	public static boolean isStartWithNumber(String str) { 

		Pattern pattern = Pattern.compile("[0-9]*");
		// An empty string has no character at index 0, so charAt throws here.
		Matcher matcher = pattern.matcher(str.charAt(0) + "");

		if (!matcher.matches()) {
			return false;

		}
		return true;

	}
}
