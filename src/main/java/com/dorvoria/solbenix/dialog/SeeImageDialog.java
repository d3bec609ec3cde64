/*
 * Full-screen centered dialog that loads an image from a string source into ivPoster and offers
 * confirm and cancel actions. Cancel only dismisses. Confirm calls the listener set through
 * setOnDialogListener, if there is one, and then dismisses. The listener is read at click time, so
 * it may be set before or after show.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.solbenix.R;

public class SeeImageDialog extends AlertDialog {

    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    private String data;
    private View.OnClickListener listener;

    public SeeImageDialog(@NonNull Context context, String data) {
        super(context, R.style.CommonDialog);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_see_image);
        ButterKnife.bind(this);
        setDialogStyle();
        // The image loads only when the view is bound and a source was given; with data null the
        // view keeps what the layout draws.
        if (null != ivPoster) {
            if (null != data) {
                ImageLoaderV4.getInstance().displayImage(getContext(), data, ivPoster);
            }
        }
    }

    private void setDialogStyle() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.ctv_sure, R.id.ctv_cancel})
    public void OnClick(View view) {
        // Clicks are ignored unless FastClickHelper.isFastClick() returns true, on top of the
        // binding's own debouncing.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ctv_cancel) {
            dismiss();
        } else if (id == R.id.ctv_sure) {
            // The listener runs before dismiss, so the dialog is still showing while it runs.
            if (null != listener) {
                listener.onClick(view);
            }
            dismiss();
        }
    }

    public void setOnDialogListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
