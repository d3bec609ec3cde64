/*
 * Presenter for the audio lesson screen. It fetches a lesson by id, wraps a lesson into a one-item
 * play list, compares lessons by id to detect the track already playing, and builds a share
 * request. Sharing adapts to the attached products: with exactly one product, its name and image
 * drive the title and picture; otherwise the lesson title and the bundled launcher image are used.
 */
package com.dorvoria.classroom.prester;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.NetError;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.api.ClassroomApi;
import com.dorvoria.classroom.entity.ProductDetailsEntity;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.ui.activity.AudioClassActivity;

import java.util.ArrayList;
import java.util.List;

//5分钟领导力
public class AudioClassPresenter extends XPresent<AudioClassActivity> {

    private ClassroomApi classroomApi = RetrofitManager.getInstance().create(ClassroomApi.class);
    private UserProfileEntity profileEntity = CacheHelper.getInstance().getUser();

    //获取课程详情
    public void requestClassDetails(String id) {
        classroomApi.requestClassDetails(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<SmallClassEntity>() {
                    @Override
                    public void onNext(SmallClassEntity entity) {
                    }

                    @Override
                    public void onError(NetError errors) {

                    }
                }));
    }

    /**
     * Returns a new list holding only the given entity, so the caller gets a one-track play list
     * it may modify.
     */
    public List<SmallClassEntity> getAudioList(SmallClassEntity entity) {
        List<SmallClassEntity> lists = new ArrayList<>();
        lists.add(entity);
        return lists;
    }

    /**
     * Two lessons count as the same track when both are non-null and their ids match ignoring
     * case; for example ab12 and AB12 match. A null on either side yields false.
     */
    public boolean isSameSong(SmallClassEntity music, SmallClassEntity entity) {
        return music != null && entity != null && music.getId().equalsIgnoreCase(entity.getId());
    }

    public ShareRequest getShareRequest(Context context, SmallClassEntity entity, int type) {
        String shareTitle = getShareTitle(entity.getTitle(), profileEntity, entity.getProduct_detail_vos());
        String picUrl = getPicUrl(entity.getProduct_detail_vos());
        // Exactly one of bitmap and picture URL is set: with an empty picUrl the launcher image is
        // decoded and the URL stays null, otherwise the bitmap is null and the product image URL
        // is passed.
        Bitmap bitmap = StringUtils.isEmpty(picUrl) ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_share) : null;
        return ShareRequest.newBuilder()
                .setTitle(shareTitle)
                .setContent(entity.getCategory_name())
                .setContext(context)
                .setPlatform("wechat")
                .setWechatShareType(type == 0 ? ShareRequest.WECHAT_SHARE_TYPE_SESSION : ShareRequest.WECHAT_SHARE_TYPE_TIMELINE)
                .setShareType(ShareRequest.SHARE_TYPE_WEB)
                .setPicBitmap(bitmap)
                .setPicUrl(StringUtils.isEmpty(picUrl) ? null : picUrl)
                .setWebPageUrl(StringUtils.isEmpty(entity.getShareUrl()) ? "https://m.share.example/" : entity.getShareUrl())
                .build();
    }

    private String getShareTitle(String title, UserProfileEntity profileEntity, List<ProductDetailsEntity> entities) {
        StringBuilder builder = new StringBuilder(profileEntity.getNickname());
        builder.append("向您");
        builder.append("推荐了");
        // Taken together, the size checks mean exactly one product; with zero, or two or more, the
        // lesson title is used instead.
        if (entities != null && !entities.isEmpty() && entities.size() <= 1) {
            builder.append(entities.get(0).getName());
        } else {
            builder.append(title);
        }
        return builder.toString();
    }

    /**
     * Applies the same exactly-one-product rule as getShareTitle and returns an empty string
     * otherwise, which getShareRequest treats as no picture URL.
     */
    private String getPicUrl(List<ProductDetailsEntity> entities) {
        return (entities != null && !entities.isEmpty() && entities.size() <= 1) ? entities.get(0).getImage() : "";
    }

}
