/*
 * Loads one shared post by the intent's "id" and shows its text, a horizontal product list and a
 * three-column image grid. From there the user can copy the text, save the images, or go on to the
 * poster view. Each button first asks the presenter for the post's current state.
 * responsePostState then checks that state against the loaded post and runs the chosen action. The
 * post kept from responsePostSource is shared by every action, and until it arrives
 * responsePostState ignores all replies.
 */
package com.dorvoria.solbenix.activity.source;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.entity.SharePosterBean;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.PosterGoodsAdapter;
import com.dorvoria.solbenix.adapter.PosterImageAdapter;
import com.dorvoria.solbenix.presenter.source.SharePosterPresenter;

import java.util.ArrayList;

public class SharePosterActivity extends XActivity<SharePosterPresenter> implements HeaderBarView.onViewClick {


    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    private String id;
    private PosterGoodsAdapter posterGoodsAdapter;
    private PosterImageAdapter posterImageAdapter;
    /**
     * Null until responsePostSource runs.
     */
    private SharePosterBean sharePosterBean;

    @Override
    public SharePosterPresenter newP() {
        return new SharePosterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_poster;
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
        initListener();
        requestData();
    }

    private void requestData() {
        statusView.showLoading();
        // id is assigned here, before the request, and the copy, save and count requests reuse it.
        id = getIntent().getStringExtra("id");
        getP().requestPostSource(id);
    }

    private void initListener() {
        hbvTitle.setOnViewClick(this);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoods.setLayoutManager(linearLayoutManager);
        posterGoodsAdapter = new PosterGoodsAdapter(null);
        rvGoods.setAdapter(posterGoodsAdapter);

        rvImg.setLayoutManager(new GridLayoutManager(context, 3));
        posterImageAdapter = new PosterImageAdapter(null);
        rvImg.setAdapter(posterImageAdapter);

        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // While the finger is down or moving, the parent is told not to intercept, so drags scroll
        // the text view's own content. Lifting the finger hands interception back to the parent.
        tvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //按下时
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                //滑动时
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                //抬起时
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the text view, so its scrolling movement
                // method still runs.
                return false;
            }
        });
    }

    public void showErrorView(String error) {
        statusView.showError();
        ToastUtils.showShortToast(error);
    }

    @Override
    public void leftClick(View leftView) {
        finish();
    }

    @Override
    public void rightClick(View rightView) {

    }

    @Override
    public void rightLeftClick(View rightLeftView) {

    }

    public void responsePostSource(SharePosterBean sharePosterBean) {
        this.sharePosterBean = sharePosterBean;
        statusView.showContent();
        tvContent.setText(sharePosterBean.getContent());
        // Both adapters get the post's lists in place of their previous data.
        posterGoodsAdapter.setNewInstance(sharePosterBean.getProducts());
        posterImageAdapter.setNewInstance(sharePosterBean.getBody_post_medium());
    }

    @OnClick({R.id.tv_copy, R.id.tv_save, R.id.tv_submit})
    public void onViewClicked(View view) {
        // A tap goes through only when isFastClick returns true. Otherwise it is ignored.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_copy:
                // The action name goes out with the state request and returns as the type argument
                // of responsePostState.
                getP().requestPostState(id, "copy");
                break;
            case R.id.tv_save:
                getP().requestPostState(id, "save");
                break;
            case R.id.tv_submit:
                getP().requestPostState(id, "submit");
                break;
        }
    }

    /**
     * A "blocked" state always stops the action. A "deleted" state stops it for a free post and
     * for a priced post the user has not bought. For example, with price 5, isBuy true and state
     * "deleted", the action still runs.
     */
    public void responsePostState(String state, String type) {
        if (sharePosterBean == null) {
            return;
        }
        if (TextUtils.equals(state, "blocked")) {
            ToastUtils.showLongToast("素材已下架，请重新选择");
            return;
        }
        if (sharePosterBean.getPrice() != 0) {
            if (!sharePosterBean.isBuy()) {
                if (TextUtils.equals(state, "deleted")) {
                    ToastUtils.showLongToast("素材已删除，请重新选择");
                    return;
                }
            }
        } else {
            if (TextUtils.equals(state, "deleted")) {
                ToastUtils.showLongToast("素材已删除，请重新选择");
                return;
            }
        }
        // A type other than these three names does nothing.
        switch (type) {
            case "copy":
                copyContent();
                break;
            case "save":
                saveImg();
                break;
            case "submit":
                submit();
                break;
        }
    }


    /**
     * Copies the displayed text, not the raw bean content, then reports a view to the presenter.
     */
    private void copyContent() {
        if (tvContent == null || TextUtils.isEmpty(id) || isDestroyed()) {
            return;
        }
        KeyboardUtils.copyContentToClipboard(tvContent.getText().toString(), context);
        ToastUtils.showShortToast("已复制，快去粘贴吧");
        getP().requestViewCount(id);
    }

    private void saveImg() {
        if (sharePosterBean == null || sharePosterBean.getBody_post_medium() == null || TextUtils.isEmpty(id) || isDestroyed()) {
            return;
        }
        // The last-item flag is true only for the final image: with three images it goes false,
        // false, true.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < sharePosterBean.getBody_post_medium().size(); i++) {
                    getP().saveFileToLocal(SharePosterActivity.this, sharePosterBean.getBody_post_medium().get(i).getFile(), i == sharePosterBean.getBody_post_medium().size() - 1);
                }
            }
        });
        // The download count is reported once per save, however many images there are.
        getP().requestDownCount(id);
    }

    /**
     * Needs a selected product and at least one selected image. It passes them to
     * SharePosterViewActivity as "data" and "url".
     */
    private void submit() {
        if (posterGoodsAdapter == null || isDestroyed()) {
            return;
        }
        SharePosterBean.ProductsDTO productsDTO = posterGoodsAdapter.getSelectItem();
        if (productsDTO == null) {
            ToastUtils.showLongToast("请选择商品");
            return;
        }
        // The cast requires getSelectImage to return an ArrayList at run time, so it can be put as
        // an intent extra.
        ArrayList<SharePosterBean.BodyPostMediumDTO> list = (ArrayList<SharePosterBean.BodyPostMediumDTO>) posterImageAdapter.getSelectImage();
        if (list == null || list.isEmpty()) {
            ToastUtils.showLongToast("请选择海报");
            return;
        }
        Intent intent = new Intent(context, SharePosterViewActivity.class);
        intent.putExtra("data", productsDTO);
        intent.putExtra("url", list);
        startActivity(intent);
    }

    public void showMessage(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
