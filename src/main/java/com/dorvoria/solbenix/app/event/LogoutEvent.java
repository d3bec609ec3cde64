/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.dorvoria.solbenix.app.event;

public class LogoutEvent {
}
