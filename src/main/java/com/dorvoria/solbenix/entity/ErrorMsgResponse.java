/*
 * Error payload with an int code and a message. Only the message can be replaced afterwards, so
 * callers can rewrite the text while the code stays as received.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class ErrorMsgResponse implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
