/*
 * Presents goods management as a bottom-sheet DialogFragment that hosts a GoodsManagerFragment for
 * one live session. The live id and state are stored in the arguments bundle so they survive
 * recreation. They are read in onCreate and passed to the child fragment added in onViewCreated.
 * onCreateView and onStart size the window to full width at the bottom. The dismiss button closes
 * the popup, and notifyRefresh forwards a result to the caller's OnPopupListener.
 */
package com.solbenix.live.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.OnClick;
import butterknife.Unbinder;

import com.solbenix.live.R;
import com.solbenix.live.R2;
import com.solbenix.live.ui.adapter.GoodsCategoryAdapter;
import com.solbenix.live.ui.fragment.GoodsManagerFragment;
import com.dorvoria.baselibs.kit.KnifeKit;
import com.dorvoria.baselibs.utils.FastClickHelper;

public class GoodsManagerPopup extends DialogFragment {
    private Unbinder unbinder;
    private GoodsCategoryAdapter categoryAdapter;
    private OnPopupListener listener;
    private String liveId;
    private String liveState;

    /**
     * The framework uses the no-argument constructor when it restores the fragment, and it
     * restores the arguments bundle along with it.
     */
    public GoodsManagerPopup() {
    }

    public GoodsManagerPopup(String liveId, String liveState) {
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        args.putString("liveState", liveState);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires arguments, which exist only when the popup was built with the two-argument
        // constructor or restored from one.
        liveId = getArguments().getString("liveId");
        liveState = getArguments().getString("liveState");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this comes
        // ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(R.layout.dialog_goods_manager, container, false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Binds the iv_dismiss click. The returned unbinder is released in dismiss.
        unbinder = KnifeKit.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment is added once; a recreated popup gets it back from the saved state.
        // commitAllowingStateLoss avoids a throw after state is saved, at the cost of that commit
        // possibly being lost.
        if (getChildFragmentManager().findFragmentByTag("goods") != null) return;
        // The child fragment gets the same id and state that were read in onCreate.
        GoodsManagerFragment fragment = GoodsManagerFragment.getInstance(liveId, liveState);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_content, fragment, "goods")
                .commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the dialog becomes visible, so the width is reapplied from the
        // current display metrics. The height keeps the value already in the window attributes,
        // which is WRAP_CONTENT from onCreateView.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @OnClick(R2.id.iv_dismiss)
    public void OnClick(View view) {
        // The close click goes ahead only when FastClickHelper returns true; otherwise it is
        // dropped.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        if (getDialog().isShowing()) {
            dismiss();
        }
    }

    /**
     * Passes a result code to the listener. Nothing happens when no listener is set.
     */
    public void notifyRefresh(int result) {
        if (listener != null) {
            listener.notifyRefresh(result);
        }
    }


    @Override
    public void dismiss() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.dismiss();
    }

    public interface OnPopupListener {
        void notifyRefresh(int result);
    }

    public void setOnPopupListener(OnPopupListener listener) {
        this.listener = listener;
    }
}
