/*
 * Shows a ticking countdown as an optional title and icon, then number groups for days, hours,
 * minutes and optional seconds, each followed by its unit character. A setter stores the remaining
 * seconds in limitTime, requests layout so onMeasure can size the width through calcWidth, and
 * starts the handler. The handler decrements limitTime once a second and invalidates, so onDraw
 * repaints from the new value. calcWidth and onDraw walk the groups in the same order with the
 * same spacing, so a change to one must be mirrored in the other. When a tick finds zero, the view
 * hides itself and calls OnLimitListener; detaching pauses the ticks and attaching resumes them.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.PaintUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.BitmapUtils;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.utils.TimeUtils;

import java.util.Date;

public class LimitedTimeView extends View {


    /**
     * Frame image at three quarters of the inner height by its width, built lazily in the first
     * onMeasure and never rebuilt; it is stretched into rectF behind each framed number.
     */
    private Bitmap frameBg;
    /**
     * Reused for every group's box so onDraw allocates no rectangles.
     */
    private final RectF rectF = new RectF();

    private Paint paint = null;
    /**
     * Remaining seconds, decremented once per handler tick; at zero or below calcWidth returns 0
     * and the next tick hides the view.
     */
    private long limitTime = 0;

    private int numTextColor;
    private int numTextSize;
    private int textTextColor;
    private int textTextSize;
    private int blackColor;
    /**
     * Vertical inset around each number box: marginVertical pads the box above and below, padding
     * pads the number left and right, and margin is the gap after each box and each unit.
     */
    private int marginVertical = 0;
    private int marginAttach = 0;
    private int margin = 0;
    private int padding = 0;
    private int textSize14;
    private Drawable frameDrawable;
    /**
     * When true, the day count is drawn without a frame, in blackColor at textSize14.
     */
    private boolean dayFFF;
    private String attachTitle;
    private Drawable attachIcon;
    private boolean isShowSeconds;
    private boolean isSingle;
    private boolean isShowHours;
    /**
     * Set by the day group and read by the hour and minute groups, so a later group is kept when
     * an earlier one was shown even if its own value is negative; both calcWidth and onDraw write
     * it.
     */
    private boolean preStepHasValue = false;

    public LimitedTimeView(Context context) {
        super(context);
        init(context, null);
    }

    public LimitedTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LimitedTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Without attrs, the styled fields keep Java defaults: zero colors and sizes, null drawables
     * and title, false flags.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {

        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        if (attrs != null) {
            blackColor = context.getResources().getColor(R.color.color_0A0A0A);
            textSize14 = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitedTimeView);
            numTextColor = typedArray.getColor(R.styleable.LimitedTimeView_ltvNumTextColor, context.getResources().getColor(R.color.color_white));
            numTextSize = typedArray.getDimensionPixelSize(R.styleable.LimitedTimeView_ltvNumTextSize, context.getResources().getDimensionPixelSize(R.dimen.sp_13));
            textTextColor = typedArray.getColor(R.styleable.LimitedTimeView_ltvTextColor, context.getResources().getColor(R.color.color_0A0A0A));
            textTextSize = typedArray.getDimensionPixelSize(R.styleable.LimitedTimeView_ltvTextSize, context.getResources().getDimensionPixelSize(R.dimen.sp_14));
            // Fallback gaps are 5dp after the title or icon and 3dp between groups.
            marginAttach = typedArray.getDimensionPixelSize(R.styleable.LimitedTimeView_ltvMarginAttach, DimensUtils.dp2px(getContext(), 5));
            margin = typedArray.getDimensionPixelSize(R.styleable.LimitedTimeView_ltvMargin, DimensUtils.dp2px(getContext(), 3));
            frameDrawable = typedArray.getDrawable(R.styleable.LimitedTimeView_ltvFrameDrawable);
            dayFFF = typedArray.getBoolean(R.styleable.LimitedTimeView_ltvDayFFF, false);
            attachTitle = typedArray.getString(R.styleable.LimitedTimeView_ltvAttachTitle);
            attachIcon = typedArray.getDrawable(R.styleable.LimitedTimeView_ltvAttachIcon);
            isShowSeconds = typedArray.getBoolean(R.styleable.LimitedTimeView_ltvShowSeconds, false);
            isShowHours = typedArray.getBoolean(R.styleable.LimitedTimeView_ltvShowHours, false);
            isSingle = typedArray.getBoolean(R.styleable.LimitedTimeView_ltvSingle, false);
            typedArray.recycle();
        }

        // These two insets are set whether or not attrs were given.
        marginVertical = DimensUtils.dp2px(getContext(), .5f);
        padding = DimensUtils.dp2px(getContext(), 1.5f);
        paint.setTextSize(numTextSize);
        paint.setTextAlign(Paint.Align.LEFT);
        // Ensures onDraw is called for this view.
        setWillNotDraw(false);
    }


    /**
     * Takes remaining seconds directly and leaves visibility alone; a value of zero or less makes
     * the first tick hide the view and call the listener. removeMessages before sending keeps a
     * single tick chain, so repeated calls do not stack chains that count down faster.
     */
    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
        requestLayout();
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    /** Counts down to limitTime from the device's current time. */
    public void setXiaoheiwuLimit(String limitTime) {
        setXiaoheiwuLimit(limitTime, TimeUtils.getCurrentTime());
    }

    /**
     * Folds days into the hour count in calcWidth and onDraw; only setXiaoheiwuLimit sets it, and
     * no method clears it.
     */
    private boolean isXioheiwuLimit=false;
    /**
     * Same as setLimitTime(String, String), plus the hour folding. On a parse failure or a
     * non-positive gap it returns after making the view visible, leaving any earlier countdown
     * running.
     */
    public void setXiaoheiwuLimit(String limitTime,String serverTime) {
        isXioheiwuLimit=true;
        setVisibility(VISIBLE);
        Date dateLimit = TimeUtils.parseToDateObjLimit(limitTime);
        Date dateCurrent = TimeUtils.parseToDateObjLimit(serverTime);
        if (dateLimit == null || dateCurrent == null) {
            return;
        }
        // Example: a limit 30.4 seconds after the server time gives 30400 ms, and integer division
        // keeps 30 seconds.
        long between = (dateLimit.getTime() - dateCurrent.getTime()) / 1000;
        if (between <= 0) {
            return;
        }

        this.limitTime = between;
        requestLayout();
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }


    /** Counts down to limitTime from the device's current time. */
    public void setLimitTime(String limitTime) {
        setLimitTime(limitTime, TimeUtils.getCurrentTime());
    }

    /**
     * Counts from serverTime to limitTime, so a server clock can replace the device clock.
     */
    public void setLimitTime(String limitTime,String serverTime) {
        setVisibility(VISIBLE);
        Date dateLimit = TimeUtils.parseToDateObjLimit(limitTime);
        Date dateCurrent = TimeUtils.parseToDateObjLimit(serverTime);
        if (dateLimit == null || dateCurrent == null) {
            return;
        }
        long between = (dateLimit.getTime() - dateCurrent.getTime()) / 1000;
        if (between <= 0) {
            return;
        }

        this.limitTime = between;
        requestLayout();
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    /**
     * Hides the view and drops the pending tick; the listener is not called.
     */
    public void tryStop() {
        setVisibility(GONE);
        handler.removeMessages(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(calcWidth(), height);
        if (frameBg == null) {
            // Example: a measured height of 40 with marginVertical 1 gives an inner height of 38
            // and a 28 by 38 bitmap.
            height = getMeasuredHeight() - marginVertical * 2;
            frameBg = BitmapUtils.drawable2Bitmap(frameDrawable, (int) (height * 0.75f), height);
        }
    }

    /**
     * Each group adds its number width plus twice padding plus margin, then its unit width plus
     * margin; for a 14px "05" with padding 2 and margin 3, that is 21 plus the unit.
     */
    private int calcWidth() {
        if (limitTime <= 0) {
            return 0;
        }
        // The unit labels show ar is read as days, hours, minutes and seconds.
        int[] ar = TimeUtils.formatBetweenTime(limitTime);
        float width = 0;
        paint.setTextSize(textTextSize);
        if (attachTitle != null) {
            width += paint.measureText(attachTitle);
            // The gap after the title is padding when an icon follows, otherwise marginAttach;
            // onDraw uses the same rule.
            width += attachIcon != null ? padding : marginAttach;
        }

        if (attachIcon != null) {
            width += attachIcon.getIntrinsicWidth() + marginAttach;
        }

        int d;
        int hours;
        if (isXioheiwuLimit){
            //小黑屋传小时数据
            if (ar[0]>0){
                hours=24*ar[0]+ar[1];
            }else {
                hours=ar[1];
            }
        }else {
            hours = ar[1];
            d = ar[0];
            preStepHasValue = false;
            // The day group is measured whenever ar[0] is not negative, so zero days still takes
            // space.
            if (d >= 0) {
                String text = String.valueOf(d);
                // No box padding or margin, matching the unframed day drawn in onDraw.
                if (dayFFF) {
                    paint.setTextSize(textSize14);
                    width += paint.measureText(text) + 0 + 0;
                } else {
                    paint.setTextSize(numTextSize);
                    width += paint.measureText(text) + padding * 2 + margin;
                }
                paint.setTextSize(textTextSize);
                width += paint.measureText("天") + margin;
                preStepHasValue = true;
            }
        }

        // When isShowHours is true, the hour group is neither measured nor drawn.
        if (isShowHours) {
        } else {
            d = hours;
            if (d >= 0 || preStepHasValue) {
                String text = getTimeStyleText(isSingle, d);
                paint.setTextSize(numTextSize);
                width += paint.measureText(text) + padding * 2 + margin;
                paint.setTextSize(textTextSize);
                width += paint.measureText("时") + margin;
                preStepHasValue = true;
            } else {
                preStepHasValue = false;
            }
        }


        d = ar[2];
        if (d >= 0 || preStepHasValue) {
            String text = getTimeStyleText(isSingle, d);
            paint.setTextSize(numTextSize);
            width += paint.measureText(text) + padding * 2 + margin;
            paint.setTextSize(textTextSize);
            width += paint.measureText("分") + margin;
            preStepHasValue = true;
        } else {
            preStepHasValue = false;
        }


        // Seconds are measured whenever enabled, without the preStepHasValue check, and get 10
        // extra pixels after the unit.
        if (isShowSeconds) {
            d = ar[3];
            String s = getTimeStyleText(isSingle, d);
            paint.setTextSize(numTextSize);
            width += paint.measureText(s) + padding * 2 + margin;
            paint.setTextSize(textTextSize);
            width += paint.measureText("秒") + margin + 10;
        }
        // Adds 5dp of slack beyond the measured content.
        int widthRtv= (int) (width + DensityUtil.dip2px(getContext(),5));

        return widthRtv;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getMeasuredHeight();
        float x = 0;
        paint.setColor(numTextColor);
        paint.setTextSize(numTextSize);
        // One baseline, computed with numTextSize around half the height, is shared by every text
        // so numbers and labels line up.
        float baseLine = PaintUtils.getDrawTextBaseline(paint, h / 2);
        if (attachTitle != null) {
            paint.setColor(textTextColor);
            paint.setTextSize(textTextSize);
            canvas.drawText(attachTitle, x, baseLine, paint);
            x += paint.measureText(attachTitle);
            x += attachIcon != null ? padding : marginAttach;
        }

        if (attachIcon != null) {
            // Centres the icon vertically, then shifts it up by marginVertical.
            float top = (getMeasuredHeight() - attachIcon.getIntrinsicHeight() - marginVertical * 2) / 2F;
            // The icon is turned into a bitmap on every draw.
            canvas.drawBitmap(BitmapUtils.drawable2Bitmap(attachIcon), x, top, paint);
            x += attachIcon.getIntrinsicWidth() + marginAttach;
        }
        int[] ar = TimeUtils.formatBetweenTime(limitTime);
        int d;
        int hours;

        if (isXioheiwuLimit){
            //小黑屋传小时数据
            if (ar[0]>0){
                hours=24*ar[0]+ar[1];
            }else {
                hours=ar[1];
            }
        }else {
            hours = ar[1];
            d = ar[0];
            preStepHasValue = false;
            if (d >= 0) {
                String text = d == 0 ? "0" : d + "";
                paint.setColor(numTextColor);
                float width;
                float height;
                if (dayFFF) {
                    paint.setTextSize(textSize14);
                } else {
                    paint.setTextSize(numTextSize);
                }
                height = PaintUtils.getTextHeight(paint, text);
                width = PaintUtils.getTextWidth(paint, text);
                // Example: a height of 40, a 14px text height and marginVertical 1 give a top of
                // 12 and a box from 12 to 28.
                float top = (getMeasuredHeight() - height - marginVertical * 2) / 2;
                rectF.set(x, top, x + width + padding * 2, top + height + marginVertical * 2);
                if (dayFFF) {
                    paint.setColor(blackColor);
                    paint.setTextSize(textSize14);
                    canvas.drawText(text, x + 0, baseLine, paint);
                    x += width + 0 + 0;
                } else {
                    // A null source rect draws the whole frame bitmap scaled into rectF.
                    canvas.drawBitmap(frameBg, null, rectF, paint);
                    paint.setColor(numTextColor);
                    paint.setTextSize(numTextSize);
                    canvas.drawText(text, x + padding, baseLine, paint);
                    x += width + padding * 2 + margin;
                }
                paint.setTextSize(textTextSize);
                paint.setColor(textTextColor);
                canvas.drawText("天", x, baseLine, paint);
                x += PaintUtils.getTextWidth(paint, "天") + margin;
                preStepHasValue = true;
            } else {
                preStepHasValue = false;
            }
        }


        if (isShowHours) {
        } else {
            d = hours;
            if (d >= 0 || preStepHasValue) {
                String s = getTimeStyleText(isSingle, d);
                paint.setColor(numTextColor);
                paint.setTextSize(numTextSize);
                float height = PaintUtils.getTextHeight(paint, s);
                float width = PaintUtils.getTextWidth(paint, s);
                float top = (getMeasuredHeight() - height - marginVertical * 2) / 2;
                rectF.set(x, top, x + width + padding * 2, top + height + marginVertical * 2);
                canvas.drawBitmap(frameBg, null, rectF, paint);
                paint.setTextSize(numTextSize);
                paint.setColor(numTextColor);
                canvas.drawText(s, x + padding, baseLine, paint);
                x += width + padding * 2 + margin;
                paint.setTextSize(textTextSize);
                paint.setColor(textTextColor);
                canvas.drawText("时", x, baseLine, paint);
                x += PaintUtils.getTextWidth(paint, "时") + margin;
            } else {
                preStepHasValue = false;
            }
        }

        // Minutes are drawn when ar[2] is not negative or an earlier group was shown.
        d = ar[2];
        if (d >= 0 || preStepHasValue) {
            String s = getTimeStyleText(isSingle, d);
            paint.setColor(numTextColor);
            paint.setTextSize(numTextSize);
            float height = PaintUtils.getTextHeight(paint, s);
            float width = PaintUtils.getTextWidth(paint, s);
            float top = (getMeasuredHeight() - height - marginVertical * 2) / 2;
            rectF.set(x, top, x + width + padding * 2, top + height + marginVertical * 2);
            canvas.drawBitmap(frameBg, null, rectF, paint);
            paint.setTextSize(numTextSize);
            paint.setColor(numTextColor);
            canvas.drawText(s, x + padding, baseLine, paint);
            x += width + padding * 2 + margin;
            paint.setTextSize(textTextSize);
            paint.setColor(textTextColor);
            canvas.drawText("分", x, baseLine, paint);
            x += PaintUtils.getTextWidth(paint, "分") + margin;
        }

        // The last group adds nothing to x because nothing follows it.
        if (isShowSeconds) {
            d = ar[3];
            String s = getTimeStyleText(isSingle, d);
            paint.setColor(numTextColor);
            paint.setTextSize(numTextSize);
            float height = PaintUtils.getTextHeight(paint, s);
            float width = PaintUtils.getTextWidth(paint, s);
            float top = (getMeasuredHeight() - height - marginVertical * 2) / 2;
            rectF.set(x, top, x + width + padding * 2, top + height + marginVertical * 2);
            canvas.drawBitmap(frameBg, null, rectF, paint);
            paint.setTextSize(numTextSize);
            paint.setColor(numTextColor);
            canvas.drawText(s, x + padding, baseLine, paint);
            x += width + padding * 2 + margin;
            paint.setTextSize(textTextSize);
            paint.setColor(textTextColor);
            canvas.drawText("秒", x, baseLine, paint);
        }

    }

    /**
     * Numbers above 9 are plain, so 12 gives "12"; smaller ones become " 5 " when isSingle is true
     * and "05" otherwise.
     */
    private String getTimeStyleText(boolean isSingle, int d) {
        if (d > 9) {
            return String.valueOf(d);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if (isSingle) {
                stringBuilder.append(" ");
                stringBuilder.append(d);
                stringBuilder.append(" ");
            } else {
                stringBuilder.append("0");
                stringBuilder.append(d);
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * view; each message is one tick.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // arg1 stays 0 in the empty messages sent here, so case 0 handles every tick.
            switch (msg.arg1) {
                case 0:
                    // At zero no further message is sent, so the tick chain ends here.
                    if (limitTime <= 0) {
                        setVisibility(GONE);
                        if (listener != null)
                            listener.onLimit();
                    } else {
                        // Only a repaint follows; the width stays as measured at the last
                        // requestLayout.
                        limitTime--;
                        invalidate();
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }

                    break;
            }

            // Returning false lets the Handler also run its own handleMessage.
            return false;
        }
    });

    /**
     * Records whether a countdown was running when the view left the window.
     */
    private boolean tickingOnDetach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tickingOnDetach) {
            tickingOnDetach = false;
            handler.removeMessages(0);
            // The countdown resumes after one second, not at once; the time spent detached is not
            // subtracted from limitTime.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // hasMessages must be read before removeMessages, or it would always report false.
        tickingOnDetach = handler.hasMessages(0);
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * A null listener is allowed; the tick checks it before calling.
     */
    public void setListener(OnLimitListener listener) {
        this.listener = listener;
    }

    private OnLimitListener listener;

    /**
     * onLimit runs on the handler's thread once a tick finds no time left; tryStop does not
     * trigger it.
     */
    public interface OnLimitListener {
        void onLimit();
    }
}
