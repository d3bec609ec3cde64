/*
 * Shows the full list of banks, lets the user pick one, and returns the picked bank to the caller
 * as a result. On start it sets up the list, shows a loading state and asks the presenter for all
 * banks. getAllBankSucceed and showErrorView then switch the status view to content, empty or
 * error, and the retry button repeats the request. The list and the letter side bar steer each
 * other: touching a letter scrolls the list, and scrolling moves the side bar's selected letter.
 * The search row hands the loaded list to SearchBankActivity.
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

public class SelectBankCardActivity2 extends XActivity<SelectBankCardPresenter> implements
        OnItemClickListener, SideBar.OnTouchingLetterChangedListener{

    @BindView(R.id.status_view)
    MultipleStatusView statusView;

    @BindView(R.id.rv_bank)
    RecyclerView rvBank;

    @BindView(R.id.slide_bar)
    SideBarV2 slideBar;
    /**
     * Kept as a field because both the scroll listener and onTouchingLetterChanged need it to map
     * between letters and positions.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Starts with no data, and getAllBankSucceed replaces its contents in one step; it is the only
     * source of the list sent to search and of the bank returned on a tap.
     */
    private AllBankAdapter bankAdapter;
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.head_bar).
                statusBarDarkFont(true, 0.9f).
                navigationBarEnable(false).
                transparentNavigationBar().
                init();
    }


    @Override
    public SelectBankCardPresenter newP() {
        return new SelectBankCardPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_bankcard2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views and adapter must exist before the request, since the result handlers write
        // straight into statusView and bankAdapter.
        initView();
        requestAllBank();
    }

    private void requestAllBank() {
        statusView.showLoading();
        getP().requestAllBank();
    }

    private void initView() {

        slideBar.setItemSelectedListener(this::onTouchingLetterChanged);
        statusView.setOnRetryClickListener(view -> requestAllBank());
        layoutManager = new LinearLayoutManager(Utils.getContext());
        rvBank.setLayoutManager(layoutManager);
        bankAdapter = new AllBankAdapter(null);
        rvBank.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(this::onItemClick);
        // keep the side bar letter in step with the first visible bank
        rvBank.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bank at the top edge decides the letter: if rows 0 to 4 are A banks and row
                // 5 is the first B bank, scrolling row 5 to the top selects B.
                int itemPosition = layoutManager.findFirstVisibleItemPosition();
                BankSimpleEntity simpleEntity = bankAdapter.getItem(itemPosition);
                slideBar.setSelectItem(simpleEntity.getSortLetters());
            }
        });
    }
    @OnClick({R.id.ll_search})
    public void OnClick(View view){
        // Does nothing until a non-empty list has loaded, so search never opens on an empty list.
        if(bankAdapter == null || bankAdapter.getItemCount() == 0){
            return;
        }
        List<BankSimpleEntity> data = bankAdapter.getData();
        // Opens search only when FastClickHelper.isFastClick() returns true.
        if(FastClickHelper.isFastClick()){
            Intent intent = new Intent(Utils.getContext(), SearchBankActivity.class);
            intent.putExtra("data", (Serializable) data);
            startActivity(intent);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Returns the tapped bank under the key data with RESULT_OK and closes, which ends the
        // pick.
        BankSimpleEntity simpleEntity = bankAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("data", simpleEntity);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if(layoutManager != null && bankAdapter != null){
            // Only the first character of the letter is used; getPositionForSection gives the
            // position of the first bank in that section, or -1 when no bank has that letter, and
            // then the list stays where it is.
            int position = bankAdapter.getPositionForSection(s.charAt(0));
            if (position == -1) {
                return;
            }
            // Offset 0 puts that bank at the very top, which in turn makes the scroll listener
            // select the same letter.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    public void getAllBankSucceed(List<BankSimpleEntity> data) {
        // A null or empty result shows the empty state and leaves the adapter's earlier contents
        // untouched.
        if(data == null || data.isEmpty()){
            statusView.showEmpty();
            return;
        }
        statusView.showContent();
        bankAdapter.setNewInstance(data);
    }

    public void showErrorView(String errorStr) {
        // The message text is dropped; only the error state appears, and its retry calls
        // requestAllBank again.
        statusView.showError();
    }
}
