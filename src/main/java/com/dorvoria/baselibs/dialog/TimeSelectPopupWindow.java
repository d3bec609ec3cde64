/*
 * Presents a year-and-month picker, with a day column when requested, inside a full-width popup,
 * and reports the chosen date through onTimeSelectListener when the sure button is tapped. The
 * constructor inflates the layout and embeds a TimePickerView into fl_content instead of showing
 * it as its own dialog. Every wheel change stores the date in curDate, which the sure button hands
 * to the listener. Closing through img_close or the mask dismisses without a callback, and
 * showAtLocation plays a slide-in animation on rl_container.
 */
package com.dorvoria.baselibs.dialog;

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

public class TimeSelectPopupWindow extends PopupWindow{

    private final Context context;

    private TimePickerView timeView;

    private final Animation inAnim;
    private View container;

    private onTimeSelectListener listener;
    /**
     * Starts as the construction time and is replaced on each wheel change, so a sure tap without
     * scrolling reports the moment the popup was built.
     */
    private Date curDate;
    private boolean isShowDay;

    public TimeSelectPopupWindow(Context context) {
        this(context,false);
    }

    public TimeSelectPopupWindow(Context context,boolean isShowDay) {
        this.context = context;
        this.isShowDay = isShowDay;
        this.setTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        inAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_time_select, null);
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.mask_view).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onTimeSelect(curDate);
            }
        });

        container = view.findViewById(R.id.rl_container);
        FrameLayout flContent = view.findViewById(R.id.fl_content);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Only the year is changed, so the earliest selectable point keeps the current month, day
        // and time of day but in 1900. The latest point is now.
        startDate.set(Calendar.YEAR, 1900);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());
        long timeMillis = System.currentTimeMillis();
        curDate = new Date(timeMillis);
        selectedDate.setTimeInMillis(timeMillis);
        // This select callback only warns when the date is later than now and does not update
        // curDate. The type array turns on year and month, day only when isShowDay is true, and no
        // time fields.
        timeView = new TimePickerBuilder(context, (date, v) -> {
            if (date.getTime() > System.currentTimeMillis()){
                ToastUtils.showShortToast("不能晚于当前时间");
            }

        }).setCancelText("取消")
                .setSubmitText("确定")
                .setType(new boolean[]{true, true, isShowDay, false, false, false})
                .setRangDate(startDate, endDate)
                .isDialog(false)
                .setDecorView(flContent)
                .setItemVisibleCount(5)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.3f)
                .setTimeSelectChangeListener(curDate -> {
                    KLog.e("date=" + curDate);
                    // The lambda parameter shadows the field, hence this.curDate.
                    this.curDate = curDate ;
                })
                .build();
        // show(false) attaches the picker to fl_content without animation. The style tweaks that
        // follow look up the picker's inner views, so they work only after this call.
        timeView.show(false);
        View outmostContainerView = flContent.findViewById(R.id.outmost_container);
        if (outmostContainerView != null) {
            outmostContainerView.setBackgroundColor(context.getResources().getColor(R.color.transparent_50));
        }
        //TimePickerView 的完成 条隐藏
        View topbarView = flContent.findViewById(R.id.rv_topbar);
        if (topbarView!=null){
            topbarView.setVisibility(View.GONE);
        }
        setContentView(view);
    }


    @Override
    public void showAtLocation(final View parent, final int gravity, final int x, final int y) {
        // The popup is shown first so container is attached before the slide-in starts. inAnim is
        // loaded in the constructor after initView, which does not use it.
        super.showAtLocation(parent, gravity, x, y);
        if (container != null) {
            container.startAnimation(inAnim);
        }
    }

    public void setListener(onTimeSelectListener listener){
        this.listener = listener;
    }

    public interface onTimeSelectListener{
        void onTimeSelect(Date date);
    }
}
