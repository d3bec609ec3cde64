/*
 * Shows a dialog where the user types an amount of coin balance to deduct, checks it against a
 * total and hands the accepted text to a callback. The public constructor stores the amounts, the
 * callback and the outside-touch flag. onCreate sets the layout, binds the views and shows the
 * remaining balance, and onViewClicked handles cancel and confirm. The bound fields stay null
 * until onCreate has run ButterKnife.inject.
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

public class CoinExchangeDialog extends Dialog {

    @InjectView(R.id.tvCancel)
    TextView tvCancel;
    @InjectView(R.id.tvConfirm)
    TextView tvConfirm;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.etContent)
    EditText etContent;
    @InjectView(R.id.tvCoin)
    TextView tvCoin;
    private Context mContext;
    private OnCloseListener listener;
    /**
     * Defaults to true, and the protected constructor keeps that value; it decides whether a touch
     * outside the window dismisses the dialog.
     */
    private boolean isCancel = true;
    private String restCoin;
    private String totalCoin;

    public CoinExchangeDialog(Context context, int themeResId, String totalCoin, String restCoin,boolean isCancel,
                              OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener=listener;
        this.isCancel=isCancel;
        this.totalCoin=totalCoin;
        this.restCoin=restCoin;
    }

    /**
     * Leaves listener, totalCoin and restCoin unset, so a confirm on a dialog built this way
     * reaches no callback.
     */
    protected CoinExchangeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coin_exchange);
        // Must follow setContentView, because the required lookups search the content view for
        // their ids.
        ButterKnife.inject(this);
        setCanceledOnTouchOutside(isCancel);
        // A null or empty restCoin leaves tvCoin with the layout's own text.
        if (!TextUtils.isEmpty(restCoin)) {
            tvCoin.setText("余额：" + restCoin);
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastView.showMessage(mContext, "请输入要抵扣的余额", "0");
                    return;
                }
                String content=etContent.getText().toString().trim();
                // A leading dot gets a zero in front, so ".5" is checked and passed on as "0.5".
                if(etContent.getText().toString().trim().startsWith(".")){
                    content="0"+etContent.getText().toString().trim();
                }
                // When compareBig returns true for the amount against totalCoin, the entry is
                // rejected and the dialog stays open.
                if (ArithmeticUtil.compareBig(content,totalCoin)){
                    ToastView.showMessage(mContext, "输入金额超过用户余额", "0");
                    return;
                }
                // The dialog is dismissed before the listener runs, and the cancel path never
                // calls the listener.
                dismiss();
                if (listener != null) {
                    listener.onClick(this, false, content);
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String coin);
    }
}
