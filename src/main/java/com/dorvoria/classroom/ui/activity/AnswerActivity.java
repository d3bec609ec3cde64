/*
 * Shows an answer detail screen with a header bar and a recommendation list that has a text header
 * and a share footer. initData reads "id" and "name" from the intent, builds the views, and asks
 * the presenter for details only when the id is non-empty. When setViewData gets a non-null
 * entity, it stores it, puts its content in the list header and replaces the list items. Sharing,
 * from the footer icons or the dialog opened by the right header button, builds a request from
 * that stored entity with channel 0 or 1. Tapping a product opens the goods-details route after a
 * 50 ms timer.
 */
package com.dorvoria.classroom.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.share.ShareManager;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.dialog.BottomShareDialog;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.adapter.RecommendAdapter;
import com.dorvoria.classroom.entity.ProductDetailsEntity;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.prester.AnswerPresenter;

/**
 * 答疑
 */
public class AnswerActivity extends XActivity<AnswerPresenter> implements HeaderBarView.onViewClick, OnItemChildClickListener {

    @BindView(R.id.hbv_head)
    HeaderBarView hbvHead;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    private RecommendAdapter recommendAdapter;
    private TextView tvHeader;

    /**
     * Created in initConfig and used only to delay product navigation; onDestroy cancels it.
     */
    private RxTimer rxTimer;
    private BottomShareDialog shareDialog;
    /**
     * Stays null until setViewData receives a non-null entity. rightClick checks for null, but the
     * footer share buttons pass the field to the presenter as it is.
     */
    private SmallClassEntity classEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("name");
        // initConfig runs first, so the timer and the share handler exist before any click
        // listener set up in initView can fire.
        initConfig();
        initView(title);
        // The request starts only after initView, so tvHeader and recommendAdapter already exist
        // when setViewData fills them. A missing or empty id leaves the list empty and the header
        // text unset.
        if (!StringUtils.isEmpty(id)) {
            getP().requestAnswerDetails(id);
        }
    }

    @Override
    public AnswerPresenter newP() {
        return new AnswerPresenter();
    }

    private void initView(String title) {
        hbvHead.setTitle(title);
        hbvHead.setOnViewClick(this);

        //头部view
        View headerView = LayoutInflater.from(Utils.getContext()).inflate(R.layout.view_recommend_header, null);
        tvHeader = headerView.findViewById(R.id.tv_header);
        //尾部view---分享
        View footerView = LayoutInflater.from(Utils.getContext()).inflate(R.layout.view_recommend_footer, null);
        footerView.findViewById(R.id.iv_shareWeChat).setOnClickListener(v -> {
            // Index 0 here and 1 below are the same channel values the share dialog passes, so
            // both entry points build the same two kinds of request.
            ShareRequest request = getP().getShareRequest(this, classEntity, 0);
            ShareManager.getInstance().share(request);
        });
        footerView.findViewById(R.id.iv_shareMoments).setOnClickListener(v -> {
            ShareRequest request = getP().getShareRequest(this, classEntity, 1);
            ShareManager.getInstance().share(request);
        });

        rvRecommend.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The adapter starts with no data; setViewData later supplies the product list through
        // setNewInstance.
        recommendAdapter = new RecommendAdapter(null);
        rvRecommend.setAdapter(recommendAdapter);

        recommendAdapter.setHeaderView(headerView);
        recommendAdapter.setFooterView(footerView);
        // Only taps on the cl_product child view reach onItemChildClick.
        recommendAdapter.addChildClickViewIds(R.id.cl_product);
        recommendAdapter.setOnItemChildClickListener(this);

    }

    private void initConfig() {
        rxTimer = new RxTimer();
        ShareManager.getInstance().initHandler();
    }

    public void setViewData(SmallClassEntity classEntity) {
        // A null result is ignored, so any content already shown stays.
        if (classEntity == null) return;
        this.classEntity = classEntity;

        tvHeader.setText(classEntity.getContent());
        recommendAdapter.setNewInstance(classEntity.getProduct_detail_vos());

    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightClick(View view) {
        if (classEntity != null) {
            showShareDialog();
        }
    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early when the position is -1.
        if (position == -1) return;
        ProductDetailsEntity entity = recommendAdapter.getItem(position);
        // The entity is read now and navigation happens 50 ms later on the timer; cancelling
        // rxTimer in onDestroy is the only teardown it gets.
        rxTimer.timer(50L, number -> {
            ARouter.getInstance().
                    build("/activity/GoodsDetails")
                    .withString("id", entity.getId())
                    .navigation();
        });
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // A new dialog is built on every call. The field keeps the latest one so onDestroy can
        // dismiss it.
        shareDialog = new BottomShareDialog(this);
        shareDialog.show();
        shareDialog.setOnShareTypeListener(id -> {
            ShareRequest request;
            // Any id other than iv_wechat falls through to channel 1.
            if (id == R.id.iv_wechat) {
                request = getP().getShareRequest(this, classEntity, 0);
            } else {
                request = getP().getShareRequest(this, classEntity, 1);
            }
            ShareManager.getInstance().share(request);
        });
    }

    @Override
    protected void onDestroy() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        // The dialog is dismissed only if it was created and is still showing.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        // Pairs with the initHandler call in initConfig.
        ShareManager.getInstance().destroyHandler();
        super.onDestroy();
    }
}
