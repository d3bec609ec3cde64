package com.dorvoria.solbenix.utils;

/**
 * The older screens' name for {@link DimensUtils} (dp2px).
 */
public class DisplayUtils extends DimensUtils {
}
