/*
 * Presenter for the answer detail screen: it loads one item by id, hands it to the view, and
 * builds a web-page share request for it. The detail is fetched through requestClassDetails, so
 * the view receives a SmallClassEntity, and network errors are shown as a short toast. Sharing
 * reads the user profile captured when the presenter was created, so a cached user must exist by
 * then.
 */
package com.dorvoria.classroom.prester;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.Toast;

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
import com.dorvoria.classroom.ui.activity.AnswerActivity;

import java.util.List;

//小鹿精选详情
public class AnswerPresenter extends XPresent<AnswerActivity> {

    /**
     * Both fields are set once at construction; the profile is not read again, so share titles use
     * whatever user was cached at that moment.
     */
    private ClassroomApi classroomApi = RetrofitManager.getInstance().create(ClassroomApi.class);
    private UserProfileEntity profileEntity = CacheHelper.getInstance().getUser();


    //获取小鹿精选详情
    public void requestAnswerDetails(String id) {
        // The Observable passes through the shared scheduler transformer and the view's
        // bindToLifecycle transformer before subscribing; getV() must return the view both here
        // and inside the callbacks.
        classroomApi.requestClassDetails(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<SmallClassEntity>() {
                    @Override
                    public void onNext(SmallClassEntity entity) {
                        getV().setViewData(entity);
                    }

                    @Override
                    public void onError(NetError errors) {
                        Toast.makeText(getV(), errors.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * A type of 0 selects the session share type and any other value the timeline type. The
     * picture is always the bundled launcher share image, and an empty share URL is replaced by
     * the fixed fallback page.
     */
    public ShareRequest getShareRequest(Context context, SmallClassEntity entity, int type) {
        String shareTitle = getShareTitle(entity.getTitle(), profileEntity);
        return ShareRequest.newBuilder()
                .setTitle(shareTitle)
                .setContent(entity.getCategory_name())
                .setContext(context)
                .setPlatform("wechat")
                .setWechatShareType(type == 0 ? ShareRequest.WECHAT_SHARE_TYPE_SESSION : ShareRequest.WECHAT_SHARE_TYPE_TIMELINE)
                .setShareType(ShareRequest.SHARE_TYPE_WEB)
                .setPicBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_share))
                .setWebPageUrl(StringUtils.isEmpty(entity.getShareUrl()) ? "https://m.share.example/" : entity.getShareUrl())
                .build();
    }

    /**
     * Concatenates the nickname, 向您, 推荐了 and the title; nickname N with title T gives N向您推荐了T. A
     * null nickname makes the StringBuilder constructor throw.
     */
    private String getShareTitle(String title, UserProfileEntity profileEntity) {
        StringBuilder builder = new StringBuilder(profileEntity.getNickname());
        builder.append("向您");
        builder.append("推荐了");
        builder.append(title);
        return builder.toString();
    }

    private String getPicUrl(List<ProductDetailsEntity> entities) {
        return (entities != null && !entities.isEmpty() && entities.size() <= 1) ? entities.get(0).getImage() : "";
    }
}
