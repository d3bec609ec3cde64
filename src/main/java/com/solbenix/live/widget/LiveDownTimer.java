/*
 * Counts down from SECONDS in a TextView by posting a Runnable to that view once a second, then
 * calls the listener's onFinish.
 */
package com.solbenix.live.widget;

import android.widget.TextView;

/**
 * The 3-2-1 countdown before the push starts, shown in the given TextView.
 */
public class LiveDownTimer {
    private static final int SECONDS = 3;
    private final TextView textView;
    private OnDownTimerListener listener;
    private int remaining;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                // Shows the value, then decrements it, so 3, 2 and 1 appear a second apart. The
                // run one second after "1" finds 0 and finishes.
                textView.setText(String.valueOf(remaining--));
                textView.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onFinish();
            }
        }
    };

    private LiveDownTimer(TextView textView) {
        this.textView = textView;
    }

    public static LiveDownTimer getInstance(TextView textView) {
        return new LiveDownTimer(textView);
    }

    public void setOnDownTimerListener(OnDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Drops any pending tick so that a restart never runs two chains at once.
        textView.removeCallbacks(tick);
        remaining = SECONDS;
        tick.run();
    }

    public void onDestroy() {
        // Cancels the pending tick and drops the listener, so onFinish can no longer fire.
        textView.removeCallbacks(tick);
        listener = null;
    }

    public interface OnDownTimerListener {
        void onFinish();
    }
}
