/*
 * Builds a title bar by inflating a fixed layout into this ConstraintLayout, caching its child
 * views, and then applying whichever XML attributes were set to those children. Taps on the left
 * area, the right area and the right-left icon go to one onViewClick listener. The search text and
 * the scan icon both go to a separate SearchClick listener. Both listeners are read when a tap
 * happens, so they can be set after construction. With no listener, a left tap finishes the
 * hosting Activity. Public setters change texts, sizes, images and badge dots later on; many of
 * them return quietly if the child view is null.
 */
package com.dorvoria.baselibs.widget;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;

public class HeaderBarView extends ConstraintLayout {
    public HeaderBarView(Context context) {
        this(context, null);
    }

    public HeaderBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ImageView iv_left, iv_right, iv_scan, iv_search, iv_center, iv_right_left;
    private TextView tv_left, tv_title, tv_title2, tv_right, tv_search, tv_right_left_red, tv_right_red;
    private onViewClick mClick;
    private ConstraintLayout layout_left, layout_right;

    private LinearLayout ll_left_img_tv;
    private ImageView img_left;
    private TextView tv_left_title;
    private Drawable rightRedDefaultBg;
    private boolean rightRedBgSaved;

    public HeaderBarView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflate must come before initView, and initView before the attribute loop, because
        // the loop writes straight into the cached child views.
        LayoutInflater.from(context).inflate(R.layout.view_header_bar, this);
        initView();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HeaderBarView, defStyleAttr, 0);
        // Looping over getIndexCount/getIndex visits only attributes actually set in XML or style,
        // so unset ones keep the layout's own defaults instead of being overwritten by fallback
        // values.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = ta.getIndex(i);
            if (index == R.styleable.HeaderBarView_headerLeftTextColor) {
                tv_left.setTextColor(ta.getColor(index, Color.BLACK));
            } else if (index == R.styleable.HeaderBarView_headerLeftDrawble) {
                iv_left.setImageResource(ta.getResourceId(index, 0));
            } else if (index == R.styleable.HeaderBarView_headerLeftTextSize) {
                // getDimensionPixelSize already converts to pixels, so the size is applied as PX.
                // Applying it as SP would scale it again: 16sp at scale 2 gives 32px, which as SP
                // would become 64px.
                tv_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(index, 0));
            } else if (index == R.styleable.HeaderBarView_headerLeftText) {
                tv_left.setText(ta.getString(index));
            } else if (index == R.styleable.HeaderBarView_headerCenterTextColor) {
                tv_title.setTextColor(ta.getColor(index, Color.BLACK));
            } else if (index == R.styleable.HeaderBarView_headerCenterTitle) {
                tv_title.setText(ta.getString(index));
            } else if (index == R.styleable.HeaderBarView_headerCenterTextSize) {
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(index, 0));
            } else if (index == R.styleable.HeaderBarView_headerCenterText2Color) {
                tv_title2.setTextColor(ta.getColor(index, Color.BLACK));
            } else if (index == R.styleable.HeaderBarView_headerCenterTitle2) {
                tv_title2.setText(ta.getString(index));
            } else if (index == R.styleable.HeaderBarView_headerCenterText2Size) {
                tv_title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(index, 0));
            } else if (index == R.styleable.HeaderBarView_headerCenterTitle2Visibility) {
                // Visibility comes in as a string and is mapped by the setVisibility helper, so an
                // empty value shows the view.
                String visibility = ta.getString(index);
                setVisibility(tv_title2, visibility);
            } else if (index == R.styleable.HeaderBarView_headerCenterTitle2DrawableLeft) {
                Drawable drawable = ta.getDrawable(index);
                // setCompoundDrawables draws nothing useful unless the drawable has bounds, so its
                // minimum size is used as the bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_title2.setCompoundDrawables(drawable, null, null, null);
            } else if (index == R.styleable.HeaderBarView_headerRightDrawable) {
                iv_right.setImageResource(ta.getResourceId(index, 0));
            } else if (index == R.styleable.HeaderBarView_headerRightText) {
                tv_right.setText(ta.getString(index));
            } else if (index == R.styleable.HeaderBarView_headerRightTextColor) {
                tv_right.setTextColor(ta.getColor(index,Color.BLACK));
            } else if (index == R.styleable.HeaderBarView_headerRightTextSize) {
                tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(index, 0));
            } else if (index == R.styleable.HeaderBarView_headerCenterLeftDrawbleVisibility) {
                String visibility = ta.getString(index);
                setVisibility(iv_left, visibility);
            } else if (index == R.styleable.HeaderBarView_headerCenterRightDrawableVisibility) {
                String visibility = ta.getString(index);
                setVisibility(iv_right, visibility);
            }
        }
        // Every attribute has already been read into the views, so the TypedArray can go back to
        // the pool here.
        ta.recycle();
        // Left taps go through the protected leftClick so a subclass can change the fallback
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
                // Right taps are dropped while no onViewClick is set; unlike the left side there
                // is no fallback.
                if (mClick != null) {
                    mClick.rightClick(v);
                }
            }
        });
        iv_right_left.setOnClickListener(v -> {
            if (mClick != null) {
                mClick.rightLeftClick(v);
            }
        });
        // The search text and the scan icon call the same onSearchClick; the listener tells them
        // apart by the view passed in.
        tv_search.setOnClickListener(v -> {
            if (searchClick != null)
                searchClick.onSearchClick(v);
        });
        iv_scan.setOnClickListener(v -> {
            if (searchClick != null)
                searchClick.onSearchClick(v);
        });
    }

    /**
     * Maps a visibility string onto the view: null or empty is treated as "visible", "gone" gives
     * GONE, "invisible" gives INVISIBLE.
     */
    private void setVisibility(View view, String visibility) {
        if (StringUtils.isEmpty(visibility)) {
            visibility = "visible";
        }
        // any value other than "invisible" or "gone" shows the view
        switch (visibility) {
            case "invisible":
                view.setVisibility(View.INVISIBLE);
                break;
            case "gone":
                view.setVisibility(View.GONE);
                break;
            default:
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Set only through setSearchClick and read by the search and scan click lambdas at tap time.
     */
    private SearchClick searchClick;

    /**
     * Looks up the children of view_header_bar by id; the casts must match the widget types
     * declared in that layout.
     */
    private void initView() {
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title2 = (TextView) findViewById(R.id.tv_title_2);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        layout_left = (ConstraintLayout) findViewById(R.id.layout_left);
        layout_right = (ConstraintLayout) findViewById(R.id.layout_right);
        tv_right_left_red = (TextView) findViewById(R.id.tv_right_left_red);
        tv_right_red = (TextView) findViewById(R.id.tv_right_red);
        tv_search = (TextView) findViewById(R.id.tv_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_scan = (ImageView) findViewById(R.id.iv_scan);
        iv_center = (ImageView) findViewById(R.id.iv_center);
        iv_right_left = (ImageView) findViewById(R.id.iv_right_left);
        img_left = (ImageView) findViewById(R.id.img_left);
        tv_left_title = (TextView) findViewById(R.id.tv_left_title);
        ll_left_img_tv = (LinearLayout) findViewById(R.id.ll_left_img_tv);
    }

    /**
     * Receives taps on the left area, the right area and the icon just left of the right area.
     */
    public interface onViewClick {
        void leftClick(View v);

        void rightClick(View v);

        void rightLeftClick(View v);
    }

    public void setOnViewClick(onViewClick click) {
        this.mClick = click;
    }

    /**
     * No-op implementation so callers override only the taps they need. Installing it still makes
     * mClick non-null, so a left tap no longer finishes the Activity unless leftClick is
     * overridden.
     */
    public static class onViewClickAdapter implements onViewClick {

        @Override
        public void leftClick(View v) {

        }

        @Override
        public void rightClick(View v) {

        }

        @Override
        public void rightLeftClick(View v) {

        }
    }

    /**
     * Shows the search icon, the search text and the scan icon together.
     */
    public void visitSearch() {
        iv_search.setVisibility(VISIBLE);
        tv_search.setVisibility(VISIBLE);
        iv_scan.setVisibility(VISIBLE);
    }

    public void setSearchClick(SearchClick searchClick) {
        this.searchClick = searchClick;
    }

    public interface SearchClick {
        void onSearchClick(View v);
    }

    /**
     * A null or empty title clears the centre text.
     */
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setText("");
        }
    }

    public String getTitle() {
        return tv_title != null ? tv_title.getText().toString() : "";
    }

    /**
     * Null or empty text is ignored, so unlike setTitle and setRightText this cannot clear the
     * left text.
     */
    public void setLeftText(String text) {
        if (!StringUtils.isEmpty(text)) {
            tv_left.setText(text);
        }
    }

    public void setRightText(String text) {
        if (!StringUtils.isEmpty(text)) {
            tv_right.setText(text);
        } else {
            tv_right.setText("");
        }
    }

    /**
     * The argument is a color resource id resolved through Resources, not an ARGB value.
     */
    public void setRightTextColor(int color){
        if (tv_right==null){
            return;
        }
        tv_right.setTextColor(getContext().getResources().getColor(color));
    }

    public TextView getRightTextView() {
        return tv_right;
    }

    /**
     * These setters take sp, while the XML size attributes are applied in pixels.
     */
    public void setTitleSize(int size) {
        if (tv_title != null) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setLeftTextSize(int size) {
        if (tv_left != null)
            tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightTextSize(int sp) {
        if (tv_right != null)
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setLeftDrawable(int resId) {
        if (iv_left != null)
            iv_left.setImageResource(resId);
    }

    public void setRightDrawable(int resId) {
        if (iv_right==null){
            return;
        }
        // -1 clears the image but leaves visibility as it is. Any other id sets the image and also
        // forces the icon visible.
        if (resId == -1) {
            iv_right.setImageDrawable(null);
        } else {
            iv_right.setImageResource(resId);
            iv_right.setVisibility(VISIBLE);
        }
    }

    public void setCenterDrawable(int resId) {
        if (iv_center != null)
            iv_center.setImageResource(resId);
    }

    public void setRightLeftDrawable(int resId) {
        if (iv_right_left != null)
            iv_right_left.setImageResource(resId);

    }

    public void setLeftIvGone() {
        if (iv_left != null)
            iv_left.setVisibility(View.GONE);
    }

    public void setRightLeftIvRedShow(boolean isShow) {
        if (tv_right_left_red != null) {
            if (isShow) {
                tv_right_left_red.setVisibility(VISIBLE);
            } else {
                tv_right_left_red.setVisibility(GONE);
            }
        }

    }

    public void setRightIvRedShow(boolean isShow) {
        if (tv_right_left_red != null) {
            if (isShow) {
                tv_right_red.setVisibility(VISIBLE);
            } else {
                tv_right_red.setVisibility(GONE);
            }
        }

    }

    /**
     * The badge's original background is captured once, on the first call and before any change,
     * so passing isOrange false later restores it after the golden background was used.
     */
    public void setRightIvRedShow(boolean isShow, boolean isOrange) {
        if (tv_right_left_red != null) {
            tv_right_red.setVisibility(isShow?VISIBLE:GONE);
            if (!rightRedBgSaved) {
                rightRedDefaultBg = tv_right_red.getBackground();
                rightRedBgSaved = true;
            }
            if (isOrange) {
                tv_right_red.setBackgroundResource(R.drawable.bg_ovel_golden);
            } else {
                tv_right_red.setBackground(rightRedDefaultBg);
            }
        }

    }

    protected void leftClick(View v) {
        if (mClick != null) {
            mClick.leftClick(v);
        } else {
            // The fallback finishes the screen only when the view's context is itself an Activity;
            // otherwise a left tap with no listener does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    }

    /**
     * Shows the image-and-title container, loads url into img_left through the ImageLoaderV4
     * singleton and sets the title; nothing happens if any of the three views is missing.
     */
    public void setLeftImgTv(String url, String title) {
        if (img_left != null && tv_left_title != null && ll_left_img_tv != null) {
            ll_left_img_tv.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(getContext(), url, img_left);
            tv_left_title.setText(title);
        }
    }
}
