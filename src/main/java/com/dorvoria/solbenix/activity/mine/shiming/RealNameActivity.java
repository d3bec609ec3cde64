/*
 * Lets the user enter a real name and an 18-character ID number, or shows both read-only when the
 * account in the "data" intent extra already has an ID number. initData puts a space-blocking
 * filter on both fields and calls setUserRealName. The save click checks the input and passes it
 * to the presenter, which answers through updateUserSucceed or showErrorView. A successful save
 * locks the form with the returned account and sets RESULT_OK for the caller.
 */
package com.dorvoria.solbenix.activity.mine.shiming;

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
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.membercenter.MemberAccountEntity;
import com.dorvoria.solbenix.presenter.mine.RealNamePresenter;
import com.dorvoria.solbenix.utils.StringUtils;

public class RealNameActivity extends XActivity<RealNamePresenter> implements HeaderBarView.onViewClick{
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
     * Set only in updateUserSucceed; onDestroy reads it to set RESULT_OK again.
     */
    private boolean isUpdate;

    /**
     * Drops an insertion only when the inserted text is exactly one space, so a typed space is
     * discarded while pasted "a b" passes unchanged; returning null keeps the source as typed.
     */
    private final InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        if (source.equals(" ")) return "";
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
        headbarview.setOnViewClick(this);
        evName.setFilters(new InputFilter[]{filter});
        evShenfz.setFilters(new InputFilter[]{filter});
        // A missing extra gives null, which setUserRealName treats as nothing to show, leaving the
        // form editable.
        MemberAccountEntity accountEntity = (MemberAccountEntity) getIntent().getSerializableExtra("data");
        setUserRealName(accountEntity);

    }

    @OnClick({R.id.tv_save, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Checks run in order: empty name, empty ID, ID length. The first failure shows a
                // toast and returns without calling the presenter.
                String name = evName.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("请输入您的真实姓名");
                    return;
                }
                String sfzNo = evShenfz.getText().toString().trim();
                if (StringUtils.isEmpty(sfzNo)) {
                    ToastUtils.showShortToast("请输入您的身份证号");
                    return;
                }
                // Only the trimmed length is checked: 17 characters are rejected, while any 18
                // characters, digits or not, go on to the presenter.
                if (sfzNo.length() != 18) {
                    ToastUtils.showShortToast("请输入正确的身份证号");
                    return;
                }
                getP().requestUpdateUser(this, name, sfzNo);
                break;
            case R.id.iv_clear:
                evShenfz.setText("");
                break;
        }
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

    private void setUserRealName(MemberAccountEntity accountEntity) {
        // An account without an ID number counts as unverified, so the fields stay editable and
        // the save button stays visible.
        if(accountEntity == null || StringUtils.isEmpty(accountEntity.getPid_no())) return;

        evName.setText(accountEntity.getName());
        // Removing the key listener and focus makes the field display-only without disabling it.
        evName.setKeyListener(null);
        evName.setCursorVisible(false);
        evName.setFocusable(false);
        evName.setFocusableInTouchMode(false);
        //身份证
        String sfz = accountEntity.getPid_no();
        // Shows the ID through StringUtils.sfzMask rather than as stored.
        evShenfz.setText(StringUtils.sfzMask(sfz));
        evShenfz.setKeyListener(null);
        evShenfz.setCursorVisible(false);
        evShenfz.setFocusable(false);
        evShenfz.setFocusableInTouchMode(false);

        // With save and clear hidden, the form cannot be submitted again from this screen.
        tvSave.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
    }

    public void updateUserSucceed(MemberAccountEntity accountEntity){
        // Set here so the caller sees RESULT_OK only after a successful save on this
        // screen.
        isUpdate = true;
        setResult(RESULT_OK);
        setUserRealName(accountEntity);
    }

    public void showErrorView(String msg){
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        if(isUpdate){
            KLog.e("TAG", "通知刷新");
            setResult(RESULT_OK);
        }
        super.onDestroy();
    }
}
