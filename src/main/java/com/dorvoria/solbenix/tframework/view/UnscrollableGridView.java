/*
 * A GridView that measures to the full height of its rows, so it does not scroll on its own. It
 * also reports a finger lifted over empty grid space to an optional listener.
 */
package com.dorvoria.solbenix.tframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 自定义gridview实现，不滑动。
 */
public class UnscrollableGridView extends GridView{
    /**
     * Null until set; while null, every touch goes straight to GridView.
     */
    private OnTouchBlankListener OnTouchBlankListener ;

    public UnscrollableGridView(Context context) {
        super(context);
    }

    public UnscrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnscrollableGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //以MeasureSpec.AT_MOST这个参数取到的高度值始终是一样的，其高度为每个item的高度累加起来的。
        int expandSpec = MeasureSpec.makeMeasureSpec(  Integer.MAX_VALUE >> 2,  MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a MeasureSpec,
        // so the AT_MOST limit never cuts the height short.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    public interface OnTouchBlankListener {
        public void OnTouchBlank();
    }
    public void setOnTouchBlankListener(OnTouchBlankListener listener) {
        OnTouchBlankListener = listener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_UP is tested, so down and move events over blank space still reach GridView.
        if ((OnTouchBlankListener != null) &&
                (pointToPosition((int)event.getX(), (int)event.getY()) == INVALID_POSITION)
                && event.getAction() == MotionEvent.ACTION_UP) { //手指在空白区域（不在任何item上）抬起。
            OnTouchBlankListener.OnTouchBlank();   //事件在此消费，不再交给GridView处理。
            return true;
        }
        return super.onTouchEvent(event);
    }
}
