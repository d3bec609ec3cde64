/*
 * Shows the goods of one live room and lets the anchor switch each item online or offline, or set
 * or clear it as the item being explained. Row clicks send requests through
 * LiveGoodsManagerPresenter. The success methods then update the adapter locally and tell an
 * enclosing GoodsManagerPopup to refresh. The live id and state come from the arguments built by
 * getInstance, and the adapter receives the state.
 */
package com.solbenix.live.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solbenix.live.R;
import com.solbenix.live.R2;
import com.solbenix.live.entity.GoodsEntity;
import com.solbenix.live.prester.LiveGoodsManagerPresenter;
import com.solbenix.live.ui.adapter.GoodsManagerAdapter;
import com.solbenix.live.ui.dialog.GoodsManagerPopup;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.MultipleStatusView;

import java.util.Collections;
import java.util.List;

/**
 * description: 主播端管理商品
 */
public class GoodsManagerFragment extends XFragment<LiveGoodsManagerPresenter> implements OnItemChildClickListener {
    @BindView(R2.id.status_view)
    MultipleStatusView statusView;
    @BindView(R2.id.rv_liveGoods)
    RecyclerView rvLiveGoods;

    private String liveId;
    private String liveState;
    private GoodsManagerAdapter managerAdapter;

    public static GoodsManagerFragment getInstance(String liveId,String state) {
        GoodsManagerFragment fragment = new GoodsManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",liveId);
        bundle.putString("state",state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_manager;
    }

    @Override
    public LiveGoodsManagerPresenter newP() {
        return new LiveGoodsManagerPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        liveId=getArguments().getString("id");
        liveState=getArguments().getString("state");
        initView();
        // Without a live id, nothing is requested and the status view stays as the layout left it.
        if (StringUtils.isEmpty(liveId))return;
        statusView.showLoading();
        getP().requestLiveGoodsList(liveId);
    }

    private void initView(){
        ((SimpleItemAnimator) rvLiveGoods.getItemAnimator()).setSupportsChangeAnimations(false);
        rvLiveGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        managerAdapter =new GoodsManagerAdapter(null,true,liveState);
        rvLiveGoods.setAdapter(managerAdapter);
        managerAdapter.addChildClickViewIds(R.id.fl_switchState,R.id.fl_switchExplain);
        managerAdapter.setOnItemChildClickListener(this);
    }

    public void getGoodsListSucceed(List<GoodsEntity> list){
        if (list != null && !list.isEmpty()) {
            // The list is reversed in place, so the caller's list changes too and rows appear in
            // the opposite order to the one received.
            Collections.reverse(list);
            statusView.showContent();
            managerAdapter.setNewInstance(list);
        } else {
            // An empty result shows the empty view without clearing rows shown earlier.
            statusView.showEmpty();
        }
    }

    public void showErrorView(String message){
        // statusView is null whenever the views are not bound, and in that case the error is
        // dropped.
        if (statusView==null)return;
        if (managerAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    public void setGoodsExplainSucceed(int position){
        if (managerAdapter==null)return;
        // The presenter receives the whole data list, so the whole list is redrawn rather than
        // just this position. Type 1 tells the parent that an explain setting changed.
        getP().setGoodsExplain(position,managerAdapter.getData());
        managerAdapter.notifyDataSetChanged();
        notifyParentFragment(1);
    }

    public void modifyGoodsStateSucceed(int position){
        if (managerAdapter==null)return;
        GoodsEntity goodsEntity = managerAdapter.getItem(position);
        // The toggle is done locally: "online" in any letter case becomes "offline", and any other
        // value, including null, becomes "online". Type 0 tells the parent that a state changed.
        if("online".equalsIgnoreCase(goodsEntity.getState())){
            goodsEntity.setState("offline");
        }else{
            goodsEntity.setState("online");
        }
        managerAdapter.notifyItemChanged(position);
        notifyParentFragment(0);
    }

    /**
     * 通知父Fragment刷新
     */
    private void notifyParentFragment(int handleType) {
        try {
            // Only a GoodsManagerPopup parent is notified. Any exception from its refresh is
            // printed and swallowed, so the local update still stands.
            if (getParentFragment() instanceof GoodsManagerPopup) {
                GoodsManagerPopup parent = (GoodsManagerPopup) getParentFragment();
                parent.notifyRefresh(handleType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (managerAdapter == null)return;
        // -1 is RecyclerView's no-position value, which a click can report while its row is being
        // removed.
        if (position == -1 || position >= managerAdapter.getItemCount()) {
            return;
        }
        GoodsEntity item = managerAdapter.getItem(position);
        if(view.getId() == R.id.fl_switchState){    //商品状态上下架
            getP().requestModifyGoodsState(position,item);
        }else if(view.getId() == R.id.fl_switchExplain){    //商品讲解设置与取消
            // The current flag picks the request: an item being explained is cleared, and any
            // other item is set.
            if (item.isIntroduction()) {
                getP().requestCancelGoodsExplain(position,item.getId());
            }else{
                getP().requestSetGoodsExplain(position,item.getId());
            }
        }
    }
}
