/*
 * Declares an empty class; JSON mapped to it keeps no fields.
 */
package com.dorvoria.solbenix.entity.mine.cashin;

public class OfflinePaymentsResponse {
}
