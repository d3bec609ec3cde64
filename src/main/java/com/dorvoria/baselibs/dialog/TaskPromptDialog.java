/*
 * Shows a fixed message in a centered dialog that cannot be cancelled by the back key or an
 * outside touch, so tv_sure is the user's only way to close it. The message is passed to the
 * constructor and written to tv_content in onCreate. A listener set through setOnNextListener runs
 * on the tap before the dialog dismisses itself.
 */
package com.dorvoria.baselibs.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dorvoria.baselibs.R;

public class TaskPromptDialog extends AlertDialog {

    private View.OnClickListener listener;
    private String message;

    public TaskPromptDialog(@NonNull Context context, String message) {
        super(context, R.style.CommonDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_task_prompt);
        setDialogStyle();
        this.initView();
    }

    private void initView(){
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(message);
        // The listener gets the tapped tv_sure view and runs first. The dialog is then dismissed
        // whether or not a listener was set.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            this.dismiss();
        });
    }

    private void setDialogStyle() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(attributes);
        dialogWindow.setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    public void setOnNextListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
