/*
 * Shows a list of SelectControlBean entries anchored to the bottom of the screen, plus a cancel
 * button, and reports a chosen entry or a cancel to a SelectControlListener. Row taps reach the
 * dialog through an adapter callback that setSelectControlBeans creates, so that method must run
 * before anything can be picked. Each path calls dismiss() first when isDismiss is set, then
 * passes the isClick latch, which lets one callback through. After a row choice, the latch reopens
 * 500 ms later. dismiss() hides the list at once and closes the window 200 ms later, using the
 * enabled state of the cancel button to mark that a close is pending.
 */
package com.dorvoria.skin.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.skin.R;
import com.dorvoria.skin.adapter.SelectControlAdapter;
import com.dorvoria.skin.bean.SelectControlBean;
import com.dorvoria.skin.model.SelectControlListener;
import com.dorvoria.skin.utils.XfActivityUtil;

import java.util.ArrayList;

public class XfSelectControlDialog extends XfBaseDialog {

    LinearLayout llSelectControl;
    ListView lvSelectControl;
    TextView tvSelectControlCancel;

    SelectControlListener selectControlListener;
    boolean mCancelable = true;
    Context mContext;
    boolean isDismiss;
    /**
     * Cleared by show() and, after a row choice, by the 500 ms reset; cancel and back presses
     * never clear it.
     */
    boolean isClick;

    public XfSelectControlDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_select_control);
        mContext = context;
        isDismiss = true;
        llSelectControl       = findViewById(R.id.select_control_ll);
        lvSelectControl       = findViewById(R.id.select_control_lv);
        tvSelectControlCancel = findViewById(R.id.select_control_cancel_tv);
        tvSelectControlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDismiss) dismiss();
                if (isClick) return;
                isClick = true;
                if (selectControlListener != null) {
                    selectControlListener.onCancel();
                }
            }
        });
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.getDecorView().setPadding(0, 0, 0, 0);
        attributes.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height in pixels is DensityUtil's screen height minus its status-bar and
        // navigation-bar heights, e.g. 2400 − 96 − 132 = 2172.
        attributes.height = DensityUtil.getHeightInPx(context) - DensityUtil.getStatusBarHeight(context) - DensityUtil.getNavBarHeight(context);
        window.setAttributes(attributes);
        this.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only a back-key ACTION_DOWN while mCancelable is consumed; it closes the dialog
                // and reports onCancel at most once per show(), and every other event returns
                // false for default handling.
                if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && mCancelable && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (isDismiss) dismiss();
                    if (isClick) return true;
                    isClick = true;
                    if (selectControlListener != null) {
                        selectControlListener.onCancel();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
    public XfSelectControlDialog setSelectControlDismiss(boolean isDismiss) {
        this.isDismiss = isDismiss;
        return this;
    }
    public XfSelectControlDialog setSelectControlListener(SelectControlListener selectControlListener) {
        this.selectControlListener = selectControlListener;
        return this;
    }
    /**
     * A null list is ignored and keeps any adapter already set. Each non-null call builds a new
     * SelectControlAdapter whose row callback follows the same dismiss and latch rules as the
     * cancel button.
     */
    public XfSelectControlDialog setSelectControlBeans(ArrayList<SelectControlBean> selectControlBeans) {
        if (selectControlBeans != null) {
            SelectControlAdapter adapter = new SelectControlAdapter(mContext, selectControlBeans, new SelectControlListener() {
                @Override
                public void onSelectControl(SelectControlBean selectControlBean) {
                    if (isDismiss) dismiss();
                    if (isClick) return;
                    isClick = true;
                    if (selectControlListener != null) {
                        selectControlListener.onSelectControl(selectControlBean);
                    }
                    // Allow another selection shortly after if the dialog stays open
                    if (isShowing()) {
                        // isShowing() is read right after a possible dismiss(), and that dismiss()
                        // only closes the window 200 ms later, so the reset is scheduled in both
                        // cases. With isDismiss false, this lets another row fire 500 ms after the
                        // last one.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                isClick = false;
                            }
                        }, 500);
                    }
                }
                @Override
                public void onCancel() {

                }
            });
            lvSelectControl.setAdapter(adapter);
        }
        return this;
    }
    @Override
    public void setCancelable(boolean flag) {
        // Changes only mCancelable and the framework cancelable flag; canceledOnTouchOutside is
        // left as it was.
        mCancelable = flag;
        super.setCancelable(mCancelable);
    }
    @Override
    public final void dismiss() {
        if (XfActivityUtil.isDialogContextExist(mContext)) {
            if (!tvSelectControlCancel.isEnabled())
                return;
            tvSelectControlCancel.setEnabled(false);
            // Hide the list and set the out-animation now; the window itself closes 200 ms later.
            // A show() within those 200 ms re-enables the latch, and the pending runnable then
            // leaves the window open.
            llSelectControl.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.select_control_out);
            llSelectControl.setAnimation(animation);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    if (tvSelectControlCancel.isEnabled()) return;
                    // Any exception from the framework dismiss is caught and ignored.
                    try {
                        XfSelectControlDialog.super.dismiss();
                    } catch (Exception e){}
                }
            }, 200);
        }
    }
    /**
     * Uses the same guard and the same list hiding as dismiss(), but closes the window in this
     * call, so there is no 200 ms gap in which show() could keep it open.
     */
    public final void dismissNoDelayed() {
        if (XfActivityUtil.isDialogContextExist(mContext)) {
            if (!tvSelectControlCancel.isEnabled())
                return;
            tvSelectControlCancel.setEnabled(false);
            llSelectControl.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.select_control_out);
            llSelectControl.setAnimation(animation);
            try {
                super.dismiss();
            } catch (Exception e){}
        }
    }
    @Override
    public final void show() {
        if (XfActivityUtil.isDialogContextExist(mContext)) {
            super.show();
            tvSelectControlCancel.setEnabled(true);
            isClick = false;
            llSelectControl.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.select_control_in);
            llSelectControl.setAnimation(animation);
        }
    }
}
