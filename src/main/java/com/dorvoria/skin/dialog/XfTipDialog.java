/*
 * Builds a prompt that cannot be cancelled, with an optional title, optional content, and one or
 * two buttons, each routed to an OnTipListener method. The short constructor only inflates the
 * layout and finds the views; the long one fills them in and wires the buttons. Each button closes
 * through XfPrompt and then calls the listener.
 */
package com.dorvoria.skin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.skin.R;
import com.dorvoria.skin.view.XfPrompt;

public class XfTipDialog extends XfBaseDialog{
    OnTipListener tipListener = null;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btLeft;
    private Button btRight;

    /**
     * Back presses and outside taps do not close the dialog, and no click handlers are set here,
     * so the buttons have none until the long constructor runs.
     */
    public XfTipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_xf_tip);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tip_title_tv);
        tvContent = findViewById(R.id.tip_content_tv);
        btLeft = findViewById(R.id.tip_left_bt);
        btRight = findViewById(R.id.tip_right_bt);
    }
    public XfTipDialog(Context context, boolean isOne, String title, String content, String left, String right, OnTipListener tipListener) {
        this(context);
        this.tipListener = tipListener;
        // Title and content are each hidden when StringUtils.isEmpty reports them empty; for
        // example, a null title with content "Done" shows only the content line.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        else {
            tvContent.setVisibility(View.GONE);
        }
        // With isOne true, the left button is hidden and the left label is unused; the right
        // button shows the right label and calls onOne() instead of onRight().
        if (isOne) {
            btLeft.setVisibility(View.GONE);
            btRight.setText(right);
            btRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Buttons close through XfPrompt.dismiss(), not through this dialog's own
                    // dismiss().
                    XfPrompt.dismiss();
                    if (tipListener != null) tipListener.onOne();
                }
            });
        }
        else {
            btLeft.setVisibility(View.VISIBLE);
            btLeft.setText(left);
            btLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XfPrompt.dismiss();
                    if (tipListener != null) tipListener.onLeft();
                }
            });
            btRight.setText(right);
            btRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XfPrompt.dismiss();
                    if (tipListener != null) tipListener.onRight();
                }
            });
        }
    }

    public interface OnTipListener {
        void onOne();
        void onLeft();
        void onRight();
    }
}
