/*
 * Runs a search screen that swaps one container between an index fragment and a result fragment.
 * init wires up the edit box, the history-grid listener and the cancel button, then adds the index
 * fragment under tag "index" without a back-stack entry. A submitted query or a tapped history
 * item is saved to history and passed to changeFragment. That method hides the fragment named by
 * curTag and hands over the current text as the "keywords" argument. It then either adds the
 * result fragment to the back stack or re-shows it and calls search. A back-stack listener resets
 * curTag to "index" whenever the stack empties.
 */
package com.dorvoria.solbenix.activity.search;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.SimpleBaseActivity;
import com.dorvoria.solbenix.fragment.search.SearchIndexFragment;
import com.dorvoria.solbenix.fragment.search.SearchResultFragment;
import com.dorvoria.solbenix.utils.HistoryData;

/**
 * description: 搜索activity
 *
 *
 */
public class SearchActivity extends SimpleBaseActivity {
    private EditText etSearch;
    private TextView tvCancel;


    private SearchIndexFragment indexFragment;
    private SearchResultFragment resultFragment;

    /**
     * Tag of the fragment currently shown. changeFragment reads it to find the fragment to hide
     * and overwrites it with the target tag; it starts as "index" in init.
     */
    private String curTag;

    /**
     * Schedules the delayed clearing of the history selection; it is cancelled in onDestroy.
     */
    private RxTimer rxTimer;

    /**
     * Holds the same lambda as the local variable of the same name in init, which shadows this
     * field there.
     */
    private FixedNineGridView.GridItemClickListener listener;

    @Override
    public void init() {

        etSearch = findViewById(R.id.et_search);
        tvCancel = findViewById(R.id.tv_canel);


        rxTimer = new RxTimer();


        //搜索框点击
        etSearch.setOnEditorActionListener((v, actionId, event) -> {

            // Only the IME search action is handled; returning false for any other action leaves
            // the event unconsumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = v.getText().toString().trim();
                // Whitespace-only input counts as empty after trim, so a toast is shown and no
                // fragment change or history save happens.
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showShortToast("\u8bf7\u8f93\u5165\u5546\u54c1\u540d\u79f0");
                    return false;
                } else {
                    // changeFragment reads the edit box itself, so the result fragment gets the
                    // untrimmed text while history gets the trimmed one; for input "  tea "
                    // history stores "tea" and the argument is "  tea ".
                    changeFragment(R.id.fl_container, resultFragment, "result");

                    //保存历史记录
                    HistoryData.saveSearchHistory(content.trim());

                    //隐藏软键盘
                    KeyboardUtils.hideKeyboard(SearchActivity.this);
                }
                return true;
            }
            return false;
        });


        //搜索历史click
        FixedNineGridView.GridItemClickListener listener = this.listener = (text, position) -> {
            // The text must be in the edit box before changeFragment runs, since that method takes
            // the keywords from the box rather than from this parameter; the selection call puts
            // the cursor at the end.
            etSearch.setText(text);
            etSearch.setSelection(text.length());
            HistoryData.saveSearchHistory(text);
            changeFragment(R.id.fl_container, resultFragment, "result");

            // 延迟清除item的选中状态
            if (null != indexFragment)
                rxTimer.timer(300, t -> indexFragment.clearSelect());

        };

        // The listener reads resultFragment and indexFragment from fields when a click happens, so
        // it does not matter that they are assigned after the lambda is built.
        indexFragment = new SearchIndexFragment(listener);
        resultFragment = new SearchResultFragment();

        // The index fragment is added without addToBackStack, so the back-stack count only ever
        // reflects result-fragment entries.
        this.curTag = "index";
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, indexFragment, "index")
                .commitAllowingStateLoss();

        // Back press pops the result fragment; the index fragment is shown again.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // A count of zero means the result entry was popped and only the index fragment is
            // visible again, so the next changeFragment must hide "index".
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                this.curTag = "index";
            }
        });


        // Cancel closes the whole search screen rather than returning to the index fragment.
        tvCancel.setOnClickListener(v -> finish());
    }


    /**
     * 切换Fragment：隐藏当前Fragment，显示或添加目标Fragment
     *
     * @param containerId 容器id
     * @param to          目标Fragment
     * @param tag         目标Fragment的tag
     */
    protected void changeFragment(int containerId, Fragment to, String tag) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // With a null curTag nothing is hidden; a tag whose fragment is not found is skipped the
        // same way.
        if (null != curTag) {
            Fragment from = fragmentManager.findFragmentByTag(curTag);
            if (null != from)
                transaction.hide(from);
        }

        // Whether a fragment with the target tag already exists decides between showing it again
        // and adding it for the first time.
        Fragment fromTo = fragmentManager.findFragmentByTag(tag);

        // A new Bundle replaces the target's arguments on every switch, so "keywords" always holds
        // the edit box text at the moment of the call.
        Bundle args = new Bundle();
        args.putString("keywords", etSearch.getText().toString());
        to.setArguments(args);
        if (null != fromTo) {
            transaction.show(to);
        } else {
            fragmentManager.executePendingTransactions();
            // Only the first display goes on the back stack, so a back press reverses this
            // transaction: it removes the result fragment and un-hides the index fragment.
            transaction.add(containerId, to, tag).addToBackStack(null);
        }
        // Commits even if the activity state was already saved; the change is then not kept across
        // a state restore.
        transaction.commitAllowingStateLoss();

        // curTag is updated right away even though the commit runs asynchronously.
        this.curTag = tag;


        // A re-shown result fragment is not recreated and does not reread its arguments, so it is
        // told to search directly; on the first add it only receives the keywords through its
        // arguments.
        if (to == resultFragment && null != fromTo) {
            resultFragment.search(etSearch.getText().toString());
        }

    }


    @Override
    protected void onDestroy() {

        // Stops a pending selection-clear callback from running after the activity is destroyed.
        if (null != rxTimer) rxTimer.cancel();

        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }
}
