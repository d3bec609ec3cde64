/*
 * Declares four string action keys and four integer player state codes, 100 to 103, as shared
 * constants; the class holds no state and no behaviour.
 */
package com.dorvoria.classroom.service.domain;

public class MusicPlayAction {

    public static final String TYPE_START_PAUSE = "TYPE_START_PAUSE";
    public static final String TYPE_START_CLOSE = "TYPE_START_CLOSE";
    public static final String TYPE_PRE = "TYPE_PRE";
    public static final String TYPE_NEXT = "TYPE_NEXT";

    public static final int STATE_IDLE = 100;
    public static final int STATE_PREPARING = 101;
    public static final int STATE_PLAYING = 102;
    public static final int STATE_PAUSE = 103;
}
