/*
 * Progress bar built from an inflated layout. A fill view's width is set to a percentage of this
 * view's width minus a small inset, and a label is formatted from a string resource. The two
 * setters differ only in which string resource they use.
 */
package com.dorvoria.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvoria.skin.R;

public class XfUpgradeProgressView extends FrameLayout {
    View vProgress;
    TextView tvProgress;
    int width;
    Context context;

    public XfUpgradeProgressView(Context context) {
        this(context, null);
    }

    public XfUpgradeProgressView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XfUpgradeProgressView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_upgrade_progress, this);
        this.context = context;
        initView();
    }

    private void initView() {
        vProgress = findViewById(R.id.upgrade_progress_v);
        tvProgress = findViewById(R.id.upgrade_tv);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vProgress.getLayoutParams();
        // The fill starts at zero width, so the bar is empty until a setter runs.
        layoutParams.width = 0;
        vProgress.setLayoutParams(layoutParams);
    }

    public void setDownloadProgress(int progress) {
        // Depends on getWidth(), which is 0 before layout, so call the setters after the view has
        // been measured.
        int conWidth = getWidth() - getResources().getDimensionPixelSize(R.dimen.dp_4);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vProgress.getLayoutParams();
        // Multiplies before dividing to keep integer precision: with conWidth 300 and progress 45,
        // 13500 / 100 gives 135 px.
        layoutParams.width = conWidth * progress / 100;
        vProgress.setLayoutParams(layoutParams);
        // The percent text goes into the format string as a string argument, for example "45%".
        tvProgress.setText(String.format(getResources().getString(R.string.xf_upgrade_downloading), progress + "%"));
    }

    public void setStartProgress(int progress) {
        int conWidth = getWidth() - getResources().getDimensionPixelSize(R.dimen.dp_4);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vProgress.getLayoutParams();
        layoutParams.width = conWidth * progress / 100;
        vProgress.setLayoutParams(layoutParams);
        tvProgress.setText(String.format(getResources().getString(R.string.xf_upgrade_starting), progress + "%"));
    }

}
