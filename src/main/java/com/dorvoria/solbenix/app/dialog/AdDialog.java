/*
 * Popup that shows one ad image and calls SharedPrefsUtil.setDialogShow("1") when it is closed by
 * either view. The constructor's title string holds JSON for an Ad_appTable. onCreate parses it
 * and loads its img into rvAd. Tapping the image passes the parsed ad to OnCloseListener, while
 * ivClose only dismisses.
 */
package com.dorvoria.solbenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvoria.api.table.Ad_appTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;

public class AdDialog extends Dialog {

    private Context mContext;
    private OnCloseListener listener;
    private boolean isCancel = true;
    private String title;

    @InjectView(R.id.rvAd)
    RoundedImageView rvAd;
    @InjectView(R.id.ivClose)
    ImageView ivClose;

    public AdDialog(Context context, int theme, String title,
                    boolean isCancel, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.listener = listener;
        this.isCancel = isCancel;
        this.title = title;
    }

    protected AdDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);
        ButterKnife.inject(this);

        // Both the back key and a touch outside follow isCancel, and a cancel of either kind does
        // not call setDialogShow.
        setCanceledOnTouchOutside(isCancel);
        setCancelable(isCancel);

        // title must be Ad_appTable JSON; it is parsed here, so adAppTable is null until the
        // dialog is first created.
        adAppTable = new Gson().fromJson(title, Ad_appTable.class);
        // An empty img leaves rvAd without an image.
        if (!TextUtils.isEmpty(adAppTable.img)) {
            Utils.getImage(mContext, rvAd, adAppTable.img);
        }
    }

    public interface OnCloseListener {
        /**
         * In this dialog confirm is always false, since clickImage is the only caller.
         */
        void onClick(Dialog dialog, boolean confirm, Ad_appTable adAppTable);
    }

    Ad_appTable adAppTable;

    @OnClick(R.id.ivClose)
    public void onViewClicked() {
        SharedPrefsUtil.getInstance(mContext).setDialogShow("1");
        dismiss();
    }

    @OnClick(R.id.rvAd)
    public void clickImage() {
        // The flag is saved and the dialog dismissed before the listener runs, so the listener
        // gets a dialog that is already closed.
        SharedPrefsUtil.getInstance(mContext).setDialogShow("1");
        dismiss();
        if (listener != null) {
            listener.onClick(AdDialog.this, false, adAppTable);
        }
    }

}
