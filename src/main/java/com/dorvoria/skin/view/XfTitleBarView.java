/*
 * Title bar built from an inflated layout with a back icon, a title text and a right-hand text.
 * The constructor inflates into this view and then looks up the children. The title and the right
 * text start hidden, and the setters that give them text or a click listener make them visible.
 * Most setters return this so calls can be chained.
 */
package com.dorvoria.skin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoria.skin.R;

public class XfTitleBarView extends androidx.constraintlayout.widget.ConstraintLayout {
    /**
     * The inflated container whose background setBgBackgroundColor changes.
     */
    ConstraintLayout clTitle;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;

    public XfTitleBarView(Context context) {
        this(context, null);
    }

    public XfTitleBarView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XfTitleBarView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the children before initView looks them up by
        // id.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar_view, this);
        initView();
    }

    private void initView() {
        clTitle = findViewById(R.id.title_bar_title);
        ivBack = findViewById(R.id.iv_title_bar_left);
        tvTitle = findViewById(R.id.tv_title_bar_title);
        tvRight = findViewById(R.id.tv_title_bar_right);
        tvTitle.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        // Default dark tint on the back icon; setLeftIconColor can override it later.
        setLeftIconColor(Color.parseColor("#0a0a0a"));
    }

    public void setLeftIconColor(int color) {
        ivBack.setColorFilter(color);
    }

    public void setBgBackgroundColor(int color) {
        clTitle.setBackgroundColor(color);
    }

    public void setOnBack(OnClickListener onBack) {
        ivBack.setOnClickListener(onBack);
    }

    /**
     * The only setter that hides the right text again after it has been shown.
     */
    public void setTvRightGone() {
        tvRight.setVisibility(View.GONE);
    }

    /**
     * The int overload treats its argument as a string resource id, not as text.
     */
    public XfTitleBarView setTvTitle(int titleText) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(titleText);
        return this;
    }

    public XfTitleBarView setTvTitle(String titleText) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(titleText);
        return this;
    }

    /**
     * Color setters change only the color and leave visibility as it is.
     */
    public XfTitleBarView setTvTitleColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public XfTitleBarView setTvRight(int rightText) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(rightText);
        return this;
    }

    public XfTitleBarView setTvRight(String rightText) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(rightText);
        return this;
    }

    public XfTitleBarView setTvRightColor(int color) {
        tvRight.setTextColor(color);
        return this;
    }

    /**
     * Shows the right text even when no text has been set on it.
     */
    public XfTitleBarView setTvRightClickListener(OnClickListener onClickListener) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(onClickListener);
        return this;
    }
}
