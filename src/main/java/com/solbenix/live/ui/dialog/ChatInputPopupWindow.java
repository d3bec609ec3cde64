/*
 * Shows a bottom-anchored popup with a text field and a send button, and hands non-empty trimmed
 * text to an OnInputListener. The constructor builds the popup, schedules the keyboard to open,
 * and watches the keyboard so that hiding it also closes the popup; callers then call show with an
 * anchor view. dismiss is shared by the send button, the keyboard watcher and outside callers. It
 * returns early for a null or already hidden popup before it hides the keyboard.
 */
package com.solbenix.live.ui.dialog;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.solbenix.live.R;
import com.dorvoria.baselibs.dialog.PopupWindowCompat;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.SoftKeyBoardListener;

public class ChatInputPopupWindow {
    private Activity mActivity;
    private PopupWindowCompat popupWindow;
    private OnInputListener listener;

    public ChatInputPopupWindow(Activity activity) {
        initView(activity);
    }

    private void initView(Activity activity) {
        mActivity = activity;
        // The view is inflated with no parent, so its size comes from the MATCH_PARENT width and
        // WRAP_CONTENT height that are set on the popup below.
        View inflate = LayoutInflater.from(Utils.getContext()).inflate(R.layout.dialog_chat_input, null);
        popupWindow = new PopupWindowCompat(new ContextWrapper(activity));
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(inflate);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background drawable is set so that, with outside touch enabled, a tap outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The second setSoftInputMode call replaces the first, so the mode in effect is
        // ADJUST_RESIZE.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        EditText et_inputText = inflate.findViewById(R.id.et_inputText);
        CustomTextView ctv_send = inflate.findViewById(R.id.ctv_send);
        ctv_send.setGradient(new int[]{getColor(R.color.color_FF5554), getColor(R.color.red)});
        // Whitespace-only input trims to empty and is rejected with a toast, and the popup stays
        // open. Otherwise the listener, if one is set, gets the text and the popup closes.
        ctv_send.setOnClickListener(v -> {
            String text = et_inputText.getText().toString().trim();
            if (StringUtils.isEmpty(text)) {
                ToastUtils.showShortToast("说点什么");
                return;
            }
            if (listener != null) {
                listener.onTextSend(text);
            }
            dismiss();
        });

        // The keyboard request and focus run 200 ms after construction, giving the caller time to
        // call show so the field is on screen when it takes focus.
        et_inputText.postDelayed(() -> {
            KeyboardUtils.showKeyboard(mActivity);
            et_inputText.requestFocus();
        }, 200);

        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(mActivity);
        // When the keyboard hides while the popup is showing, the popup closes too, so the input
        // field does not stay up without a keyboard.
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide() {
                if (popupWindow == null) {
                    return;
                }
                if (popupWindow.isShowing()) {
                    dismiss();
                }
            }

            @Override
            public void keyBoardShow() {

            }
        });
    }

    /**
     * Resolves a color resource against the application context.
     */
    private int getColor(int value) {
        return ContextCompat.getColor(Utils.getContext(), value);
    }

    public void show(View parent) {
        if (popupWindow == null) {
            return;
        }
        // Anchored to the bottom of the parent's window with no offset.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    public void dismiss() {
        if (popupWindow == null) {
            return;
        }
        if (!popupWindow.isShowing()) {
            return;
        }
        // The keyboard is hidden before the popup goes away. Any exception from either step is
        // printed and swallowed, so these steps never throw to the caller.
        try {
            KeyboardUtils.hideKeyboard(mActivity);
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only one listener is held. A later call replaces the earlier one, and passing null stops
     * delivery.
     */
    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public interface OnInputListener {
        void onTextSend(String text);
    }
}
