package com.solbenix.live.entity;

/**
 * A goods category (id, name, plate, selected flag): the app's category entity.
 */
public class ClassIfiResponse extends com.dorvoria.solbenix.entity.ClassIfiResponse {
}
