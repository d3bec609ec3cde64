/*
 * Holds the editable media grid of a post: cover, content images or a video, and "add" placeholder
 * entries, all kept in the adapter's data list and told apart by an int type. convert hides every
 * optional child view, then shows only the views for the entry's type. notifyData and deleteItem
 * strip and re-add placeholders after the list changes and end with a full refresh. getModeData
 * and getEditSize scan the same list by type.
 */
package com.dorvoria.solbenix.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.SourceImgBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SourceImgAdapter extends BaseQuickAdapter<SourceImgBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Upper bound on content images; once reached, no add-image placeholder is appended.
     */
    private int selectMax;

    public SourceImgAdapter(List<SourceImgBean> data, int pictureSelectMaxNum) {
        super(R.layout.view_source_img_item, data);
        this.selectMax = pictureSelectMaxNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, SourceImgBean item) {
        // Every optional view is hidden first because a recycled holder may still show views from
        // a different type.
        helper.setGone(R.id.img_cover, true)
                .setGone(R.id.tv_cover, true)
                .setGone(R.id.img_img, true)
                .setGone(R.id.ll_add_cover, true)
                .setGone(R.id.img_delete, true)
                .setGone(R.id.ll_add_img, true)
                .setGone(R.id.ll_add_video, true)
                .setGone(R.id.img_video, true);
        switch (item.getType()) {
            case Constant.SOURCE_ADD_COVER://封面添加按钮
                helper.setGone(R.id.ll_add_cover, false);
                break;
            case Constant.SOURCE_ADD_IMG://内容图片添加按钮
                helper.setGone(R.id.ll_add_img, false);
                break;
            case Constant.SOURCE_ADD_VIDEO://视频添加按钮
                helper.setGone(R.id.ll_add_video, false);
                break;
            case Constant.SOURCE_IMG://内容图片
                helper.setGone(R.id.img_img, false)
                        .setGone(R.id.img_delete, false);
                KLog.e(item.getLocalMedia().getCompressPath());
                ImageLoaderV4.getInstance().displayImage(getContext(), item.getLocalMedia().getCompressPath(), (ImageView) helper.getView(R.id.img_img));
                break;
            case Constant.SOURCE_VIDEO://视频
                helper.setGone(R.id.img_img, false)
                        .setGone(R.id.img_delete, false)
                        .setGone(R.id.img_video, false);
                ImageView imageView = helper.getView(R.id.img_img);//视频封面
                // With no thumbnail path, Glide decodes the frame at time 0 of the video's real
                // path, center-cropped; otherwise the thumbnail is loaded through the image
                // loader.
                if (TextUtils.isEmpty(item.getLocalMedia().getVideoThumbnailPath())) {//无缩略图时取视频首帧
                    Glide.with(getContext())
                            .setDefaultRequestOptions(new RequestOptions()
                                    .frame(0)
                                    .centerCrop())
                            .load(item.getLocalMedia().getRealPath())//传入视频路径
                            .into(imageView);
                } else {
                    ImageLoaderV4.getInstance().displayImage(getContext(), item.getLocalMedia().getVideoThumbnailPath(), imageView);//视频封面
                }
                break;
            // The cover shows the cut path, with its cover label; as the last case it needs no
            // break.
            case Constant.SOURCE_COVER://封面图片
                helper.setGone(R.id.tv_cover, false)
                        .setGone(R.id.img_cover, false);
                ImageLoaderV4.getInstance().displayImage(getContext(), item.getLocalMedia().getCutPath(), (ImageView) helper.getView(R.id.img_cover));
        }
    }

    /**
     * For any type but SOURCE_COVER, all add-image and add-video placeholders are removed before
     * at most one is appended for that type. SOURCE_COVER skips both steps and only refreshes.
     * Other types remove placeholders without re-adding.
     */
    public void notifyData(int type) {
        if (type != Constant.SOURCE_COVER) {//非封面图途径
            Iterator<SourceImgBean> iterator = getData().iterator();//删除多余的添加按钮
            while (iterator.hasNext()) {
                SourceImgBean sourceImgBean = iterator.next();
                if (sourceImgBean.getType() == Constant.SOURCE_ADD_IMG || sourceImgBean.getType() == Constant.SOURCE_ADD_VIDEO) {
                    iterator.remove();
                }
            }
        }
        if (type == Constant.SOURCE_IMG) {//内容图片
            // The placeholder goes at the end of the list; with selectMax 9, four images get one,
            // nine get none.
            if (getModeData(Constant.SOURCE_IMG).size() < selectMax) { //数量小于上限
                getData().add(new SourceImgBean(Constant.SOURCE_ADD_IMG));
            }
        } else if (type == Constant.SOURCE_VIDEO) {//视频
            // Only one video is allowed, so the add-video placeholder returns only while no video
            // entry exists.
            if (getModeData(Constant.SOURCE_VIDEO).size() < 1) {//数量小于1个
                getData().add(new SourceImgBean(Constant.SOURCE_ADD_VIDEO));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * @param index 删除下标
     */
    public void deleteItem(int index) {
        // The standard List call throws IndexOutOfBoundsException for a bad index. After the
        // removal, every placeholder is dropped and rebuilt from what remains. Deleting the only
        // media leaves no images and no video, so both add buttons return. Deleting one of nine
        // images with selectMax 9 leaves 8 < 9, so add-image returns.
        getData().remove(index);
        Iterator<SourceImgBean> iterator = getData().iterator();//删除多余的添加按钮
        while (iterator.hasNext()) {
            SourceImgBean sourceImgBean = iterator.next();
            if (sourceImgBean.getType() == Constant.SOURCE_ADD_IMG || sourceImgBean.getType() == Constant.SOURCE_ADD_VIDEO) {
                iterator.remove();
            }
        }

        if (getModeData(Constant.SOURCE_IMG).size() == 0 && getModeData(Constant.SOURCE_VIDEO).size() == 0) {//添加全部(全部数据里没有图片和视频)
            getData().add(new SourceImgBean(Constant.SOURCE_ADD_IMG));
            getData().add(new SourceImgBean(Constant.SOURCE_ADD_VIDEO));
        } else if (getModeData(Constant.SOURCE_IMG).size() < selectMax) { //有数据且数量小于上限
            getData().add(new SourceImgBean(Constant.SOURCE_ADD_IMG));
        }
        notifyDataSetChanged();
    }

    /**
     * 获得指定分类的数据
     */
    public List<SourceImgBean> getModeData(int type) {
        // Builds a fresh list in data order, so changing the result does not change the adapter's
        // data.
        List<SourceImgBean> data = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getType() == type) {
                data.add(getData().get(i));
            }
        }
        return data;
    }

    /**
     * 获得编辑状态的内容图片数量
     */
    public int getEditSize() {
        // Counts only content images whose media MIME field holds the literal "edit";
        // TextUtils.equals treats a null MIME value as not equal.
        int size = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getType() == Constant.SOURCE_IMG && TextUtils.equals(getData().get(i).getLocalMedia().getMimeType(), "edit")) {
                size++;
            }
        }
        return size;
    }

}
