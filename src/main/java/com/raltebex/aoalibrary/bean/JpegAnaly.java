/*
 * Holds the two-byte JPEG start and end markers, plus two distinct negative codes reporting that a
 * marker was not found.
 */
package com.raltebex.aoalibrary.bean;

public class JpegAnaly {
    public static final byte startOfjpeg[] = {(byte) 0XFF, (byte) 0XD8};
    public static final byte endOfjpeg[] = {(byte) 0XFF, (byte) 0XD9};
    public static final int JPEG_START_NOT_FOUND = -1;
    public static final int JPEG_END_NOT_FOUND = -2;
}
