/*
 * Shows a form with two text fields, loads any record already saved on the server, and lets the
 * user submit one. init wires the header back button, puts a space-blocking filter on both fields
 * and calls getUserRealName. onViewClicked validates the input, posts it with updateUserRealName,
 * then calls getUserRealName again. When the loaded record has a non-empty pid_no, getUserRealName
 * fills the fields, makes them read-only and hides the save and clear buttons, so a saved record
 * ends the editing flow. No presenter is used, and both requests go straight through
 * BaseApi.subscribe.
 */
package com.dorvoria.solbenix.activity.mine.shiming;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.base.BaseApi;
import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.mine.ShimingResponse;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;
import com.dorvoria.solbenix.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ShimingActivity extends BaseActivity {
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.ev_name)
    EditText evName;
    @BindView(R.id.ev_shenfz)
    EditText evShenfz;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shiming;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void init() {
        headbarview.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void rightClick(View view) {

            }

            @Override
            public void rightLeftClick(View view) {

            }

            @Override
            public void leftClick(View view) {
                // leftClick only closes the screen; the two right-side callbacks do nothing.
                finish();
            }
        });
        // Both fields share one filter instance; it is set by a field initializer, so it already
        // exists here even though it is declared below init.
        evName.setFilters(new InputFilter[]{filter});
        evShenfz.setFilters(new InputFilter[]{filter});
        getUserRealName();
    }
    // Rejects a typed single space
    private final InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        // Only an insertion whose whole source is exactly one space is dropped, so pasting "a b"
        // passes unchanged because its source has three characters; returning null keeps the input
        // as typed.
        if (source.equals(" "))
            return "";
        return null;
    };
    @OnClick({R.id.tv_save, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Text is trimmed before the checks, so input of only spaces counts as empty and
                // no request is sent.
                String name = evName.getText().toString().trim();
                if (StringUtils.isEmpty(name)){
                    ToastUtils.showShortToast("请输入您的真实姓名");
                    return;
                }
                String sfzNum = evShenfz.getText().toString().trim();
                if (StringUtils.isEmpty(sfzNum)){
                    ToastUtils.showShortToast("请输入您的身份证号");
                    return;
                }
                // Length is checked on the trimmed value: 17 or 19 characters stop here, exactly
                // 18 goes on, and the characters themselves are not checked.
                if (sfzNum.length() != 18){
                    ToastUtils.showShortToast("请输入正确的身份证号");
                    return;
                }
                // The request body keys name and pid_no carry the two trimmed values.
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("name", name);
                stringMap.put("pid_no", sfzNum);
                BaseApi.subscribe(this, Api.getApiService().updateUserRealName(stringMap), new ObserverResponseListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The response can arrive after the screen has started closing; returning
                        // early keeps the callback from touching its views or showing a toast for
                        // a screen that is gone.
                        if (isFinishing() || isDestroyed()) return;
                        ToastUtils.showShortToast("保存成功");
                        // Reloading after a save lets getUserRealName lock the fields and hide the
                        // buttons once the server reports a pid_no.
                        getUserRealName();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (isFinishing() || isDestroyed()) return;
                        ToastUtils.showShortToast(e.message);
                    }
                }, null, true, false);
                break;
            case R.id.iv_clear:
                // Clears only the second field; the name field is left as typed.
                evShenfz.setText("");
                break;
        }
    }

    /**
     * Requests the saved record; an error shows its message, while a null response or an empty
     * pid_no leaves the form editable as it is.
     */
    public void getUserRealName() {
        BaseApi.subscribe(this, Api.getApiService().getUserRealName(), new ObserverResponseListener<ShimingResponse>() {
            @Override
            public void onNext(ShimingResponse response) {
                if (isFinishing() || isDestroyed()) return;
                if (response==null)return;
                if (StringUtils.isEmpty(response.getPid_no()))return;
                // Dropping the key listener, cursor and both focus modes makes the field
                // display-only while keeping its text, so neither keyboard nor cursor appears.
                evName.setText(response.getName());
                evName.setKeyListener(null);
                evName.setCursorVisible(false);
                evName.setFocusable(false);
                evName.setFocusableInTouchMode(false);

                // The second field shows the result of StringUtils.sfzMask, not the raw pid_no.
                evShenfz.setText(StringUtils.sfzMask(response.getPid_no()));
                evShenfz.setKeyListener(null);
                evShenfz.setCursorVisible(false);
                evShenfz.setFocusable(false);
                evShenfz.setFocusableInTouchMode(false);
                tvSave.setVisibility(View.GONE);
                ivClear.setVisibility(View.GONE);

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (isFinishing() || isDestroyed()) return;
                ToastUtils.showShortToast(e.message);
            }
        }, null, true, false);
    }
}
