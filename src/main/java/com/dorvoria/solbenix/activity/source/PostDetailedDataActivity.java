/*
 * Shows the statistics header and a paged detail list for one posted item, in one of two modes
 * chosen by the intent's "type" extra. requestData sends two presenter requests at once, one for
 * the header and one for the current page, and sets up the header bar to match the mode. The
 * public response methods and showErrorView take results back onto the screen. The page field is
 * shared by refresh, load-more and error handling, and it decides whether a result replaces the
 * list or extends it.
 */
package com.dorvoria.solbenix.activity.source;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.PostDetailedDataAdapter;
import com.dorvoria.solbenix.entity.source.PostDetailedBean;
import com.dorvoria.solbenix.entity.source.PostDetailedData;
import com.dorvoria.solbenix.entity.source.PostMineDetailedBean;
import com.dorvoria.solbenix.presenter.source.PostDetailedDataPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;

import java.util.List;

/**
 * Handles the header bar's clicks itself, and pull-to-refresh and load-more both funnel into
 * requestData.
 */
public class PostDetailedDataActivity extends XActivity<PostDetailedDataPresenter> implements HeaderBarView.onViewClick, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.hbv_head)
    HeaderBarView hbvHead;
    @BindView(R.id.tv_post_title)
    TextView tvPostTitle;
    @BindView(R.id.img_post)
    ImageView imgPost;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_m)
    TextView tvM;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_m)
    LinearLayout llM;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    /**
     * Item id read from the intent; every presenter request and the delete call send it.
     */
    private String id;
    private PostDetailedDataAdapter adapter;

    /**
     * 页码
     */
    private int page = 0;

    /**
     * Defaults to SOURCE_MY_SEND when the extra is absent. A value matching neither constant makes
     * requestData send nothing and the right header button do nothing.
     */
    private int type = 0;

    @Override
    public PostDetailedDataPresenter newP() {
        return new PostDetailedDataPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_detailed_data;
    }

    @Override
    public void initData(Bundle bundle) {
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", Constant.SOURCE_MY_SEND);

        // initView must run before initListener, because initListener reaches the adapter's
        // load-more module and the adapter is null until initView creates it.
        initView();
        initListener();
        statusView.showLoading();
        requestData();
    }

    /**
     * Each call, including refresh and load-more, re-requests the header data as well as the page
     * and sets the header bar again.
     */
    private void requestData() {
        if (type == Constant.SOURCE_MY_SEND) {
            getP().requestPostUser(id);
            getP().requestPublishedDetailed(id, page);
            hbvHead.setRightText("删除素材");
            hbvHead.setRightTextColor(R.color.color_0A0A0A);
            hbvHead.setTitle("素材数据");
        } else if (type == Constant.SOURCE_POSTER) {
            getP().requestMineDetailedId(id);
            getP().requestMineDetailed(id, page);
            hbvHead.setRightText("");
            hbvHead.setRightDrawable(R.mipmap.icon_share);
        }
    }

    private void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data. Rows arrive only through setNewInstance or addData in
        // responsePublishedDetailed.
        adapter = new PostDetailedDataAdapter(null);
        rvContent.setAdapter(adapter);
    }

    private void initListener() {
        hbvHead.setOnViewClick(this);
        swipeLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        // With auto load-more on, scrolling near the end calls onLoadMore until loadMoreEnd is
        // signalled.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
    }

    /**
     * Undoes the page step when a load-more request fails, so the next attempt asks for the same
     * page. For example, loading page 2 fails, page drops back to 1, and the next onLoadMore asks
     * for 2 again.
     */
    public void showErrorView(String error) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (page > 0 && adapter.getLoadMoreModule().isLoading()) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
        statusView.showError();
        ToastUtils.showShortToast(error);
    }

    @Override
    public void leftClick(View leftView) {
        finish();
    }

    @Override
    public void rightClick(View rightView) {
        // In sent-item mode a confirmation dialog appears, and only its delete button sends the
        // delete request. Success comes back through responseDelete.
        if (type == Constant.SOURCE_MY_SEND) {
            DialogUtils.btnDialog(context, true, "", "您确认要删除此素材吗？", "取消", "删除", new DialogUtils.OnClickDialog() {
                @Override
                public void onButtonClicked(Dialog dialog, Object data) {
                    dialog.dismiss();
                    getP().requestPostDelete(id);
                }

                @Override
                public void onCancelDialog(Dialog dialog, Object data) {
                    dialog.dismiss();
                }
            });
        } else if (type == Constant.SOURCE_POSTER) {
            // In poster mode the button opens the share-poster view with the same id instead.
            Intent intent = new Intent(context, SharePosterViewActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    @Override
    public void rightLeftClick(View rightLeftView) {

    }

    /**
     * Each count is turned into a string before addComma formats it for display.
     */
    public void responsePublishedDetailedId(PostDetailedBean postDetailedBean) {
        statusView.showContent();
        tvView.setText(StringUtils.addComma(String.valueOf(postDetailedBean.getView_count())));
        tvUser.setText(StringUtils.addComma(String.valueOf(postDetailedBean.getUser_count())));
        tvDown.setText(StringUtils.addComma(String.valueOf(postDetailedBean.getDownload_count())));
        tvM.setText(StringUtils.addComma(String.valueOf(postDetailedBean.getMana_amount())));
        tvTime.setText(postDetailedBean.getCreated_at());
        ImageLoaderV4.getInstance().displayImage(context, postDetailedBean.getCover(), imgPost);
        tvPostTitle.setText(postDetailedBean.getTitle());
    }

    /**
     * Switches the header layout to poster mode: it shows the order and price rows and hides the
     * download row, the llM row and the time.
     */
    public void responseMineDetailedId(PostMineDetailedBean postDetailedBean) {
        llOrder.setVisibility(View.VISIBLE);
        llPrice.setVisibility(View.VISIBLE);
        llDown.setVisibility(View.GONE);
        llM.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        tvView.setText(String.valueOf(postDetailedBean.getView_count()));
        tvOrder.setText(String.valueOf(postDetailedBean.getOrder_count()));
        tvUser.setText(String.valueOf(postDetailedBean.getUser_count()));
        // Setting the flags replaces the paint's existing flags, so anti-aliasing is passed again
        // alongside strike-through.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Nicknames longer than six characters are cut. An eight-character name shows its first
        // six characters followed by "...", and a six-character name shows in full. The nickname
        // must not be null here.
        hbvHead.setLeftImgTv(postDetailedBean.getAvatar(), "来自" + (postDetailedBean.getNickname().length() > 6 ? postDetailedBean.getNickname().substring(0, 6) + "..." : postDetailedBean.getNickname()) + "的素材");
        // Without a product, the title, prices and image keep whatever they showed before.
        if (postDetailedBean.getProduct_vo() != null) {
            tvPostTitle.setText(postDetailedBean.getProduct_vo().getName());
            tvPrice.setText(StringUtils.formatTwo(postDetailedBean.getProduct_vo().getPrice()));
            // A market price of 0 hides the old-price text. Any other value shows it struck
            // through.
            tvOldPrice.setVisibility(postDetailedBean.getProduct_vo().getPrice_market() == 0 ? View.GONE : View.VISIBLE);
            tvOldPrice.setText(StringUtils.formatTwo(postDetailedBean.getProduct_vo().getPrice_market()));
            tvOldPrice.setText(StringUtils.formatTwo(postDetailedBean.getProduct_vo().getPrice_market()));
            ImageLoaderV4.getInstance().displayImage(context, postDetailedBean.getImage(), imgPost);
        }
    }

    /**
     * An empty or null result on page 0 shows the empty state. On a later page it instead tells
     * the load-more module the list has ended, which stops further automatic loads.
     */
    public void responsePublishedDetailed(List<PostDetailedData> list) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (list == null || list.isEmpty()) {
            if (page == 0) {
                statusView.showEmpty();
                viewEmpty.setVisibility(View.GONE);
            } else {
                viewEmpty.setVisibility(View.VISIBLE);
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // viewEmpty is hidden only when the first page is empty. It is shown in every other
            // case.
            viewEmpty.setVisibility(View.VISIBLE);
            if (page == 0) {
                statusView.showContent();
                adapter.setNewInstance(list);
            } else {
                adapter.addData(list);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    /**
     * Posts a refresh event with REFRESH_POST_SECOND on the bus so any subscribers can reload
     * their lists, then closes this screen.
     */
    public void responseDelete() {
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_POST_SECOND));
        finish();
    }

    @Override
    public void onRefresh() {
        // Going back to page 0 makes the next list result replace the adapter contents.
        page = 0;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting. showErrorView steps back if this request fails.
        page++;
        requestData();
    }
}
