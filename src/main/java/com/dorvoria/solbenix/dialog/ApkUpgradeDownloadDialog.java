/*
 * Shows a non-cancelable, centered dialog with APK download progress. The whole view is built and
 * attached in the constructor, so the progress views exist before show is called. Callers push
 * values through updateProgress and call fail to close the dialog. The back key is consumed, so
 * only code can close it.
 */
package com.dorvoria.solbenix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.DimensUtils;

public class ApkUpgradeDownloadDialog extends Dialog {

    public interface OnDownloadingListener {
        void onCancel();

        void runBackground();
    }

    public ApkUpgradeDownloadDialog(@NonNull Context context) {
        super(new ContextWrapper(context), R.style.apk_upgrade_prompt_dialog_style);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Inflates with the context from Utils, not the dialog's own context. The content is set
        // here, so findViewById works straight after construction.
        View view = LayoutInflater.from(Utils.getContext()).inflate(R.layout.upgrade_download_dialog, null, false);
        setContentView(view);
        initView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The width is the screen width less 48dp on each side. For example, a 1080px screen at
        // density 3 gives 1080 - 144*2 = 792px.
        window.setLayout(DimensUtils.getScreenWidth(getContext()) - DimensUtils.dp2px(getContext(), 48) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(View view) {
        bar = view.findViewById(R.id.progress_bar);
        tvProgress = view.findViewById(R.id.tv_progress);
        // Returns true only for the back key, which consumes it; all other keys fall through to
        // normal handling.
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    private ProgressBar bar = null;

    private TextView tvProgress = null;

    public void setListener(OnDownloadingListener listener) {
        this.listener = listener;
    }

    private OnDownloadingListener listener;

    /**
     * Looks the views up again on every call and does nothing if either is missing. The bar takes
     * the value as is against its max, and the label shows it followed by a percent sign.
     */
    public void updateProgress(int progress) {
        bar = (ProgressBar) findViewById(R.id.progress_bar);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        if (bar != null && tvProgress != null) {
            bar.setProgress(progress);
            tvProgress.setText("已下载" + progress + "%");
        }
    }

    /**
     * Failure only closes the dialog and does no further cleanup or notification.
     */
    public void fail() {
        dismiss();
    }

    public void success() {

    }

}
