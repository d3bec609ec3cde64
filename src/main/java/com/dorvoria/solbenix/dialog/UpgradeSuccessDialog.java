/*
 * Centered dialog announcing an upgrade, with the level text written into tv_desc when setFrom is
 * called. Its back button only acts when from equals api_intercept: it dismisses, calls
 * confirmRenwu through BaseApi, and on success or an error whose code is 200 opens MainActivity on
 * the member tab. Any other error shows a toast, and for any other from the button does nothing.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseApi;
import com.tendcloud.dot.DotOnclickListener;

public class UpgradeSuccessDialog extends BaseCenterDialog {
    private String level;
    private String from;
    private final Context context;

    public UpgradeSuccessDialog(Context context) {
        super(context);
        this.context = context;
    }

    public UpgradeSuccessDialog(Context context, String level) {
        super(context);
        this.context = context;
        this.level = level;
    }

    public UpgradeSuccessDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    /**
     * Each call returns a new dialog bound to the given context and level.
     */
    public static UpgradeSuccessDialog getInstance(Context context, String level) {
        return new UpgradeSuccessDialog(context, level);
    }

    /**
     * Also writes level into tv_desc, so level must already come from the level constructor or
     * getInstance; with the other constructors level is null.
     */
    public void setFrom(String from) {
        this.from = from;
        Log.e("devlog", "level--->" + level);
        ((TextView) safeRequestViewById(R.id.tv_desc)).setText(level);
    }

    @Override
    protected void setupViews() {
        safeRequestViewById(R.id.btn_back).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request, so the outcome shows only through
                // navigation or the toast.
                if (TextUtils.equals(from, "api_intercept")) {
                    dismiss();
                    BaseApi.subscribe(context, Api.getApiService().confirmRenwu(), new OnResponseListener() {
                        @Override
                        public void onNext(Object result) {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.putExtra("position", Constant.TAB_MEMBER);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(ApiException e) {
                            // An error carrying code 200 is treated the same as success.
                            if (e.getErrorCode() == 200) {
                                Intent intent = new Intent(getContext(), MainActivity.class);
                                intent.putExtra("position", Constant.TAB_MEMBER);
                                startActivity(intent);

                            } else {
                                ToastUtils.showShortToast("升级失败");
                            }
                        }
                    }, null, false, false);
                }
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upgrade_success;
    }
}
