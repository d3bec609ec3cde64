/*
 * Shows a bottom-anchored, full-width share sheet with rows for sharing to a chat friend, sharing
 * to a friends feed, showing a QR code, and cancelling. newInstance stores two strings as fragment
 * arguments, and onCreate reads them back. Any row tap dismisses the dialog first. Then, if the
 * matching listener is set, a tap reports a share type code ("wx" or "wxCircle") or passes the
 * second argument to the QR code listener. Listeners are assigned through setters and may stay
 * null; in that case a tap only dismisses the dialog.
 */
package com.dorvoria.solbenix.app.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.solbenix.R;

public class ShareDialogFragment extends DialogFragment {

    /**
     * Bundle keys for the two newInstance arguments; the second value is what the QR code row
     * hands to its listener.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @InjectView(R.id.llWechatFriend)//微信
            LinearLayout llWechatFriend;
    @InjectView(R.id.llWechatCircle)//朋友圈
            LinearLayout llWechatCircle;
    @InjectView(R.id.llWechatQrcode)//二维码
            LinearLayout llWechatQrcode;
    @InjectView(R.id.llCancel)
    LinearLayout llCancel;

    /**
     * Optional callbacks; onViewClicked null-checks each one before calling it.
     */
    OnInviteShareListener onInviteShareListener;
    OnQrCodeListener onQrCodeListener;

    public void setOnQrCodeListener(OnQrCodeListener onQrCodeListener) {
        this.onQrCodeListener = onQrCodeListener;
    }

    OnClickLevelListener onClickLevelListener;

    public void setOnClickLevelListener(OnClickLevelListener onClickLevelListener) {
        this.onClickLevelListener = onClickLevelListener;
    }

    public ShareDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ShareDialogFragment.
     */
    public static ShareDialogFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle instead of constructor parameters because the framework
        // re-creates fragments through the empty constructor and restores the arguments.
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog window exists by then. Bottom gravity plus
        // MATCH_PARENT width makes the sheet span the screen along its lower edge, and the
        // transparent background removes the default dialog frame.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, which happens after onCreate, so it cannot
        // move to onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        // Arguments are null when the fragment is built with the plain constructor; both params
        // then stay null, and the QR code listener receives null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root layout's own size parameters are not applied, and the width
        // comes from the window settings made in onStart.
        View view = inflater.inflate(R.layout.fg_dialog_share, null, false);
        // Runs the view injector, which fills the four row fields and attaches their click
        // listeners.
        ButterKnife.inject(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.llWechatFriend,R.id.llWechatCircle,R.id.llWechatQrcode,R.id.llCancel})
    public void onViewClicked(View view) {
        // Each branch calls dismiss before notifying its listener; for example, tapping the feed
        // row dismisses the sheet and then calls clickShare("wxCircle").
        switch (view.getId()) {
            case R.id.llWechatFriend://微信好友
                dismiss();
                if(null!=onInviteShareListener){
                    onInviteShareListener.clickShare("wx");
                }
                break;
            case R.id.llWechatCircle://朋友圈
                dismiss();
                if(null!=onInviteShareListener){
                    onInviteShareListener.clickShare("wxCircle");
                }
                break;
            case R.id.llWechatQrcode://二维码
                dismiss();
                if(null!=onQrCodeListener){
                    // mParam2 is the second newInstance argument, or null if no arguments were
                    // set.
                    onQrCodeListener.clickQrcode(mParam2);
                }
                break;
            case R.id.llCancel://取消
                dismiss();
                break;
        }
    }

    public interface OnQrCodeListener{
        void clickQrcode(String qrcode);
    }

    public interface OnClickLevelListener{
        void clickLevel(String level);
    }

    /**
     * Receives the share type code chosen in onViewClicked.
     */
    public interface OnInviteShareListener{
        void clickShare(String shareType);
    }

    public void setOnInviteShareListener(OnInviteShareListener onInviteShareListener) {
        this.onInviteShareListener = onInviteShareListener;
    }
}
