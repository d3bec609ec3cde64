/*
 * Drives a screen for composing and submitting a media post made of a cover, images or one video,
 * title, body text, a category, linked goods and an on/off toggle. On start it requests the post
 * categories. responsePostCategory builds the category dialog and then either loads an existing
 * post, when an "id" extra is present, or restores a locally cached draft. Submitting validates
 * the form, shows a loading dialog and asks the presenter to upload each selected media item.
 * uploadPrivateFile collects each upload result and, once the expected count is reached, sends a
 * create or an update request built by getSubmitData. Leaving with unsaved input can store the
 * form as JSON through CacheHelper, which initCatchData reads back later.
 */
package com.dorvoria.solbenix.activity.source;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCustomLoadingListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.BottomSelectDialog;
import com.dorvoria.baselibs.dialog.LoadingDialog;
import com.dorvoria.baselibs.entity.PostCategoryBean;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.SharePosterBean;
import com.dorvoria.baselibs.imageloader.CustomLoadingDialog;
import com.dorvoria.baselibs.imageloader.GlideEngine;
import com.dorvoria.baselibs.imageloader.ImageFileCompressEngine;
import com.dorvoria.baselibs.imageloader.ImageFileCropEngine;
import com.dorvoria.baselibs.imageloader.MeOnCameraInterceptListener;
import com.dorvoria.baselibs.imageloader.MeOnVideoThumbnailEventListener;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.InputLinesEditText;
import com.dorvoria.baselibs.widget.InputSingleEditText;
import com.dorvoria.baselibs.widget.SoftKeyBoardListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.adapter.SelectGoodsAdapter;
import com.dorvoria.solbenix.adapter.SourceImgAdapter;
import com.dorvoria.solbenix.dialog.ShowImageDialog;
import com.dorvoria.solbenix.entity.RefreshSourceEntity;
import com.dorvoria.solbenix.entity.SourceImgBean;
import com.dorvoria.solbenix.entity.source.CacheSourceBean;
import com.dorvoria.solbenix.entity.source.PrivateFileBean;
import com.dorvoria.solbenix.entity.source.SourceBean;
import com.dorvoria.solbenix.entity.v5.ProductCateSubBean;
import com.dorvoria.solbenix.presenter.source.ReleaseSourcePresenter;
import com.dorvoria.solbenix.utils.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the header bar click handler, the image adapter's child click listener and the soft
 * keyboard listener, so all three kinds of callback arrive here.
 */
public class ReleaseSourceActivity extends XActivity<ReleaseSourcePresenter> implements HeaderBarView.onViewClick, OnItemChildClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.input_title)
    InputSingleEditText inputTitle;
    @BindView(R.id.input_content)
    InputLinesEditText inputContent;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.rv_select_goods)
    RecyclerView rvSelectGoods;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.img_m)
    ImageView imM;
    private SourceImgAdapter sourceImgAdapter;
    private ImageFileCropEngine imageFileCropEngine;
    /**
     * Upper bound on images, handed both to SourceImgAdapter and to the gallery picker.
     */
    private final int SELECT_MAX_IMG = 9;
    /**
     * Only used when editing, where the picker's video limit becomes this value minus the items
     * already present of the requested type.
     */
    private final int SELECT_MAX_VIDEO = 1;
    /**
     * Category picker, built in responsePostCategory; until then a tap on the sort row is ignored.
     */
    private BottomSelectDialog shareDialog;
    /**
     * Toggle bound to img_m, submitted as -1 when on and 0 when off, and restored from a post
     * price of -1.
     */
    private boolean isM;
    /**
     * Upload results in arrival order, cleared at the start of each submit; its size is what
     * uploadPrivateFile compares with the expected total.
     */
    List<PrivateFileBean.DataDTO> privateFileBeanList = new ArrayList<>();
    private SelectGoodsAdapter selectGoodsAdapter;
    /**
     * Only initCatchData assigns this field; cacheSourceData builds its own local bean with the
     * same name instead.
     */
    private CacheSourceBean cacheSourceBean;
    private LoadingDialog loadingDialog;
    /**
     * A non-empty value means an existing post is being edited: it switches submit to the update
     * request, changes the picker limits and makes back close the screen without a draft prompt.
     * responseSource sets it back to null.
     */
    private String id;
    /**
     * Kept so responsePostDetail can turn a post's category id into the label shown in tvSort.
     */
    private List<PostCategoryBean> postCategoryList;
    /**
     * Empty means no category has been chosen, which blocks submit; set by the category dialog, a
     * restored draft or a loaded post.
     */
    private String categoryId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_source;
    }

    @Override
    public ReleaseSourcePresenter newP() {
        return new ReleaseSourcePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RxBus.get().register(this);
        loadingDialog = new LoadingDialog(context);
        getP().requestPostCategory();
        hbvTitle.setOnViewClick(this);
        initView();
        initListener();
        initSelectGoods();
    }

    /**
     * Chooses between loading the post named by the "id" extra and restoring or resetting the
     * local draft.
     */
    private void initUpdatePost() {
        id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            getP().requestPostDetail(id);
        } else {
            initCatchData();
        }
    }

    /**
     * Restores the cached draft into every field when one exists, otherwise resets the form to
     * blank with the three add tiles. It also runs after a successful submit, when responseSource
     * has already emptied the cache, so that case always takes the reset branch.
     */
    private void initCatchData() {
        if (!TextUtils.isEmpty(CacheHelper.getInstance().getSource())) {
            cacheSourceBean = ParseUtils.fromJson(CacheHelper.getInstance().getSource(), CacheSourceBean.class);
            inputTitle.setText(cacheSourceBean.getTitle());
            inputContent.setText(cacheSourceBean.getContent());
            List<ProductCateSubBean.ProductListDTO> goodsList = ParseUtils.parseJson(cacheSourceBean.getGoodsList(), new TypeToken<List<ProductCateSubBean.ProductListDTO>>() {
            }.getType());
            List<SourceImgBean> imageList = ParseUtils.parseJson(cacheSourceBean.getImageList(), new TypeToken<List<SourceImgBean>>() {
            }.getType());
            // goodsList may be null here when the cached goods JSON held nothing, and it is handed
            // to the adapter as is.
            selectGoodsAdapter.setNewInstance(goodsList);
            isM = cacheSourceBean.isM();
            imM.setImageResource(cacheSourceBean.isM() ? R.mipmap.icon_source_switch_on : R.mipmap.icon_source_switch_off);
            if (goodsList != null && !goodsList.isEmpty()) {
                tvSelect.setText("已选" + goodsList.size() + "个");
                tvSelect.setTextColor(getResources().getColor(R.color.color_0A0A0A));
            } else {
                tvSelect.setText("选择本素材推广商品");
                tvSelect.setTextColor(getResources().getColor(R.color.color_999999));
            }
            tvSort.setText(cacheSourceBean.getSortString());
            // The stored sort text is the label as it was displayed, so text equal to the
            // placeholder prompt means no category had been picked and keeps the grey colour.
            tvSort.setTextColor(getResources().getColor(!TextUtils.equals(cacheSourceBean.getSortString(), "选择本素材合适分类") ? R.color.color_0A0A0A : R.color.color_999999));
            categoryId = cacheSourceBean.getCategoryId();
            // With no cached image list the adapter keeps whatever tiles it already shows, which
            // on first entry are the three add tiles from initView.
            if (imageList == null || imageList.isEmpty()) {
                return;
            }
            sourceImgAdapter.setNewInstance(imageList);
        } else {
            // Null on the first pass, because responsePostCategory calls initUpdatePost before
            // creating the dialog; only later resets clear a previous category choice in it.
            if (shareDialog != null) {
                shareDialog.setDefaultSelect();
            }
            inputTitle.setText("");
            inputContent.setText("");
            selectGoodsAdapter.setNewInstance(null);
            isM = false;
            imM.setImageResource(R.mipmap.icon_source_switch_off);
            tvSelect.setText("选择本素材推广商品");
            tvSort.setText("选择本素材合适分类");
            tvSort.setTextColor(getResources().getColor(R.color.color_999999));
            tvSelect.setTextColor(getResources().getColor(R.color.color_999999));
            categoryId = "";
            // The add-cover, add-image and add-video tiles make up the empty media grid, the same
            // set initView starts with.
            List<SourceImgBean> list = new ArrayList<>();
            list.add(new SourceImgBean(Constant.SOURCE_ADD_COVER));
            list.add(new SourceImgBean(Constant.SOURCE_ADD_IMG));
            list.add(new SourceImgBean(Constant.SOURCE_ADD_VIDEO));
            sourceImgAdapter.setNewInstance(list);
        }
    }

    private void initSelectGoods() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelectGoods.setLayoutManager(linearLayoutManager);
        selectGoodsAdapter = new SelectGoodsAdapter(null);
        rvSelectGoods.setAdapter(selectGoodsAdapter);
    }

    private void initListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(ReleaseSourceActivity.this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(this);
    }

    private void initView() {
        imageFileCropEngine = new ImageFileCropEngine();
        // The media tiles are laid out four per row.
        rvImg.setLayoutManager(new GridLayoutManager(context, 4));
        List<SourceImgBean> list = new ArrayList<>();
        list.add(new SourceImgBean(Constant.SOURCE_ADD_COVER));
        list.add(new SourceImgBean(Constant.SOURCE_ADD_IMG));
        list.add(new SourceImgBean(Constant.SOURCE_ADD_VIDEO));
        // The adapter starts with the add-cover, add-image and add-video tiles and is told the
        // image limit.
        sourceImgAdapter = new SourceImgAdapter(list, SELECT_MAX_IMG);
        rvImg.setAdapter(sourceImgAdapter);
        sourceImgAdapter.addChildClickViewIds(R.id.ll_add_cover, R.id.img_cover, R.id.img_img, R.id.ll_add_img, R.id.ll_add_img, R.id.ll_add_video, R.id.img_delete);
        sourceImgAdapter.setOnItemChildClickListener(this);

        inputTitle.setInitView("添加标题", 20, 16);
        inputContent.setInitView("添加正文", 500, 14);
    }

    /**
     * Wrapped in runOnUiThread so it may be called off the main thread; it also dismisses the
     * loading dialog so a failed request does not leave it on screen.
     */
    public void showErrorView(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showShortToast(msg);
            }
        });
    }

    @Override
    public void leftClick(View v) {
        showBackPressedDialog();
    }

    @Override
    public void rightLeftClick(View v) {

    }

    @Override
    public void rightClick(View v) {
        showSourceTips();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // isFastClick returning true is what lets a tap through; a false result drops the whole
        // click.
        if (FastClickHelper.isFastClick() && sourceImgAdapter != null) {
            switch (view.getId()) {
                case R.id.ll_add_cover:
                case R.id.img_cover:
                    // A cover is chosen in single-choice mode, at most one, and goes through the
                    // crop engine.
                    startPictureSelectPhoto(1, 1, Constant.SOURCE_COVER, true);
                    break;
                case R.id.ll_add_video:
                    startPictureSelectPhoto(1, 1, Constant.SOURCE_VIDEO, false);
                    break;
                case R.id.ll_add_img:
                    if (sourceImgAdapter == null) {
                        return;
                    }
                    // When editing, the remaining room is 9 minus the adapter's getEditSize(), so
                    // a value of 4 allows 5 more picks; a new post always allows 9.
                    startPictureSelectPhoto(2, !TextUtils.isEmpty(id) ? SELECT_MAX_IMG - sourceImgAdapter.getEditSize() : SELECT_MAX_IMG, Constant.SOURCE_IMG, false);
                    break;
                case R.id.img_delete:
                    // Removal is left to the adapter, which receives the tapped position.
                    sourceImgAdapter.deleteItem(position);
                    break;
                case R.id.img_img:
                    // Tapping a filled tile opens it in ShowImageDialog rather than in the full
                    // preview.
                    SourceImgBean sourceImgBean = (SourceImgBean) adapter.getData().get(position);
                    showImgVideoDialog(sourceImgBean);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.ll_sort, R.id.tv_submit, R.id.ll_select_goods, R.id.tv_service, R.id.img_m})
    public void onViewClicked(View view) {
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_m:
                // The icon is chosen from the old value before the flag is flipped, so an off
                // toggle shows the on icon and then becomes true.
                imM.setImageResource(isM ? R.mipmap.icon_source_switch_off : R.mipmap.icon_source_switch_on);
                isM = !isM;
                break;
            case R.id.ll_sort:
                if (shareDialog == null) {
                    return;
                }
                shareDialog.show();
                break;
            case R.id.ll_select_goods:
                // The current goods selection goes to SelectGoodsActivity under "data"; an updated
                // selection is applied here by OnEvent when a RefreshSourceEntity arrives.
                List<ProductCateSubBean.ProductListDTO> selectGoods = new ArrayList<>();
                selectGoods = selectGoodsAdapter.getData();
                Intent intent = new Intent(context, SelectGoodsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) selectGoods);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_service:
                // 跳转到小二
                Intent intentWeb = new Intent(context, WebActivity.class);
                intentWeb.putExtra("url", "");
                intentWeb.putExtra("external_links", true);
                startActivity(intentWeb);
                break;
            case R.id.tv_submit:
                // Checks run in a fixed order of cover, then images or video, title, body and
                // category, and the first one that fails shows a toast and stops the submit.
                String title = inputTitle.getText();
                String content = inputContent.getText();
                List<SourceImgBean> imgData2 = sourceImgAdapter.getModeData(Constant.SOURCE_IMG);
                List<SourceImgBean> imgCoverData2 = sourceImgAdapter.getModeData(Constant.SOURCE_COVER);
                List<SourceImgBean> videoData2 = sourceImgAdapter.getModeData(Constant.SOURCE_VIDEO);
                if (imgCoverData2.isEmpty()) {
                    ToastUtils.showLongToast("请选择您素材封面");
                    return;
                }
                if (imgData2.isEmpty() && videoData2.isEmpty()) {
                    ToastUtils.showLongToast("请选择您的照片/视频素材");
                    return;
                }

                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showLongToast("请输入您的标题");
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showLongToast("请输入您的正文");
                    return;
                }
                if (TextUtils.isEmpty(categoryId)) {
                    ToastUtils.showLongToast("请选择您的素材分类");
                    return;
                }
                // Expected number of upload results: cover count plus image count when images
                // exist, otherwise plus video count; for example 1 cover and 3 images gives 4, and
                // 1 cover and 1 video gives 2.
                int allNum = 0;
                // Clearing first keeps results from an earlier attempt from counting towards this
                // one.
                privateFileBeanList.clear();
                if (!imgData2.isEmpty()) {
                    allNum = imgCoverData2.size() + imgData2.size();
                } else if (!videoData2.isEmpty()) {
                    allNum = imgCoverData2.size() + videoData2.size();
                }

                // The loading dialog stays up until uploadPrivateFile has seen allNum results or
                // showErrorView dismisses it.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                // Each item goes out as its own request that carries its kind, its index within
                // its group, the expected total and this activity.
                for (int i = 0; i < imgCoverData2.size(); i++) {
                    getP().requestPrivateFile(Constant.SOURCE_COVER, imgCoverData2.get(i).getLocalMedia(),allNum,i,this);
                }
                for (int i = 0; i < imgData2.size(); i++) {
                    getP().requestPrivateFile(Constant.SOURCE_IMG, imgData2.get(i).getLocalMedia(),allNum,i,this);
                }
                for (int i = 0; i < videoData2.size(); i++) {
                    getP().requestPrivateFile(Constant.SOURCE_VIDEO, videoData2.get(i).getLocalMedia(),allNum,i,this);
                }
                break;
        }
    }


    /**
     * Opens the gallery for one media kind. Items already in the grid that are not server items
     * marked "edit" are passed in as the preselection, so the picker opens showing the user's
     * earlier local picks.
     */
    private void startPictureSelectPhoto(int selectMode, int maxNum, int type, boolean isCut) {
        if (imageFileCropEngine == null || sourceImgAdapter == null) {
            return;
        }
        List<LocalMedia> selectList = new ArrayList<>();
        List<SourceImgBean> dataList = sourceImgAdapter.getModeData(type);
        for (int i = 0; i < dataList.size(); i++) {
            if (!TextUtils.equals(dataList.get(i).getLocalMedia().getMimeType(), "edit")) {
                selectList.add(dataList.get(i).getLocalMedia());
            }
        }
        PictureSelectorStyle selectorStyle = imageFileCropEngine.getPictureStyle();
        // Videos open a video-only gallery and everything else an image gallery. The video limit
        // is 1 for a new post; when editing it is 1 minus the current items of this type, for
        // example 0 when one video is already there. Cropping is applied only when isCut is true,
        // which is the cover case.
        PictureSelector.create(context)
                .openGallery(type == Constant.SOURCE_VIDEO ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isMaxSelectEnabledMask(true)
                .setSelectionMode(selectMode)
                .setCompressEngine(new ImageFileCompressEngine())
                .isWithSelectVideoImage(false)
                .setMaxVideoSelectNum(TextUtils.isEmpty(id) ? 1 : (SELECT_MAX_VIDEO - dataList.size()))
                .setMaxSelectNum(maxNum)
                .isFastSlidingSelect(true)
                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                .setVideoThumbnailListener(new MeOnVideoThumbnailEventListener(getP().getVideoThumbnailDir()))
                .setSelectorUIStyle(selectorStyle)
                .setCropEngine(isCut ? imageFileCropEngine : null)
                .setSelectedData(selectList)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result leaves the grid unchanged.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        // modeData is the adapter's own list, so the edits below change it in
                        // place before notifyData(type) refreshes the view.
                        List<SourceImgBean> modeData = sourceImgAdapter.getData();
                        switch (type) {
                            case Constant.SOURCE_VIDEO:
                                // Durations are in milliseconds and accepted from 5000 to 31000
                                // inclusive, so a 30.5 s clip passes and a 4.9 s clip is rejected.
                                if (result.get(0).getDuration() > 31 * 1000 || result.get(0).getDuration() < 5 * 1000) {
                                    ToastUtils.showLongToast("目前仅支持时长为5s-30s的视频，请重新选择");
                                    return;
                                }
                                // The size limit is decimal, 200,000,000 bytes, so a file of
                                // exactly that size is still accepted.
                                if (result.get(0).getSize() > 200 * 1000 * 1000) {
                                    ToastUtils.showLongToast("目前仅支持200M以下的视频，请重新选择");
                                    return;
                                }
                                // The chosen video is written into position 1 of the grid list,
                                // replacing whatever entry is there.
                                modeData.set(1, new SourceImgBean(Constant.SOURCE_VIDEO, result.get(0)));
                                break;
                            case Constant.SOURCE_COVER:
                                // A new cover always replaces the entry at position 0.
                                modeData.set(0, new SourceImgBean(Constant.SOURCE_COVER, result.get(0)));
                                break;
                            // The picker result already contains the earlier local picks passed as
                            // the preselection, so dropping them first stops them from being added
                            // twice; entries of other kinds and entries with no media are skipped.
                            case Constant.SOURCE_IMG:
                                // 移除之前新选的图片，保留编辑时已有的图片
                                for (Iterator<SourceImgBean> iterator = modeData.iterator(); iterator.hasNext(); ) {
                                    SourceImgBean bean = iterator.next();
                                    if (bean.getType() != Constant.SOURCE_IMG) {
                                        continue;
                                    }

                                    if (bean.getLocalMedia() == null) {
                                        continue;
                                    }

                                    if (TextUtils.equals(bean.getLocalMedia().getMimeType(), "edit")) {
                                        continue;
                                    }
                                    iterator.remove();
                                }
                                for (int i = 0; i < result.size(); i++) {
                                    // When compression left no compressed path, the real path is
                                    // used in its place, so each image entry ends up with a
                                    // compressed path set.
                                    if (TextUtils.isEmpty(result.get(i).getCompressPath())) {
                                        result.get(i).setCompressPath(result.get(i).getRealPath());
                                    }
                                    modeData.add(new SourceImgBean(Constant.SOURCE_IMG, result.get(i)));
                                }
                                break;
                            default:
                                break;
                        }
                        sourceImgAdapter.notifyData(type);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 图片/视频预览
     *
     * @param position    显示到的位置
     * @param sourceBeans 全部图片列表
     */
    private void viewPictureAndVideo(int position, List<SourceImgBean> sourceBeans) {
        if (sourceBeans == null || sourceBeans.isEmpty()) {
            return;
        }

        ArrayList<LocalMedia> data = new ArrayList<>();
        if (sourceBeans.get(0).getType() != Constant.SOURCE_COVER) {
            position = position - 1;
        }
        for (int i = 0; i < sourceBeans.size(); i++) {
            if (sourceBeans.get(i).getLocalMedia() == null) {
                continue;
            }
            data.add(sourceBeans.get(i).getLocalMedia());
        }

        ImageFileCropEngine imageFileCropEngine = new ImageFileCropEngine();
        PictureSelectorStyle selectorStyle = imageFileCropEngine.getPictureStyle();
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setVideoPlayerEngine(null)
                .setSelectorUIStyle(selectorStyle)
                .isAutoVideoPlay(false)     //自动播放
                .isLoopAutoVideoPlay(false)
                .isPreviewFullScreenMode(true)  //全面屏幕
                .isVideoPauseResumePlay(true)  //暂停/继续播放
                .setCustomLoadingListener(new OnCustomLoadingListener() {
                    @Override
                    public Dialog create(Context context) {
                        return new CustomLoadingDialog(context);
                    }
                })
                .startActivityPreview(position, false, data);
    }

    /**
     * 选择商品更新
     *
     * @param action
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshSourceEntity action) {
        selectGoodsAdapter.setNewInstance(action.getSelectList());
        if (action.getSelectList() != null && !action.getSelectList().isEmpty()) {
            scrollToBottom();
            tvSelect.setText("已选" + action.getSelectList().size() + "个");
            tvSelect.setTextColor(getResources().getColor(R.color.color_0A0A0A));
        } else {
            tvSelect.setText("选择本素材推广商品");
            tvSelect.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    @Override
    public void keyBoardShow() {
        // The submit bar is hidden while the keyboard is up. keyBoardHide shows it again 100 ms
        // after the keyboard closes.
        if (llSubmit == null) {
            return;
        }
        llSubmit.setVisibility(View.GONE);
        scrollToBottom();
    }

    @Override
    public void keyBoardHide() {
        // Dropping focus from both inputs when the keyboard closes keeps them from holding the
        // cursor; the delay lets the submit bar reappear after the keyboard has gone.
        if (inputTitle != null && inputContent != null) {
            inputTitle.clearFocus();
            inputContent.clearFocus();
            inputTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    llSubmit.setVisibility(View.VISIBLE);
                }
            }, 100);
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving always goes through showBackPressedDialog,
        // and a press that isFastClick rejects does nothing.
        if (FastClickHelper.isFastClick()) {
            showBackPressedDialog();
        }
    }

    /**
     * When editing, the screen closes without offering a draft, and an empty form closes at once.
     * Otherwise a prompt asks whether to keep the edit: onButtonClicked caches the form before
     * finishing, while onCancelDialog just finishes.
     */
    private void showBackPressedDialog() {
        if (!TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        if (isDataEmpty()) {
            finish();
            return;
        }
        DialogUtils.btnDialog(this, true, "", "将此次编辑保留？", "不保留", "保留", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object id) {
                dialog.dismiss();
                cacheSourceData();
                finish();
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object id) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * One-button notice dialog listing the posting rules; both callbacks only dismiss it.
     */
    private void showSourceTips() {
        DialogUtils.btnTimeDialog(this, false, "发布小贴士", "1、请勿加个人、团队水印，否则审核失败。\n" +
                "2、发布的素材必须是你本人实拍或制作的。\n" +
                "3、如发布的素材涉及到他人，请征求对方同意后再发布，如侵权平台有权下架已通过的素材。", "", "我知道了", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object id) {
                dialog.dismiss();
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object id) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Setting id to null makes the next submission create a new post, and emptying the draft cache
     * sends a later initCatchData into its reset branch.
     */
    public void responseSource() {
        id = null;
        CacheHelper.getInstance().setSource("");
        showGoOnDialog();
    }

    /**
     * onButtonClicked opens PersonalSourceActivity, posts a REFRESH_SOURCE_MINE refresh event and
     * closes this screen; onCancelDialog keeps the screen and resets the form for another post.
     */
    private void showGoOnDialog() {
        DialogUtils.btnDialog(this, true, "", "素材提交成功", "继续发布", "查看审核", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object id) {
                Intent intentLin = new Intent(context, PersonalSourceActivity.class);
                startActivity(intentLin);
                RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_SOURCE_MINE));
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object id) {
                dialog.dismiss();
                initCatchData();
            }
        });
    }

    /**
     * The list is stored before initUpdatePost so that a loaded post can map its category id to a
     * label. The dialog is created afterwards, so it does not exist yet when the form is first
     * filled.
     */
    public void responsePostCategory(List<PostCategoryBean> list) {
        postCategoryList = list;
        initUpdatePost();
        shareDialog = new BottomSelectDialog(list, this);
        shareDialog.setSelectListener(new BottomSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(String paltformText, String typeText, String bean_id) {
                // The label joins the platform and type texts with two spaces, and this shown text
                // is what cacheSourceData saves as the sort string.
                tvSort.setText(paltformText + "  " + typeText);
                tvSort.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                categoryId = bean_id;
                KLog.e(categoryId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Appends one upload result and, once the count reaches allNum, switches to the UI thread,
     * closes the loading dialog and sends a create request when id is empty or an update request
     * otherwise. With allNum 4, the fourth result triggers the request.
     */
    public void uploadPrivateFile(PrivateFileBean privateFileBean,int allNum) {
        privateFileBeanList.add(privateFileBean.getData());
        if (privateFileBeanList.size() >= allNum) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (TextUtils.isEmpty(id)){
                        getP().requestPostSource(getSubmitData());
                    }else {
                        getP().requestUpdatePostSource(getSubmitData());
                    }
                }
            });

        }
    }

    /**
     * Builds the request from the chosen category, title, body, toggle value (-1 on, 0 off), the
     * ids of the linked goods and the collected upload results. id is null for a new post.
     */
    private SourceBean getSubmitData() {
        SourceBean sourceRequest;
        List<ProductCateSubBean.ProductListDTO> selectGoods = selectGoodsAdapter.getData();
        List<String> selectId = new ArrayList<>();
        for (int i = 0; i < selectGoods.size(); i++) {
            selectId.add(selectGoods.get(i).getId());
        }
        sourceRequest = new SourceBean(categoryId, inputTitle.getText(), inputContent.getText(), isM ? -1 : 0, selectId, privateFileBeanList);
        sourceRequest.setId(id);
        return sourceRequest;
    }


    /**
     * 缓存当前编辑的素材数据
     */
    private void cacheSourceData() {
        List<ProductCateSubBean.ProductListDTO> selectGoods = selectGoodsAdapter.getData();
        List<SourceImgBean> sourceImgBeans = sourceImgAdapter.getData();
        CacheSourceBean cacheSourceBean = new CacheSourceBean(inputTitle.getText(), inputContent.getText(), ParseUtils.toJson(selectGoods), ParseUtils.toJson(sourceImgBeans), isM, tvSort.getText().toString(), categoryId);
        CacheHelper.getInstance().setSource(ParseUtils.toJson(cacheSourceBean));
    }

    /**
     * Fills the form from a loaded post. The category label is set only when postCategoryList is
     * non-null, which holds here unless the category response itself was null, while categoryId is
     * always taken from the post.
     */
    public void responsePostDetail(SharePosterBean sharePosterBean) {
        inputTitle.setText(sharePosterBean.getTitle());
        inputContent.setText(sharePosterBean.getContent());
        if(postCategoryList != null){
            tvSort.setText(getP().getUpdateCategory(postCategoryList,sharePosterBean.getPost_category_id()));
            tvSort.setTextColor(getResources().getColor(R.color.color_0A0A0A));
        }
        categoryId = sharePosterBean.getPost_category_id();
        isM = sharePosterBean.getPrice() == -1 ? true : false;
        imM.setImageResource(isM ? R.mipmap.icon_source_switch_on : R.mipmap.icon_source_switch_off);
        if (sharePosterBean.getProducts() != null && !sharePosterBean.getProducts().isEmpty()) {
            tvSelect.setText("已选" + sharePosterBean.getProducts().size() + "个");
            tvSelect.setTextColor(getResources().getColor(R.color.color_0A0A0A));
            // Each product is copied field by field into a ProductListDTO so that the goods strip
            // can show it and getSubmitData can read its id.
            List<ProductCateSubBean.ProductListDTO> goodsListDTOS = new ArrayList<>();
            if(sharePosterBean.getProducts() != null){
                for (int i = 0;i < sharePosterBean.getProducts().size();i++){
                    ProductCateSubBean.ProductListDTO productListDTO = new ProductCateSubBean.ProductListDTO();
                    productListDTO.setImage(sharePosterBean.getProducts().get(i).getImage());
                    productListDTO.setName(sharePosterBean.getProducts().get(i).getName());
                    productListDTO.setDescription(sharePosterBean.getProducts().get(i).getDescription());
                    productListDTO.setPrice(sharePosterBean.getProducts().get(i).getPrice());
                    productListDTO.setPrice_market(sharePosterBean.getProducts().get(i).getPrice_market());
                    productListDTO.setId(sharePosterBean.getProducts().get(i).getId());
                    goodsListDTOS.add(productListDTO);
                }
            }
            selectGoodsAdapter.setNewInstance(goodsListDTOS);
        } else {
            tvSelect.setText("选择本素材推广商品");
            tvSelect.setTextColor(getResources().getColor(R.color.color_999999));
        }
        boolean isAddVideo = false;
        List<SourceImgBean> list = new ArrayList<>();
        // Media entries are rebuilt only when the post reports any post media, and both cover and
        // body items are marked with the mime type "edit". That marker keeps them out of the
        // picker's preselection and out of the removal loop that replaces new image picks.
        if(sharePosterBean.getPost_medium() != null && !sharePosterBean.getPost_medium().isEmpty()){
            if(sharePosterBean.getCover_post_medium() != null){
                for (int i = 0;i < sharePosterBean.getCover_post_medium().size();i++){
                    LocalMedia localMedia = new LocalMedia();
                    SourceImgBean sourceImgBean =  new SourceImgBean(Constant.SOURCE_COVER);
                    localMedia.setMimeType("edit");
                    localMedia.setPath(sharePosterBean.getCover_post_medium().get(i).getFile_draft_path());
                    localMedia.setCutPath(sharePosterBean.getCover_post_medium().get(i).getFile_draft());
                    localMedia.setSize(sharePosterBean.getCover_post_medium().get(i).getFile_size());
                    sourceImgBean.setLocalMedia(localMedia);
                    list.add(sourceImgBean);
                }
            }
            if(sharePosterBean.getBody_post_medium() != null){
                for (int i = 0;i < sharePosterBean.getBody_post_medium().size();i++){
                    LocalMedia localMedia = new LocalMedia();
                    SourceImgBean sourceImgBean;
                    // A body item whose category is "video" stores its file in realPath and sets
                    // isAddVideo; any other item is an image whose file goes into compressPath.
                    if(TextUtils.equals(sharePosterBean.getBody_post_medium().get(i).getCategory(),"video")){
                        sourceImgBean = new SourceImgBean(Constant.SOURCE_VIDEO);
                        localMedia.setRealPath(sharePosterBean.getBody_post_medium().get(i).getFile_draft());
                        isAddVideo = true;
                    } else {
                        sourceImgBean = new SourceImgBean(Constant.SOURCE_IMG);
                        localMedia.setCompressPath(sharePosterBean.getBody_post_medium().get(i).getFile_draft());
                    }
                    localMedia.setMimeType("edit");
                    localMedia.setPath(sharePosterBean.getBody_post_medium().get(i).getFile_draft_path());
                    localMedia.setSize(sharePosterBean.getBody_post_medium().get(i).getFile_size());
                    sourceImgBean.setLocalMedia(localMedia);
                    list.add(sourceImgBean);
                }
            }
        } else {
            list.add(new SourceImgBean(Constant.SOURCE_ADD_COVER));
            list.add(new SourceImgBean(Constant.SOURCE_ADD_IMG));
            list.add(new SourceImgBean(Constant.SOURCE_ADD_VIDEO));
        }
        // When no video was loaded and there are fewer than 10 entries, one more entry built with
        // type 1 is appended; for example 1 cover and 3 images gives 4 entries and gets it, while
        // 1 cover and 9 images does not.
        if (!isAddVideo && list.size() < 10){
            list.add(new SourceImgBean(1));
        }
        sourceImgAdapter.setNewInstance(list);

    }

    /**
     * Returns true only when there is no cover, image, video, title, body, category or linked
     * goods; the toggle is not checked, so switching it on alone still counts as empty.
     */
    private boolean isDataEmpty() {
        String title = inputTitle.getText();
        String content = inputContent.getText();

        List<SourceImgBean> imgData = sourceImgAdapter.getModeData(Constant.SOURCE_IMG);
        List<SourceImgBean> imgCoverData = sourceImgAdapter.getModeData(Constant.SOURCE_COVER);
        List<SourceImgBean> videoData = sourceImgAdapter.getModeData(Constant.SOURCE_VIDEO);
        List<ProductCateSubBean.ProductListDTO> selectGoods = selectGoodsAdapter.getData();
        if (imgCoverData.isEmpty() && imgData.isEmpty() && videoData.isEmpty() && TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && TextUtils.isEmpty(categoryId) && selectGoods.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示图片或者视频
     *
     * @param sourceImgBean
     */
    private void showImgVideoDialog(SourceImgBean sourceImgBean) {
        new ShowImageDialog(context, sourceImgBean).show();
    }

    /**
     * 滑动到底部
     */
    public void scrollToBottom() {
        if (scrollView == null || rvImg == null) {
            return;
        }
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                scrollView.smoothScrollTo(0, rvImg.getMeasuredHeight() - 200);
            }
        });

    }
}
