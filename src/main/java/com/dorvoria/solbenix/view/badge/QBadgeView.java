/*
 * Draws a pill-shaped count over a target view. bindTarget puts the target and this view in a
 * FrameLayout, both filling it, and the container takes the target's slot and layout params in its
 * parent. The setters store colour, stroke, gravity, offset and text size and call invalidate, and
 * onDraw works out the pill's size and position from them on every draw. A negative number draws a
 * small blank dot.
 */
package com.dorvoria.solbenix.view.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws the badge over the target: bindTarget puts the target and this view into a FrameLayout
 * that takes the target's place. A number of 0 hides the badge; above 99 shows "99+".
 */
public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int badgeNumber;
    /**
     * The default corner is the top end, which is the top right in left-to-right layouts.
     */
    private int gravity = Gravity.END | Gravity.TOP;
    /**
     * Offsets and stroke width are kept in pixels; the dp flags convert them when they are set.
     */
    private float offsetX, offsetY, strokeWidth;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The default text size is 11 sp, converted to pixels at construction.
        textPaint.setTextSize(sp(11));
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float sp(float v) {
        // scaledDensity includes the user's font scale, so sp sizes follow the text size setting.
        return v * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public Badge bindTarget(View target) {
        // Detaching from any earlier container first lets the badge be bound to another target.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target that has no parent yet is left as it is, and the badge stays unattached.
        if (parent == null) return this;
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The container takes the target's index and params, so the surrounding layout keeps the
        // same order and size.
        parent.addView(container, index, params);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        // Returns the badge without storing the flag, so chained calls go on.
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        strokePaint.setColor(color);
        strokeWidth = isDpValue ? dp(width) : width;
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? sp(size) : size);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) return;
        // Zero draws nothing, a negative number draws an empty dot, and 100 or more shows 99+.
        String text = badgeNumber < 0 ? "" : badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The pill's height is the text's line height plus 2 dp, or 8 dp for a dot; the width is
        // at least the height, so one digit gives a circle.
        float height = badgeNumber < 0 ? dp(8) : fm.descent - fm.ascent + dp(2);
        float width = Math.max(height, textPaint.measureText(text) + dp(8));
        // Absolute gravity turns START and END into LEFT or RIGHT for the current layout
        // direction; anything neither left nor centred is placed at the right.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? offsetX : horizontal == Gravity.CENTER_HORIZONTAL ? (getWidth() - width) / 2 : getWidth() - width - offsetX;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Vertical placement defaults to the top, and the offsets push the pill inward from
        // whichever edge holds it: a view 100 wide, a pill 20 wide and offsetX 4 at the right give
        // left 76.
        float top = vertical == Gravity.BOTTOM ? getHeight() - height - offsetY : vertical == Gravity.CENTER_VERTICAL ? (getHeight() - height) / 2 : offsetY;
        rect.set(left, top, left + width, top + height);
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(rect, height / 2, height / 2, backgroundPaint);
        // The outline is drawn only after stroke has set a positive width.
        if (strokeWidth > 0) canvas.drawRoundRect(rect, height / 2, height / 2, strokePaint);
        // Subtracting the mean of ascent and descent centres the glyphs vertically, since the
        // baseline lies below the visual middle.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
