/*
 * Presents one coupon in a full-window dialog. After the layout is set, ButterKnife binds the four
 * text views, the window is stretched to fill the screen, and the coupon's title, value, name and
 * end date are written into the views. The close button dismisses. The use button first notifies
 * the optional OnCouponListener and then dismisses. Each dismissal releases the ButterKnife
 * bindings at most once.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvoria.baselibs.entity.CouponEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.TimeUtils;

public class CouponDialog extends AlertDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_qixian)
    TextView tvQixian;
    @BindView(R.id.tv_name)
    TextView tvName;
    private CouponEntity bean;
    private Unbinder unbinder;

    public CouponDialog(Context context, CouponEntity data) {
        super(new ContextWrapper(context), R.style.dialog);
        this.bean = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fayouhui_dialog);
        // Binding has to follow setContentView, because it looks up the annotated views in the
        // content just set.
        unbinder = ButterKnife.bind(this);
        setDialogStyle();
        initView();
    }

    /**
     * 设置样式
     */

    private void setDialogStyle() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.height = LinearLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    private void initView() {
        if (bean != null) {
            tvTitle.setText(bean.getTitle());
            // With a null coupon, the views keep whatever text the layout gives them.
            tvPrice.setText(StringUtils.formatTwo(bean.getFace_value()));
            tvName.setText(bean.getName());
            // TimeUtils formats the end date with the yyyy-MM-dd pattern, and a fixed label is put
            // in front of it.
            tvQixian.setText("有效期至" + TimeUtils.parseFormatDate(bean.getEnd_at(), "yyyy-MM-dd"));
        }
    }


    @OnClick({R.id.iv_close, R.id.tv_shiyong})
    public void OnClick(View view) {
        // Clicks go on only when isFastClick() returns true.
        if (!FastClickHelper.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_shiyong:
                if (listener != null) {
                    listener.onToUse();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Setting the unbinder to null after use makes a second dismiss skip unbind(). Once the
        // bindings are cleared, ButterKnife's unbind throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    private OnCouponListener listener;

    public void setOnCouponListener(OnCouponListener listener) {
        this.listener = listener;
    }

    public interface OnCouponListener {
        /**
         * 立即使用之后的回调
         */
        void onToUse();
    }
}
