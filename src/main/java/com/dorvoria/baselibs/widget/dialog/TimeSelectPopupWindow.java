/*
 * Runs a full-width popup that hosts a wheel time picker inside fl_content. The picker shows year
 * and month, and the day column is optional. The picker is limited to dates between 1900 and the
 * moment of construction. Every wheel change is stored in curDate. Pressing btn_sure dismisses the
 * popup and then passes curDate to the listener, while the close icon and the mask only dismiss.
 * showAtLocation also plays a slide-in animation on the container.
 */
package com.dorvoria.baselibs.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

public class TimeSelectPopupWindow extends PopupWindow {
    private final Context context;
    private TimePickerView timeView;
    private View container;
    /**
     * Read only while initView builds the picker, so changing it later has no effect.
     */
    private boolean isShowDay;
    private final Animation inAnim;
    private onTimeSelectListener listener;
    /**
     * Starts at construction time, so confirming without moving the wheels reports that moment.
     */
    private Date curDate;

    public TimeSelectPopupWindow(Context context) {
        this(context, false);
    }

    public TimeSelectPopupWindow(Context context, boolean isShowDay) {
        this.context = context;
        this.isShowDay = isShowDay;
        this.setTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // initView runs before inAnim is loaded, which is fine because only showAtLocation uses
        // inAnim.
        initView();
        inAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_time_select, null);
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.mask_view).setOnClickListener(v -> dismiss());
        // Dismisses first and then calls the listener, if one is set, with the last wheel value.
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onTimeSelect(curDate);
            }
        });
        container = view.findViewById(R.id.rl_container);
        FrameLayout flContent = view.findViewById(R.id.fl_content);
        Calendar minCalendar = Calendar.getInstance();
        // Only the year is changed, so the lower bound is the current month, day and time in 1900.
        minCalendar.set(Calendar.YEAR, 1900);
        Calendar maxCalendar = Calendar.getInstance();
        // The upper bound is the moment the popup was built.
        maxCalendar.setTimeInMillis(System.currentTimeMillis());
        Calendar curCalendar = Calendar.getInstance();
        long curTime = System.currentTimeMillis();
        curDate = new Date(curTime);
        curCalendar.setTimeInMillis(curTime);
        timeView = new TimePickerBuilder(context, (date, v1) -> {
            // Shows a short toast when the picked date is later than now, and leaves curDate
            // unchanged.
            if (date.getTime() > System.currentTimeMillis()) {
                ToastUtils.showShortToast("不能晚于当前时间");
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setType(new boolean[]{true, true, isShowDay, false, false, false})
                .setRangDate(minCalendar, maxCalendar)
                .isDialog(false)
                .setDecorView(flContent)
                .setItemVisibleCount(5)
                .setDate(curCalendar)
                .setLineSpacingMultiplier(2.3F)
                .setTimeSelectChangeListener(date -> {
                    KLog.e("date=" + date);
                    curDate = date;
                })
                .build();
        // Shows the picker without its own animation, so its views are in flContent before the
        // lookups below.
        timeView.show(false);    //弹出选择器
        View outmostContainer = flContent.findViewById(com.bigkoo.pickerview.R.id.outmost_container);
        if (outmostContainer != null) {
            // Gives the library's outer container a half-transparent background.
            outmostContainer.setBackgroundColor(context.getResources().getColor(R.color.transparent_50));
        }
        View rvTopBar = flContent.findViewById(com.bigkoo.pickerview.R.id.rv_topbar);
        if (rvTopBar != null) {
            // Hides the library's own top bar with its cancel and submit buttons, which leaves
            // btn_sure as the confirm path.
            rvTopBar.setVisibility(View.GONE);
        }
        this.setContentView(view);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Animates only the container, not the whole popup.
        if (container != null) {
            container.startAnimation(inAnim);
        }
    }

    public interface onTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public void setListener(onTimeSelectListener listener) {
        this.listener = listener;
    }
}
