/*
 * Shows either the test-records list or the users list in one container, switched by a radio
 * group, and shows a search-result fragment when the search action is submitted. Each fragment is
 * created the first time it is needed and is then only hidden and shown, never replaced, so it
 * keeps its state between switches. The type field records which list was last chosen. A search
 * passes it on, so the results come from that list.
 */
package com.dorvoria.skin.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.skin.R;
import com.dorvoria.skin.R2;
import com.dorvoria.skin.fragment.SearchResultFragment;
import com.dorvoria.skin.fragment.TestRecordsFragment;
import com.dorvoria.skin.fragment.UsersListFragment;

public class TestRecordsActivity extends XActivity implements RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener{

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R2.id.et_search)
    EditText etSearch;

    private TestRecordsFragment recordsFragment;
    private UsersListFragment userFragment;
    private SearchResultFragment resultFragment;
    private int type = 0;//0-测试记录, 1-用户

    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_records;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ivBack.setOnClickListener(view -> finish());
        radioGroup.setOnCheckedChangeListener(this::onCheckedChanged);
        // The listener is set first so that, if this changes the checked button, the records
        // fragment is loaded through onCheckedChanged.
        radioGroup.check(R.id.rb_testRecord);
        etSearch.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any other editor action returns false and gets the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keywords = etSearch.getText().toString().trim();
            // A blank query shows a toast, leaves the keyboard open and consumes the action.
            if (StringUtils.isEmpty(keywords)) {
                ToastUtils.showShortToast("请输入姓名");
                return true;
            }
            //收起键盘
            KeyboardUtils.hideKeyboard(this);
            //改变fragment
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Passing 2 keeps the result fragment visible and hides the two list fragments.
            hideAllFragment(transaction, 2);
            if (resultFragment == null) {
                resultFragment = SearchResultFragment.getInstance();
                transaction.add(R.id.fl_container, resultFragment, "result");
            } else {
                transaction.show(resultFragment);
            }
            // Committed at once rather than queued, so resultFragment is attached before
            // requestSearchKeywords runs below.
            transaction.commitNowAllowingStateLoss();
            // type is 0 for records and 1 for users, whichever tab was last selected.
            resultFragment.requestSearchKeywords(type, keywords);
            return true;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (checkedId == R.id.rb_testRecord) {
            type = 0;
            hideAllFragment(transaction, 0);
            if (recordsFragment == null) {
                recordsFragment = TestRecordsFragment.getInstance("", false);
                transaction.add(R.id.fl_container, recordsFragment, "records");
            } else {
                transaction.show(recordsFragment);
            }
            // A queued commit is enough here because nothing below uses the fragment.
            transaction.commitAllowingStateLoss();
        } else if (checkedId == R.id.rb_usersList) {
            type = 1;
            hideAllFragment(transaction, 1);
            if (userFragment == null) {
                userFragment = UsersListFragment.getInstance(false);
                transaction.add(R.id.fl_container, userFragment, "users");
            } else {
                transaction.show(userFragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The type parameter hides the field of the same name. It names the fragment to leave visible:
     * 0 records, 1 users, 2 results. Fragments not yet created are skipped.
     */
    private void hideAllFragment(FragmentTransaction transaction, int type){
        if (recordsFragment != null && type != 0) {
            transaction.hide(recordsFragment);
        }
        if (userFragment != null && type != 1) {
            transaction.hide(userFragment);
        }
        if (resultFragment != null && type != 2) {
            transaction.hide(resultFragment);
        }
    }
}
