/*
 * Generic single-method callback that delivers one value of type T to a listener.
 */
package com.dorvoria.classroom.listener;

public interface EventCallback<T> {
    void onEvent(T t);
}
