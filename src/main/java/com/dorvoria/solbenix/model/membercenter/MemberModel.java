/*
 * Subclasses BaseModel without adding members, so all its behaviour is inherited.
 */
package com.dorvoria.solbenix.model.membercenter;

import com.dorvoria.solbenix.base.BaseModel;

public class MemberModel extends BaseModel {
}
