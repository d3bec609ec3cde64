/*
 * Runs member order search. An index fragment shows first; a search from the keyboard or a picked
 * index item switches to an OrderV2Fragment result list for that keyword. Both paths save the
 * keyword to history and call changeFragment. It hides the fragment named by curTag, then either
 * adds the result fragment with a back-stack entry or shows it again and calls searchGoods. A
 * back-stack listener resets curTag to "index" once back empties the stack.
 */
package com.dorvoria.solbenix.activity.order;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.SimpleBaseActivity;
import com.dorvoria.solbenix.fragment.main.OrderV2Fragment;
import com.dorvoria.solbenix.fragment.order.MemberOrderSearchIndexFragment;
import com.dorvoria.solbenix.utils.HistoryData;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 搜索页面
 */
public class MemberOrderSearchActivity extends SimpleBaseActivity {

    private EditText etSearch;
    private TextView tvCancel;
    private FrameLayout flContainer;
    private MemberOrderSearchIndexFragment indexFragment;
    private OrderV2Fragment resultFragment;
    /**
     * Tag of the fragment now shown; changeFragment hides it before showing the next one.
     */
    private String curTag;
    private FixedNineGridView.GridItemClickListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.order_member_search_activity;
    }


    @Override
    public void init() {
        etSearch = (EditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_canel);

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is passed untrimmed, and an empty field still opens the result list.
                String content = etSearch.getText().toString();
                changeFragment(R.id.fl_container, resultFragment, "result",content);
                HistoryData.saveOrderSearchHistory(v.getText().toString());
                return true;
            }
            return false;
        });
        // Picking an item fills the box and puts the cursor at the end before searching.
        listener = (name, position) -> {
            etSearch.setText(name);
            etSearch.setSelection(name.length());
            HistoryData.saveOrderSearchHistory(name);
            changeFragment(R.id.fl_container, resultFragment, "result", name);
        };
        indexFragment = new MemberOrderSearchIndexFragment(listener);
        resultFragment = new OrderV2Fragment();
        curTag = "index";
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, indexFragment, "index").commitAllowingStateLoss();
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                curTag = "index";
            }
        });

        tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            finish();
        }));
    }

    protected void changeFragment(int containerViewId, Fragment fragment, String tag,String keyword) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (curTag != null) {
            Fragment tempFragment = fragmentManager.findFragmentByTag(curTag);
            if (tempFragment != null) {
                transaction.hide(tempFragment);
            }
        }
        // Looking up the target tag decides between adding and showing again. For example, a first
        // search "abc" finds no "result", adds it with a back-stack entry and sets curTag to
        // "result". A second search "xyz" hides and then shows the same fragment and calls
        // searchGoods("xyz"). After back pops the entry, the lookup finds nothing again, so the
        // next search adds it anew.
        Fragment tempFragment = fragmentManager.findFragmentByTag(tag);
        Bundle bundle = new Bundle();
        bundle.putString("type", "member_order_search");
        bundle.putString("data", keyword);
        // On the add path the keyword reaches the fragment only through this bundle, since
        // searchGoods is not called there.
        fragment.setArguments(bundle);
        if (tempFragment != null) {
            transaction.show(fragment);
        } else {
            // Runs queued transactions, such as the initial index add, before this one is
            // committed.
            fragmentManager.executePendingTransactions();
            transaction.add(containerViewId, fragment, tag);
            // This entry lets back remove the results and triggers the listener in init that
            // resets curTag.
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
        curTag = tag;
        // Compares by reference, so only the resultFragment instance gets searchGoods.
        if (fragment == resultFragment && tempFragment != null) {
            KeyboardUtils.hideKeyboard(this);
            resultFragment.searchGoods(keyword);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the keyboard cleanup comes last.
        KeyboardUtils.fixSoftInputLeaks(this);
    }
}
