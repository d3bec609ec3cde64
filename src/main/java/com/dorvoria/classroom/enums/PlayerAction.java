/*
 * Integer player command codes 1 through 9 grouped in a source-retention annotation, so the
 * annotation itself is dropped at compile time while its constants stay usable as plain ints.
 */
package com.dorvoria.classroom.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlayerAction {

    int ACTION_PLAY = 0X01;
    int ACTION_PAUSE = 0X02;
    int ACTION_STOP = 0X03;
    int ACTION_CONTINUE = 0X04;
    int ACTION_PRIVIOUS = 0X05;
    int ACTION_NEXT = 0X06;
    int ACTION_PROGRESS = 0X07;
    int ACTION_CHANGE = 0X08;
    int ACTION_PLAYING = 0X09;
}
