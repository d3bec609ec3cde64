/*
 * Tracks BeeCallback requests in two static collections shared across the app. addMessage records
 * each callback in both, and finishMessage stamps its end time and drops it from
 * sendingmessageList. messageList therefore keeps every callback added so far, while
 * sendingmessageList holds only those not yet finished.
 */
package com.dorvoria.solbenix.tframework.model;

import android.content.Context;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Stack;

public class DebugMessageModel extends BaseModel {
    public static Stack<BeeCallback> messageList = new Stack<BeeCallback>();
    public static ArrayList<BeeCallback> sendingmessageList = new ArrayList<BeeCallback>();

    public DebugMessageModel(Context context) {
        super(context);
    }

    public static void addMessage(BeeCallback callback) {
        // The same object goes into both collections, so the timestamp set later by finishMessage
        // is visible through messageList too.
        messageList.push(callback);
        sendingmessageList.add(callback);
    }

    public static void finishMessage(BeeCallback callback) {
        long currentTime = System.currentTimeMillis();
        // The pattern yields month, day, hour, minute and second with no year, and java.sql.Date
        // is accepted because it extends java.util.Date.
        callback.endTimeStamp = new SimpleDateFormat("MM月dd日HH时mm分ss秒")
                .format(new Date(currentTime));
        // Removal uses equals; a callback that is not in the list leaves it unchanged.
        sendingmessageList.remove(callback);
    }

}
