/*
 * Shows the agreement text from the layout in a dialog that cannot be cancelled by touching
 * outside or pressing back, so the user has to choose agree or disagree. After the layout is set,
 * initView turns the two bracketed document titles in that text into tappable spans. Each span
 * opens WebViewActivity with its title and page address. Either button dismisses first and then
 * calls the matching method of the optional OnDialogClickListener.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebViewActivity;

public class DisclaimerDialog extends AlertDialog implements View.OnClickListener {

    TextView tvDisclaimer;

    public DisclaimerDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_disclaimer);
        setDialogStyle();
        initView();
    }

    private void initView() {
        tvDisclaimer = findViewById(R.id.tv_disclaimer);
        findViewById(R.id.ctv_disagree).setOnClickListener(this);
        findViewById(R.id.ctv_agree).setOnClickListener(this);

        // The spans are built over the text already in the layout. The bracketed titles must
        // appear there word for word for the links to land on them.
        String content = tvDisclaimer.getText().toString();
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(content);
        int start1 = content.indexOf("《服务协议》");
        // Each bracketed title is six characters long, brackets included. A title found at index
        // 20 therefore gets a span from 20 to 26, with the end excluded.
        int end1 = start1 + 6;
        int start2 = content.indexOf("《隐私政策》");
        int end2 = start2 + 6;
        // Tapping the first title opens the service agreement page, under a title with the same
        // words.
        contentBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.launcher(Utils.getContext(), "服务协议", "https://agreement.example/static/register.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // After super sets the default link look, the paint is recolored from a color
                // resource and the underline is removed.
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_0A0A0A));
                ds.setUnderlineText(false);
            }
        }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.launcher(Utils.getContext(), "隐私政策", "https://agreement.example/static/user_agreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_0A0A0A));
                ds.setUnderlineText(false);
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A plain color span is laid over the same ranges with the literal color, so the titles
        // show that color alongside the clickable spans' own drawing.
        contentBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0A0A0A")), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0A0A0A")), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        tvDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        tvDisclaimer.setText(contentBuilder);
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        // Together these two settings leave the two buttons as the only way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private OnDialogClickListener listener;

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctv_disagree:
                // Dismissing before the callback means the dialog is already closing when the
                // listener reacts.
                dismiss();
                if (listener != null)
                    listener.OnCancel();
                break;
            case R.id.ctv_agree:
                dismiss();
                if (listener != null)
                    listener.OnConfirm();
                break;
        }
    }

    public interface OnDialogClickListener {

        void OnCancel();

        void OnConfirm();
    }
}
