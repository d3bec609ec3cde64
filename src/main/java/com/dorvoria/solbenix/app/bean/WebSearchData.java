/*
 * Plain data holder pairing a search method name with its keywords.
 */
package com.dorvoria.solbenix.app.bean;

public class WebSearchData {
    public String method;
    public String keywords;
}
