/*
 * Declares the ViewUtils class, which has no members.
 */
package com.dorvoria.solbenix.view;

public class ViewUtils {
}
