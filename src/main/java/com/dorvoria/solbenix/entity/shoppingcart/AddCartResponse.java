/*
 * Serializable type with no fields, so it carries no data beyond its type.
 */
package com.dorvoria.solbenix.entity.shoppingcart;

import java.io.Serializable;

public class AddCartResponse implements Serializable {
}
