/*
 * Shows a centred progress dialog for an APK download that the user cannot dismiss. The
 * constructor inflates the layout, blocks every cancel path and sizes the window; callers then
 * feed percentages to updateProgress and close it with success or fail, which both only log and
 * dismiss.
 */
package com.dorvoria.solbenix.core.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.utils.LogUtils;

public class ApkUpgradeDownloadDialog extends Dialog {

    private ProgressBar bar = null;         //进度条
    private TextView tvProgress = null;     //进度
    private Context context;
    private OnDownloadingListener listener;

    public interface OnDownloadingListener {
        //取消
        void onCancel();

        //后台下载
        void runBackground();
    }

    public ApkUpgradeDownloadDialog(Context context) {
        super(context, R.style.apk_upgrade_prompt_dialog_style);
        this.context = context;
        //不可关闭
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.upgrade_download_dialog, null, false);
        setContentView(view);

        initView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // Screen width minus two margins of dp2px(..., 48), e.g. 1080 - 2 * 144 = 792 when that
        // call returns 144; the height wraps the content.
        int width = DimensUtils.getScreenWidth(getContext()) - 2 * DimensUtils.dp2px(getContext(), 48);
        dialogWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(View view) {
        bar = view.findViewById(R.id.progress_bar);
        tvProgress = view.findViewById(R.id.tv_progress);
        // Returning true for the back key consumes it, so together with the two calls above only
        // code can close the dialog.
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    public void setListener(OnDownloadingListener listener) {
        this.listener = listener;
    }

    /**
     * 更新进度文字和进度条
     *
     * @param progress 进度值 0-100
     */
    public void updateProgress(int progress) {
        bar = findViewById(R.id.progress_bar);
        // ProgressBar clamps an out-of-range value, but the text below prints it unchanged.
        bar.setProgress(progress);
        tvProgress = findViewById(R.id.tv_progress);
        tvProgress.setText("已下载" + progress + "%");
    }

    /**
     * Leaves the listener uncalled; closing is the only visible effect.
     */
    public void success() {
        LogUtils.E("success");
        dismiss();
    }

    public void fail() {
        LogUtils.E("fail");
        dismiss();
    }
}
