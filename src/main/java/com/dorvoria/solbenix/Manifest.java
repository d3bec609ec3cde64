/*
 * Holds the push message permission name as a string constant.
 */
package com.dorvoria.solbenix;

public final class Manifest
{
	public static final class permission
	{
		public static final String JPUSH_MESSAGE = "com.dorvoria.solbenix.permission.JPUSH_MESSAGE";
	}
}
