package com.dorvoria.baselibs.entity;

/**
 * The library's name for com.dorvoria.solbenix.entity.H5ActionEntity: an action the web page sends.
 */
public class H5ActionEntity extends com.dorvoria.solbenix.entity.H5ActionEntity {
}
