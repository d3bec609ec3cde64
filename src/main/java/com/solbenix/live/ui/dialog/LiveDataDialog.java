/*
 * Shows a bottom sheet of live-session statistics: shares, views, likes, invites and orders. On
 * each line the leading number is enlarged, bold and dark, and the rest is grey. onCreate sets the
 * layout, binds the views, styles the window, registers the dismiss cleanup, and then fills the
 * texts from the LiveDataEntity. Helpers can also capture a view into a bitmap, blur a downscaled
 * copy, and fade it in as the dialog background.
 */
package com.solbenix.live.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solbenix.live.R;
import com.solbenix.live.R2;
import com.solbenix.live.entity.LiveDataEntity;
import com.dorvoria.baselibs.utils.BlurUtils;
import com.dorvoria.baselibs.utils.Utils;

public class LiveDataDialog extends AlertDialog {
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_dialogTitle)
    TextView tvDialogTitle;
    @BindView(R2.id.tv_onlineNumber)
    TextView tvOnlineNumber;
    @BindView(R2.id.tv_popularValue)
    TextView tvPopularValue;
    @BindView(R2.id.tv_likeNumber)
    TextView tvLikeNumber;
    @BindView(R2.id.tv_placeOrderNumber)
    TextView tvPlaceOrderNumber;
    @BindView(R2.id.tv_inviteNumber)
    TextView tvInviteNumber;
    @BindView(R2.id.bg_dialog)
    ImageView bgDialog;
    @BindView(R2.id.tv_shareNumber)
    TextView tvShareNumber;
    @BindView(R2.id.view_space)
    View viewSpace;
    private Bitmap blurBitmap;
    private Activity mActivity;
    private LiveDataEntity dataEntity;
    private Unbinder unbinder;
    private boolean isEnded;

    /**
     * The three-argument form uses the ActionSheetDialogStyle theme and can show the close icon.
     * The two-argument form uses BottomDialogStyle and leaves isEnded false, so the close icon
     * stays hidden.
     */
    public LiveDataDialog(Activity mActivity, boolean isEnded, LiveDataEntity dataEntity) {
        super(new ContextWrapper(mActivity), R.style.ActionSheetDialogStyle);
        this.mActivity = mActivity;
        this.isEnded = isEnded;
        this.dataEntity = dataEntity;
    }

    public LiveDataDialog(Activity mActivity,LiveDataEntity dataEntity) {
        super(new ContextWrapper(mActivity), R.style.BottomDialogStyle);
        this.mActivity = mActivity;
        this.dataEntity = dataEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_data);
        // Binding comes before initView so the TextViews exist when they are filled.
        unbinder = ButterKnife.bind(this);
        setDialogStyle();
        addListener();
        initView();
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        // An outside tap closes the dialog, and the dismiss listener then unbinds the views and
        // recycles any blur bitmap.
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        // With no entity, every view keeps its layout text and visibility, including the close
        // icon.
        if (dataEntity == null) {
            return;
        }
        ivClose.setVisibility(isEnded ? View.VISIBLE : View.GONE);
        // Each string resource formats its number. The styling helper requires the formatted text
        // to begin with that number's digits.
        String shareCount = getContext().getString(R.string.string_share_count, dataEntity.getTotal_share());
        setNumberTextStyle(tvShareNumber, shareCount, dataEntity.getTotal_share());
        String popularValue = getContext().getString(R.string.string_popular_value, dataEntity.getTotal_view());
        setNumberTextStyle(tvPopularValue, popularValue, dataEntity.getTotal_view());
        String likeValue = getContext().getString(R.string.string_like_value, dataEntity.getTotal_like());
        setNumberTextStyle(tvLikeNumber, likeValue, dataEntity.getTotal_like());
        String string_invite_number = getContext().getString(R.string.string_invite_number, dataEntity.getTotal_invite());
        setNumberTextStyle(tvInviteNumber, string_invite_number, dataEntity.getTotal_invite());
        String string_place_an_order_number = getContext().getString(R.string.string_place_an_order_number, dataEntity.getTotal_order());
        setNumberTextStyle(tvPlaceOrderNumber, string_place_an_order_number, dataEntity.getTotal_order());
    }

    private void addListener() {
        setOnDismissListener(dialogInterface -> {
            if (unbinder != null) {
                unbinder.unbind();
            }
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                blurBitmap.recycle();
            }
        });
    }


    @OnClick(R2.id.iv_close)
    public void OnClick(View view) {
        dismiss();
    }

    private void setNumberTextStyle(TextView textView, String text, int number) {
        // The styled prefix covers as many characters as the number has digits. For 1234 and the
        // text "1234 shares", characters 0 to 3 become large, bold and dark, and characters from 4
        // onward become grey. A minus sign counts as a character.
        int length = String.valueOf(number).length();
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // The second argument, true, makes the size 16 dp, scaled for screen density.
        spannable.setSpan(new AbsoluteSizeSpan(16, true), 0, length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Utils.getContext(), R.color.color_0A0A0A)), 0, length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Utils.getContext(), R.color.color_999999)), length, text.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The text is set in a posted runnable, so it appears on a later turn of the view's
        // UI-thread queue rather than at once.
        textView.post(() -> {
            textView.setText(spannable);
        });
    }

    /**
     * The view must already be measured, because createBitmap throws when the width or height is
     * zero.
     */
    private Bitmap getBitmapByView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private void setBlurBackground(Bitmap bitmap) {
        // Downscaling by 3 leaves a ninth of the pixels before blurring; for example, 1080×1920
        // becomes 360×640.
        final int SCALE_RATE = 3;
        int bitWidth = bitmap.getWidth() / SCALE_RATE;
        int bitHeight = bitmap.getHeight() / SCALE_RATE;

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitWidth, bitHeight, false);
        Bitmap blurBitmap = getBlurBitmap(mActivity, scaledBitmap, 25);
        // The background starts fully transparent and fades to opaque over 250 ms.
        bgDialog.setAlpha(0);
        Drawable drawable = new BitmapDrawable(blurBitmap);
        bgDialog.setBackgroundDrawable(drawable);
        alphaAnim(bgDialog, 0, 1, 250);
    }

    private static Bitmap getBlurBitmap(Context context, Bitmap source, int radius) {
        // On API 17 and above, BlurUtils.rsBlur does the blur. Below that, the source bitmap is
        // returned unblurred.
        if (Build.VERSION.SDK_INT >= 17) { //android 4.2
            return BlurUtils.rsBlur(context, source, radius);
        } else {
            //compatible low version;
            return source;
        }
    }

    private void alphaAnim(View view, int from, int to, int duration) {
        // The int endpoints widen to floats, so alpha moves smoothly from 0 to 1, and each frame
        // writes the current value to the view.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        valueAnimator.addUpdateListener(animation -> view.setAlpha((Float) animation.getAnimatedValue()));
        valueAnimator.start();
    }
}
