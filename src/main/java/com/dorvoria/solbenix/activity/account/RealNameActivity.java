/*
 * Real-name form that takes a name and an 18-character ID number, checks them locally and hands
 * them to the presenter. When the entity passed in the "data" extra, or the one returned after
 * saving, has an ID number, both fields are filled and locked, and the save and clear controls are
 * hidden. After locking, only the name and the masked ID are shown. A successful save sets
 * RESULT_OK for the caller.
 */
package com.dorvoria.solbenix.activity.account;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.presenter.account.RealNamePresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RealNameActivity extends XActivity<RealNamePresenter> implements HeaderBarView.onViewClick {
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


    /**
     * 是否已更新实名信息，关闭时用于通知刷新
     */
    private boolean isUpdate;
    /**
     * 控制输入框不能有空格
     */
    private final InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        // Any inserted chunk that contains a space is dropped as a whole by returning an empty
        // replacement, e.g. pasting "ab c" inserts nothing; returning null keeps the input
        // unchanged. The pattern is compiled again on each edit.
        Pattern pattern = Pattern.compile("[ ]");
        Matcher matcher = pattern.matcher(source.toString());
        if (matcher.find()) {
            return "";
        }
        return null;
    };

    @Override
    public int getLayoutId() {
        return R.layout.shiming;
    }

    @Override
    public RealNamePresenter newP() {
        return new RealNamePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //返回键监听
        headbarview.setOnViewClick(this);
        //控制输入框不能有空格
        evName.setFilters(new InputFilter[]{filter});
        // Each field gets its own array but both share the same filter, which holds no state.
        evShenfz.setFilters(new InputFilter[]{filter});
        // A missing extra yields null, which leaves both fields editable.
        setUserRealName((MemberAccountEntity) getIntent().getSerializableExtra("data"));
    }


    @OnClick({R.id.tv_save, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clears only the ID number field; the name is kept.
                evShenfz.setText("");
                break;
            case R.id.tv_save:
                String name = evName.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("请输入您的真实姓名");
                    return;
                }
                String id_no = evShenfz.getText().toString().trim();
                if (StringUtils.isEmpty(id_no)) {
                    ToastUtils.showShortToast("请输入您的身份证号");
                    return;
                }
                // Only the length is checked, e.g. 17 or 19 characters are rejected, while any 18
                // characters pass.
                if (id_no.length() != 18) {
                    ToastUtils.showShortToast("请输入正确的身份证号");
                    return;
                }
                getP().requestUpdateUser(this, name, id_no);
                break;
        }
    }


    /**
     * 设置用户实名.
     */
    private void setUserRealName(MemberAccountEntity entity) {
        // With no ID number on the entity, the form is left as it is and stays editable.
        if (entity == null || StringUtils.isEmpty(entity.getPid_no())) {
            return;
        }
        evName.setText(entity.getName());
        // Removing the key listener and focus makes the field read-only while it still shows the
        // text.
        evName.setKeyListener(null);
        evName.setCursorVisible(false);
        evName.setFocusable(false);
        evName.setFocusableInTouchMode(false);

        // The masked ID is never sent, because the save button is hidden below.
        evShenfz.setText(StringUtils.sfzMask(entity.getPid_no()));
        evShenfz.setKeyListener(null);
        evShenfz.setCursorVisible(false);
        evShenfz.setFocusable(false);
        evShenfz.setFocusableInTouchMode(false);

        tvSave.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
    }

    public void updateUserSucceed(MemberAccountEntity entity) {
        // Marks the change and sets RESULT_OK before any finish() delivers the result.
        isUpdate = true;
        setResult(RESULT_OK);
        // Reruns the lock-down with the returned entity, so the form becomes read-only only if the
        // response carries an ID number.
        setUserRealName(entity);
    }

    public void showErrorView(String text) {
        ToastUtils.showShortToast(text);
    }

    @Override
    public void leftClick(View view) {
        finish();

    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    protected void onDestroy() {
        if (isUpdate) {
            KLog.e("TAG", "通知刷新");
            setResult(RESULT_OK);
        }
        super.onDestroy();
    }
}
