/*
 * Read-only entry pairing an image with an action string and its parameter, plus an
 * image_as_layout flag; action and parameter stay raw strings that nothing here interprets.
 */
package com.dorvoria.solbenix.entity.home;

import java.io.Serializable;

public class PromotionResponse implements Serializable {
    private String image;
    private String action;
    private String parameter;
    private boolean image_as_layout;

    public String getImage() {
        return image;
    }

    public String getAction() {
        return action;
    }

    public String getParameter() {
        return parameter;
    }

    public boolean isImage_as_layout() {
        return image_as_layout;
    }
}
