/*
 * Holds one name string, exposed read-only through getName.
 */
package com.dorvoria.solbenix.entity.mine;

import java.io.Serializable;

public class CityReponse implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
