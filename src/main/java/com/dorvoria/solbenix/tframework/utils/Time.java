/*
 * Plain holder of four public string fields: day, hour, minutes, seconds.
 */
package com.dorvoria.solbenix.tframework.utils;

public class Time {

    public  String day;

    public  String hour;

    public  String minutes;

    public  String seconds;

}
