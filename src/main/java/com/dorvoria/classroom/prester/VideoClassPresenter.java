/*
 * Loads one class's details for a video screen, optionally followed by its linked product details,
 * and builds share requests for that class. requestClassDetails either reports the class directly
 * or chains into requestProductDetails. As a result, the view's getClassSucceed receives the class
 * together with a product or with null, and a failure in either step goes to getClassFail with the
 * error message. The sharing path combines the cached user's nickname with class or product data
 * to build the title, image and link.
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
import com.dorvoria.classroom.ui.activity.VideoClassActivity;

import java.util.List;

public class VideoClassPresenter extends XPresent<VideoClassActivity> {

    private ClassroomApi classroomApi;

    /**
     * Read from the cache once, when the presenter is built, so a user change after that does not
     * show up in share titles.
     */
    private UserProfileEntity profileEntity;

    public VideoClassPresenter(){
        classroomApi = RetrofitManager.getInstance().create(ClassroomApi.class);
        profileEntity = CacheHelper.getInstance().getUser();
    }


    /**
     * 课程详情
     */
    public void requestClassDetails(String id){
        classroomApi.requestClassDetails(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<SmallClassEntity>(new OnResponseListener<SmallClassEntity>() {
                    @Override
                    public void onNext(SmallClassEntity data) {
                        // An empty linked product id string ends the flow here with a null
                        // product. Otherwise the same class object is carried into the second
                        // request.
                        if (StringUtils.isEmpty(data.getLinked_product_ids())) {
                            getV().getClassSucceed(data,null);
                        }else {
                            //拉取商品信息
                            requestProductDetails(data);
                        }
                    }

                    @Override
                    public void onError(NetError error) {
                        getV().getClassFail(error.getMessage());
                    }
                }));
    }

    /**
     * 获取商品详情
     * @param classData 课程信息
     */
    public void requestProductDetails(SmallClassEntity classData){
        // The linked product ids string is sent as is. classData is kept for the callback so it
        // can be delivered alongside the product.
        classroomApi.requestProductDetails(classData.getLinked_product_ids())
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<ProductDetailsEntity>(new OnResponseListener<ProductDetailsEntity>() {
                    @Override
                    public void onNext(ProductDetailsEntity data) {
                        getV().getClassSucceed(classData, data);
                    }

                    @Override
                    public void onError(NetError error) {
                        getV().getClassFail(error.getMessage());
                    }
                }));
    }

    /**
     * 组装商品分享请求
     */
    public ShareRequest getShareRequest(Context context, SmallClassEntity classEntity, int shareType){
        String title = getShareTitle(classEntity.getTitle(), profileEntity, classEntity.getProduct_detail_vos());
        String pic_url = getPicUrl(classEntity.getProduct_detail_vos());
        Bitmap bitmap = null;
        // The bundled share image is decoded only when there is no product image URL. Otherwise
        // the bitmap stays null and the product image URL is used.
        if (StringUtils.isEmpty(pic_url)){
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_share);
        }
        // A shareType of 0 selects the session target and any other value selects the timeline
        // target. The web page URL falls back to a fixed default when the class has no share URL.
        ShareRequest request = ShareRequest.newBuilder()
                .setTitle(title)
                .setContent(classEntity.getCategory_name())
                .setContext(context)
                .setPlatform("wechat")
                .setWechatShareType(shareType == 0 ? ShareRequest.WECHAT_SHARE_TYPE_SESSION : ShareRequest.WECHAT_SHARE_TYPE_TIMELINE)
                .setShareType(ShareRequest.SHARE_TYPE_WEB)
                .setPicBitmap(bitmap)
                .setPicUrl(pic_url)
                .setWebPageUrl(StringUtils.isEmpty(classEntity.getShareUrl()) ? "https://m.share.example/" : classEntity.getShareUrl())
                .build();
        return request;
    }

    /**
     *组装分享标题
     *1.没有链接的商品:用户昵称向您推荐了课程名称
     *2.有一个商品：用户昵称向您推荐了商品名称
     *3.有多个商品：用户昵称向您推荐了课程名称
     * @return shareTitle
     */
    private String getShareTitle(String class_title, UserProfileEntity profileEntity, List<ProductDetailsEntity> mlist) {
        StringBuilder shareTitle = new StringBuilder(profileEntity.getNickname());
        shareTitle.append("向您推荐了");
        // Example: with no linked products, or with two, the title is the nickname, the fixed
        // phrase and the class title. With exactly one product, that product's name replaces the
        // class title.
        if (mlist == null || mlist.isEmpty() || mlist.size() > 1) {
            shareTitle.append(class_title);
        }else {
            shareTitle.append(mlist.get(0).getName());
        }
        return shareTitle.toString();
    }

    /**
     * 获取分享图片
     */
    private String getPicUrl(List<ProductDetailsEntity> mlist){
        String pic_url = "";
        // Together with the non-empty check, the size check means exactly one product, which
        // matches the single-product title case. In every other case the empty string is returned.
        if (mlist != null && !mlist.isEmpty() && mlist.size() <=1){
            pic_url = mlist.get(0).getImage();
        }
        return pic_url;
    }
}
