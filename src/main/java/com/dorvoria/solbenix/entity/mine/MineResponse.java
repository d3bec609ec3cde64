/*
 * Declares an empty response class with no fields or methods.
 */
package com.dorvoria.solbenix.entity.mine;

public class MineResponse  {
}
