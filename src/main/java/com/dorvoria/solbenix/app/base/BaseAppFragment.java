/*
 * Base fragment that connects every subclass to a shared ApiClient and gives it common helpers. On
 * attach it builds the client with a listener that supplies the API address and session token.
 * After each post, that listener reads the response's status to close myProgressDialog, show a
 * message, or sign the user out. Signing out clears stored user data through UserController, posts
 * FinishAllEvent and opens the login screen. The other methods are small helpers for toasts,
 * sizing views to the window, image picking and preview, the image gallery and tip dialogs.
 */
package com.dorvoria.solbenix.app.base;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.dorvoria.api.ApiClient;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.ImagePagerActivity;
import com.dorvoria.solbenix.app.adapter.PhotoService;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.dialog.TipSpecialDialog;
import com.dorvoria.solbenix.app.event.FinishAllEvent;
import com.dorvoria.solbenix.app.fragment.passport.LoginFragment;
import com.dorvoria.solbenix.btc.AppConst;
import com.dorvoria.solbenix.tframework.fragment.BackHandledFragment;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseAppFragment extends BackHandledFragment {

    protected ApiClient apiClient;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // apiClient stays null until the fragment is attached, and a new client is built on each
        // attach.
        apiClient = new ApiClient(getActivity(), new ApiClient.OnApiClientListener() {
            @Override
            public String getApiUrl() {
                // The base URL can be overridden with the solbenix.api.old system property;
                // otherwise the built-in default is used.
                return System.getProperty("solbenix.api.old", "https://android.app.example/index.php/api");
            }

            @Override
            public String getToken() {
                // Read again on every request, so a session saved after login is used without
                // rebuilding the client.
                return SharedPrefsUtil.getInstance(getActivity()).getSession();
            }

            @Override
            public void beforeAjaxPost(JSONObject json, String queryUrl, boolean is_show_dialog) {

            }

            // Returns false for a null response and for statuses 3, need_login, 0, stock_lack and
            // over_maxs, each after showing a message where one applies; any other status returns
            // true. Every branch closes myProgressDialog if it is showing.
            @Override
            public boolean afterAjaxPost(JSONObject json, String queryUrl, boolean is_show_dialog) {
                try {
                    // A null response is treated as a network failure, and nothing is shown if the
                    // fragment is detached or its activity is finishing.
                    if (json == null) {
                        if (getActivity() == null) {
                            return false;
                        }

                        if (getActivity().isFinishing()) {
                            return false;
                        }
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        toast("网络错误，请检查网络设置");
                        return false;
                    } else if (json.getString("status").equals("3") || json.getString("status").equals("need_login")) {

                        // Session-expired statuses show the server's result text, then sign the
                        // user out, which finishes this activity.
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }

                        if (getActivity() == null) {
                            return false;
                        }

                        toast(json.getString("result"));

                        signOut();
                        return false;
                    } else if (json.getString("status").equals("0")) {
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }

                        // Status 0 from a URL containing /user/exist returns false without a
                        // toast; any other URL shows the result text.
                        if (!queryUrl.contains("/user/exist")) {
                            toast(json.getString("result"));
                        }
                        return false;
                    } else if (json.getString("status").equals("stock_lack")) {
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        toast(json.getString("result"));
                        return false;
                    } else if (json.getString("status").equals("over_maxs")) {
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        toast(json.getString("result"));
                        return false;
                    } else {
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                    }

                } catch (JSONException e) {
                    // A missing "status" or "result" key lands here. The dialog is closed and true
                    // still returned, so the caller's fail listener runs (the status is not 1).
                    e.printStackTrace();
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                }
                return true;
            }
        });
    }

    TipDialog tipDialog;
    TipSpecialDialog tipSpecialDialog;

    /**
     * Sets the copy-tip flag to 1 and wipes the stored user before posting FinishAllEvent and
     * opening LoginFragment, so the login screen starts signed out; the current activity is
     * finished last.
     */
    public void signOut() {
        SharedPrefsUtil.getInstance(getActivity()).setAppInnerCopyTipFlag("1");
        UserController.getInstance().signout();

        EventBus.getDefault().post(
                new FinishAllEvent());

        BaseAppFragment frag = LoginFragment
                .newInstance(null, null);
        startActivityWithFragment(frag);
        getActivity().finish();
    }

    /**
     * Any extra argument, whatever its value, makes ToastView get 1 instead of 2: toast(msg)
     * passes 2 and toast(msg, "") passes 1. The toast is centred either way.
     */
    protected void toast(String str, String... isCenter) {
        ToastView toastView = new ToastView(getActivity(), str, isCenter.length == 0 ? "2" : "1");
        toastView.setGravity(Gravity.CENTER, 0, 0);
        toastView.show();
    }

    /**
     * With id 0 the given view is resized, otherwise its child with that id, and a missing child
     * is skipped. Width is the window width and height is half of it, so a 1080-pixel window gives
     * 1080 by 540. The new params are LinearLayout ones, and the method returns this for chaining.
     */
    protected BaseAppFragment setItemImgSize(View v, int id) {
        v = id == 0 ? v : v.findViewById(id);
        if (v != null)
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    Utils.getWindowWidth(getActivity()), Utils
                    .getWindowWidth(getActivity()) / 2));
        return this;
    }

    /**
     * Shown by subclasses; afterAjaxPost closes it on every response.
     */
    public MyProgressDialog myProgressDialog;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected int getWindowWidth() {
        return Utils.getWindowWidth(getActivity());
    }

    protected int getWindowHeight() {
        return Utils.getWindowHeight(getActivity());
    }

    /**
     * Shorthand for a pick that is not an avatar.
     */
    public void startChoseImage(int count) {
        startChoseImage(count, false);
    }

    public void startChoseImage(int count, boolean isAvatar) {
        PhotoService.startChoseImage(getActivity(), count, isAvatar);
    }

    public void startChoseImagePreview(ArrayList<ImageItem> imageItems, int position) {
        // The result returns to this fragment's onActivityResult with request code
        // ACTIVITY_RESULT_CHOSE_PREVIEW.
        Intent intent = new Intent(getActivity(), ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", imageItems);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        startActivityForResult(intent, AppConst.ACTIVITY_RESULT_CHOSE_PREVIEW);
    }

    public void startImageGallery(List<String> listUrls, int index) {
        // An empty list opens nothing.
        if (listUrls.size() == 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        // The URLs are sent as one JSON string under image_urls, and the receiving activity has to
        // parse them back.
        intent.putExtra("image_urls", new Gson().toJson(listUrls));
        intent.putExtra("image_index", index);
        // Started from the host activity so that overridePendingTransition applies the custom
        // animations.
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    /**
     * Any trailing isOne argument passes true to TipDialog, and the new dialog replaces the
     * reference held in tipDialog.
     */
    public void showDialog(String title, String content, boolean isOuter, TipDialog.OnCloseListener listener, String... isOne) {
        tipDialog = new TipDialog(getActivity(), R.style.dialog, title, content, isOuter, isOne.length > 0, listener);
        tipDialog.show();
    }

    public void showDialogSpecial(String title, String content, boolean isOuter, TipSpecialDialog.OnCloseListener listener, String... isOne) {
        tipSpecialDialog = new TipSpecialDialog(getActivity(), R.style.dialog, title, content, isOuter, isOne.length > 0, listener);
        tipSpecialDialog.show();
    }

}
