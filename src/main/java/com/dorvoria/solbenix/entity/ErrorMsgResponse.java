package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class ErrorMsgResponse implements Serializable {
    private String code;
    private String message;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
