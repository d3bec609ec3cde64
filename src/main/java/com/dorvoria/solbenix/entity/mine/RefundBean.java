/*
 * Wraps one list of reason strings behind a getter; the list may be null or empty.
 */
package com.dorvoria.solbenix.entity.mine;

import java.io.Serializable;
import java.util.List;

public class RefundBean implements Serializable {
    private List<String> reason;

    public List<String> getReason() {
        return reason;
    }
}
