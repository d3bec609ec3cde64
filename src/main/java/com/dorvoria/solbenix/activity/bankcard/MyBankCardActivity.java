/*
 * Lists the user's bank cards and starts the add-card flow. On start it shows a loading state and
 * asks the presenter for the cards. refreshBankCardListSucceed fills the adapter and switches the
 * status view between empty and content. It also disables the add button at three or more cards or
 * when the presenter reports the list as limited. Tapping add requests real-name info, and
 * toAddBankCard, given account info, picks the personal form, the enterprise form or the
 * remittance-verify screen from the last BankCardEntity. The activity listens on RxBus for
 * REFRESH_BANK_CARD, which the detail and verify screens post, and reloads the list; it registers
 * in initView and unregisters in onDestroy.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.MineBankCardAdapter;
import com.dorvoria.solbenix.entity.BankCardEntity;
import com.dorvoria.solbenix.entity.BankInfoEntity;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.presenter.bankcard.MyBankCardPresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.List;

public class MyBankCardActivity extends XActivity<MyBankCardPresenter>
        implements OnItemClickListener {
    @BindView(R.id.rv_bankCard)
    RecyclerView rvBankCard;
    @BindView(R.id.tv_add_card)
    TextView tvAddCard;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    private MineBankCardAdapter cardAdapter;
    /**
     * Holds the response from the last successful list load; toAddBankCard needs it to choose a
     * flow and does nothing while it is still null.
     */
    private BankCardEntity bankCardEntity;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.head_bar)
                .statusBarDarkFont(true,0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public MyBankCardPresenter newP() {
        return new MyBankCardPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        statusView.showLoading();
        getP().requestMineBankCard();
    }

    private void initView() {
        rvBankCard.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The adapter starts with no data; setNewInstance supplies the list once it has loaded.
        cardAdapter = new MineBankCardAdapter(null);
        rvBankCard.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(this);

        // Paired with unregister in onDestroy, so refresh events are only handled while this
        // activity exists.
        RxBus.get().register(this);

        TCAgentHelper.getInstance().openBankCardPage();
    }

    public void refreshBankCardListSucceed(BankCardEntity bankCardEntity, List<BankInfoEntity> bankInfoEntities) {
        this.bankCardEntity = bankCardEntity;
        // A null list and an empty list both show the empty state, and the adapter still receives
        // the list so that old rows are replaced.
        if (bankInfoEntities == null || bankInfoEntities.isEmpty()){
            statusView.showEmpty();
        }else {
            statusView.showContent();
        }
        cardAdapter.setNewInstance(bankInfoEntities);
        // Example: two cards with isLimited false enables the button, while three cards disables
        // it whatever isLimited returns. For a null list the size check is skipped and only
        // isLimited decides.
        if (getP().isLimited(bankInfoEntities) || (bankInfoEntities != null && bankInfoEntities.size() >= 3)) {
            tvAddCard.setEnabled(false);
        }else{
            tvAddCard.setEnabled(true);
        }
    }

    public void toAddBankCard(MemberAccountEntity accountEntity) {
        if (bankCardEntity == null)
            return;
        Intent intent;
        // A bank_category of "limited", in any case, selects the enterprise flow. With no account
        // number yet, the enterprise form opens with both entities; otherwise a card already
        // exists and the verify screen opens with its number.
        if ("limited".equalsIgnoreCase(bankCardEntity.getBank_category())) { //对公
            if (StringUtils.isEmpty(bankCardEntity.getBank_account_no())) {
                intent = new Intent(Utils.getContext(), AddEnterpriseCardActivity.class);
                intent.putExtra("name", bankCardEntity);
                intent.putExtra("data",accountEntity);
            }else{ //认证中
                intent = new Intent(Utils.getContext(), RemittanceVerifyActivity.class);
                intent.putExtra("data",bankCardEntity.getBank_account_no());
            }
        } else {
            // Every other category, including a null one, opens the personal form.
            intent = new Intent(Utils.getContext(), AddPersonalCardActivity.class);
            intent.putExtra("data",accountEntity);
        }
        startActivity(intent);
    }

    public void showErrorView(String errorMsg) {
        // An error before any rows exist switches to the full error state; with rows on screen,
        // only a toast is shown, so the list stays visible.
        if (cardAdapter == null || cardAdapter.getItemCount() == 0) {
            statusView.showError();
        }else{
            ToastUtils.showShortToast(errorMsg);
        }

    }

    @OnClick(R.id.tv_add_card)
    public void OnClick(View v) {
        // The request is sent only when FastClickHelper.isFastClick() returns true.
        if (FastClickHelper.isFastClick()){
            getP().requestRealNameInfo();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The BankInfoEntity is passed under "data", the key BankCardDetailsActivity reads back.
        BankInfoEntity bankCardEntity = cardAdapter.getItem(position);
        Intent intent = new Intent(Utils.getContext(), BankCardDetailsActivity.class);
        intent.putExtra("data",bankCardEntity);
        startActivity(intent);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action){
        // Other action types are ignored, and this reload does not show the loading state again.
        if (action.getActionType() == Constant.REFRESH_BANK_CARD) {
            getP().requestMineBankCard();
        }
    }

    @Override
    protected void onDestroy() {
        // The activity unregisters from the bus before the base class tears down the screen.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

}
