package com.dorvoria.solbenix.view;

import android.os.CountDownTimer;

/**
 * description：定时器
 */
public class CustomDownTimer extends CountDownTimer {

    private OnDownTimerListener listener;

    public CustomDownTimer(long millisInFuture) {
        // Ticks are requested every 1000 ms, so onTick fires about once a second.
        super(millisInFuture, 1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Splits the remaining time into days, hours, minutes and seconds. For example, 3,725,000
        // ms gives 0 days, 1 hour, 2 minutes and 5 seconds.
        long day = millisUntilFinished / (24 * 60 * 60 * 1000);

        long hour = (millisUntilFinished - (day * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);

        long min = ((millisUntilFinished - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000)) / (60 * 1000);

        long s = ((millisUntilFinished - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000)) / 1000;

        StringBuilder str = new StringBuilder();
        // The day part appears only when it is above zero, and the hour part only when it or the
        // day part is above zero. For example, 3,725,000 ms shows as "01时02分05秒", while
        // 125,000 ms shows as "02分05秒".
        str.append(day > 0 ? day + "天" : "");
        str.append(hour > 0 || day > 0 ? (hour > 9 ? hour : "0" + hour) : "");
        str.append(hour > 0 || day > 0 ? "时" : "");
        str.append(min > 9 ? min : "0" + min);
        str.append("分");
        str.append(s > 9 ? s : "0" + s);
        str.append("秒");

        if (listener != null) {
            listener.onTick(str.toString());
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void setOnDownTimerListener(OnDownTimerListener listener) {
        this.listener = listener;
    }

    public interface OnDownTimerListener {

        void onTick(String time);

        void onFinish();
    }
}
