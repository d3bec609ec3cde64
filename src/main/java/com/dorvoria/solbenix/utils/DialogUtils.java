/*
 * Static builders for modal dialogs that fill the window and are centered, each inflated from a
 * layout resource and wired to a shared OnClickDialog callback. Every builder turns off both
 * outside-touch and back-key dismissal. A dialog therefore closes only through a close view that
 * dismisses it directly, or through the caller, which receives the Dialog in onButtonClicked or
 * onCancelDialog and must dismiss it itself. The two edit dialogs check the typed text before
 * passing it as the callback content, while the button dialogs pass null. The five button builders
 * wrap show() and their view setup in a try block that prints and swallows any exception.
 */
package com.dorvoria.solbenix.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;

public class DialogUtils {
    /**
     * Shows a single-field input dialog whose hint and empty-input toast use the same fixed prompt
     * text. Confirm with an empty field shows the toast and keeps the dialog open. Otherwise the
     * untrimmed text goes to onButtonClicked. Skip calls onCancelDialog with null content.
     */
    public static void editDialog(Context context, boolean isYes, String title, final OnClickDialog onClickDialog) {
        final Dialog biddingDialog = new Dialog(context, R.style.dialog);
        // Inflated with no parent, so the layout root's own layout_* attributes are ignored and
        // the window size set below decides the dialog's size.
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_two_button_edit, null);
        biddingDialog.setCanceledOnTouchOutside(false);
        // 添加视图
        biddingDialog.setContentView(viewDialog);
        // 设置窗口大小，这样才能设置背景图片铺满
        biddingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 对话框居中显示
        biddingDialog.getWindow().setGravity(Gravity.CENTER);
        biddingDialog.show();
        TextView tv_title = viewDialog.findViewById(R.id.tv_title);
        EditText ev_content = viewDialog.findViewById(R.id.ev_content);
        LinearLayout ll_tiaoguo = viewDialog.findViewById(R.id.ll_tiaoguo);
        TextView tv_pass = viewDialog.findViewById(R.id.tv_pass);
        TextView btn_canel = viewDialog.findViewById(R.id.tv_left);
        TextView btn_sure = viewDialog.findViewById(R.id.tv_right);
        // With isYes true this close button is hidden and the skip row below is shown. With isYes
        // false it is the reverse, so exactly one of the two is visible.
        btn_canel.setVisibility(isYes ? View.GONE : View.VISIBLE);
        tv_title.setText(title);
        ev_content.setHint("请输入邀请人手机号");
        if (isYes) {
            ll_tiaoguo.setVisibility(View.VISIBLE);
        } else {
            ll_tiaoguo.setVisibility(View.GONE);
        }
        //确定
        btn_sure.setOnClickListener(v -> {
            // The check uses the raw text, so a field holding only spaces passes here and reaches
            // the callback as is.
            if (StringUtils.isEmpty(ev_content.getText().toString())) {
                ToastUtils.showShortToast("请输入邀请人手机号");
            } else {
                onClickDialog.onButtonClicked(biddingDialog, ev_content.getText().toString());
            }
        });
        //跳过
        tv_pass.setOnClickListener(v -> {
            // Skip does not dismiss anything; the callback gets the dialog with null content and
            // decides whether to close it.
            onClickDialog.onCancelDialog(biddingDialog, null);
        });
        //关闭
        btn_canel.setOnClickListener(v -> {
            // This is the only button that closes the dialog without telling the caller; no
            // callback runs.
            biddingDialog.dismiss();
        });
        // From here the back key no longer dismisses the dialog, leaving the close button and the
        // callbacks as the only ways out.
        biddingDialog.setCancelable(false);
    }

    /**
     * Follows the same flow as editDialog with a different layout and an optional hint; an empty
     * hint keeps the layout's own hint. The input is trimmed, so "  abc " passes "abc" to
     * onButtonClicked, while all-space input shows the empty-input toast. The left close button
     * keeps the visibility the layout gives it, whatever isYes is.
     */
    public static void editZchangDialog(Context context, boolean isYes, String title, String hint, final OnClickDialog onClickDialog) {
        final Dialog biddingDialog = new Dialog(context, R.style.dialog);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_two_button_edit_nonumber, null);
        biddingDialog.setCanceledOnTouchOutside(false);
        // 添加视图
        biddingDialog.setContentView(viewDialog);
        // 设置窗口大小，这样才能设置背景图片铺满
        biddingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 对话框居中显示
        biddingDialog.getWindow().setGravity(Gravity.CENTER);
        biddingDialog.show();
        TextView tv_title = viewDialog.findViewById(R.id.tv_title);
        EditText ev_content = viewDialog.findViewById(R.id.ev_content);
        LinearLayout ll_tiaoguo = viewDialog.findViewById(R.id.ll_tiaoguo);
        TextView tv_pass = viewDialog.findViewById(R.id.tv_pass);
        TextView btn_canel = viewDialog.findViewById(R.id.tv_left);
        TextView btn_sure = viewDialog.findViewById(R.id.tv_right);
        tv_title.setText(title);
        if (!StringUtils.isEmpty(hint)) {
            ev_content.setHint(hint);
        }
        if (isYes) {
            ll_tiaoguo.setVisibility(View.VISIBLE);
        } else {
            ll_tiaoguo.setVisibility(View.GONE);
        }
        //确定
        btn_sure.setOnClickListener(v -> {
            // Trimming before the empty check makes whitespace-only input count as empty, and the
            // trimmed value is also what the callback receives.
            String msg = ev_content.getText().toString().trim();
            if (StringUtils.isEmpty(msg)) {
                ToastUtils.showShortToast("请输入昵称");
            } else {
                onClickDialog.onButtonClicked(biddingDialog, msg);
            }
        });
        //跳过
        tv_pass.setOnClickListener(v -> {
            onClickDialog.onCancelDialog(biddingDialog, null);
        });
        //关闭
        btn_canel.setOnClickListener(v -> {
            biddingDialog.dismiss();
        });
        biddingDialog.setCancelable(false);
    }


    /**
     * 普通dialog
     */
    public static void btnDialog(Context context, boolean isYes, String title, String content, String left, String right, final OnClickDialog onClickDialog) {
        // An empty title hides both the title and the spacer view under it, and empty content
        // hides the content view. With isYes false the left button is hidden, leaving only the
        // right button, whose label is always set from right.
        final Dialog biddingDialog = new Dialog(context, R.style.dialog);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_button, null);
        biddingDialog.setCanceledOnTouchOutside(false);
        biddingDialog.setCancelable(false);
        // 添加视图
        biddingDialog.setContentView(viewDialog);
        // 设置窗口大小，这样才能设置背景图片铺满
        biddingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 对话框居中显示
        biddingDialog.getWindow().setGravity(Gravity.CENTER);
        // Zero clears the window animation resource, so this dialog opens and closes without a
        // window transition.
        biddingDialog.getWindow().setWindowAnimations(0);
        // If show() or any view lookup below throws, the exception is printed and swallowed, and
        // the caller gets no callback.
        try {
            biddingDialog.show();
            TextView tv_title = viewDialog.findViewById(R.id.tv_title);
            TextView tv_content = viewDialog.findViewById(R.id.tv_content);
            TextView btn_canel = viewDialog.findViewById(R.id.tv_canel);
            TextView btn_sure = viewDialog.findViewById(R.id.tv_sure);
            View view_space = viewDialog.findViewById(R.id.view_space);
            // Set without an empty check, so an empty right label gives a blank confirm button.
            btn_sure.setText(right);
            if (StringUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
                view_space.setVisibility(View.GONE);
            } else {
                tv_title.setText(title);
            }
            if (StringUtils.isEmpty(content)) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setText(content);
            }
            if (!isYes) {
                btn_canel.setVisibility(View.GONE);
            } else {
                btn_canel.setText(left);
            }
            //取消
            btn_canel.setOnClickListener(v -> {
                // Neither cancel nor confirm dismisses the dialog here; each passes the dialog and
                // null content to the callback, which owns closing it.
                onClickDialog.onCancelDialog(biddingDialog, null);
            });
            //确定
            btn_sure.setOnClickListener(v -> {
                onClickDialog.onButtonClicked(biddingDialog, null);
            });
            biddingDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用时间按钮布局的dialog
     */
    public static void btnTimeDialog(Context context, boolean isYes, String title, String content, String left, String right, final OnClickDialog onClickDialog) {
        // Behaves like the seven-argument btnDialog but inflates the time-button layout. That
        // layout must supply the same ids (tv_title, tv_content, tv_canel, tv_sure, view_space);
        // otherwise a lookup returns null, the resulting exception is swallowed by the catch, and
        // setup stops part way.
        final Dialog biddingDialog = new Dialog(context, R.style.dialog);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_time_button, null);
        biddingDialog.setCanceledOnTouchOutside(false);
        biddingDialog.setCancelable(false);
        // 添加视图
        biddingDialog.setContentView(viewDialog);
        // 设置窗口大小，这样才能设置背景图片铺满
        biddingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 对话框居中显示
        biddingDialog.getWindow().setGravity(Gravity.CENTER);
        biddingDialog.getWindow().setWindowAnimations(0);
        try {
            biddingDialog.show();
            TextView tv_title = viewDialog.findViewById(R.id.tv_title);
            TextView tv_content = viewDialog.findViewById(R.id.tv_content);
            TextView btn_canel = viewDialog.findViewById(R.id.tv_canel);
            TextView btn_sure = viewDialog.findViewById(R.id.tv_sure);
            View view_space = viewDialog.findViewById(R.id.view_space);
            btn_sure.setText(right);
            if (StringUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
                view_space.setVisibility(View.GONE);
            } else {
                tv_title.setText(title);
            }
            if (StringUtils.isEmpty(content)) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setText(content);
            }
            if (!isYes) {
                btn_canel.setVisibility(View.GONE);
            } else {
                btn_canel.setText(left);
            }
            //取消
            btn_canel.setOnClickListener(v -> {
                onClickDialog.onCancelDialog(biddingDialog, null);
            });
            //确定
            btn_sure.setOnClickListener(v -> {
                onClickDialog.onButtonClicked(biddingDialog, null);
            });
            biddingDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void btnDialog(Context context, boolean isYes, String content, String left, String right, final OnClickDialog onClickDialog) {
        // Content-only variant: the title and spacer are always hidden and the close icon is
        // shown. The window animation is not cleared here, unlike the seven-argument overload.
        final Dialog biddingDialog = new Dialog(context, R.style.dialog);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_button, null);
        biddingDialog.setCanceledOnTouchOutside(false);
        biddingDialog.setCancelable(false);
        // 添加视图
        biddingDialog.setContentView(viewDialog);
        // 设置窗口大小，这样才能设置背景图片铺满
        biddingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 对话框居中显示
        biddingDialog.getWindow().setGravity(Gravity.CENTER);
        try {
            biddingDialog.show();
            ImageView iv_close = viewDialog.findViewById(R.id.iv_close);
            TextView tv_title = viewDialog.findViewById(R.id.tv_title);
            TextView tv_content = viewDialog.findViewById(R.id.tv_content);
            TextView btn_canel = viewDialog.findViewById(R.id.tv_canel);
            TextView btn_sure = viewDialog.findViewById(R.id.tv_sure);
            View view_space = viewDialog.findViewById(R.id.view_space);
            // Content is set without an empty check, so empty content leaves an empty content line
            // rather than hiding the view.
            tv_content.setText(content);
            btn_sure.setText(right);
            iv_close.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            view_space.setVisibility(View.GONE);

            if (!isYes) {
                btn_canel.setVisibility(View.GONE);
            } else {
                btn_canel.setText(left);
            }
            //关闭
            iv_close.setOnClickListener(v -> {
                // Dismisses without telling the caller; neither onCancelDialog nor onButtonClicked
                // runs.
                biddingDialog.dismiss();
            });
            //取消
            btn_canel.setOnClickListener(v -> {
                onClickDialog.onCancelDialog(biddingDialog, null);
            });
            //确定
            btn_sure.setOnClickListener(v -> {
                onClickDialog.onButtonClicked(biddingDialog, null);
            });
            biddingDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void btnDialog(Context context, String title, String right, OnClickDialog onClickDialog) {
        // Title-only variant with one right button and the close icon. Content, spacer and left
        // button are always hidden, so onCancelDialog is never reached from this dialog. The title
        // view is shown even when title is empty.
        final Dialog biddingDialog = new Dialog(context, R.style.dialog);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_button, null);
        biddingDialog.setCanceledOnTouchOutside(false);
        biddingDialog.setCancelable(false);
        // 添加视图
        biddingDialog.setContentView(viewDialog);
        // 设置窗口大小，这样才能设置背景图片铺满
        biddingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 对话框居中显示
        biddingDialog.getWindow().setGravity(Gravity.CENTER);
        try {
            biddingDialog.show();
            ImageView iv_close = viewDialog.findViewById(R.id.iv_close);
            TextView tv_title = viewDialog.findViewById(R.id.tv_title);
            TextView tv_content = viewDialog.findViewById(R.id.tv_content);
            TextView btn_canel = viewDialog.findViewById(R.id.tv_canel);
            TextView btn_sure = viewDialog.findViewById(R.id.tv_sure);
            View view_space = viewDialog.findViewById(R.id.view_space);

            tv_title.setText(title);
            btn_sure.setText(right);

            view_space.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
            iv_close.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            btn_canel.setVisibility(View.GONE);

            //关闭
            iv_close.setOnClickListener(v -> {
                biddingDialog.dismiss();
            });
            //取消
            btn_canel.setOnClickListener(v -> {
                onClickDialog.onCancelDialog(biddingDialog, null);
            });
            //确定
            btn_sure.setOnClickListener(v -> {
                onClickDialog.onButtonClicked(biddingDialog, null);
            });
            biddingDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带点击
     */
    public static void btnDialogSpan(Context context, String content, String left, String right, final OnClickDialog onClickDialog) {
        // Two-button dialog with no close icon, so it ends only through the callbacks. The
        // caller's text goes into the title view, and the content view shows the agreement string
        // resource with two tappable ranges and one recolored range.
        final Dialog biddingDialog = new Dialog(context, R.style.dialog);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_button, null);
        biddingDialog.setCanceledOnTouchOutside(false);
        biddingDialog.setCancelable(false);
        // 添加视图
        biddingDialog.setContentView(viewDialog);
        // 设置窗口大小，这样才能设置背景图片铺满
        biddingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 对话框居中显示
        biddingDialog.getWindow().setGravity(Gravity.CENTER);
        try {
            biddingDialog.show();
            ImageView iv_close = viewDialog.findViewById(R.id.iv_close);
            TextView tv_title = viewDialog.findViewById(R.id.tv_title);
            TextView tv_content = viewDialog.findViewById(R.id.tv_content);
            TextView btn_canel = viewDialog.findViewById(R.id.tv_canel);
            TextView btn_sure = viewDialog.findViewById(R.id.tv_sure);
            View view_space = viewDialog.findViewById(R.id.view_space);
            btn_sure.setText(right);
            iv_close.setVisibility(View.GONE);
            // Here content lands in the title view; the content view is kept for the styled
            // agreement text built below.
            tv_title.setText(content);
            btn_canel.setText(left);
            //关闭
            iv_close.setOnClickListener(v -> {
                biddingDialog.dismiss();
            });
            //取消
            btn_canel.setOnClickListener(v -> {
                onClickDialog.onCancelDialog(biddingDialog, null);
            });
            //确定
            btn_sure.setOnClickListener(v -> {
                onClickDialog.onButtonClicked(biddingDialog, null);
            });
            biddingDialog.setCancelable(false);
            // The span offsets below are fixed character positions in this string, with exclusive
            // ends: 24–30 and 31–37 become links of six characters each, and 37–39 turns white.
            // They must match the resource text, including any translated copy. An end past the
            // string length makes setSpan throw; the catch then skips setting the agreement text
            // while the dialog stays shown.
            String agreement = context.getString(R.string.str_agreement_dialog);
            SpannableStringBuilder style = new SpannableStringBuilder(agreement);
            //注册协议
            String resiger_url = "https://m.app.example/static/register.html";
            Bundle bundlesss3 = new Bundle();
            bundlesss3.putString("url", resiger_url);
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The intent is built with the app-wide context from Utils but started from
                    // the dialog's context. WebActivity gets the page in the url extra and a true
                    // external_links flag.
                    Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                    intent.putExtra("url", resiger_url);
                    intent.putExtra("external_links", true);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the paint's link color and underline; the underline is then
                    // turned off, so only the color marks the link.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //用户协议
            String user_url = "https://m.app.example/static/user_agreement.html";
            Bundle bundlesss = new Bundle();
            bundlesss.putString("url", user_url);
            // Handled the same way as the registration span, for the second page over 31–37; index
            // 30 between the two links stays plain text.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                    intent.putExtra("url", user_url);
                    intent.putExtra("external_links", true);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, 31, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // White text starts exactly where the second link ends; with exclusive ends the two
            // spans do not overlap.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 37,
                    39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(style);
            // A transparent highlight stops a tapped link from flashing a selection background.
            tv_content.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
            // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick,
            // so the links would not respond.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 按钮监听

    public interface OnClickDialog {
        /**
         * Called by confirm buttons. content is the entered String from the edit dialogs and null
         * from all other builders. The implementation must dismiss the dialog if it should close.
         */
        void onButtonClicked(Dialog dialog, Object content);

        /**
         * Called by cancel and skip buttons, always with null content; close views that dismiss
         * directly never call it.
         */
        void onCancelDialog(Dialog dialog, Object content);
    }
}
