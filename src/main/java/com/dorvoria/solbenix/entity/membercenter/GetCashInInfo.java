/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.dorvoria.solbenix.entity.membercenter;

import java.io.Serializable;

public class GetCashInInfo implements Serializable {
}
