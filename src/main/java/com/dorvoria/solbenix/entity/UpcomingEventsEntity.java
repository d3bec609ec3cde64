/*
 * Read-only event entry holding an image string and a state string.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class UpcomingEventsEntity implements Serializable {
    private String image;
    private String state;

    public String getImage() {
        return image;
    }

    public String getState() {
        return state;
    }
}
