/*
 * Interface with no methods, used as the listener type that BaseModel stores.
 */
package com.dorvoria.solbenix.tframework.model;

public interface BusinessResponse {
}
