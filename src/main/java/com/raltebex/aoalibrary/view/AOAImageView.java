/*
 * Shows one ImageView inside a frame, turned a quarter turn. init builds the child when the view
 * is created, rotated 90 degrees and fit-centred. onSizeChanged then gives the child the frame's
 * width and height swapped, so that after rotation it covers the frame exactly. The two setters
 * pass straight through to the child.
 */
package com.raltebex.aoalibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AOAImageView extends FrameLayout {

  ImageView imageView;


  public AOAImageView(Context context) {
    super(context);
    init(context);
  }

  public AOAImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public AOAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public AOAImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  protected void init(Context context) {
    imageView = new ImageView(context);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER;
    imageView.setLayoutParams(params);
    addView(imageView);
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    imageView.setRotation(90);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Sizing is skipped while either side is zero, so the child is never given a zero dimension.
    if (w == 0 || h == 0) return;

    // The image is rotated by 90 degrees, so width and height are swapped
    FrameLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
    // With a 400x300 frame, the child becomes 300 wide and 400 tall. Gravity centres it, and it
    // turns about its centre, so it spans 400x300 again.
    layoutParams.width = h;
    layoutParams.height = w;
    imageView.setLayoutParams(layoutParams);
    Log.e("",w+"  "+h+"  "+oldw+"  "+oldh);
  }


  public void setImageDrawable(Drawable drawable) {
    imageView.setImageDrawable(drawable);
  }

  public void setScaleType(ImageView.ScaleType scaleType) {
    // A null type is ignored, which keeps the current type (FIT_CENTER unless changed).
    if (scaleType == null) {
      return;
    }
    imageView.setScaleType(scaleType);
  }



}
