/*
 * Hosts a search screen that starts from a keyword-suggestion fragment and switches to a result
 * fragment once a keyword is chosen, typed and submitted, or passed in by the caller. The intent
 * extras "from", "type", "data" and "name" are read once and forwarded as arguments to both
 * fragments. When "from" is "search_live_goods" the result fragment is shown straight away. In
 * that mode a goods selection list is kept, changed through changeSelectedList and returned to the
 * caller when the screen finishes. A layout listener watches the visible window height to tell
 * when the soft keyboard closes and then drops the search field's focus.
 */
package com.dorvoria.solbenix.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.LiveGoodsEntity;
import com.dorvoria.solbenix.fragment.search.SearchKeywordFragment;
import com.dorvoria.solbenix.fragment.search.SearchResultV2Fragment;
import com.dorvoria.solbenix.presenter.search.SearchResultGroupPresenter;
import com.dorvoria.solbenix.view.listener.OnItemListener;

import java.io.Serializable;
import java.util.List;

public class AllSearchActivity extends XActivity<SearchResultGroupPresenter>
        implements OnItemListener, TextView.OnEditorActionListener, CustomClearEditText.OnEditListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    CustomClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    private SearchKeywordFragment keywordFragment;
    private SearchResultV2Fragment resultFragment;

    /**
     * Tag of the fragment now on screen; switchFragment hides the fragment with this tag before
     * showing the next one.
     */
    private String curTag = "keyword";
    private String fromClass;
    private String business;
    private String lastJson;
    private String name;


    /**
     * Selection parsed by the presenter from the "data" extra, toggled item by item in
     * changeSelectedList and returned from finish.
     */
    public List<LiveGoodsEntity> liveGoodsList;
    private RxTimer rxTimer;

    @Override
    public SearchResultGroupPresenter newP() {
        return new SearchResultGroupPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_search;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.ll_titleBar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        fromClass = getIntent().getStringExtra("from");
        business = getIntent().getStringExtra("type");
        lastJson = getIntent().getStringExtra("data");
        name = getIntent().getStringExtra("name");

        // Without a "from" extra, no fragment is added and no listener is set, so the screen stays
        // empty.
        if (StringUtils.isEmpty(fromClass)) {
            return;
        }
        initView(fromClass);
        addListener();

        // A preset keyword skips the suggestion step. After 200 ms it is put in the field and
        // searched, with the loading view shown until then.
        if (!TextUtils.isEmpty(name)) {
            statusView.showLoading();
            etSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etSearch.setText(name);
                    switchFragment(R.id.fl_container, resultFragment, "result", name);
                    KeyboardUtils.hideKeyboard(context);
                    statusView.showContent();
                }
            }, 200);
        }
    }

    /**
     * Last visible window height in pixels; 0 means no layout has been measured yet.
     */
    private int rootViewVisibleHeight;

    private void initView(String fromClass) {

        liveGoodsList = getP().getSelectLiveGoodsList(lastJson);

        String hintText = getP().getHintText(fromClass);
        etSearch.setHint(hintText);
        // In this mode a back arrow replaces the cancel text; both of them call finish.
        if ("search_live_goods".equalsIgnoreCase(fromClass)) {
            tvCancel.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
        }

        Bundle bundle = new Bundle();
        bundle.putString("from", fromClass);
        bundle.putString("type", business);
        // "data" is forwarded only when present, so fragments see no key rather than an empty
        // string.
        if (!StringUtils.isEmpty(lastJson)) {
            bundle.putString("data", lastJson);
        }

        // In this mode no keyword fragment is created, and the result fragment is the first one
        // shown. Otherwise both are created, but only the keyword fragment is added; the result
        // fragment is added later by switchFragment.
        if ("search_live_goods".equalsIgnoreCase(fromClass)) {
            resultFragment = new SearchResultV2Fragment();
            resultFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, resultFragment, "result").commitAllowingStateLoss();
        } else {
            keywordFragment = new SearchKeywordFragment();
            keywordFragment.setArguments(bundle);
            resultFragment = new SearchResultV2Fragment();
            resultFragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, keywordFragment, "keyword").commitAllowingStateLoss();
        }
    }


    /**
     * 监听软键盘收起展开事件
     */
    private void addListener() {
        etSearch.setKeyboardShow(this);
        etSearch.setOnEditorActionListener(this);

        etSearch.setOnEditListener(this);

        // After 200 ms the field is focused and the keyboard opened, which also triggers
        // onFocusChange.
        this.rxTimer = new RxTimer();
        rxTimer.timer(200, number -> {
            etSearch.setFocusable(true);
            etSearch.requestFocus();
            KeyboardUtils.showKeyboard(this);
        });

        View rootView = getWindow().getDecorView();
        // Example: the first layout measures 2000, which is stored. The keyboard opens and 1200 is
        // measured; the drop of 800 is over 200, so 1200 is stored. The keyboard closes and 2000
        // is measured; the rise of 800 is over 200, so focus is cleared and 2000 is stored.
        // Changes of 200 or less are ignored and not stored.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            //获取放键盘可见的高度
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);

            int newVisibleHeight = rect.height();
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = newVisibleHeight;
                return;
            }

            if (rootViewVisibleHeight == newVisibleHeight) {
                return;
            }

            //根据情况判断softkeyboard是弹出还是收起

            //如果高度差超过200则是弹出了
            if (rootViewVisibleHeight - newVisibleHeight > 200) {
                rootViewVisibleHeight = newVisibleHeight;
                return;
            }

            //键盘收起
            if (newVisibleHeight - rootViewVisibleHeight > 200) {
                if (etSearch != null) {
                    etSearch.clearFocus();
                }
                rootViewVisibleHeight = newVisibleHeight;

            }
        });
    }


    /**
     * 切换Fragment
     */
    protected void switchFragment(int fragmentContentId, Fragment targetFragment, String tag, String keyword) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Hides whatever is shown under curTag, in the same transaction as the show or add.
            Fragment currentFragment = fragmentManager.findFragmentByTag(curTag);
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }

            Fragment toFragment = fragmentManager.findFragmentByTag(tag);
            // Fresh arguments carry the new keyword together with the intent extras.
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);

            bundle.putString("from", fromClass);
            bundle.putString("type", business);
            if (!StringUtils.isEmpty(lastJson)) {
                bundle.putString("data", lastJson);
            }

            targetFragment.setArguments(bundle);
            // A fragment already in the manager is only shown again. A new one is added with a
            // back-stack entry and run at once, so that back pops it.
            if (toFragment != null) {
                transaction.show(targetFragment);
                transaction.commitAllowingStateLoss();

            } else {
                if (targetFragment.isAdded()) {
                    return;
                }
                transaction.add(fragmentContentId, targetFragment, tag);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();

            }
            curTag = tag;

            // A result fragment that was just added reads the keyword from its arguments. One that
            // was already present is told to search explicitly.
            if (targetFragment == resultFragment && toFragment != null) {
                resultFragment.searchGoods(keyword, true);
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Any focus gain returns to the keyword fragment with the preset name.
            switchFragment(R.id.fl_container, keywordFragment, "keyword", name);
        }

        if (!"search_live_goods".equalsIgnoreCase(fromClass)) {
            return;
        }

        // In live-goods mode, focusing the field also empties the previous search result.
        if (hasFocus) {
            if (resultFragment != null) {
                resultFragment.clearSearchResult();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action with non-blank text runs a search. Returning false leaves the
        // event to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String s = etSearch.getText().toString();
            if (!StringUtils.isEmpty(s)) {
                KeyboardUtils.hideKeyboard(this);
                switchFragment(R.id.fl_container, resultFragment, "result", s);
            }
        }
        return false;
    }

    @Override
    public void onTextChanged(String s) {

    }

    @Override
    public void onItemClick(String keyword) {
        // The callback can arrive after the activity is gone; touching views then is skipped.
        if (isDestroyed()) {
            return;
        }
        etSearch.setText(keyword);
        switchFragment(R.id.fl_container, resultFragment, "result", keyword);
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * 维护liveGoodsList
     *
     * @param goods
     */
    public void changeSelectedList(LiveGoodsEntity goods) {
        if (liveGoodsList == null) return;
        // The presenter returns -1 when the goods item is not in the list, so each call toggles
        // its membership.
        int position = getP().getPosition(liveGoodsList, goods);
        if (position == -1) {
            liveGoodsList.add(goods);
        } else {
            liveGoodsList.remove(position);
        }

    }

    @Override
    public void onBackPressed() {
        // Back pops the result fragment's back-stack entry and brings the keyword fragment back,
        // so the tag is reset to match.
        curTag = "keyword";
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }

        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Only live-goods mode returns the selection list to the caller, as a Serializable under
        // "data".
        if ("search_live_goods".equalsIgnoreCase(fromClass)) {
            Intent intent = new Intent();
            intent.putExtra("data", (Serializable) liveGoodsList);
            setResult(Activity.RESULT_OK, intent);

        }

        super.finish();
    }
}
