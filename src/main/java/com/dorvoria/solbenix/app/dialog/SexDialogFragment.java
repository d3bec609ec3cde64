/*
 * Shows a bottom sheet with two choices and a cancel row. Every tap dismisses the sheet first; a
 * tap on either choice then passes that row's text to the listener, while cancel only closes. The
 * listener is a plain field, so it must be set through setOnItemClickListener before a tap.
 */
package com.dorvoria.solbenix.app.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvoria.solbenix.R;

/**
 * Bottom sheet for picking 男 / 女; the text of the tapped row goes to the listener.
 */
public class SexDialogFragment extends DialogFragment implements View.OnClickListener {

    OnItemClickListener onItemClickListener;

    /**
     * Arguments survive recreation of the fragment, unlike the listener field.
     */
    public static SexDialogFragment newInstance(String param1, String param2) {
        SexDialogFragment fragment = new SexDialogFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title area; the BottomDialog theme supplies the rest
        // of the look.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then. Bottom gravity and
        // match-parent width pin the sheet to the bottom edge, and the transparent background lets
        // the layout's own background show.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_dialog_sex, null, false);
        view.findViewById(R.id.tvMan).setOnClickListener(this);
        view.findViewById(R.id.tvWoman).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() != R.id.tvCancel && onItemClickListener != null) {
            // The cast relies on tvMan and tvWoman being TextViews in fg_dialog_sex.
            onItemClickListener.clickItem(((TextView) view).getText().toString());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void clickItem(String string);
    }
}
