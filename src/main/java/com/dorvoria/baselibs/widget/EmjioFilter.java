package com.dorvoria.baselibs.widget;

/**
 * The emoji filter under the name some screens import.
 */
public class EmjioFilter extends EmojiInputFilter {
}
