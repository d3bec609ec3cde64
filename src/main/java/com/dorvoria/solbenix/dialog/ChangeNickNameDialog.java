/*
 * Edits a nickname in a centered dialog and reports the result through DialogListener whenever the
 * dialog is dismissed. The value lives in nickName: setNickName seeds it, and show and initView
 * copy it into the text field. Confirm copies the field back before dismissing. Cancel dismisses
 * without copying, so the listener then receives the seeded value unchanged.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.solbenix.R;

public class ChangeNickNameDialog extends BaseCenterDialog{
    private EditText edtNickName;
    private String nickName;

    /**
     * It is called from dismiss without a null check, so it has to be set before the dialog can be
     * dismissed.
     */
    DialogListener dialogListener = null;

    public ChangeNickNameDialog(Context context) {
        super(context);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    @Override
    protected void initView() {
        super.initView();
        edtNickName = findViewById(R.id.edt_nick_name);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickHelper.isFastClick())
                    return;
                setNickName(edtNickName.getText().toString());
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickHelper.isFastClick())
                    return;
                dismiss();
            }
        });
        // On first creation edtNickName was still null when show() ran, so the seeded nickname is
        // filled in here instead.
        edtNickName.setText(nickName);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismissal, whether from confirm, from cancel or from any other path
        // that reaches this method.
        dialogListener.getNickName(nickName);
    }

    @Override
    public void show() {
        if (edtNickName != null)
            edtNickName.setText(nickName);
        super.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_nickname;
    }

    public interface DialogListener {
        /**
         * Called when the dialog is dismissed
         *
         * @param nickName the current nickname
         */
        void getNickName(String nickName);
    }
}
