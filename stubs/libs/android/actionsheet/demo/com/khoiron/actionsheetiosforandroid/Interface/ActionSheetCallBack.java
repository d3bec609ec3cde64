// Stand-in for khoiron ActionSheet-ios-android (ActionSheetCallBack, not served): the picked row's text and index.
package android.actionsheet.demo.com.khoiron.actionsheetiosforandroid.Interface;

public interface ActionSheetCallBack {
    void data(String data, int which);
}
