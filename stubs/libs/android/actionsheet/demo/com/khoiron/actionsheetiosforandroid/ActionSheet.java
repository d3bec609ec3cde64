// Stand-in for khoiron ActionSheet-ios-android (ActionSheet, not served): the rows as a plain list dialog with a
// cancel button; a tapped row goes to the callback.
package android.actionsheet.demo.com.khoiron.actionsheetiosforandroid;

import android.actionsheet.demo.com.khoiron.actionsheetiosforandroid.Interface.ActionSheetCallBack;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

public class ActionSheet {
    private final Context context;
    private final List<String> data;
    private String title, cancelTitle;

    public ActionSheet(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public ActionSheet setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionSheet setCancelTitle(String cancelTitle) {
        this.cancelTitle = cancelTitle;
        return this;
    }

    public void create(final ActionSheetCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(data.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.data(data.get(which), which);
                    }
                })
                .setNegativeButton(cancelTitle, null)
                .show();
    }
}
