/*
 * Bottom-anchored sheet that lists the refund reasons from a RefundBean and lets the user pick
 * one. onCreate binds the views, sets the window to full width at the bottom, wires the close and
 * confirm views and fills the list. Tapping a row checks only that row and enables confirm.
 * Confirm dismisses first, then passes each checked reason to the SelectReason listener. dismiss
 * releases the view bindings and onStart binds again if the dialog is shown once more, with
 * unbinder marking whether the views are bound.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.RefundReasonAdapter;
import com.dorvoria.solbenix.entity.RefundReasonEntity;
import com.dorvoria.solbenix.entity.mine.RefundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款原因选择dialog
 */
public class RefundReasonDialog extends AlertDialog {
    /**
     * Set in onCreate, set again in onStart after a dismissal, and used by dismiss to release the bound views.
     */
    private Unbinder unbinder;
    @BindView(R.id.recycle_view)
    RecyclerView rv;
    @BindView(R.id.im_close)
    ImageView imClose;
    @BindView(R.id.ctv_confirm)
    TextView ctvConfirm;
    private RefundReasonAdapter adapter;
    private RefundBean refundBean;
    /**
     * Set through setReasonListener; while it is null, confirm only dismisses.
     */
    private SelectReason reasonListener;

    public RefundReasonDialog(@NonNull Context context, RefundBean refundBean) {
        super(context, R.style.ActionSheetDialogStyle);
        this.refundBean = refundBean;
    }

    protected RefundReasonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund_reason);
        unbinder = ButterKnife.bind(this);
        setDialogStyle();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A previous dismiss released the views. A reshown dialog does not run onCreate again, so
        // this is where the fields get bound again.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    private void initView() {
        imClose.setOnClickListener(view -> {
            dismiss();
        });
        ctvConfirm.setOnClickListener(view -> {
            // Dismiss runs before the lookup, and the steps below use only the adapter and
            // listener fields, not the released views.
            dismiss();
            if (adapter == null) {
                return;
            }
            if (reasonListener == null) {
                return;
            }
            List<RefundReasonEntity> list = adapter.getData();
            // Row taps keep at most one entry checked, so one reason is delivered at most; if none
            // is checked, nothing is sent.
            for (RefundReasonEntity crr : list) {
                if (crr.isCheck()) {
                    if (reasonListener != null) {
                        reasonListener.selectListener(crr.getReason());
                    }
                }
            }
        });
        initRV();
    }

    private List<RefundReasonEntity> initReasonData() {
        List<RefundReasonEntity> list = new ArrayList<>();
        // A missing reason list gives an empty adapter instead of an error; refundBean itself must
        // be non-null here.
        if (null == refundBean.getReason()) {
            return list;
        }
        for (int i = 0; i < refundBean.getReason().size(); i++) {
            addDataList(list, refundBean.getReason().get(i));
        }
        return list;
    }

    private void addDataList(List<RefundReasonEntity> list, String s) {
        RefundReasonEntity spe = new RefundReasonEntity();
        spe.setReason(s);
        list.add(spe);
    }

    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        adapter = new RefundReasonAdapter(initReasonData());
        rv.setAdapter(adapter);
        // Single choice: tapping row 2 in a list of 4 leaves only index 2 checked, clears the
        // others, then redraws all rows.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<RefundReasonEntity> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    // Confirm becomes enabled once any row is picked, and nothing here disables it
                    // again.
                    ctvConfirm.setEnabled(true);
                }
                list.get(i).setCheck(i == position);
            }
            adapter.notifyDataSetChanged();
        });
    }

    private void setDialogStyle() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // The null check plus reset keep a second dismiss from calling unbind again, which would
        // throw "Bindings already cleared."
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.dismiss();
    }

    public void setReasonListener(SelectReason reasonListener) {
        this.reasonListener = reasonListener;
    }

    public interface SelectReason {
        void selectListener(String reason);
    }
}
