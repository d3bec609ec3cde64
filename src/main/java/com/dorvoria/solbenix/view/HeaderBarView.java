/*
 * Provides a reusable title bar: it inflates its own layout into itself, looks up the child views,
 * then applies any HeaderBarView XML attributes to the left, centre and right parts. Taps are
 * forwarded to an onViewClick listener and a SearchClick listener held in fields that callers set
 * later. If no listener is set, a tap on the left area finishes the host Activity. Public setters
 * change text, sizes, icons and badge visibility at runtime once construction has bound the child
 * views.
 */
package com.dorvoria.solbenix.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.StringUtils;

public class HeaderBarView extends ConstraintLayout {

    private TextView tv_left, tv_right, tv_title, tv_title2;
    private ImageView iv_left, iv_right;

    private ConstraintLayout layout_left, layout_right;
    /**
     * Null until setOnViewClick is called. While null, right and right-left taps do nothing and a
     * left tap falls back to finishing the Activity.
     */
    private onViewClick mClick;
    private TextView tv_right_left_red, tv_right_red, tv_search;

    private ImageView iv_search;
    private ImageView iv_center;
    private ImageView iv_right_left;
    /**
     * Only taps on tv_search reach this listener; iv_search gets no click listener here.
     */
    private SearchClick searchClick;

    public HeaderBarView(Context context) {
        this(context, null);
    }

    public HeaderBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated children become children of this layout. This must
        // run before initView, because findViewById only searches children that already exist.
        LayoutInflater.from(context).inflate(R.layout.zuji_header_bar_view, this, true);
        initView();

        // With attrs null (the one-argument constructor) and no default style, no attribute has a
        // value. getIndexCount then returns 0 and the loop is skipped, leaving the layout's own
        // defaults.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeaderBarView, defStyleAttr, 0);
        final int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                // 左侧
                case R.styleable.HeaderBarView_headerLeftDrawble: {
                    iv_left.setImageResource(array.getResourceId(attr, 0));
                    break;
                }

                case R.styleable.HeaderBarView_headerCenterLeftDrawbleVisibility: {
                    // The raw string goes to the private setVisibility helper, which turns a
                    // missing or empty value into VISIBLE.
                    String visibilityStr = array.getString(attr);
                    setVisibility(iv_left, visibilityStr);
                    break;
                }

                case R.styleable.HeaderBarView_headerCenterRightDrawableVisibility: {
                    String visibilityStr = array.getString(attr);
                    setVisibility(iv_right, visibilityStr);
                    break;
                }

                case R.styleable.HeaderBarView_headerLeftText: {
                    tv_left.setText(array.getString(attr));
                    break;
                }

                case R.styleable.HeaderBarView_headerLeftTextColor: {
                    tv_left.setTextColor(array.getColor(attr, Color.BLACK));
                    break;
                }

                case R.styleable.HeaderBarView_headerCenterTitle2: {
                    tv_title2.setText(array.getString(attr));
                    break;
                }

                case R.styleable.HeaderBarView_headerCenterTitle2DrawableLeft: {

                    Drawable drawable = array.getDrawable(attr);
                    // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                    // are set first to the minimum size. Without them the drawable would have
                    // empty bounds and would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title2.setCompoundDrawables(drawable, null, null, null);
                    break;
                }

                case R.styleable.HeaderBarView_headerCenterTitle2Visibility: {
                    String visibilityStr = array.getString(attr);
                    setVisibility(tv_title2, visibilityStr);
                    break;
                }

                case R.styleable.HeaderBarView_headerCenterText2Size: {
                    // getDimensionPixelSize has already converted the dimension to pixels, so the
                    // size is applied as PX to avoid scaling it twice. For example, 16sp at
                    // density 3 gives 48px.
                    tv_title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(attr, 0));
                    break;
                }

                case R.styleable.HeaderBarView_headerCenterText2Color: {
                    tv_title2.setTextColor(array.getColor(attr, Color.BLACK));
                    break;
                }

                case R.styleable.HeaderBarView_headerLeftTextSize: {
                    tv_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(attr, 0));
                    break;
                }

                // 标题
                case R.styleable.HeaderBarView_headerCenterTitle: {
                    tv_title.setText(array.getString(attr));
                    break;
                }

                case R.styleable.HeaderBarView_headerCenterTextColor: {
                    tv_title.setTextColor(array.getColor(attr, Color.BLACK));
                    break;
                }

                case R.styleable.HeaderBarView_headerCenterTextSize: {
                    tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(attr, 0));
                    break;
                }

                // 右侧
                case R.styleable.HeaderBarView_headerRightDrawable: {
                    iv_right.setImageResource(array.getResourceId(attr, 0));
                    break;
                }

                case R.styleable.HeaderBarView_headerRightText: {
                    tv_right.setText(array.getString(attr));
                    break;
                }

                case R.styleable.HeaderBarView_headerRightTextColor: {
                    tv_right.setTextColor(array.getColor(attr, Color.BLACK));
                    break;
                }

                case R.styleable.HeaderBarView_headerRightTextSize: {
                    tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(attr, 0));
                    break;
                }
            }
        }

        // The attributes are all read by this point; the array goes back to the pool and must not
        // be touched afterwards.
        array.recycle();

        // The left tap goes through the protected leftClick so a subclass can change the default
        // behaviour.
        layout_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                leftClick(v);
            }
        });

        layout_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.rightClick(v);
                }
            }
        });

        iv_right_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.rightLeftClick(v);
                }
            }
        });

        tv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchClick != null) {
                    searchClick.click(v);
                }
            }
        });
    }

    /**
     * Maps an attribute string onto a View visibility constant. Matching is case-sensitive, so
     * "Gone" falls to the default case and the view stays VISIBLE; null or empty input is treated
     * as "visible".
     */
    private void setVisibility(View view, String visibilityStr) {
        visibilityStr = StringUtils.isEmpty(visibilityStr) ? "visible" : visibilityStr;
        switch (visibilityStr) {
            case "gone":
                // 隐藏
                view.setVisibility(GONE);
                break;

            case "invisible":
                // 不可见
                view.setVisibility(INVISIBLE);
                break;

            case "visible":
                // 可见
                view.setVisibility(VISIBLE);
                break;

            default:
                view.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Any id missing from the inflated layout leaves its field null, which is why most setters
     * below check for null first.
     */
    private void initView() {
        tv_left = findViewById(R.id.tv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_title2 = findViewById(R.id.tv_title_2);
        tv_right = findViewById(R.id.tv_right);

        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);

        layout_left = findViewById(R.id.layout_left);
        layout_right = findViewById(R.id.layout_right);
        tv_right_left_red = findViewById(R.id.tv_right_left_red);
        tv_right_red = findViewById(R.id.tv_right_red);
        tv_search = findViewById(R.id.tv_search);
        iv_search = findViewById(R.id.iv_search);
        iv_center = findViewById(R.id.iv_center);
        iv_right_left =  findViewById(R.id.iv_right_left);
    }

    public void setOnViewClick(onViewClick click) {
        this.mClick = click;
    }

    /**
     * Shows both search views; this class has no method that hides them again.
     */
    public void visitSearch() {
        iv_search.setVisibility(View.VISIBLE);
        tv_search.setVisibility(View.VISIBLE);
    }

    public void setSearchClick(SearchClick searchClick) {
        this.searchClick = searchClick;
    }

    /**
     * Null or empty input is ignored, so this method cannot clear a title that is already shown.
     */
    public void setTitle(String title) {

        if (StringUtils.isEmpty(title)) {
            return;
        }

        tv_title.setText(title);
    }

    /**
     * Same rule as setTitle: empty text keeps the current left label.
     */
    public void setLeftText(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }

        tv_left.setText(text);

    }

    /**
     * Same rule as setTitle: empty text keeps the current right label.
     */
    public void setRightText(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }

        tv_right.setText(text);

    }

    /**
     * Exposes the right label directly, so callers can style it beyond what the setters below
     * offer.
     */
    public TextView getRightTextView() {
        return tv_right;
    }

    /**
     * Uses SP, unlike the XML attributes, which arrive as pixels. setTitleSize(18) therefore gives
     * 18sp and still follows the user's font scale.
     */
    public void setTitleSize(int sp) {
        if (tv_title != null) {

            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setLeftTextSize(int sp) {
        if (tv_left != null) {

            tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);

        }

    }

    public void setRightTextSize(int sp) {
        if (tv_right != null) {
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setLeftDrawable(int resid) {
        if (iv_left != null) {
            iv_left.setImageResource(resid);
        }
    }

    public void setRightDrawable(int resid) {
        if (iv_right != null) {
            iv_right.setImageResource(resid);
        }
    }

    public void setCenterDrawable(int resid) {
        if (iv_center != null) {
            iv_center.setImageResource(resid);
        }
    }

    public void setRightLeftDrawable(int resid) {
        if (iv_right_left != null) {
            iv_right_left.setImageResource(resid);
        }

    }


    /**
     * Only hides the icon; setVisibility with GONE also frees the space it used in the layout.
     */
    public void setLeftIvGone() {
        if (iv_left != null) {
            iv_left.setVisibility(View.GONE);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden badge takes no space.
     */
    public void setRightLeftIvRedShow(boolean show) {
        if (tv_right_left_red != null) {
            if (show) {
                tv_right_left_red.setVisibility(View.VISIBLE);
            } else {
                tv_right_left_red.setVisibility(View.GONE);
            }
        }
    }

    public void setRightIvRedShow(boolean show) {
        if (tv_right_left_red != null) {
            if (show) {
                tv_right_red.setVisibility(View.VISIBLE);
            } else {
                tv_right_red.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Without a listener, the screen closes only when the context is an Activity itself. If the
     * view was inflated with a wrapping context such as a ContextThemeWrapper, the instanceof
     * check fails and the tap does nothing.
     */
    protected void leftClick(View v) {
        if (mClick != null) {
            mClick.leftClick(v);
        } else {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    }

    /**
     * Empty implementations let a caller override only the callbacks it needs. Registering it
     * through setOnViewClick makes mClick non-null, which also turns off the finish-Activity
     * fallback for left taps.
     */
    public static class onViewClickAdapter implements onViewClick {


        @Override
        public void leftClick(View view) {

        }

        @Override
        public void rightClick(View view) {

        }

        @Override
        public void rightLeftClick(View view) {

        }
    }

    /**
     * leftClick comes from layout_left, rightClick from layout_right and rightLeftClick from
     * iv_right_left.
     */
    public interface onViewClick {
        void leftClick(View view);

        void rightClick(View view);

        void rightLeftClick(View view);
    }

    /**
     * Called with the tapped tv_search view.
     */
    public interface SearchClick {
        void click(View view);
    }

}
