/*
 * Loads every bank through the presenter and lists it with a letter side bar for jumping and a
 * search box that hands the loaded list to SearchBankActivity. requestAllBank shows the loading
 * state first. getAllBankSucceed then fills the side bar letters and the adapter, or shows the
 * empty state. showErrorView shows the error state, whose retry calls requestAllBank again. The
 * side bar and the list keep each other in step: touching a letter scrolls the list, and scrolling
 * highlights the letter of the top row. Picking a bank posts it on RxBus and closes the screen.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.widget.SideBar;
import com.dorvoria.baselibs.widget.SideBarV2;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.AllBankAdapter;
import com.dorvoria.solbenix.entity.BankSimpleEntity;
import com.dorvoria.solbenix.presenter.bankcard.SelectBankCardPresenter;

import java.io.Serializable;
import java.util.List;

/**
 * descb:选择银行卡
 */
public class SelectBankCardActivity extends XActivity<SelectBankCardPresenter> implements OnItemClickListener, SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    @BindView(R.id.slide_bar)
    SideBarV2 slideBar;

    /**
     * Kept as a field because both the scroll listener and onTouchingLetterChanged read positions
     * from it.
     */
    private LinearLayoutManager layoutManager;
    private AllBankAdapter bankAdapter;
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.head_bar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public SelectBankCardPresenter newP() {
        return new SelectBankCardPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView runs first so the adapter, side bar and status view are set up before the
        // request starts.
        initView();
        requestAllBank();
    }

    private void requestAllBank() {
        statusView.showLoading();
        getP().requestAllBank();
    }

    private void initView() {

        slideBar.setItemSelectedListener(this::onTouchingLetterChanged);
        statusView.setOnRetryClickListener(v -> requestAllBank());

        layoutManager = new LinearLayoutManager(Utils.getContext());
        rvBank.setLayoutManager(layoutManager);
        bankAdapter = new AllBankAdapter(null);
        rvBank.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(this);

        rvBank.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll reads the first visible row and highlights its sort letter, so the
                // side bar follows manual scrolling.
                int topPos = layoutManager.findFirstVisibleItemPosition();
                BankSimpleEntity bankSimpleEntity = bankAdapter.getItem(topPos);
                slideBar.setSelectItem(bankSimpleEntity.getSortLetters());
            }
        });
    }


    @OnClick(R.id.cl_search_container)
    public void OnClick(View view) {
        // Nothing opens while the adapter is empty, for example during loading, since the search
        // screen only filters this loaded list.
        if(bankAdapter == null || bankAdapter.getItemCount() == 0){
            return;
        }
        List<BankSimpleEntity> allBankList = bankAdapter.getData();
        if(FastClickHelper.isFastClick()){
            Intent intent = new Intent(Utils.getContext() ,SearchBankActivity.class );
            // The cast needs the adapter's list to be a serializable implementation at runtime;
            // otherwise it throws ClassCastException.
            intent.putExtra("data", (Serializable) allBankList);
            startActivity(intent);
        }
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        //该字母首次出现的位置
        if(layoutManager == null || bankAdapter == null){
            return;
        }
        // charAt(0) needs a non-empty letter; the adapter maps that character to a row position,
        // and -1 means no row matches, so nothing scrolls.
        int position = bankAdapter.getPositionForSection(letter.charAt(0));
        if(position == -1){
            return;
        }
        // An offset of 0 puts the matched row flush with the top of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_bankcard2;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        BankSimpleEntity bankSimpleEntity = bankAdapter.getItem(position);
        RxBus.get().post(bankSimpleEntity);
        finish();
    }

    public void getAllBankSucceed(List<BankSimpleEntity> allBankList) {
        if(allBankList == null || allBankList.isEmpty()){
            statusView.showEmpty();
        }else{
            statusView.showContent();
            if(slideBar != null){
                // The side bar shows only the letters the presenter derives from this list.
                slideBar.setShowLetters(getP().getLetters(allBankList));
            }
            bankAdapter.setNewInstance(allBankList);
        }

    }


    public void showErrorView(String msg) {
        statusView.showError();
    }
}
