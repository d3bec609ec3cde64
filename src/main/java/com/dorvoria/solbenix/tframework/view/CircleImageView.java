/*
 * An ImageView that clips its drawing to the largest circle centred in the view.
 */
package com.dorvoria.solbenix.tframework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按视图内切圆裁剪。
 */
public class CircleImageView extends ImageView {
    private final Path path = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The radius is half the shorter side. A 100x60 view gets a circle of radius 30 centred at
        // (50, 30).
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image is drawn inside it.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
