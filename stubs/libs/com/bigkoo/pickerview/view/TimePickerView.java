// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): NumberPicker columns for the
// chosen fields, a top bar (cancel/submit) and the outmost container, shown in the decor view or the activity.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder b;
    private final FrameLayout root;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar cur = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
        if (b.date != null) cur.setTimeInMillis(b.date.getTimeInMillis());
        root = new FrameLayout(b.context);
        root.setId(R.id.outmost_container);
        root.setBackgroundColor(0x60000000);
        if (b.decorView == null) root.setOnClickListener(v -> dismiss());
        LinearLayout content = new LinearLayout(b.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        RelativeLayout topBar = new RelativeLayout(b.context);
        topBar.setId(R.id.rv_topbar);
        TextView cancel = button(b.cancelText), submit = button(b.submitText);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (b.selectListener != null) b.selectListener.onTimeSelect(cur.getTime(), v);
            dismiss();
        });
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topBar.addView(cancel);
        topBar.addView(submit, rp);
        content.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(b.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (i >= b.type.length || !b.type[i]) continue;
            final int col = i;
            // Each column is a plain NumberPicker, so none of the WheelView styling that
            // Android-PickerView applies, such as text colors, sizes and centered labels, is
            // shown.
            NumberPicker wheel = new NumberPicker(b.context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener((p, oldVal, newVal) -> select(col, newVal));
            wheels[i] = wheel;
            row.addView(wheel);
            if (b.labels[i] != null && !b.labels[i].isEmpty()) {
                TextView label = new TextView(b.context);
                label.setText(b.labels[i]);
                row.addView(label);
            }
        }
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        clamp();
        refresh();
    }

    private TextView button(String text) {
        TextView tv = new TextView(b.context);
        tv.setText(text);
        tv.setPadding(40, 30, 40, 30);
        return tv;
    }

    /** Wheel value -> calendar field (months are shown 1..12), keeping the day inside the new month. */
    private void select(int col, int value) {
        int day = cur.get(Calendar.DAY_OF_MONTH);
        cur.set(Calendar.DAY_OF_MONTH, 1);
        cur.set(FIELDS[col], col == 1 ? value - 1 : value);
        if (col != 2) cur.set(Calendar.DAY_OF_MONTH, Math.min(day, cur.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
        refresh();
        if (b.changeListener != null) b.changeListener.onTimeSelectChanged(cur.getTime());
    }

    private void clamp() {
        if (b.startDate != null && cur.before(b.startDate)) cur.setTimeInMillis(b.startDate.getTimeInMillis());
        if (b.endDate != null && cur.after(b.endDate)) cur.setTimeInMillis(b.endDate.getTimeInMillis());
    }

    private boolean sameAbove(Calendar bound, int col) {
        for (int i = 0; i < col; i++) if (bound.get(FIELDS[i]) != cur.get(FIELDS[i])) return false;
        return true;
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            int min = i == 0 ? 1900 : i == 2 ? 1 : 0;
            int max = i == 0 ? 2100 : i == 1 ? 11 : i == 2 ? cur.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            if (b.startDate != null && (i == 0 || sameAbove(b.startDate, i))) min = b.startDate.get(FIELDS[i]);
            if (b.endDate != null && (i == 0 || sameAbove(b.endDate, i))) max = b.endDate.get(FIELDS[i]);
            NumberPicker wheel = wheels[i];
            if (wheel == null) continue;
            int shift = i == 1 ? 1 : 0;
            wheel.setMinValue(0);
            wheel.setMaxValue(Math.max(min, max) + shift);
            wheel.setMinValue(min + shift);
            wheel.setValue(cur.get(FIELDS[i]) + shift);
        }
    }

    public void show() {
        show(true);
    }

    public void show(boolean withAnim) {
        if (root.getParent() != null) return;
        // withAnim is ignored here: the picker appears at once, and dismiss removes it at once,
        // where Android-PickerView slides it in and out from the bottom.
        ViewGroup parent = b.decorView != null ? b.decorView
                : (ViewGroup) ((Activity) b.context).getWindow().getDecorView().findViewById(android.R.id.content);
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }
}
