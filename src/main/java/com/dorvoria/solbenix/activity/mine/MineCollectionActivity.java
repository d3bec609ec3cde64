/*
 * Shows the user's saved goods as a vertical list, with loading, empty and error states from a
 * MultipleStatusView. initView builds the list and adapter once, and each onResume asks
 * MineCollectionPresenter for the list again, so the page refreshes whenever it comes back into
 * view. The public result methods fill the adapter, drop one row after a delete, or report a
 * failure. Child clicks on a row either request deletion of that entry or open its goods details
 * page, and both use the entry's id.
 */
package com.dorvoria.solbenix.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.adapter.MineCollectionAdapter;
import com.dorvoria.solbenix.entity.mine.MineCollectionEntity;
import com.dorvoria.solbenix.presenter.mine.MineCollectionPresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.List;

/**
 * 我的收藏
 */
public class MineCollectionActivity extends XActivity<MineCollectionPresenter> implements OnItemChildClickListener {

    private MineCollectionAdapter collectionAdapter;

    @BindView(R.id.rv_collection)
    RecyclerView rvCollection;

    @BindView(R.id.headbarview)
    HeaderBarView headbarview;

    @BindView(R.id.statusview)
    MultipleStatusView statusView;


    @Override
    public MineCollectionPresenter newP() {
        return new MineCollectionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_shoucang;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();

        TCAgentHelper.getInstance().openCollectionPage();
    }

    private void initView() {

        // 我的收藏
        rvCollection.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The adapter starts without data; rows only arrive through setList once a list result
        // with items comes in.
        collectionAdapter = new MineCollectionAdapter(null);
        rvCollection.setAdapter(collectionAdapter);
        // Only the views registered here raise child-click events, so the delete button and the
        // row container must stay in this list for onItemChildClick to see them.
        collectionAdapter.addChildClickViewIds(R.id.tv_itemDelete, R.id.cl_itemCollection);
        collectionAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // The loading state stays up until one of the result methods switches it to content, empty
        // or error.
        statusView.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 请求收藏列表
        getP().requestMineCollectionList();
    }

    // 获取我的收藏列表成功
    public void getMineCollectionListSucceed(List<MineCollectionEntity> collectionList) {
        // A null result and an empty list are handled the same way and both show the empty state.
        if (collectionList != null && !collectionList.isEmpty()) {
            statusView.showContent();
            collectionAdapter.setList(collectionList);
        } else {
            statusView.showEmpty();
        }
    }

    // 删除收藏项成功（position - 要删除的索引）
    public void deleteItemCollectionSucceed(int position) {
        // Expects the index of the deleted row, and an index at or past the current item count is
        // ignored; removing the last remaining row, e.g. count 1 and position 0, leaves 0 items
        // and switches to the empty state.
        if (collectionAdapter != null && position < collectionAdapter.getItemCount()) {
            collectionAdapter.removeAt(position);

            if (collectionAdapter.getItemCount() == 0) {
                statusView.showEmpty();
            }
        }
    }


    // 错误处理
    public void showErrorView(String e) {
        if (collectionAdapter != null && statusView != null) {
            // With no rows loaded the whole page shows the error state; when rows are already
            // shown they stay visible and the message is only toasted.
            if (collectionAdapter.getItemCount() == 0) {
                statusView.showError();
            } else {
                ToastUtils.showShortToast(e);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // -1 is RecyclerView's no-position value for a row that is not currently bound to a
        // position; positions past the end are also rejected before getItem is called.
        if (collectionAdapter == null || position == -1 || position >= collectionAdapter.getItemCount())
            return;

        MineCollectionEntity collectionEntity = collectionAdapter.getItem(position);

        switch (view.getId()) {
            case R.id.tv_itemDelete:
                // The row index is sent with the delete request alongside the entry id, so the
                // matching row can be removed when the delete succeeds.
                getP().requestDeleteItemCollection(this, position, collectionEntity.getId());
                break;

            case R.id.cl_itemCollection:
                startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class).putExtra("id", collectionEntity.getId()));
                break;
        }
    }
}
