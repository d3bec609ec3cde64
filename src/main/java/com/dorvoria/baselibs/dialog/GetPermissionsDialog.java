/*
 * A centered dialog that tells the user which permissions are needed. permissionType chooses
 * between the storage row, the camera row, or both, and the "open all" button runs a listener
 * supplied by the caller. The layout is inflated and wired in onCreate, and the close icon just
 * dismisses. Tapping outside does not cancel the dialog.
 */
package com.dorvoria.baselibs.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.dorvoria.baselibs.R;

public class GetPermissionsDialog extends AlertDialog {
    private int permissionType;
    /**
     * Read only once, in initView during onCreate, so setOnClickListener must be called before the
     * dialog is first shown. A later call is never attached to the button.
     */
    private View.OnClickListener listener;

    /**
     * @param permissionType 权限类型
     *                       0 读写权限
     *                       1 拍照权限
     *                       2是读写权限和拍照权限都有
     */
    public GetPermissionsDialog(Context context, int permissionType) {
        // Unlike the bottom dialogs, the context is passed through unwrapped.
        super(context, R.style.CommonDialog);
        this.permissionType = permissionType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_permissions);
        setDialogStyle();
        initView();
    }

    private void initView() {
        // Closing dismisses without calling the caller's listener.
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_allOpen).setOnClickListener(listener);
        RelativeLayout rlStorage = findViewById(R.id.rl_storage);
        RelativeLayout rlCamera = findViewById(R.id.rl_camera);
        // Values other than 0, 1 and 2 leave both rows as the layout defines them.
        switch (permissionType) {
            case 0:
                rlStorage.setVisibility(View.VISIBLE);
                rlCamera.setVisibility(View.GONE);
                break;
            case 1:
                rlStorage.setVisibility(View.GONE);
                rlCamera.setVisibility(View.VISIBLE);
                break;
            case 2:
                rlStorage.setVisibility(View.VISIBLE);
                rlCamera.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        // An outside tap does not dismiss, so the dialog closes only through the close icon or the
        // caller's own handling.
        setCanceledOnTouchOutside(false);
    }
}
