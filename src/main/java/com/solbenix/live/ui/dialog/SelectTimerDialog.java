/*
 * Shows a bottom sheet with a date-time picker limited to the range from tomorrow to the same day
 * next month, with tomorrow selected at the start. The picker reports each change into
 * selectedDate. The confirm button hands that value, or the picker's current date if no change was
 * reported, to an optional listener and then closes the dialog. Dismiss unbinds the views and
 * clears the choice, and onStart binds again when the same instance is shown once more.
 */
package com.solbenix.live.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solbenix.live.R;
import com.solbenix.live.R2;
import com.solbenix.live.widget.picker.DateTimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 选择时间Dialog
 */

public class SelectTimerDialog extends AlertDialog {

    @BindView(R2.id.time_picker)
    DateTimePickerView timePicker;
    private Unbinder unbinder;
    /**
     * Null until the picker reports a change, and reset to null on every dismiss.
     */
    private Calendar selectedDate;
    private OnSelectTimerListener listener;

    public SelectTimerDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_timer);
        setDialogStyle();
        // Runs after setContentView so that the picker ID resolves, and before initView and
        // addListener, which both use timePicker.
        unbinder = ButterKnife.bind(this);
        initView();
        addListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bind again when the same instance is shown after a dismiss.
        if (unbinder == null) unbinder = ButterKnife.bind(this);
    }

    private void addListener() {
        setOnDismissListener(dialogInterface -> {
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
            selectedDate = null;
        });
        // The lambda parameter shadows the field, hence this.selectedDate.
        timePicker.setOnSelectedDateChangedListener(selectedDate -> this.selectedDate = selectedDate);
    }

    private void initView() {
        timePicker.setType(1);
        timePicker.setStartDate(getTomorrowCalendar()); //设置起始日期
        timePicker.setEndDate(getNextMonth()); //设置结束日期
        timePicker.setSelectedDate(getTomorrowCalendar());
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //如果想让dialog更宽 调这个width的值
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.horizontalMargin = 0;
        window.setAttributes(layoutParams);
        //让dialog显示在底部
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R2.id.iv_close, R2.id.tv_config})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_close) {
            this.dismiss();
        } else if (view.getId() == R.id.tv_config) {
            // Falls back to the picker's own value when the user confirms without changing
            // anything.
            if (selectedDate == null) selectedDate = timePicker.getSelectedDate();
            if (listener != null) {
                listener.onSelectTimer(selectedDate);
            }
            this.dismiss();
        }
    }

    private Calendar getTomorrowCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Adds a fixed 86,400,000 ms; this product of ints stays well below Integer.MAX_VALUE.
        calendar.setTime(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
        return calendar;
    }

    private GregorianCalendar getNextMonth() {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR); //年
        // Calendar.MONTH is 0-based, so m is the index of the next month. In December it reaches
        // 12 and wraps to 0 in the following year.
        int m = calendar.get(Calendar.MONTH) + 1; //下个月
        int d = calendar.get(Calendar.DAY_OF_MONTH); //日
        if (m == 12) {
            //当前月份为12月，取次年一月份
            y += 1;
            m = 0;
        }
        // GregorianCalendar is lenient by default, so a day past the end of the month rolls
        // forward: from 31 January in a non-leap year this gives 3 March.
        return new GregorianCalendar(y, m, d);
    }

    public void setOnSelectTimerListener(OnSelectTimerListener listener) {
        this.listener = listener;
    }

    public interface OnSelectTimerListener {
        void onSelectTimer(Calendar selectedDate);
    }

}
