/*
 * Shows a popup holding a year-and-month picker built with the pickerview library inside its own
 * layout, and reports the chosen date to a listener when the confirm button is pressed. The
 * constructor inflates the layout, builds the picker into the popup's content frame and loads the
 * entry animation, which showAtLocation then plays on the container. The picker's own top bar is
 * hidden, so the date is tracked through the picker's change listener in curDate and read when
 * confirm is pressed.
 */
package com.dorvoria.solbenix.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.LogUtils;
import com.dorvoria.solbenix.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class TimeSelectPopupWindow extends PopupWindow {


    private TimePickerView timeView;

    /**
     * May stay null, so the confirm handler checks it before calling.
     */
    private onTimeSelectListener listener;

    private Context context;

    private Animation inAnim;

    /**
     * Holds the date shown by the wheels. It starts at the construction time and is replaced on
     * each wheel change.
     */
    private Date curDate;

    private View container;

    public TimeSelectPopupWindow(Context context) {
        this.context=context;
        setTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout and picker are built here. The animation is loaded afterwards, which is fine
        // because only showAtLocation reads it.
        initView();
        inAnim= AnimationUtils.loadAnimation(context,R.anim.bottom_dialog_in_anim);
    }

    private void initView(){
        View rootView= LayoutInflater.from(context).inflate(R.layout.popup_time_select,null);
        rootView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.mask_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Dismisses first, then reports curDate. If the wheels were never moved, that is the
        // instant the popup was constructed.
        rootView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener!=null){
                    listener.onTimeSelect(curDate);
                }
            }
        });

        container=rootView.findViewById(R.id.rl_container);
        FrameLayout fl_content=rootView.findViewById(R.id.fl_content);

        Calendar startDate = Calendar.getInstance();

        // Only the year is changed, so the lower bound keeps today's month, day and time, set in
        // 1970.
        startDate.set(Calendar.YEAR,1970);

        Calendar endDate=Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());

        Calendar selectDate = Calendar.getInstance();
        long curMillis=System.currentTimeMillis();
        curDate=new Date(curMillis);
        selectDate.setTimeInMillis(curMillis);
        timeView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Only shows a toast for a date later than now. It does not touch curDate, so the
                // confirm button reports whatever the change listener stored last.
                if (date.getTime()>System.currentTimeMillis()){
                    ToastUtil.showShortToast("不能晚于当前时间");
                }

            }
        })

                .setCancelText("取消")
                .setSubmitText("确定")
                .setType(new boolean[]{true,true,false,false,false,false})
                .setRangDate(startDate,endDate)
                .isDialog(false)
                .setDecorView(fl_content)
                .setItemVisibleCount(5)
                .setDate(selectDate)
                .setLineSpacingMultiplier(2.3f)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        LogUtils.E("date="+date);
                        // Every scroll overwrites the date that the confirm button will report.
                        curDate=date;
                    }
                })
                .build();

        /*设置选择器背景色，并隐藏选择器自带的顶部栏*/
        timeView.show(false);
        // show(false) attaches the picker's views into fl_content, so the lookups below only find
        // them after this call. The null checks cover ids that the library layout might not
        // contain.
        View mContentView = fl_content.findViewById(R.id.outmost_container);
        if (mContentView != null) {
            mContentView.setBackgroundColor(context.getResources().getColor(R.color.transparent_50));
        }

        View view_topbar=fl_content.findViewById(R.id.rv_topbar);
        if (view_topbar!=null){
            view_topbar.setVisibility(View.GONE);
        }

        // The content view is set after the picker is inside rootView, so the popup shows the
        // picker already styled.
        setContentView(rootView);
    }

    public void showAtLocation(View parent, int gravity, int x, int y){
        super.showAtLocation(parent, gravity, x, y);

        // Plays the entry animation on the inner container after the window is shown, not on the
        // window itself.
        if (container!=null){
            container.startAnimation(inAnim);
        }
    }

    /**
     * Receives the date held in curDate when the confirm button is pressed.
     */
    public interface onTimeSelectListener{

        void onTimeSelect(Date date);

    }

    public void setListener(onTimeSelectListener listener){

        this.listener=listener;

    }



}
