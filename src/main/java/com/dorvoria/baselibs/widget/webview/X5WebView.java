/*
 * Configures an X5 WebView and connects the page's file inputs to an Android chooser. setTitleBar
 * installs the chrome client; both of its file-chooser callbacks store the page's callback in a
 * field and call openChooser, which prepares a camera output uri in imageUri and starts a chooser
 * for result. The host activity must later pass the picked uri, or null, to uploadImage so that
 * the stored callback is answered and cleared. getImageUri gives the camera file's uri when the
 * camera was used.
 */
package com.dorvoria.baselibs.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * X5 WebView with JavaScript and DOM storage on. Its chrome client (setTitleBar) shows the page
 * title and answers the page's file inputs with an album / camera chooser, started for result with
 * request code {@link #REQUEST_FILE_CHOOSER}; the host hands the picked uri back via uploadImage.
 */
public class X5WebView extends WebView {
    /**
     * The request code the host's onActivityResult should match before handing the result to
     * uploadImage.
     */
    public static final int REQUEST_FILE_CHOOSER = 10;
    /**
     * Pending callback of the older single-uri openChooser path; uploadImage answers it only when
     * no fileCallback is pending.
     */
    public ValueCallback<Uri> valueCallback;
    public ValueCallback<Uri[]> fileCallback;
    private Uri imageUri;

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public void setTitleBar(Activity activity, TextView titleView) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleView != null && title != null) {
                    titleView.setText(title);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                // Only the latest callback is kept; a second request before uploadImage replaces
                // the first.
                valueCallback = callback;
                openChooser(activity);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileCallback = callback;
                openChooser(activity);
                // Returning true takes over the request, so the page waits until uploadImage calls
                // the stored callback, even with null.
                return true;
            }
        });
    }

    private void openChooser(Activity activity) {
        // A fresh file name with the current time in milliseconds is used for each chooser, so
        // each capture gets its own uri.
        File file = new File(activity.getExternalCacheDir(), "web_capture_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus .fileprovider; getUriForFile throws if no
        // provider with that authority covers the external cache directory.
        imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        // The gallery pick is the main intent and the camera is added as an extra initial choice,
        // so both appear in one chooser.
        Intent chooser = Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        activity.startActivityForResult(chooser, REQUEST_FILE_CHOOSER);
    }

    /** The camera's output of the last chooser. */
    public Uri getImageUri() {
        return imageUri;
    }

    /** Answers the pending file input; null cancels it. */
    public void uploadImage(Uri uri) {
        // fileCallback is answered first; the older single-uri callback gets the value only when
        // fileCallback is absent.
        if (fileCallback != null) {
            // The newer callback gets a one-element array, or null to cancel; clearing the field
            // afterwards means each callback is answered once.
            fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            fileCallback = null;
        } else if (valueCallback != null) {
            valueCallback.onReceiveValue(uri);
            valueCallback = null;
        }
    }
}
