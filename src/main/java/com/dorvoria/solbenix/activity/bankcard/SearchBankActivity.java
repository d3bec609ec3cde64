/*
 * Lets the user filter a bank list handed over in the "data" extra and pick one. Typing, or
 * pressing the keyboard's search action, passes the whole list and the current text to the
 * presenter's searchBank. searchSucceed then shows whatever list it is given, or an empty label.
 * Tapping a result hides the keyboard, posts the chosen BankSimpleEntity on RxBus and then calls
 * AppManager's fallbackTwoActivity.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.SearchBankAdapter;
import com.dorvoria.solbenix.entity.BankSimpleEntity;
import com.dorvoria.solbenix.presenter.bankcard.SearchBankPresenter;

import java.util.List;

/**
 * descb:选择银行界面
 */
public class SearchBankActivity extends XActivity<SearchBankPresenter> implements TextWatcher, TextView.OnEditorActionListener {


    @BindView(R.id.et_search)
    CustomClearEditText etSearch;
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Full list read once in initData; both search paths pass this list to the presenter, never
     * the results currently on screen.
     */
    private List<BankSimpleEntity> allBankList;
    private SearchBankAdapter searchBankAdapter;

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
    public SearchBankPresenter newP() {
        return new SearchBankPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is the adapter list SelectBankCardActivity puts under "data"; the unchecked
        // cast assumes it holds BankSimpleEntity items.
        allBankList = (List<BankSimpleEntity>) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        etSearch.setKeyboardShow(this);
        rvBank.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The adapter starts with no data, so the list stays blank until the first search result
        // arrives.
        searchBankAdapter = new SearchBankAdapter(null);
        rvBank.setAdapter(searchBankAdapter);
        searchBankAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions at or beyond the current item count are ignored, since searchSucceed can
            // replace the data with a shorter list.
            if (searchBankAdapter != null && position < searchBankAdapter.getItemCount()) {
                KeyboardUtils.hideKeyboard(SearchBankActivity.this);
                BankSimpleEntity bankSimpleEntity = searchBankAdapter.getItem(position);
                // The selection is published on RxBus rather than returned as an activity result.
                RxBus.get().post(bankSimpleEntity);
                AppManager.getAppManager().fallbackTwoActivity();
            }
        });
        etSearch.setOnEditorActionListener(this);
        etSearch.addTextChangedListener(this);
        // Focus and the keyboard come 200 ms after initView returns, not during it.
        etSearch.postDelayed(() -> {
            etSearch.requestFocus();
            KeyboardUtils.showKeyboard(this);
        }, 200);
    }

    public void searchSucceed(List<BankSimpleEntity> bankSimpleEntities) {
        // Null and empty results are handled alike: the empty label replaces the list, and the
        // adapter keeps its previous data hidden behind it.
        if (bankSimpleEntities == null || bankSimpleEntities.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvBank.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvBank.setVisibility(View.VISIBLE);
            searchBankAdapter.setNewInstance(bankSimpleEntities);
        }
    }


    @OnClick(R.id.tv_cancel)
    public void OnClick(View view) {
        finish();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field returns early, so the last results stay on screen instead of
        // resetting to the full list.
        if (StringUtils.isEmpty(s)) {
            return;
        }
        getP().searchBank(allBankList, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_bank;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is handled; an empty keyword does nothing, while a non-empty one
        // searches and hides the keyboard.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = etSearch.getText().toString();
            if (!StringUtils.isEmpty(keyword)) {
                getP().searchBank(allBankList, keyword);
                KeyboardUtils.hideKeyboard(SearchBankActivity.this);
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
