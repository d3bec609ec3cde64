/*
 * Serializable type with no fields; it carries no data.
 */
package com.dorvoria.solbenix.entity.v5;

import java.io.Serializable;

public class ProfileBean implements Serializable {
}
