/*
 * Builds three NumberPicker wheels of equal width and turns their positions into a Calendar. The
 * day wheel holds an offset in days from startDate, labelled by month and day. getSelectedDate
 * adds that offset to a copy of startDate, then sets the hour and minute from the other two
 * wheels. Setting startDate or endDate rebuilds the day labels, and any wheel change sends the
 * newly computed date to the listener.
 */
package com.solbenix.live.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Date-time wheels: day (between start and end date), hour and minute. Type 1 shows all three,
 * type 0 the day only.
 */
public class DateTimePickerView extends LinearLayout {
    private final NumberPicker dayPicker, hourPicker, minutePicker;
    /**
     * Defaults to the moment the view is created. setStartDate replaces it with the caller's
     * object.
     */
    private Calendar startDate = Calendar.getInstance();
    /**
     * Null means a fixed range of 31 days, offsets 0 to 30.
     */
    private Calendar endDate;
    private OnSelectedDateChangedListener listener;

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayPicker = addPicker(context);
        hourPicker = addPicker(context);
        minutePicker = addPicker(context);
        hourPicker.setMaxValue(23);
        minutePicker.setMaxValue(59);
        // For example, hour 9 shows as 09时.
        hourPicker.setFormatter(value -> String.format("%02d时", value));
        minutePicker.setFormatter(value -> String.format("%02d分", value));
        // endDate is still null at this point, so the first range is 31 days starting from now.
        updateDays();
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> {
            if (listener != null) listener.onSelectedDateChanged(getSelectedDate());
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setType(int type) {
        // Type 0 hides the hour and minute wheels, but getSelectedDate still reads their current
        // values.
        int visibility = type == 0 ? GONE : VISIBLE;
        hourPicker.setVisibility(visibility);
        minutePicker.setVisibility(visibility);
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
        updateDays();
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
        updateDays();
    }

    public void setSelectedDate(Calendar date) {
        // Turns date into a day offset from startDate. For example, start 1 June and date 3 June
        // 14:30 set the wheels to 2, 14 and 30.
        dayPicker.setValue((int) daysBetween(startDate, date));
        hourPicker.setValue(date.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(date.get(Calendar.MINUTE));
    }

    public Calendar getSelectedDate() {
        // Works on a clone so that the stored startDate is never changed.
        Calendar date = (Calendar) startDate.clone();
        date.add(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        date.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        date.set(Calendar.MINUTE, minutePicker.getValue());
        // Seconds are zeroed, but the milliseconds are kept from startDate.
        date.set(Calendar.SECOND, 0);
        return date;
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.listener = listener;
    }

    private void updateDays() {
        // The count of offsets after the first day. An end before the start gives 0, so only the
        // start day is listed.
        int days = endDate == null ? 30 : (int) Math.max(0, daysBetween(startDate, endDate));
        String[] labels = new String[days + 1];
        Calendar day = (Calendar) startDate.clone();
        for (int i = 0; i <= days; i++) {
            labels[i] = String.format("%d月%d日", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The labels are cleared before the range changes, so the old array is never used with the
        // new range, which could index past its end.
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(days);
        dayPicker.setDisplayedValues(labels);
    }

    private static long daysBetween(Calendar from, Calendar to) {
        Calendar a = (Calendar) from.clone();
        Calendar b = (Calendar) to.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            // Both copies move to noon before subtracting, so the time of day drops out and
            // rounding absorbs a one-hour clock shift. For example, 1 June 23:00 to 2 June 01:00
            // gives 1.
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
        }
        return Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000.0);
    }

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }
}
