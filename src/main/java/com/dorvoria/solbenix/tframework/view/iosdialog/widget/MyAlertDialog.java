/*
 * Wraps an AlertDialog.Builder behind chainable setters.
 */
package com.dorvoria.solbenix.tframework.view.iosdialog.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** A titled dialog around a view with two buttons; each button runs its listener and closes it. */
public class MyAlertDialog {
    private final AlertDialog.Builder builder;

    public MyAlertDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /**
     * Returns this object so calls can chain, as in new MyAlertDialog(c).builder().setTitle(t).
     * Nothing new is created.
     */
    public MyAlertDialog builder() {
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public MyAlertDialog setView(View view) {
        builder.setView(view);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        // The platform click callback is adapted to a View.OnClickListener that is called with a
        // null view. AlertDialog dismisses itself after a button click.
        builder.setNegativeButton(text, (d, w) -> listener.onClick(null));
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, (d, w) -> listener.onClick(null));
        return this;
    }

    public void show() {
        // Each call creates and shows a new dialog from the builder's current settings.
        builder.show();
    }
}
