/*
 * Draws the letters evenly down the view's height and maps each touch's Y to the same slots, so
 * drawing and hit-testing share one division of the height by the letter count. choose holds the
 * highlighted index; a touch changes it and calls the listener only when the slot changes, and the
 * highlight stays after the finger lifts.
 */
package com.dorvoria.baselibs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical letter index; touching or sliding over a letter reports it.
 */
public class SideBar extends View {
    /**
     * Default index A to Z then #; subclasses read the list directly.
     */
    protected List<String> letters = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    /**
     * Index of the highlighted letter, -1 for none.
     */
    protected int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setLetters(List<String> letters) {
        // A null list becomes empty, which draws nothing and hands touches to the default
        // handling.
        this.letters = letters == null ? new ArrayList<>() : letters;
        // Reset because the old index may not fit the new list.
        choose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // Height of one letter's slot: 27 letters on a 540 px view give 20 px each.
        float single = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#E8382F") : Color.parseColor("#666666"));
            // Baseline at the slot's middle plus half the text size centres the glyph roughly:
            // slot 2 of 20 px with 12 px text gives 40 + 10 + 6 = 56.
            canvas.drawText(letters.get(i), getWidth() / 2f, single * i + single / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.dispatchTouchEvent(event);
        }
        // Same slots as onDraw: y 45 on a 540 px view with 27 letters gives 45 / 540 * 27 = 2.25,
        // slot 2, "C".
        int c = (int) (event.getY() / getHeight() * letters.size());
        // Lifting or cancelling never selects, and a move past the bottom gives an index beyond
        // the list and is ignored.
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL
                && c != choose && c >= 0 && c < letters.size()) {
            choose = c;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters.get(c));
            }
            invalidate();
        }
        // Consumes every touch while there are letters, so the move events of a slide keep
        // arriving.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
