/*
 * Shows an empty-state placeholder on a white background. A vertical, horizontally centered layout
 * holds a 13 sp main text below an icon and an 8 sp second line that stays hidden until setTwoText
 * is called. Clicks on the main text or anywhere else in the layout go to one listener given
 * through setListener. Child text views are created directly with the given context.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.DimensUtils;

/**
 * description：空页面2
 */
public class DefaultWhiteEmptyView extends LinearLayout implements View.OnClickListener{

    private TextView textView;
    private TextView textView2;
    private OnClickListener listener;

    public DefaultWhiteEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public DefaultWhiteEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DefaultWhiteEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.app_black));
        textView.setTextSize(13);
        textView.setText("空有空的好");
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_empty, 0, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(DimensUtils.dp2px(context, 15));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 120 dp top margin places the icon and main text closer to the top than a larger
        // margin would.
        layoutParams.topMargin = DimensUtils.dp2px(context, 120);
        addView(textView, layoutParams);

        textView2 = new TextView(context);
        textView2.setTextColor(getResources().getColor(R.color.color_999999));
        textView2.setTextSize(8);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin = DimensUtils.dp2px(context, 10);
        // GONE takes no space, so the layout ends at the main text until setTwoText makes this
        // line visible.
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
