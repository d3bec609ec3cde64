/*
 * Shows a confirmation dialog whose title, message, button labels and divider visibility are set
 * in onCreate from values given to the constructor. The yes button label is chosen by searching
 * the message for known phrases. Both buttons dismiss the dialog and then report to the
 * OnCloseListener, except that the yes button reports nothing when the no button is hidden.
 * isCancel decides whether back presses and outside touches can close the dialog.
 */
package com.dorvoria.solbenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.solbenix.R;

public class TipDialog extends Dialog {
    private OnCloseListener listener;
    private Context mContext;
    private String title;
    private String content;
    @InjectView(R.id.tvContent)
    TextView tvContent;
    @InjectView(R.id.ll_no)
    LinearLayout llNo;
    @InjectView(R.id.ll_yes)
    LinearLayout llYes;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvNo)
    TextView tvNo;
    @InjectView(R.id.tvYes)
    TextView tvYes;
    @InjectView(R.id.viewSplite)
    View viewSplite;
    /**
     * Defaults to true; only the full constructor overwrites it.
     */
    private boolean isCancel = true;
    private boolean isHiddenNo;

    public TipDialog(Context context, int themeResId, String content,String title,boolean isCancel,boolean isHiddenNo,
                     OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.isCancel = isCancel;
        this.title = title;
        this.content = content;
        this.isHiddenNo = isHiddenNo;
    }

    /**
     * This constructor sets no title, content or flags, so onCreate shows the divider instead of a
     * title and keeps the layout's own message and button texts.
     */
    protected TipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject(this) searches the dialog's content view, so it must come after setContentView.
        setContentView(R.layout.dialog_tip);
        ButterKnife.inject(this);
        if(isHiddenNo){
            llNo.setVisibility(View.GONE);
        }else{
            llNo.setVisibility(View.VISIBLE);
        }
        // A non-empty title is shown and the divider hidden; with an empty or null title it is the
        // other way round.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            viewSplite.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.GONE);
            viewSplite.setVisibility(View.VISIBLE);
        }
        // With empty content, the message and both button labels keep their layout defaults.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);

            // The first matching phrase sets the label. Order matters: the low-balance message
            // tested below also contains the shorter restock phrase, so it must be checked before
            // that broader test.
            if(content.contains("尚未激活")){
                tvYes.setText("去激活");
            }else if(content.contains("订单超时将自动取消")){
                tvYes.setText("去支付");
            }else if(content.contains("下单后三天内未完成支付，订单将被自动取消")){
                tvYes.setText("继续支付");
            }else if(content.contains("恭喜您成为")||content.contains("VIP及以上级别会员无法购买此商品")){
                tvYes.setText("知道了");
            }else if(content.contains("您当前级别无法购买")
                    ||content.contains("您当前级别无法分享")){
                tvYes.setText("前往升级");
            }else if(content.contains("由于您的余额不足以处理下级采购订单，并且在24小时内未充值余额。目前您已无法获得自动补货的差价收益，请及时前往充值。")){
                tvYes.setText("去充值");
            }else if(content.contains("补货")){
                tvYes.setText("去补货");
            }else{
                tvYes.setText("确定");
            }
            // The no-button label is picked separately and changes only for the unpaid-order
            // message.
            if(content.contains("下单后三天内未完成支付，订单将被自动取消")){
                tvNo.setText("确认离开");
            }else{
                tvNo.setText("取消");
            }
        }
        // One flag controls both touch-outside and back-key cancelling.
        setCanceledOnTouchOutside(isCancel);//触摸
        setCancelable(isCancel);//对话框
    }

    @OnClick({R.id.ll_yes, R.id.ll_no})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_yes://确定
                // When the no button is hidden, confirming returns right after dismiss and does
                // not call the listener.
                dismiss();
                if(isHiddenNo){
                    return;
                }
                // The yes row passes false and the no row passes true as isConfirm.
                listener.onClick(this, false);
                break;
            case R.id.ll_no://取消
                dismiss();
                listener.onClick(this, true);
                break;
            default:
                break;
        }
    }

    /**
     * Called after dismiss with this dialog and the flag set in onClick.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean isConfirm);
    }
}
