package com.dorvoria.solbenix.listener;

/**
 * The name under which the screens import {@link com.dorvoria.solbenix.parser.CustomUpdateParser}.
 */
public class CustomUpdateParser extends com.dorvoria.solbenix.parser.CustomUpdateParser {
}
