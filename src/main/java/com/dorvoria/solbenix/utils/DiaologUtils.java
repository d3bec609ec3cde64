package com.dorvoria.solbenix.utils;

/**
 * The name (misspelt) under which the older screens call {@link DialogUtils}.
 */
public class DiaologUtils extends DialogUtils {
}
