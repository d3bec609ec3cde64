/*
 * Declares a BaseModel subclass with no members of its own.
 */
package com.dorvoria.solbenix.model.mine;

import com.dorvoria.solbenix.base.BaseModel;

public class YuncangMingxiModel<T> extends BaseModel {
}
