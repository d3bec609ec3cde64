/*
 * Read-only record of one storage change: a no string, a state, a create_at string, a sale user
 * name and an int quantity that reads 0 when absent.
 */
package com.dorvoria.solbenix.entity.mine;

import java.io.Serializable;

public class StorageChangeDetailsBean implements Serializable {
    private String no;
    private String state;
    private String create_at;
    private String sale_user_name;
    private int quantity;

    public String getNo() {
        return no;
    }

    public String getState() {
        return state;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getSale_user_name() {
        return sale_user_name;
    }

    public int getQuantity() {
        return quantity;
    }
}
