/*
 * Holds the APPOpenURL message; the target URL is reached through getParams().getUrl(), and there
 * are no setters.
 */
package com.dorvoria.solbenix.app.bean;

/**
 * Bridge message APPOpenURL: {"params":{"url":...}}.
 */
public class WebViewData {
    private Params params;

    public Params getParams() {
        return params;
    }

    public static class Params {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
