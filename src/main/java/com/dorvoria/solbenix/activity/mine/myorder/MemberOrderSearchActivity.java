/*
 * Searches member orders. It shows an index fragment first and swaps in a results OrderFragment
 * when a keyword is submitted, either through the keyboard's search action or through the grid
 * click listener handed to the index fragment. Both paths build a fresh Bundle with the keyword,
 * set it as the result fragment's arguments, save the keyword with HistoryData and call
 * changeFragment. changeFragment hides the fragment named by curTag, then shows or adds the target
 * fragment. After recreation, a restored index fragment is thrown away, while a restored result
 * fragment is reused but starts hidden.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.SimpleBaseActivity;
import com.dorvoria.solbenix.fragment.main.OrderFragment;
import com.dorvoria.solbenix.fragment.order.MemberOrderSearchIndexFragment;
import com.dorvoria.solbenix.utils.HistoryData;

public class MemberOrderSearchActivity extends SimpleBaseActivity {
    private EditText etSearch;
    private TextView tvCancel;
    private FrameLayout flContainer;
    /**
     * Tag of the fragment currently shown; changeFragment hides whatever has this tag, so it must
     * match the last committed switch.
     */
    private String curTag;
    private MemberOrderSearchIndexFragment indexFragment;
    private OrderFragment resultFragment;
    private FixedNineGridView.GridItemClickListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.order_member_search_activity;
    }

    @Override
    public void init() {
        etSearch = findViewById(R.id.et_search);
        tvCancel = findViewById(R.id.tv_canel);

        // Only IME_ACTION_SEARCH is consumed by returning true; any other action returns false and
        // gets default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //直接搜索
                Bundle bundle = new Bundle();
                bundle.putString("type", "member_order_search");
                bundle.putString("keywords", v.getText().toString());
                // resultFragment is read when the key is pressed, not when the lambda is created,
                // so its later assignment in init is in place by then.
                resultFragment.setArguments(bundle);
                changeFragment(R.id.fl_container, resultFragment, "result");
                HistoryData.saveOrderSearchHistory(v.getText().toString());
                return true;
            }
            return false;
        });

        // For a tapped keyword such as "abc", the field shows "abc" and the cursor moves to index
        // 3, the end of the text.
        listener = (keyword, position) -> {
            etSearch.setText(keyword);
            etSearch.setSelection(keyword.length());
            HistoryData.saveOrderSearchHistory(keyword);
            //直接搜索
            Bundle bundle = new Bundle();
            bundle.putString("type", "member_order_search");
            bundle.putString("keywords", keyword);
            resultFragment.setArguments(bundle);
            changeFragment(R.id.fl_container, resultFragment, "result");
        };

        FragmentManager fm = getSupportFragmentManager();
        Fragment restoredIndex = fm.findFragmentByTag("index");
        Fragment restoredResult = fm.findFragmentByTag("result");
        // Always created anew with this activity's listener; a restored index fragment is removed
        // below rather than reused.
        indexFragment = new MemberOrderSearchIndexFragment(listener);
        // Reusing a restored result fragment keeps only one fragment under the "result" tag.
        resultFragment = restoredResult instanceof OrderFragment ? (OrderFragment) restoredResult : new OrderFragment();

        //初始化显示搜索主页
        curTag = "index";
        FragmentTransaction ft = fm.beginTransaction();
        if (restoredIndex != null) {
            ft.remove(restoredIndex);
        }
        // Hides a restored result so the screen reopens on the index; the next search then finds
        // the "result" tag and shows it instead of adding it again.
        if (restoredResult != null) {
            ft.hide(restoredResult);
        }
        // commitAllowingStateLoss does not throw if the state is already saved, but the change may
        // then be lost.
        ft.add(R.id.fl_container, indexFragment, "index")
                .commitAllowingStateLoss();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 切换fragment
     */
    protected void changeFragment(int containerId, Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // When curTag equals tag, as in a repeat search while results show, the same fragment is
        // hidden and then shown in one transaction, so it stays visible.
        if (curTag != null) {
            Fragment frag = fm.findFragmentByTag(curTag);
            if (frag != null) {
                ft.hide(frag);
            }
        }
        // Adding a fragment that is already added throws, so a tag that is already present must be
        // shown instead.
        if (fm.findFragmentByTag(tag) != null) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment, tag);
        }
        ft.commitAllowingStateLoss();
        // Set once the switch is queued, so the next call hides this fragment.
        curTag = tag;
    }
}
