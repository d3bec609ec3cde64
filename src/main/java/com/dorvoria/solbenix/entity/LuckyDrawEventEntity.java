/*
 * Read-only holder of a single process string.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class LuckyDrawEventEntity implements Serializable {
    private String process;

    public String getProcess() {
        return process;
    }
}
