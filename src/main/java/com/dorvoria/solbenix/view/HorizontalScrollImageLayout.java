/*
 * Shows up to three images from a list of strings in a row of image views inside a scroll
 * container, loading each through the shared image loader and reporting taps to one listener. The
 * constructors read item width, height and gap from XML attributes into fields, then build a
 * single LinearLayout child. Each setImages call rebuilds that child's image views using those
 * fields. The listener is read at tap time, so it may be set before or after the images.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;

import java.util.List;

public class HorizontalScrollImageLayout extends NestedScrollView {
    /**
     * The scroll view's single child; every constructor creates it, and setImages uses it without
     * a null check.
     */
    private LinearLayout layoutContainer = null;

    private OnImageItemClickListener listener;
    private int itemWidth;
    private int itemHeight;
    /**
     * Gap in pixels, applied as the right margin after an image.
     */
    private int horizontalSpec;

    public HorizontalScrollImageLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public HorizontalScrollImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HorizontalScrollImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * An attribute left unset, or no attrs at all, leaves the size or gap at 0 px.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalScrollImageLayout,
                    0, 0);
            itemWidth = a.getDimensionPixelSize(R.styleable.HorizontalScrollImageLayout_hsilItemWidth, 0);
            itemHeight = a.getDimensionPixelSize(R.styleable.HorizontalScrollImageLayout_hsilItemHeight, 0);
            horizontalSpec = a.getDimensionPixelSize(R.styleable.HorizontalScrollImageLayout_hsilHorizontalSpec, 0);
            a.recycle();
        }
        // A LinearLayout created in code lays out its children horizontally by default, which is
        // what forms the row.
        layoutContainer = new LinearLayout(context);
        //set the item gravity
        layoutContainer.setGravity(Gravity.CENTER_VERTICAL);
        //容器视图设置
        //set container layout's params
        ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // NestedScrollView accepts only one direct child, so all images go into this container
        // rather than into the scroll view itself.
        addView(layoutContainer, params);
    }

    public void setImages(final List<String> images) {
        // Old images are cleared first, so a null or empty list leaves the layout empty.
        layoutContainer.removeAllViews();
        if (null == images || images.isEmpty()) return;
        for (int i = 0; i < images.size(); i++) {
            // Only indexes 0, 1 and 2 are shown; a five-item list stops when i reaches 3.
            if (i > 2) //最多显示三张图片
                break;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            // The tag carries the index, so the click lambda can recover the position and look up
            // the same string in the captured list.
            imageView.setTag(i);
            imageView.setOnClickListener(v -> {
                if (listener != null) listener.onLayoutImageItemClick((int) v.getTag(), images.get((int) v.getTag()));
            });
            // The gap is skipped only for the list's final entry; with two images, index 0 gets
            // the margin and index 1 does not.
            if (i != images.size() - 1)
                params.rightMargin = horizontalSpec;
            layoutContainer.addView(imageView, params);

            ImageLoaderV4.getInstance().displayImage(getContext(), images.get(i), imageView);
        }

    }

    public void setListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageItemClickListener {
        void onLayoutImageItemClick(int position, String list);
    }
}
