/*
 * Serializable type with no fields or methods, so instances carry no data.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class OrderCategoryEntity implements Serializable {
}
