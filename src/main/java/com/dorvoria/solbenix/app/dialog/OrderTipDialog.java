/*
 * Shows a yes/no prompt with an optional title and reports the choice to an OnCloseListener after
 * dismissing. The public constructor stores the title, the outside-touch cancel flag and the
 * listener. onCreate inflates the layout, binds the views and applies the stored values.
 */
package com.dorvoria.solbenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.solbenix.R;

/**
 * 自定义dialog
 */
public class OrderTipDialog extends Dialog {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_no)
    LinearLayout llNo;
    @InjectView(R.id.ll_yes)
    LinearLayout llYes;

    private Context mContext;
    private OnCloseListener listener;
    private String title;
    private boolean isCancel = true;

    public OrderTipDialog(Context context, int themeResId, String title, boolean isCancel, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.isCancel = isCancel;
        this.title = title;
    }

    protected OrderTipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_tip);
        ButterKnife.inject(this);

        // An empty or null title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        setCanceledOnTouchOutside(isCancel);
    }

    /**
     * Yes passes false and No passes true as the confirm argument. The listener is called without
     * a null check, so it has to be supplied, which the protected constructor does not do.
     */
    @OnClick({R.id.ll_yes, R.id.ll_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yes:
                dismiss();
                listener.onClick(this, false);
                break;
            case R.id.ll_no:
                dismiss();
                listener.onClick(this, true);
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
