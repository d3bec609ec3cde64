/*
 * Declares a type with no fields, constructors or methods of its own.
 */
package com.dorvoria.solbenix.entity.home;

public class HomeResponse {
}
