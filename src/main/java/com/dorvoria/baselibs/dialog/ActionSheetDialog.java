/*
 * Builds a full-width dialog at the bottom of the screen from the view_action_sheet layout; each
 * addSheetItem call appends a 45dp centered text row to its ll_content container. builder must run
 * first, since it creates the dialog and finds the container that the setters, addSheetItem and
 * show all use; calls chain from there. Tapping a row passes its 1-based position to that row's
 * listener and closes the dialog, and the cancel row only closes it.
 */
package com.dorvoria.baselibs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.utils.DensityUtil;

/**
 * Bottom sheet of text items with a cancel row: new ActionSheetDialog(ctx).builder().addSheetItem(...).show().
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout llContent;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        // A minimum width equal to the screen width makes the sheet span the display.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        llContent = view.findViewById(R.id.ll_content);
        // The lambda reads the dialog field at click time, after it is assigned below.
        view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // The position is fixed when the row is added, one more than the children already in the
        // container: with two rows there, this one reports 3.
        final int which = llContent.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        // A null color falls back to Blue; the enum's hex string is parsed into a color int.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()));
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 45)));
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(which);
            }
            // The dialog closes after the listener runs, and also when no listener was given.
            dialog.dismiss();
        });
        llContent.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Black("#333333");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
