/*
 * Lets the user choose a quantity in an EditText, stepping it with decrement and increment rows
 * and checking it against an optional maximum before reporting it. Quantities stay strings
 * throughout and are compared and stepped through ArithmeticUtil. The full constructor stores the
 * starting text, maximum, status and listener, and onCreate binds the views and fills etNums.
 * Confirm validates the entry, dismisses, then calls OnCloseListener with the trimmed text.
 */
package com.dorvoria.solbenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.view.ToastView;

/**
 * 自定义dialog
 */
public class NumsDialog extends Dialog {
    @InjectView(R.id.tvCancel)
    TextView tvCancel;
    @InjectView(R.id.tvConfirm)
    TextView tvConfirm;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.llDesc)
    LinearLayout llDesc;
    @InjectView(R.id.etNums)
    EditText etNums;
    @InjectView(R.id.llAdd)
    LinearLayout llAdd;

    private Context mContext;
    private OnCloseListener listener;
    private String title;
    /**
     * An empty or null max turns off the upper-bound checks in both Confirm and increment.
     */
    private String max;
    /**
     * Read only when the entry exceeds max: any value other than "1" shows the stock message,
     * while "1" falls through to the limit check.
     */
    private String status;
    private boolean isCancel = true;

    public NumsDialog(Context context, int themeResId, String max, String title, String status, boolean isCancel, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.isCancel = isCancel;
        this.title = title;
        this.max = max;
        this.status = status;
    }

    /**
     * Leaves title, max, status and listener unset, so Confirm skips the max check and reports to
     * no listener.
     */
    protected NumsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nums);
        ButterKnife.inject(this);
        setCanceledOnTouchOutside(isCancel);

        if (!TextUtils.isEmpty(title)) {
            etNums.setText(title);
        }

        // Puts the cursor after the prefilled text so typing appends to it.
        etNums.setSelection(etNums.getText().toString().length());
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // Blank or whitespace-only input is rejected before any numeric comparison.
                if (TextUtils.isEmpty(etNums.getText().toString().trim())) {
                    ToastView.showMessage(mContext, "数量至少为1", "0");
                    return;
                }

                if (!TextUtils.isEmpty(max)) {
                    if (ArithmeticUtil.compareBig(etNums.getText().toString().trim(), max)) {
                        if (!status.equals("1")) {
                            ToastView.showMessage(mContext, "超过库存", "0");
                            return;
                        } else if (ArithmeticUtil.compare(max, "0")) {
                            ToastView.showMessage(mContext, "超过限购数量", "0");
                            return;
                        }

                    }
                }

                // Dismisses first, then reports; confirm is always false and the quantity travels
                // in the parameter named status.
                dismiss();
                if (listener != null) {
                    listener.onClick(this, false, etNums.getText().toString().trim());
                }
                break;
        }
    }

    @OnClick({R.id.llDesc, R.id.llAdd})
    public void clic(View view) {
        switch (view.getId()) {
            case R.id.llDesc:
                //减1
                if (TextUtils.isEmpty(etNums.getText().toString().trim())) {
                    return;
                }

                //如果当前数量大于1则执行，等于则不执行减法计算
                if (ArithmeticUtil.compareBig(etNums.getText().toString().trim(), "1")) {
                    //1.取出当前数量
                    String result = ArithmeticUtil.sub(etNums.getText().toString().trim(), "1");
                    etNums.setText(result);
                } else {
                    ToastView.showMessage(mContext, "该宝贝不能在减少了哟", "0");
                }

                break;
            case R.id.llAdd:
                //加1
                if (TextUtils.isEmpty(etNums.getText().toString().trim())) {
                    // A blank field is first set to "0" so the add below has a number to work
                    // from.
                    etNums.setText("0");
                }

                //1.取出当前数量
                String result = ArithmeticUtil.add(etNums.getText().toString().trim(), "1");

                // The checks are made against the value after adding. The incremented result is
                // written only when they pass.
                if (!TextUtils.isEmpty(max)) {
                    // Same bound rule as Confirm, applied to the would-be value; when a message is
                    // shown the field keeps its old text.
                    if (ArithmeticUtil.compareBig(result, max)) {

                        if (!status.equals("1")) {
                            ToastView.showMessage(mContext, "超过库存", "0");
                            return;
                        } else if (ArithmeticUtil.compare(max, "0")) {
                            ToastView.showMessage(mContext, "超过限购数量", "0");
                            return;
                        }


                    }
                }

                //2.将取得的数量加1
                etNums.setText(result);
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String status);
    }
}
