/*
 * A confirm-style dialog whose button labels are picked by searching the message text for fixed
 * phrases. The caller passes the theme, message, title, cancel and hide flags and a listener to
 * the constructor. onCreate then inflates the layout, binds the views and fills them. A tap on
 * either button row dismisses the dialog before anything is reported to the listener.
 */
package com.dorvoria.solbenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.solbenix.R;

public class TipSpecialDialog extends Dialog {


    @InjectView(R.id.tvContent)
    TextView tvContent;
    @InjectView(R.id.tvSubContent)
    TextView tvSubContent;
    @InjectView(R.id.ll_no)
    LinearLayout llNo;
    @InjectView(R.id.ll_yes)
    LinearLayout llYes;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.viewSplite)
    View viewSplite;
    @InjectView(R.id.tvNo)
    TextView tvNo;
    @InjectView(R.id.tvYes)
    TextView tvYes;
    /**
     * onClick calls this without a null check whenever the no row is tapped, or the yes row while
     * the no row is shown.
     */
    private OnCloseListener listener;
    private Context mContext;

    private String content;

    private String title;
    /**
     * When true, the no row is hidden and the yes row only closes the dialog.
     */
    private boolean isHiddenNo;

    public TipSpecialDialog(Context context, int theme, String content, String title, boolean isCancel, boolean isHiddenNo, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.listener = listener;
        this.isCancel = isCancel;
        this.title = title;
        this.content = content;
        this.isHiddenNo = isHiddenNo;
    }


    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * This constructor sets no listener, title or content, so onCreate leaves the layout's own
     * texts in place.
     */
    protected TipSpecialDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Field initializers run before the constructor body, so the public constructor's value
     * replaces this true; only the protected constructor keeps it.
     */
    private boolean isCancel = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_special);
        ButterKnife.inject(this);
        if (isHiddenNo) {
            llNo.setVisibility(View.GONE);
        } else {
            llNo.setVisibility(View.VISIBLE);
        }

        // The title and the splitter view are shown one at a time: a title hides the splitter, and
        // a null or empty title shows it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            viewSplite.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.GONE);
            viewSplite.setVisibility(View.VISIBLE);
        }

        // Null or empty content leaves both labels and both text views as the layout defines them.
        if (!TextUtils.isEmpty(content)) {
            // This full notice also contains the "补货" phrase tested below, so it must be checked
            // first or it would get that branch's label instead.
            if(content.contains("由于您的余额不足以处理下级采购订单，请在倒计时结束前及时充值以免进入被锁定状态。被锁定状态：无法获得自动补货所产生的差价收益。")){
                tvYes.setText("去充值");
                // Html.fromHtml collapses plain spaces, so eight &nbsp; entities make the indent.
                // Only this notice fills tvSubContent, split across two lines.
                tvContent.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;由于您的余额不足以处理下级采购订单，请在倒计时结束前及时充值以免进入<font color='#E4100F'>被锁定状态</font>。"));
                tvSubContent.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#E4100F'>被锁定状态</font>：无法获得自动补货所产生的差价收益。"));
            }else{
                // The first matching test wins, so the order here decides the label when a message
                // holds more than one phrase; text with no match gets "确定".
                if(content.contains("尚未激活")){
                    tvYes.setText("去激活");
                }else if(content.contains("订单超时将自动取消")){
                    tvYes.setText("去支付");
                }else if(content.contains("下单后三天内未完成支付，订单将被自动取消")){
                    tvYes.setText("继续支付");
                } else if(content.contains("恭喜您成为")||content.contains("VIP及以上级别会员无法购买此商品")){
                    tvYes.setText("知道了");
                }else if(content.contains("补货")){
                    tvYes.setText("去补货");
                }else if(content.contains("您当前级别无法购买")||content.contains("您当前级别无法分享")){
                    tvYes.setText("前往升级");
                }else if(content.contains("由于您的余额不足以处理下级采购订单，并且在24小时内未充值余额。目前您已无法获得自动补货的差价收益，请及时前往充值。")){
                    tvYes.setText("去充值");
                }else{
                    tvYes.setText("确定");
                }
                tvContent.setText(content);
            }
            // Only this phrase changes the cancel label; every other non-empty message sets it to
            // "取消".
            if(content.contains("下单后三天内未完成支付，订单将被自动取消")){
                tvNo.setText("确认离开");
            }else{
                tvNo.setText("取消");
            }

        }


        // Both touches outside the window and the back key follow isCancel.
        setCanceledOnTouchOutside(isCancel);
        setCancelable(isCancel);

    }


    /**
     * Both rows dismiss the dialog before the listener runs, so the listener always sees it
     * closed.
     */
    @OnClick({R.id.ll_yes, R.id.ll_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_no:
                this.dismiss();
                // The no row reports confirm as true here, while the yes row reports false below.
                listener.onClick(this, true);
                break;

            case R.id.ll_yes:
                this.dismiss();
                // With the no row hidden, a yes tap closes the dialog and the listener is never
                // called.
                if (isHiddenNo) {
                    return;
                }
                listener.onClick(this, false);
                break;
        }
    }


}
