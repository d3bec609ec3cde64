/*
 * Shows a centered XPopup dialog with an optional title, an optional message and one or two
 * buttons. The texts passed to the constructor are applied to the views once the popup creates its
 * content. A tap on either button first passes the FastClickHelper check, then reports to the
 * OnDialogStringListener and dismisses. Empty cancel text hides the cancel button and its divider
 * line, which leaves a single-button dialog.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.solbenix.R;

public class CenterCommDialog extends CenterPopupView implements View.OnClickListener {
    private TextView mTvContent, mTvTitle, mTvCancel, mTvSure;
    private OnDialogStringListener onDialogStringListener;
    private String content;//内容
    private String title;
    private String sure;//确定文本
    private String cancel;//取消文本

    /**
     * Only stores the values. The views cannot be looked up before onCreate, so nothing is applied
     * to them here.
     */
    public CenterCommDialog(Context context, String title, String content, String sure, String cancel,
                            OnDialogStringListener onDialogStringListener) {
        super(context);
        this.onDialogStringListener = onDialogStringListener;
        this.title = title;
        this.content = content;
        this.sure = sure;
        this.cancel = cancel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_center_comm;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvSure = findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvTitle.setText(title);
        if (TextUtils.isEmpty(content))
            mTvContent.setVisibility(View.GONE);
        if (TextUtils.isEmpty(title))
            mTvTitle.setVisibility(View.GONE);
        mTvContent.setText(content);
        mTvSure.setText(sure);
        mTvCancel.setText(cancel);
        View viewLine = findViewById(R.id.view_line);
        // The cancel button and the view_line divider use the same condition, so they are always
        // hidden or shown together.
        mTvCancel.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        viewLine.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A click goes on only when isFastClick() returns true. Otherwise it is dropped and the
        // dialog stays open.
        if (!FastClickHelper.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.tv_sure:
                // With no listener, the method returns before dismiss(), so neither button closes
                // the dialog. The popup built in DialogXpopUtils also ignores outside touches and
                // back presses.
                if (onDialogStringListener == null)
                    return;
                // The confirm callback always receives an empty string here, because this dialog
                // has no input field.
                onDialogStringListener.onSure("");
                dismiss();
                break;

            case R.id.tv_cancel:
                if (onDialogStringListener == null)
                    return;
                onDialogStringListener.onCancel();
                dismiss();
                break;
        }
    }
}
