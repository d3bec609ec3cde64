/*
 * Startup screen: it clears a stored dialog value, requests public settings, saves the response as
 * JSON in shared preferences and, one second later, opens MainActivity and finishes. The ApiClient
 * listener supplies the API address from a system property with a default, the session token from
 * shared preferences, and turns failed responses into toasts.
 */
package com.dorvoria.solbenix.tframework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.PublicSettingsRequest;
import com.dorvoria.api.response.PublicSettingsResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.MainActivity;
import com.dorvoria.solbenix.app.base.BaseAppActivity;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.view.ToastView;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseAppActivity {

    private PublicSettingsRequest publicSettingsRequest;
    private ApiClient apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        SharedPrefsUtil.getInstance(getApplicationContext()).setDialogShow(null);

        initApiClient();
        publicSettingsRequest = new PublicSettingsRequest();
        apiClient.doPublicSettings(publicSettingsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject result) {
                if (StartActivity.this == null) {
                    return;
                }
                // The response can arrive after the user has left; returning here skips storing
                // the settings and navigating.
                if (isFinishing()) {
                    return;
                }
                PublicSettingsResponse mPublicSettingsResponse = new PublicSettingsResponse(result);
                SharedPrefsUtil.getInstance(StartActivity.this).setPublicSetting(new Gson().toJson(mPublicSettingsResponse));
                //广告
                if(mPublicSettingsResponse.data.launch_ad!=null) {
                    if (!TextUtils.isEmpty(mPublicSettingsResponse.data.launch_ad.img)) {
                        skipActivity(1, new Gson().toJson(mPublicSettingsResponse),true);
                    }else {
                        skipActivity(1, new Gson().toJson(mPublicSettingsResponse),false);
                    }
                }else{
                    skipActivity(1, new Gson().toJson(mPublicSettingsResponse),false);
                }
            }
        });

    }

    private void initApiClient() {

        apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override
            public String getApiUrl() {
                // The default is used when the system property is unset.
                return System.getProperty("solbenix.api.old", "https://shop.example/index.php/api");
            }

            @Override
            public boolean afterAjaxPost(JSONObject result, String methodName, boolean status) {
                // Returns false after a toast for a null result, status "0" or "stock_lack"; any
                // other status returns true, and so does a result without a status key, because
                // the JSONException is caught.
                try {
                    if (result == null) {
                        toast("网络错误，请检查网络设置");
                        return false;
                    } else if (result.getString("status").equals("0")) {
                        toast(result.getString("result"));
                        return false;
                    } else if (result.getString("status").equals("stock_lack")) {
                        toast(result.getString("result"));
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public String getToken() {
                return SharedPrefsUtil.getInstance(getApplicationContext()).getSession();
            }

            @Override
            public void beforeAjaxPost(JSONObject result, String methodName, boolean status) {
            }

        });
    }


    protected void toast(String text) {
        ToastView toast = null;
        // Messages containing the network-error text use style "2"; all others, including null or
        // empty text, use "0".
        if (!TextUtils.isEmpty(text) && text.contains("网络错误")) {
            toast = new ToastView(this, text, "2");
        } else {
            toast = new ToastView(this, text, "0");
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void skipActivity(int delaySeconds, String response,boolean hasSplash) {
        // With delaySeconds 1 the post waits 1000 ms on the looper of the calling thread; the
        // isFinishing check skips navigation if the screen was closed in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, delaySeconds * 1000);
    }
}
