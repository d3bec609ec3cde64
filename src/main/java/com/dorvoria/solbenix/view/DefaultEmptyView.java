/*
 * Shows an empty-state placeholder on a light grey background. A vertical, horizontally centered
 * layout holds a main text below an icon and a second, smaller text that stays hidden until
 * setTwoText is called. Clicks on the main text or anywhere else in the layout go to one listener
 * given through setListener.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.DimensUtils;

/**
 * description：空页面
 */
public class DefaultEmptyView extends LinearLayout implements View.OnClickListener{

    private TextView textView;
    private TextView textView2;
    private OnClickListener listener;

    public DefaultEmptyView(Context context) {
        super(context);
        initView(new ContextWrapper(context));
    }

    public DefaultEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(new ContextWrapper(context));
    }

    public DefaultEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(new ContextWrapper(context));
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
        textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.app_black));
        textView.setTextSize(15);
        textView.setText("空有空的好");
        // The icon sits on the top side of the main text, 15 dp above it through the drawable
        // padding.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_empty, 0, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(DimensUtils.dp2px(context, 15));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 180 dp top margin pushes the icon and main text down from the top of the layout.
        layoutParams.topMargin = DimensUtils.dp2px(context, 180);
        addView(textView, layoutParams);

        textView2 = new TextView(context);
        textView2.setTextColor(getResources().getColor(R.color.color_999999));
        textView2.setTextSize(11);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin = DimensUtils.dp2px(context, 10);
        // GONE rather than INVISIBLE, so the hidden line takes no space until setTwoText shows it.
        textView2.setVisibility(GONE);
        addView(textView2, layoutParams2);

        // The main text gets the listener too, so its clicks are forwarded as well; onClick
        // receives either the text view or this layout as v.
        textView.setOnClickListener(this);
        setOnClickListener(this);

    }

    public void setContent(int drawable, String contnt) {
        // Null or empty text keeps the current message, but the icon is always replaced, and a
        // drawable of 0 removes it.
        if (!StringUtils.isEmpty(contnt)) {
            textView.setText(contnt);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
    }

    public void setTwoText(String content) {
        textView2.setVisibility(VISIBLE);
        textView2.setText(content);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Clicks do nothing until a non-null listener has been set.
            listener.onClick(v);
        }
    }
}
