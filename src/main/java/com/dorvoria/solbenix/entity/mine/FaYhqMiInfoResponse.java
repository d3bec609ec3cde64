package com.dorvoria.solbenix.entity.mine;

import java.io.Serializable;

public class FaYhqMiInfoResponse implements Serializable {
    private String title;
    private String product_id;

    public void setTitle(String title) { this.title = title; }
    public String getProduct_id() { return product_id; }
}
