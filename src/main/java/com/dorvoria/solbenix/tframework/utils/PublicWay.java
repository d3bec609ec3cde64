/*
 * Holds static state for the whole process: a shared activity list and a count set to 9.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {

    public static List<Activity> activityList = new ArrayList<Activity>();

    public static int num = 9;
}
