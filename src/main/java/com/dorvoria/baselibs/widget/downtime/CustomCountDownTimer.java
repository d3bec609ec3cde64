package com.dorvoria.baselibs.widget.downtime;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A TextView showing "label remaining-time" (remaining time in the given date format), counting
 * down each second from the moment it is made.
 */
public class CustomCountDownTimer {
    private final TextView dateTv;
    private final String label;
    private final SimpleDateFormat format;
    private final CountDownTimer timer;

    /** @param flag kept for the callers' signature; not used */
    public CustomCountDownTimer(Context context, String label, long millis, String pattern, int flag) {
        this.label = label;
        dateTv = new TextView(context);
        format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        show(Math.max(millis, 0));
        timer = new CountDownTimer(Math.max(millis, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        }.start();
    }

    private void show(long millis) {
        dateTv.setText(label + " " + format.format(new Date(millis)));
    }

    public TextView getDateTv() {
        return dateTv;
    }

    public void setTimerTextSize(int px) {
        dateTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void cancelTimer() {
        timer.cancel();
    }
}
