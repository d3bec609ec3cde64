package com.dorvoria.solbenix.app.fragment.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.dorvoria.api.response.PublicSettingsResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.bean.WebImageSrcData;
import com.dorvoria.solbenix.app.bean.WebItemData;
import com.dorvoria.solbenix.app.bean.WebViewData;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.fragment.home.HomeDetailFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.PhotoToolUtil;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.net.URLEncoder;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Per-screen state such as the pending upload callbacks and the one-time cookie flag lives on the
 * instance, so each new fragment starts with it cleared.
 */
public class WebviewFragment extends BaseAppFragment {

    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @InjectView(R.id.webview)
    WebView mWebView;
    /**
     * Request codes that let onActivityResult tell the single-URI chooser path apart from the
     * Lollipop-and-later URI-array path.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;
    private static final String ARG_URL = "arg_url";
    private static final String ARG_Title = "arg_title";

    /**
     * Both start empty but are replaced by the argument values, which can be null if a key is
     * missing from the bundle. The null checks on webUrl further down cover that case.
     */
    private String webUrl = "";
    private String title = "";
    /**
     * A pending upload callback is set while a chooser is open and reset to null once
     * onActivityResult has delivered a result to it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage5;

    private boolean isFirst = true;
    /**
     * Makes syncCookie wipe the cookie store only on its first run for this fragment, so later
     * requests keep the token and any cookies the site set since.
     */
    private boolean cookiesCleared = false;

    public static WebviewFragment newInstance(String title, String url) {
        // Sets PopActivity's static gShowNavigationBar to false each time a web screen is created;
        // nothing in this class sets it back.
        PopActivity.gShowNavigationBar = false;
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_Title, title);
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public WebviewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when built through the empty constructor, both fields
        // keep their empty-string defaults.
        if (getArguments() != null) {
            webUrl = getArguments().getString(ARG_URL);
            title = getArguments().getString(ARG_Title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.fg_webview, container, false);
        // Binding has to come before rlRoot and initUI touch the views, since the fields are null
        // until inject runs.
        ButterKnife.inject(this, myView);

        rlRoot.setVisibility(View.VISIBLE);

        // Shown before the first load and dismissed in onPageFinished. downloadImage later
        // replaces this field with its own dialog.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        initUI();
        return myView;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initUI() {

        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);

        mWebView.setInitialScale(100);

        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setBlockNetworkImage(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);

        settings.setDefaultTextEncodingName("UTF-8");

        settings.setAllowUniversalAccessFromFileURLs(false);

        // Mixed-content mode exists only from Lollipop, hence the version check. Compatibility
        // mode lets an HTTPS page load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.loadUrl(webUrl);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String paramString) {
                super.onReceivedTitle(view, paramString);
                // The title can arrive after the user has left or after reset has nulled the
                // views, so it is dropped then instead of touching a dead view.
                if (getActivity() == null || getActivity().isFinishing()
                        || topMenuTextTitle == null) {
                    return;
                }
                // Prefers the page's own title and falls back to the title given to newInstance.
                // With both empty, the header keeps whatever text it already had.
                if (!TextUtils.isEmpty(paramString)) {
                    topMenuTextTitle.setText(paramString);
                } else if (!TextUtils.isEmpty(title)) {
                    topMenuTextTitle.setText(title);
                }
            }

            // These openFileChooser overloads carry no @Override. Each fills in a default and
            // forwards to the three-argument form.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
                openFileChooser(uploadMsg, acceptType, null);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                // Stores the callback and opens a system chooser for an openable file of any type.
                // The pick comes back in onActivityResult under FILECHOOSER_RESULTCODE.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser still pending is answered with null first, so the WebView is not left
                // waiting on a callback that is about to be overwritten.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = filePathCallback;
                // The WebView's own params build the intent, so what the chooser offers follows
                // the page's file input.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                } catch (ActivityNotFoundException e) {
                    mUploadMessage5 = null;
                    return false;
                }
                return true;
            }

        });

        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @OnClick({R.id.llScore, R.id.llCopy})
    public void onViewClicked(View view) {

        // Acts only on llCopy; any other id, llScore included, falls through with no effect.
        if (view.getId() == R.id.llCopy) {
            // The public settings come from cached JSON. If nothing is cached there is nothing to
            // copy, and the click is ignored without a message.
            String config = SharedPrefsUtil.getInstance(getActivity()).getPublicSetting();
            if (TextUtils.isEmpty(config)) {
                return;
            }
            // Parsed fresh on each click, and only the account string is taken from it.
            PublicSettingsResponse settings = new Gson().fromJson(config, PublicSettingsResponse.class);
            if (TextUtils.isEmpty(settings.data.wx_info.account)) {
                ToastView.showMessage(getActivity(), "没有可复制的内容", "0");
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager cmb = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(settings.data.wx_info.account);
                } else {
                    android.content.ClipboardManager cmb = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, settings.data.wx_info.account));
                }

                // Records the in-app copy as flag value "1" before the success toast is shown.
                SharedPrefsUtil.getInstance(getActivity()).setAppInnerCopyTipFlag("1");

                ToastView.showMessage(getActivity(), "复制成功", "1");
            }
        }
    }

    /**
     * Saves an image from a page URL once the storage write permission is granted. A refusal ends
     * the call with nothing shown.
     */
    public void downloadImage(final String image) {

        new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            myProgressDialog = new MyProgressDialog(getActivity(), "下载中");
                            myProgressDialog.show();
                            // Glide loads the URL as a bitmap and hands it to onResourceReady,
                            // which dismisses the dialog shown just before.
                            Glide.with(getActivity()).asBitmap().load(image).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                                    File savedFile = PhotoToolUtil.saveImage(getActivity(), bitmap, image.substring(image.lastIndexOf("/")+1, image.length()));
                                    if (null != myProgressDialog && myProgressDialog.isShowing()) {
                                        myProgressDialog.dismiss();
                                    }
                                    // A null file from PhotoToolUtil means the save failed;
                                    // otherwise the toast shows the saved path.
                                    Toast.makeText(getActivity(), savedFile == null ? "图片保存失败" : "图片已保存至相册"+savedFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so the fragment does not keep the old view tree between
        // onDestroyView and a new onCreateView.
        ButterKnife.reset(this);
    }

    public void onButtonPressed(Uri uri) {
        // Forwards only when a listener is set; onDetach clears it.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * 同步一下cookie
     */
    private synchronized void syncCookie(String url) {
        // The method is synchronized because shouldInterceptRequest calls it, and the WebView can
        // run that off the main thread. This keeps the one-time clear and its flag update
        // together.
        try {
            CookieSyncManager.createInstance(getActivity());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session and stored cookies are removed only the first time, then the flag is set, so
            // the token added below is not wiped on later requests.
            if (!cookiesCleared) {
                cookieManager.removeSessionCookie();// 移除
                cookieManager.removeAllCookie();
                cookiesCleared = true;
            }
            // Sets the current user's URL-encoded token as a cookie for the exact URL being
            // requested. Any exception here, such as a missing user, is printed and the request
            // goes on without the cookie.
            String value = "token=" + URLEncoder.encode(UserController.getInstance().getUser().token);
            cookieManager.setCookie(url, value);
            CookieSyncManager.getInstance().sync();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private OnFragmentInteractionListener mListener;

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * Handles every link the page follows. Returning true means the client has dealt with it,
     * either by running a bridge command or by loading the URL itself.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // 这个打印一下就知道了
            Log.e("------->", url);

            // Once detached there is no activity to finish or to start screens from, so the link
            // is swallowed.
            if (getActivity() == null) {
                return true;
            }

            if (url.startsWith("app://")) {
                // Only a page on the host this screen was opened with (as for the token cookie)
                // may use the bridge; a call from a page on another host is ignored.
                String pageUrl = view.getUrl();
                if (webUrl == null || pageUrl == null
                        || !TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(webUrl).getHost())) {
                    return true;
                }
                // 这里拦截JS的调用，然后处理它
                String temp = url.substring(6);
                try {
                    temp = new String(Base64.decode(temp, Base64.NO_WRAP), "utf-8");

                    // Commands are matched by substring in this order, and the first name found
                    // anywhere in the text wins. For example, text containing both APPItem and
                    // APPPay runs only the APPItem branch.
                    if (temp.contains("APPClosePage")) {
                        // With the title "auth_tb", close always finishes the screen. Any other
                        // title first walks back the page history.
                        if (!TextUtils.isEmpty(title) && title.equals("auth_tb")) {
                            getActivity().finish();
                        } else {
                            if (mWebView.canGoBack()) {
                                mWebView.goBack();
                            } else {
                                getActivity().finish();
                            }
                        }

                    } else if (temp.contains("APPInvite")) {

                    } else if (temp.contains("APPOpenURL")) {
                        WebViewData webViewData = new Gson().fromJson(temp, WebViewData.class);
                        // The params url opens in a new web screen with an empty title, so its
                        // header shows that page's own title.
                        WebviewFragment fragment = WebviewFragment.newInstance("", webViewData.getParams().getUrl());
                        startActivityWithFragment(fragment);

                    } else if (temp.contains("APPOrderPage")) {

                    } else if (temp.contains("APPGoTopPage")) {
                        getActivity().finish();

                    } else if (temp.contains("APPItem")) {

                        WebItemData data = new Gson().fromJson(temp, WebItemData.class);
                        // The item id from params opens the detail screen in a new activity, with
                        // null as the first argument.
                        HomeDetailFragment fragment = HomeDetailFragment.newInstance(null, data.getParams().getId());
                        startActivityWithFragment(fragment);

                    } else if (temp.contains("APPPay")) {
                        ToastView.showMessage(getActivity(), "支付", "0");

                    } else if (temp.contains("recharge")) {

                    } else if (temp.contains("invite")) {

                    } else if (temp.contains("APPSearchOrderPage")) {

                    } else if (temp.contains("download_image")) {
                        WebImageSrcData imageSrcData = new Gson().fromJson(temp, WebImageSrcData.class);
                        // The src field goes to downloadImage, which asks for storage permission
                        // before saving.
                        downloadImage(imageSrcData.getSrc());
                    }
                } catch (Exception e) {

                }
            } else {
                // 如果不是约定好的标志符的话就正常加载
                mWebView.loadUrl(url);
            }

            // Always true, so the WebView never loads a link on its own here; non-app links were
            // already passed to loadUrl above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Dismisses whichever dialog the field holds, the loading one or a download one, after
            // every page finishes and not only the first.
            if (null != myProgressDialog && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }

            isFirst = false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Only requests to the same host as the starting URL, and only while a user is ready,
            // get the token cookie.
            if (UserController.getInstance().isUserReady() && webUrl != null
                    && TextUtils.equals(request.getUrl().getHost(), Uri.parse(webUrl).getHost())) {
                syncCookie(url);
            }
            // Returns the default response, so the request itself is not replaced; this override
            // only adds the cookie step.
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each request code matches one chooser path. Without a pending callback for that path,
        // the result is ignored.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled or empty result delivers null, so the page's file input stops waiting.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5)
                return;
            // parseResult turns the result code and intent into the URI array, or null when
            // cancelled. Clearing the field lets the next onShowFileChooser start fresh.
            mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mUploadMessage5 = null;
        }

    }

    @Override
    public boolean onBackPressed() {
        // Mirrors the back arrow. Returning true in both branches reports the press as handled by
        // this fragment.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
        return true;
    }
}
