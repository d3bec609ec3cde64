/*
 * Read-only holder of a single id string.
 */
package com.dorvoria.solbenix.entity.mine.cashin;

import java.io.Serializable;

public class UserCashInResponse implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
