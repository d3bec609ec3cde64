/*
 * Holds the APPItem message; the item id is reached through getParams().getId(), and there are no
 * setters.
 */
package com.dorvoria.solbenix.app.bean;

/**
 * Bridge message APPItem: {"params":{"id":...}}.
 */
public class WebItemData {
    private Params params;

    public Params getParams() {
        return params;
    }

    public static class Params {
        private String id;

        public String getId() {
            return id;
        }
    }
}
