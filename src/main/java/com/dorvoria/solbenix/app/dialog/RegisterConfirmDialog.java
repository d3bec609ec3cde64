/*
 * Shows a confirmation list parsed from a JSON string and reports Confirm to an OnCloseListener.
 * The title argument carries the JSON of a UserRegister_confirmResponse, not display text.
 * onCreate parses it with Gson, and initData shows its data.content_list in lvList. Cancel only
 * dismisses; Confirm dismisses and then calls the listener.
 */
package com.dorvoria.solbenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.response.UserRegister_confirmResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.RegisterListAdapter;
import com.dorvoria.solbenix.tframework.view.MyListView2;

/**
 * 自定义dialog
 */
public class RegisterConfirmDialog extends Dialog {
    @InjectView(R.id.lvList)
    MyListView2 lvList;
    @InjectView(R.id.llCancel)
    LinearLayout llCancel;
    @InjectView(R.id.llConfirm)
    LinearLayout llConfirm;

    /**
     * Built once in initData over the parsed content list.
     */
    RegisterListAdapter registerListAdapter;//列表
    UserRegister_confirmResponse userRegisterConfirmResponse;//获得列表
    private Context mContext;
    private OnCloseListener listener;
    private String title;
    private boolean isCancel = true;

    public RegisterConfirmDialog(Context context, int themeResId, String title, boolean isCancel, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.isCancel = isCancel;
        this.title = title;
    }

    protected RegisterConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_confirm);
        ButterKnife.inject(this);
        setCanceledOnTouchOutside(isCancel);

        // title must hold that JSON; Gson returns null for a null or empty string, and initData
        // then fails when it reads data.
        userRegisterConfirmResponse = new Gson().fromJson(title, UserRegister_confirmResponse.class);

        initData();
    }

    /**
     * Depends on onCreate having parsed userRegisterConfirmResponse first.
     */
    public void initData() {
        registerListAdapter = new RegisterListAdapter(userRegisterConfirmResponse.data.content_list, mContext);
        lvList.setAdapter(registerListAdapter);
    }

    @OnClick({R.id.llCancel, R.id.llConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCancel:
                dismiss();
                break;
            case R.id.llConfirm:
                dismiss();
                if (listener != null) {
                    // confirm is passed as false even here, and Cancel does not call the listener
                    // at all.
                    listener.onClick(this, false);
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
