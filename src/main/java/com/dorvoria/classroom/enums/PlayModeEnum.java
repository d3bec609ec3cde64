/*
 * Playback modes, each paired with a stable integer code from 0 to 3.
 */
package com.dorvoria.classroom.enums;

//播放模式列表
public enum PlayModeEnum {

    ORDER(0), SHUFFLE(1), SINGLE(2),LOOP(3);
    private int value = 0;

    private PlayModeEnum(int value) {
        this.value = value;
    }

    /**
     * Maps a stored code back to a mode; any unknown value, such as 7 or -1, falls back to ORDER
     * rather than failing.
     */
    public static PlayModeEnum valueOf(int value) {
        switch (value) {
            case 1:
                return SHUFFLE;
            case 2:
                return SINGLE;
            case 3:
                return LOOP;
            default:
                return ORDER;
        }
    }

    public int value() {
        return this.value;
    }
}
