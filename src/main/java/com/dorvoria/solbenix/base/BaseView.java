package com.dorvoria.solbenix.base;

/**
 * Marker of the older MVP generation's screens (contract View interfaces extend it).
 */
public interface BaseView {
}
