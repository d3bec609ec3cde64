/*
 * A TextView whose background is a single GradientDrawable built from custom XML attributes: a
 * fill color, a stroke, and either one radius or four corner radii. The same attributes can put an
 * image in place of the text and set a pair of text colors that switch when the view is selected
 * or pressed. The public setters later change that one drawable and set it as the background
 * again, so changes made through different setters add up. When the textAnimSwitch attribute is
 * true, each press-down plays a short fade-and-shrink animation before normal touch handling runs.
 */
package com.dorvoria.baselibs.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvoria.baselibs.R;

public class CustomTextView extends TextView {

    /**
     * Read only from XML; the Context-only constructor leaves it false, so a view created in code
     * never plays the press animation.
     */
    private boolean textAnimSwitch;
    /**
     * The one background drawable that every setter changes; each constructor creates it, so the
     * setters can rely on it being non-null.
     */
    private GradientDrawable gradientDrawable;

    public CustomTextView(Context context) {
        super(context);
        gradientDrawable = new GradientDrawable();
        setBackground(gradientDrawable);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributeSet(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributeSet(context, attrs);
    }

    /**
     * Only the attribute-set constructors call this. The Context-only constructor creates its own
     * empty gradientDrawable, which the setters below need. Every color defaults
     * to 0, which is transparent.
     */
    private void setAttributeSet(Context context, AttributeSet attrs) {
        // Every attribute is copied into a local before recycle() below, because the TypedArray
        // must not be read after it is recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        int textSolidColor = typedArray.getColor(R.styleable.CustomTextView_textSolidColor, 0);
        int textStrokeColor = typedArray.getColor(R.styleable.CustomTextView_textStrokeColor, 0);
        int textRadius = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_textRadius, 0);
        int textLeftTopRadius = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_textLeftTopRadius, 0);
        int textLeftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_textLeftBottomRadius, 0);
        int textRightTopRadius = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_textRightTopRadius, 0);
        int textRightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_textRightBottomRadius, 0);
        int textStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_textStrokeWidth, 0);
        Drawable textDrawable = typedArray.getDrawable(R.styleable.CustomTextView_textDrawable);
        int textNormalTextColor = typedArray.getColor(R.styleable.CustomTextView_textNormalTextColor, 0);
        int textSelectedTextColor = typedArray.getColor(R.styleable.CustomTextView_textSelectedTextColor, 0);
        textAnimSwitch = typedArray.getBoolean(R.styleable.CustomTextView_textAnimSwitch, false);

        typedArray.recycle();
        gradientDrawable = new GradientDrawable();
        // 设置边框宽度和颜色
        gradientDrawable.setStroke(textStrokeWidth, textStrokeColor);
        // 设置填充色
        gradientDrawable.setColor(textSolidColor);
        // 设置统一圆角
        if (textRadius > 0) {
            // A uniform textRadius above 0 wins. The four corner attributes are used only when it
            // is 0 and at least one of them is positive; otherwise the corners stay square. The
            // corner array holds x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, and equal pairs give circular corners.
            gradientDrawable.setCornerRadius(textRadius);
        } else if (textLeftTopRadius > 0 || textLeftBottomRadius > 0
                || textRightTopRadius > 0 || textRightBottomRadius > 0) {
            // 设置左上、右上、右下、左下 圆角
            gradientDrawable.setCornerRadii(new float[]{textLeftTopRadius, textLeftTopRadius
                    , textRightTopRadius, textRightTopRadius
                    , textRightBottomRadius, textRightBottomRadius
                    , textLeftBottomRadius, textLeftBottomRadius});
        }
        setBackground(gradientDrawable);

        // The image replaces any text set in XML, because this runs after the superclass
        // constructor has applied android:text.
        if (textDrawable != null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) textDrawable;
            ImageSpan imageSpan = new ImageSpan(getContext(), bitmapDrawable.getBitmap());
            SpannableString spannableString = new SpannableString("[icon]");
            // The placeholder "[icon]" is 6 chars long, so a span from 0 to 6 covers all of it and
            // only the bitmap is drawn.
            spannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.setText(spannableString);
        }

        // Both colors must be non-zero; because 0 is also fully transparent, a transparent color
        // here counts as unset.
        if (textNormalTextColor != 0 && textSelectedTextColor != 0) {
            // The view must be clickable to enter the pressed state that the color list reacts to.
            setClickable(true);
            int[][] states = new int[3][1];
            states[0] = new int[]{android.R.attr.state_selected};
            states[1] = new int[]{android.R.attr.state_pressed};
            states[2] = new int[]{};
            // ColorStateList uses the first state set that matches, and the empty set matches
            // anything, so it must stay last: a selected or pressed view shows the selected color
            // and any other view shows the normal one.
            int[] colors = new int[]{textSelectedTextColor, textSelectedTextColor, textNormalTextColor};
            ColorStateList stateList = new ColorStateList(states, colors);
            setTextColor(stateList);
        } else {
            // This runs after the superclass has read android:clickable, so it replaces that
            // value.
            setClickable(false);
        }
    }

    /**
     * Takes a drawable resource id, and 0 is ignored; like the XML path, it replaces the current
     * text with a single image span.
     */
    public void setTextDrawable(int textDrawable) {
        if (textDrawable != 0) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(textDrawable);

            ImageSpan imageSpan = new ImageSpan(getContext(), bitmapDrawable.getBitmap());
            SpannableString spannableString = new SpannableString("[icon]");
            spannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.setText(spannableString);
        }
    }

    /**
     * colorId is a color resource id, which is resolved to a packed color before use.
     */
    public void setSolidColor(int colorId) {
        int solidColor = ContextCompat.getColor(getContext(), colorId);
        gradientDrawable.setColor(solidColor);
        setBackground(gradientDrawable);
    }

    /**
     * The argument goes straight to setColor, so it is a packed ARGB color rather than a resource
     * id.
     */
    public void setSolidColor2(int colorId) {
        gradientDrawable.setColor(colorId);
        setBackgroundDrawable(gradientDrawable);
    }

    /**
     * The parameters come in the order left-top, left-bottom, right-top, right-bottom, but the
     * array needs clockwise order, so they are rearranged; for example, setRadius(8, 8, 0, 0)
     * rounds only the two left corners.
     */
    public void setRadius(int leftTopRadius, int leftBottomRadius, int rightTopRadius, int rightBottomRadius) {
        gradientDrawable.setCornerRadii(new float[]{leftTopRadius, leftTopRadius
                , rightTopRadius, rightTopRadius
                , rightBottomRadius, rightBottomRadius
                , leftBottomRadius, leftBottomRadius});
        setBackground(gradientDrawable);
    }

    public void setTextGif(int resource) {
    }

    public void setStrokeColorAndWidth(int textStrokeWidth, int borderStrokeColor) {
        // Width comes first, in pixels. The drawable is already the background, so the change
        // shows without another setBackground call.
        gradientDrawable.setStroke(textStrokeWidth, borderStrokeColor);
    }

    /**
     * Both arguments are color resource ids. If either one resolves to 0, the view becomes
     * non-clickable and the text color stays as it was.
     */
    public void setSelectedTextColor(int textNormalTextColor, int textSelectedTextColor) {
        int normalTextColor = getResources().getColor(textNormalTextColor);
        int selectedTextColor = getResources().getColor(textSelectedTextColor);
        if (normalTextColor != 0 && selectedTextColor != 0) {
            setClickable(true);
            int[][] states = new int[3][1];
            states[0] = new int[]{android.R.attr.state_selected};
            states[1] = new int[]{android.R.attr.state_pressed};
            states[2] = new int[]{};
            int[] colors = new int[]{selectedTextColor, selectedTextColor, normalTextColor};
            ColorStateList stateList = new ColorStateList(states, colors);
            setTextColor(stateList);
        } else {
            setClickable(false);
        }
    }

    /**
     * type takes GradientDrawable's gradient type constants; the colors replace any solid fill set
     * by setColor.
     */
    public void setGradient(int type, GradientDrawable.Orientation orientation, int[] colors) {
        gradientDrawable.setGradientType(type);
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setColors(colors);
        setBackground(gradientDrawable);
    }
    /**
     * A shorthand for a linear gradient that runs top to bottom through the given colors.
     */
    public void setGradient(int[] colors) {
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradientDrawable.setColors(colors);
        setBackground(gradientDrawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The animation starts only on the down event, and the event still reaches super, so
        // clicks and the pressed state work as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN && textAnimSwitch && isEnabled()) {
            startBackAnimation();
        }
        return super.onTouchEvent(event);
    }

    private void startBackAnimation() {
        // Keyframes are spread evenly over 200 ms: alpha dips to 0.5 at the midpoint, scale goes
        // to 0.7 and then 0.8, and every property ends back at 1, so the view is left unchanged.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.7f, 0.8f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.7f, 0.8f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(this, alpha, scaleX, scaleY)
                .setDuration(200)
                .start();
    }

}
