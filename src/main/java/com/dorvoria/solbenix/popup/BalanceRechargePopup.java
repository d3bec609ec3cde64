/*
 * Builds a recharge popup that shows the accumulated and still-needed amounts to two decimal
 * places, three preset amount tiles and a custom amount field. Tapping a tile copies its amount,
 * without the currency sign, into the field. The confirm button checks the field before passing
 * its text to the listener. The constructor builds the window and dims the activity to 0.4 right
 * away, but the popup appears only when showAtLocation is called, and dismissing it restores full
 * opacity.
 */
package com.dorvoria.solbenix.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.baselibs.dialog.PopupWindowCompat;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;
import java.util.List;

public class BalanceRechargePopup {

    private Activity mContext;
    private double cumulative;//已累计
    private double difference;//还需
    private PopupWindowCompat popupWindow;
    private View contentView;
    private FixedNineGridView gvValue;
    private EditText etValue;
    private OnBalanceRechargePopupListener listener;

    /**
     * init must run before addListener, because addListener uses contentView, gvValue and etValue.
     */
    public BalanceRechargePopup(Activity context, double cumulative, double difference, OnBalanceRechargePopupListener listener) {
        mContext = context;
        this.cumulative = cumulative;
        this.difference = difference;
        this.listener = listener;
        init(context);
        addListener();
        setBgAlpha(context, 0.4f);
    }

    private void init(Activity context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_balance_recharge, null);

        popupWindow = new PopupWindowCompat(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // An empty background is set together with outside touchability, so the window reacts to
        // touches outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(() -> {
            setBgAlpha(context, 1f);
        });

        TextView tv_yileiji, tv_haixu;
        tv_yileiji = contentView.findViewById(R.id.tv_yileiji);
        tv_haixu = contentView.findViewById(R.id.tv_haixu);

        tv_yileiji.setText(StringUtils.formatTwo(cumulative));
        tv_haixu.setText(StringUtils.formatTwo(difference));

        gvValue = contentView.findViewById(R.id.grid_view);
        etValue = contentView.findViewById(R.id.edit_zidingyi);

        // The labels carry the currency sign for display; the tile listener strips it before
        // filling the field.
        String[] s = {"¥1000", "¥5000", "¥10800"};
        List<FixedNineGridView.GridInfo> gridInfoList = new ArrayList<>();
        for (int i = 0; i < s.length; i++) {
            FixedNineGridView.GridInfo info = new FixedNineGridView.GridInfo(s[i], true);
            gridInfoList.add(info);
        }
        gvValue.setDataSet(gridInfoList);
    }

    public void showAtLocation(View parent) {
        if (popupWindow == null) {
            return;
        }
        // For example, if the parent's top is at screen y 1800 and the content measures 600 high,
        // the window is placed at y 1200 and its bottom edge meets the parent's top.
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Places the window at the parent's on-screen position, shifted up by the measured height
        // of the content view.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y - contentView.getMeasuredHeight());
    }

    /**
     * Returns without action when no window was created.
     */
    public void dismiss() {
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    private void addListener() {
        if (contentView == null) {
            return;
        }
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        // A tile label such as "¥5000" becomes "5000" in the field. Empty labels are ignored.
        gvValue.setListener((item, pos) -> {
            if (etValue != null && !StringUtils.isEmpty(item)) {
                etValue.setText(item.replace("¥", ""));
            }
        });

        // An empty or unparsable field shows a toast and stops. Amounts below 1000 are rejected:
        // "999.5" fails and "1000" passes. The trimmed text is passed on as typed, so "1000.00"
        // reaches the listener in that form. The popup stays open after a valid confirm.
        contentView.findViewById(R.id.tv_sure_cashin).setOnClickListener(v -> {
            String price = etValue.getText().toString().trim();
            if (StringUtils.isEmpty(price)) {
                ToastUtils.showShortToast("请选择充值金额");
                return;
            }
            double amount;
            try {
                amount = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast("请选择充值金额");
                return;
            }
            if (amount < 1000) {
                ToastUtils.showShortToast("充值金额不能低于1000");
                return;
            }
            if (listener != null) {
                listener.OnRecharge(price);
            }
        });

    }

    /**
     * Changes the activity window's alpha. 0.4 dims it from construction onward, and 1 is restored
     * on dismiss.
     */
    private void setBgAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Receives the confirmed amount as the trimmed field text, not as a number.
     */
    public interface OnBalanceRechargePopupListener {
        void OnRecharge(String num);
    }
}
