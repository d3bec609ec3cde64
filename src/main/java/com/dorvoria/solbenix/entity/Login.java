/*
 * Serializable type with no fields or methods, so any instance carries no data.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class Login implements Serializable {
}
