/*
 * Shows a bottom sheet listing the live goods passed in. Tapping a row removes it, tells an
 * optional listener its position, and updates the title and the empty view. onCreate sets the
 * layout, binds the views with ButterKnife, styles the window and builds the list, and dismissing
 * the dialog unbinds the views. selectList is handed to the adapter and is also read by
 * refreshGoodsCount for the count after each removal.
 */
package com.solbenix.live.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solbenix.live.R;
import com.solbenix.live.R2;
import com.solbenix.live.entity.LiveGoodsEntity;
import com.solbenix.live.ui.adapter.SelectLiveGoodsAdapter;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;

import java.util.List;

public class LiveGoodsAlertDialog extends AlertDialog implements OnItemClickListener {
    @BindView(R2.id.ll_empty)
    LinearLayoutCompat llEmpty;
    @BindView(R2.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R2.id.tv_dialogTitle)
    TextView tvDialogTitle;
    private Unbinder unbinder;
    private SelectLiveGoodsAdapter goodsAdapter;
    /**
     * The caller's list. It may be null or empty, and in that case the empty view is shown instead
     * of the list.
     */
    private List<LiveGoodsEntity> selectList;

    public LiveGoodsAlertDialog(Context context, List<LiveGoodsEntity> selectList) {
        super(context, R.style.ActionSheetDialogStyle);
        this.selectList = selectList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_goods);
        // Binding must follow setContentView so that the IDs resolve, and must come before
        // initView, which uses the bound views.
        unbinder = ButterKnife.bind(this);
        setDialogStyle();
        initView();
    }

    private void initView() {
        // Runs before the adapter exists, and it touches only the title, the empty view and the
        // RecyclerView.
        refreshGoodsCount();
        rvGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        goodsAdapter = new SelectLiveGoodsAdapter(selectList, true);
        rvGoods.setAdapter(goodsAdapter);
        // 关闭条目变化动画
        ((SimpleItemAnimator) rvGoods.getItemAnimator()).setSupportsChangeAnimations(false);
        goodsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        goodsAdapter.setOnItemClickListener(this);
    }

    private void refreshGoodsCount() {
        // After a dismiss the unbinder has nulled the views, so this returns without touching
        // them.
        if (tvDialogTitle == null) return;
        if (selectList == null || selectList.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            rvGoods.setVisibility(View.GONE);
            tvDialogTitle.setText("直播商品管理");
        } else {
            // For example, three selected items give a title ending in （3）, with the list shown
            // and the empty view hidden.
            int count = selectList.size();
            tvDialogTitle.setText("已选直播商品（" + count + "）");
            llEmpty.setVisibility(View.GONE);
            rvGoods.setVisibility(View.VISIBLE);
        }
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //如果想让dialog更宽 调这个width的值
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //让dialog显示在底部
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Unbinding on dismiss drops the view references. Nulling unbinder stops a later dismiss
        // from calling unbind again, which would throw.
        setOnDismissListener(dialogInterface -> {
            if (unbinder != null) unbinder.unbind();
            unbinder = null;
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Ignores RecyclerView's NO_POSITION (-1) and any position past the end of the adapter.
        if (goodsAdapter == null || position == -1 || position >= goodsAdapter.getItemCount()) return;
        // The listener gets the position before the row is removed, so it still indexes the list
        // as it was when the user tapped.
        if (listener != null) listener.onItemDelete(position);
        goodsAdapter.removeAt(position);
        refreshGoodsCount();
    }

    private OnItemDeleteListener listener;

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }
}
