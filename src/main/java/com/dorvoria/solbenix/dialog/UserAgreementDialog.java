/*
 * Shows an agreement text whose agreement titles can be tapped to open a web page. The dialog
 * closes only through its confirm button. onCreate sets the layout and style, binds views with
 * ButterKnife and then builds the text, so initView relies on the binding being done first. Two
 * dismiss paths exist. dismiss() unbinds the views, notifies the OnDialogDismissListener and then
 * closes. dismiss(boolean), used through OnDialogListener, stores the flag and goes straight to
 * the platform dismiss. The OnCustomDismissListener receives that flag when the dialog closes.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvoria.baselibs.dialog.manage.OnCustomDismissListener;
import com.dorvoria.baselibs.dialog.manage.OnCustomShowListener;
import com.dorvoria.baselibs.dialog.manage.OnDialogListener;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.WebViewActivity;
import com.dorvoria.solbenix.listener.OnDialogDismissListener;
import com.dorvoria.solbenix.listener.OnDialogSelectListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserAgreementDialog extends AlertDialog implements OnDialogListener {

    /**
     * Holds the ButterKnife binding from onCreate. dismiss() releases it and sets it to null, so a
     * second dismiss() does not unbind again.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private OnDialogSelectListener listener;

    private OnDialogDismissListener onDialogDismissListener;

    /**
     * Picks which agreement string is shown. A null value keeps the default text.
     */
    private UserProfileEntity userProfileEntity;

    public UserAgreementDialog(Context context, UserProfileEntity userProfileEntity) {
        super(context, R.style.CommonDialog);
        this.userProfileEntity = userProfileEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreement);
        setDialogStyle();
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void setDialogStyle() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        // Touching outside does not close the dialog, so the confirm button is the on-screen way
        // out.
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        // The default string is used for a null profile, for level "level_10" and for any level
        // other than "level_20". Only "level_20" switches to the _20 string.
        String resource = Utils.getContext().getResources().getString(R.string.jingxiaoshang_xieyi);
        if (null != userProfileEntity) {
            if (TextUtils.equals(userProfileEntity.getUser_top().getLevel(), "level_10"))
                resource = Utils.getContext().getResources().getString(R.string.jingxiaoshang_xieyi);
            else if (TextUtils.equals(userProfileEntity.getUser_top().getLevel(), "level_20"))
                resource = Utils.getContext().getResources().getString(R.string.jingxiaoshang_xieyi_20);
        }
        //解析html标签
        Spanned spanned = Html.fromHtml(resource);
        // Copies the parsed HTML into a mutable builder so that click spans can be attached to the
        // title text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        // Each span opens WebViewActivity with a fixed title and page. Its updateDrawState removes
        // the underline and sets a fixed color, so the link looks like plain dark text.
        ClickableSpan spanA = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.launcher(Utils.getContext(),
                        "魔介系统SAAS服务协议",
                        "https://m.agreements.example/static/saas_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Utils.getContext().getResources().getColor(R.color.color_0A0A0A));
            }
        };
        ClickableSpan spanB = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.launcher(Utils.getContext(),
                        "魔介经销商协议",
                        "https://m.agreements.example/static/dealer_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Utils.getContext().getResources().getColor(R.color.color_0A0A0A));
            }
        };
        ClickableSpan spanC = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.launcher(Utils.getContext(),
                        "推广服务协议",
                        "https://m.agreements.example/static/promotion_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Utils.getContext().getResources().getColor(R.color.color_0A0A0A));
            }
        };

        // Each search looks for a bracketed agreement title in the builder and attaches that
        // title's span to the range it finds. setSpan does not change the characters, so the later
        // searches still match at the right places.
        Pattern patternA = Pattern.compile("《魔介系统SAAS服务协议》");
        Matcher matcherA = patternA.matcher(spannableStringBuilder);
        while (matcherA.find())
            spannableStringBuilder.setSpan(spanA, matcherA.start(), matcherA.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Pattern patternB = Pattern.compile("《魔介经销商协议》");
        Matcher matcherB = patternB.matcher(spannableStringBuilder);
        while (matcherB.find())
            spannableStringBuilder.setSpan(spanB, matcherB.start(), matcherB.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Pattern patternC = Pattern.compile("《推广服务协议》");
        Matcher matcherC = patternC.matcher(spannableStringBuilder);
        while (matcherC.find())
            spannableStringBuilder.setSpan(spanC, matcherC.start(), matcherC.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is needed for the TextView to pass taps to the ClickableSpans.
        // Without it the titles show but do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableStringBuilder);
    }

    @OnClick({R.id.tv_confirm})
    public void OnClick(View view) {
        // The dialog is closed first through dismiss(), which unbinds and notifies the dismiss
        // listener. Only then is onConfirm called, if a listener is set.
        switch (view.getId()) {
            case R.id.tv_confirm:
                dismiss();
                if (null != listener)
                    listener.onConfirm();
                break;
        }
    }

    /**
     * Stores the listener that dismiss() calls. It is separate from the platform dismiss listener
     * set by the OnCustomDismissListener overload.
     */
    public void setOnDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    @Override
    public void dismiss() {
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        // Runs before super.dismiss(), so this callback comes ahead of any platform
        // OnDismissListener.
        if (null != onDialogDismissListener)
            onDialogDismissListener.onDismiss();
        super.dismiss();
    }

    public void setOnDialogSelectListener(OnDialogSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Set only by dismiss(boolean) and read by the OnCustomDismissListener lambda when the dialog
     * closes.
     */
    private boolean isCrowdOut = false;

    @Override
    public void dismiss(boolean b) {
        isCrowdOut = b;
        // Calls the platform dismiss directly, so this path skips the unbinding and the
        // OnDialogDismissListener callback in dismiss() above.
        super.dismiss();
    }

    @Override
    public void setOnDismissListener(OnCustomDismissListener listener) {
        // The cast selects the platform DialogInterface overload instead of this class's
        // listener-taking overloads. The flag is read when the dismiss happens.
        setOnDismissListener((DialogInterface.OnDismissListener) dialogInterface -> listener.onDismiss(isCrowdOut));
    }

    @Override
    public void setOnShowListener(OnCustomShowListener listener) {
        setOnShowListener(dialogInterface -> listener.onShow());
    }

    @Override
    public boolean isCanShow() {
        try {
            // Returns true only when AppManager finds a MainActivity. A lookup exception gives
            // false.
            if (AppManager.getAppManager().getActivity(MainActivity.class) == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
