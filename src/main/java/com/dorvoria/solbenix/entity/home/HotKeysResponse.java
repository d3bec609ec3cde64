/*
 * Holds one keyword string, exposed read-only through getKeyword.
 */
package com.dorvoria.solbenix.entity.home;

import java.io.Serializable;

public class HotKeysResponse implements Serializable {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
