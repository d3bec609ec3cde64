/*
 * Presenter behind WebActivity that connects the embedded web page to native features. It builds
 * page URLs and JavaScript callback strings, prepares share requests, turns local or remote images
 * into base64 data URLs for the page, saves downloaded videos and images to the gallery, and loads
 * goods details, cart additions and task checks from the API. Network calls run through
 * SchedulerHelper's scheduler and getV().bindToLifecycle(), and results go back through view
 * callbacks on getV(). The cached user profile is read once at construction and again on
 * refreshUserProfile, and getTitle reads it when building share titles. Video saving runs in a
 * fixed order: get_file downloads first, then saveVideoToAlbum picks a copy route by API level.
 */
package com.dorvoria.solbenix.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.H5ActionEntity;
import com.dorvoria.baselibs.entity.H5ParamsEntity;
import com.dorvoria.baselibs.entity.SpecificationsAttributes;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.SpecificationsSummary;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.imageloader.GlideApp;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.FileUtils;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.entity.member.UserAccountEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Attached to WebActivity through XPresent, so getV() returns that activity and is the target of
 * the results.
 */
public class WebPresenter extends XPresent<WebActivity> {

    /**
     * Snapshot of the cached user, read by getTitle; it stays null when the cache holds no user,
     * and then share titles carry no nickname prefix.
     */
    private UserProfileEntity profileEntity;

    /**
     * Loads the profile straight away so share titles can use the nickname before any explicit
     * refresh.
     */
    public WebPresenter() {
        refreshUserProfile();
    }

    /**
     * Re-reads the cache; call it after the cached user changes, otherwise getTitle keeps using
     * the old nickname.
     */
    public void refreshUserProfile() {
        profileEntity = CacheHelper.getInstance().getUser();
    }

    /**
     * Passes paramsEntity through unchanged to getMemberAccountSucceed, so the view can match the
     * account data to the page request that asked for it.
     */
    public void requestMemberAccount(H5ParamsEntity paramsEntity) {
        Api.getApiService().getMemberAccountInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<MemberAccountEntity>>(getV(), new OnResponseListener<BaseResponse<MemberAccountEntity>>() {
                    @Override
                    public void onNext(BaseResponse<MemberAccountEntity> memberAccountEntity) {
                        getV().getMemberAccountSucceed(paramsEntity, memberAccountEntity.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * The launcher share icon is decoded only when the page gave no image URL; otherwise the
     * bitmap stays null and the share relies on setPicUrl.
     */
    public ShareRequest getShareRequest(Context context, String action, H5ParamsEntity paramsEntity, int showType) {
        Bitmap bitmap = null;
        if (StringUtils.isEmpty(paramsEntity.getImage())) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_share);
        }
        // showType 0 selects a session share and any other value selects a timeline share; an
        // empty share URL falls back to the fixed default page.
        return ShareRequest.newBuilder()
                .setTitle(getTitle(action, paramsEntity))
                .setContent(paramsEntity.getContent())
                .setContext(context)
                .setPlatform("wechat")
                .setWechatShareType(showType == 0 ? ShareRequest.WECHAT_SHARE_TYPE_SESSION : ShareRequest.WECHAT_SHARE_TYPE_TIMELINE)
                .setShareType(ShareRequest.SHARE_TYPE_WEB)
                .setPicBitmap(bitmap)
                .setPicUrl(paramsEntity.getImage())
                .setWebPageUrl(StringUtils.isEmpty(paramsEntity.getShareUrl()) ? "https://api.shop.example/" : paramsEntity.getShareUrl())
                .build();
    }

    /**
     * Only the "wechat_share" action, matched case-insensitively, gets the nickname and fixed
     * recommend phrase in front of the title. For example, nickname "Ann" and title "Tea" give
     * "Ann向你推荐Tea", while any other action gives just "Tea".
     */
    private String getTitle(String action, H5ParamsEntity paramsEntity) {
        StringBuilder builder = new StringBuilder();
        if ("wechat_share".equalsIgnoreCase(action)) {
            if (profileEntity != null && profileEntity.getUser_top() != null) {
                builder.append(profileEntity.getUser_top().getNickname())
                        .append("向你推荐");
            }
        }
        builder.append(paramsEntity.getTitle());
        return builder.toString();
    }

    /**
     * Joins nickname, a fixed phrase and the goods title; unlike getTitle it does no null checks,
     * so profileEntity and its user_top must be non-null.
     */
    private String getShareTitle(String goodTitle, UserProfileEntity profileEntity) {
        return profileEntity.getUser_top().getNickname() +
                "向您推荐了" +
                goodTitle;
    }

    public String getUrl(String targetUrl, String token, String host) {
        StringBuilder builder = new StringBuilder(targetUrl);
        if (targetUrl.contains("?")) {
            builder.append("&platform=android");
        } else {
            builder.append("?platform=android");
        }
        if (!StringUtils.isEmpty(token)) {
            builder.append("&token=")
                    .append(token);
        }
        if (!StringUtils.isEmpty(host)) {
            builder.append("&api_internal=")
                    .append(host);
        }
        builder.append("&canary=").append(isCanary());
        return builder.toString();
    }

    /**
     * Builds a javascript: URL that calls the page's executeJavascriptAction with a login_callback
     * payload. token, host and the canary status are placed as written inside JSON string quotes.
     */
    public String getTokenJsStr(String token, String host) {
        String str = "javascript:executeJavascriptAction({\"action\": \"login_callback\", \"params\":{ \"token\": \"" + token + "\"," +
                "\"api_internal\": \"" + host + "\"," +
                "\"canary\": \"" + isCanary() + "\"" +
                "}})";
        return str;
    }

    /**
     * Both getUrl and the login callback read this, so the page receives the same canary value
     * either way.
     */
    private String isCanary() {
        return CacheHelper.getInstance().getCanaryStatus();
    }

    /**
     * Unlike getTokenJsStr, this and the next two builders return a bare
     * window.executeJavascriptAction statement without the javascript: prefix.
     */
    public String getCloseJsStr() {
        return "window.executeJavascriptAction(" + "{ \"action\": \"close_webview\" }" + ")";
    }

    /**
     * Puts the payment result code into a payment_callback payload as a JSON string.
     */
    public String getPayCallbackJsStr(String code) {
        return "window.executeJavascriptAction({ \"action\": \"payment_callback\", \"params\":{ \"code\": \"" + code + "\" } })";
    }

    /**
     * Wraps the base64 text as a JPEG data URL inside a live_callback payload; uploadImage and
     * uploadImageHeard both send their results through here.
     */
    public String image2HtmlUpload(String base64Data) {
        return "window.executeJavascriptAction({ \"action\": \"live_callback\", \"params\":{ \"url\": \"data:image/jpeg;base64," + base64Data + "\" } })";
    }

    /**
     * Places the fragment inside a double-quoted JavaScript string, then jQuery builds it, appends
     * it to body and calls submit(), so it must be a form. It also must not contain unescaped
     * double quotes or line breaks, or the script will not parse.
     */
    public String getNewHtml(String html) {
        return "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "    <title>Document</title>\n" +
                "    <script src=\"https://m.shop.example/static/tool/js/jquery-3.2.1.min.js\"></script>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "\n" +
                "</body>\n" +
                "<script>\n" +
                "    let src = \"" + html + "\"\n" +
                "    $(src).appendTo('body').submit();\n" +
                "</script>\n" +
                "\n" +
                "</html>";
    }

    /**
     * Reads the "pay_from.text" text through FileUtils and swaps in the given HTML, then passes
     * the result to replaceHtmlSucceed; errors are only printed.
     */
    public void replaceHtmlContent(Context mContext, String html) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    emitter.onNext(FileUtils.readText(mContext, "pay_from.text"));
                    emitter.onComplete();
                }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(s -> {
                    // String.replace changes every occurrence of the literal "text", not only the
                    // first.
                    s = s.replace("text", html);
                    getV().replaceHtmlSucceed(s);
                }, Throwable::printStackTrace);
    }

    /**
     * Changes the params in place and returns the same entity. When a shareObject is present, its
     * content, link, title and image overwrite the top-level fields; without one nothing changes.
     * params must be non-null.
     */
    public H5ActionEntity getShareEntity(H5ActionEntity actionEntity) {
        H5ParamsEntity params = actionEntity.getParams();
        H5ParamsEntity.ShareObject shareObject = params.getShareObject();
        if (shareObject != null) {
            params.setContent(shareObject.getShare_content());
            params.setShareUrl(shareObject.getShare_link_path());
            params.setTitle(shareObject.getShare_title());
            params.setImage(shareObject.getShare_image());
        }
        return actionEntity;
    }

    /**
     * Adds coin and mana, so coin 120 and mana 30 give 150; a null entity or a null account gives
     * 0.
     */
    public int getUserIntegralTotal(MemberAccountEntity memberEntity) {
        int total = 0;
        if (memberEntity != null && memberEntity.getUser_account() != null) {
            UserAccountEntity account = memberEntity.getUser_account();
            total = account.getCoin() + account.getMana();
        }
        return total;
    }

    /**
     * Steps, in order: local path, compressed copy from getLuBanPath, base64 text, then a
     * live_callback script for the listener. An empty result at any step is filtered out, and then
     * the listener receives nothing at all.
     */
    public void uploadImage(String albumPath, OnResponseListener<String> listener) {
        Observable.just(albumPath)
                .filter(s -> !TextUtils.isEmpty(s))
                .map(s -> BitmapUtils.getLuBanPath(getV(), s))
                .filter(s -> !TextUtils.isEmpty(s))
                .map(s -> BitmapUtils.getFileBase64StrByLocalFile(s))
                .filter(s -> !TextUtils.isEmpty(s))
                .compose(SchedulerHelper.getNewScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (listener != null && !TextUtils.isEmpty(s)) {
                            listener.onNext(image2HtmlUpload(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener gets null instead of the exception, so its onError must
                        // accept null.
                        if (listener != null) {
                            listener.onError(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as uploadImage, but the source is an image URL turned into a bitmap by
     * byUrlGetBitmap with the factor 0.8f before base64 encoding.
     */
    public void uploadImageHeard(String initialImage, OnResponseListener<String> listener) {
        Observable.just(initialImage)
                .filter(s -> !TextUtils.isEmpty(s))
                .map(s -> BitmapUtils.byUrlGetBitmap(s, 0.8f))
                .filter(bitmap -> bitmap != null)
                .map(BitmapUtils::bitmap2StrByBase64)
                .filter(s -> !TextUtils.isEmpty(s))
                .compose(SchedulerHelper.getNewScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (listener != null && !android.text.TextUtils.isEmpty(s)) {
                            listener.onNext(image2HtmlUpload(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in uploadImage, failures reach the listener as onError(null).
                        if (listener != null) {
                            listener.onError(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检查支付宝是否安装
     */
    public boolean checkAliPayInstalled(Context context) {
        boolean hasInstalled = false;
        try {
            // Asks the package manager for an activity that can view an alipays: URI; a non-null
            // ComponentName counts as installed.
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            //未安装时componentName为空
            hasInstalled = !(componentName == null);
        } catch (Exception e) {
            // Any exception is logged and the method returns false.
            KLog.d("TAG","--> e:"+e.toString());
        }
        return hasInstalled;
    }

    /**
     * Glide loads the URL as a bitmap, and only onResourceReady saves it. The fully qualified app
     * BitmapUtils is needed because the imported baselibs BitmapUtils has the same simple name;
     * shareFlag is passed through unchanged.
     */
    public void saveImgToLocal(Context context, String imageUrl, boolean shareFlag) {
        GlideApp.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        com.dorvoria.solbenix.utils.BitmapUtils.saveBitmap(context, resource, shareFlag);
                    }
                });
    }

    /**
     * Below Android Q the file is copied straight into public DCIM; from Q on it is inserted
     * through MediaStore.
     */
    public boolean saveVideoToAlbum(Activity context, String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return saveVideoToAlbumBeforeQ(context, path);
        } else {
            return saveVideoToAlbumAfterQ(context, path);
        }
    }

    /**
     * Stops early when the activity is destroyed or the view is detached, and checks again in each
     * callback because the download finishes later.
     */
    public void get_file(Activity context, String URL) {
        if (context.isDestroyed() || getV()==null) {
            return;
        }
        OkHttpUtils
                .get()
                .url(URL)
                .build()
                .execute(new FileCallBack(context.getExternalFilesDir(null).getAbsolutePath(), System.currentTimeMillis() + "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.e("onError : " + e.getMessage());
                        if (context.isDestroyed() || getV()==null) {
                            return;
                        }
                        getV().showErrorView("下载失败");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        if (context.isDestroyed() || getV()==null) {
                            return;
                        }
                        KLog.e("onResponse : " + response.getAbsolutePath());
                        // Hands the downloaded file to the album save, which reports success or
                        // failure to the view on its own.
                        saveVideoToAlbum(context, response.getAbsolutePath());
                    }

                });
    }

    /**
     * Copies the file to DCIM/<packageName>/<original name> and leaves the source file in place.
     */
    private boolean saveVideoToAlbumBeforeQ(Activity context, String path) {

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM); // leads to /storage/emulated/0/DCIM

        File file = new File(path);
        File newFile = new File(dir, context.getPackageName() + File.separator + file.getName());
        // Creates the package subfolder on first use; without it, FileOutputStream fails on a
        // missing directory.
        newFile.getParentFile().mkdirs();

        BufferedOutputStream bufferedOutputStream = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(new File(path));
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(newFile));
            byte[] buffer = new byte[1024];
            int count = 0;
            // read returns -1 at end of stream, which ends the 1 KB copy loop.
            while ((count = fileInputStream.read(buffer)) > 0) {
                bufferedOutputStream.write(buffer, 0, count);
            }
            // The scan makes the gallery index the new file. Success reaches the view only from
            // the scan callback, which can run after this method has already returned true.
            MediaScannerConnection.scanFile(context, new String[]{newFile.getAbsolutePath()},
                    new String[]{"video/*"}, (s, uri) -> {
                        KLog.e("saveVideoToAlbum: " + s + " " + uri);
                        if (context.isDestroyed() || getV()==null) {
                            return;
                        }
                        getV().downVideoSuccess();
                    });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes both streams; a failure while closing is only logged and does not change the
            // result.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts a MediaStore row built from the file's metadata, copies the bytes into the row's
     * URI, then updates IS_PENDING to 0 and sends a scan broadcast.
     */
    private boolean saveVideoToAlbumAfterQ(Activity context, String path) {

        try {
            ContentResolver localContentResolver = context.getContentResolver();
            File tempFile = new File(path);
            long mCurrentTime = System.currentTimeMillis();
            // The values are built before copyFileAfterQ, because that copy deletes the temp file
            // and its length would then read as 0.
            ContentValues localContentValues = getVideoContentValues(context, tempFile, mCurrentTime);
            Uri localUri = localContentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
            copyFileAfterQ(context, localContentResolver, tempFile, localUri);
            // Clearing first means the update writes only IS_PENDING and does not resend the
            // title, path or dates.
            localContentValues.clear();
            localContentValues.put(MediaStore.Video.Media.IS_PENDING, Integer.valueOf(0));
            context.getContentResolver().update(localUri, localContentValues, null, null);
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri));
            // Returning false here means the view was gone after the save, not that the save
            // failed.
            if (context.isDestroyed() || getV()==null) {
                return false;
            }
            getV().downVideoSuccess();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (context.isDestroyed() || getV()==null) {
                return false;
            }
            getV().showErrorView("下载失败");
            return false;
        }
    }

    /**
     * From API 29 on, RELATIVE_PATH puts the file under DCIM/<packageName>. The taken, modified
     * and added dates all get the same paramLong value, and the MIME type is always video/mp4.
     */
    public static ContentValues getVideoContentValues(Context context, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        if (Build.VERSION.SDK_INT >= 29) {
            localContentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, paramLong);
        localContentValues.put(MediaStore.Video.Media.SIZE, paramFile.length());
        return localContentValues;
    }

    private static void copyFileAfterQ(Context paramContext,
                                       ContentResolver paramContentResolver, File paramFile, Uri paramUri)
            throws IOException {
        // Copies only when both the device API and the app's targetSdkVersion are at least 29;
        // otherwise the temp file is neither copied nor deleted.
        if ((Build.VERSION.SDK_INT >= 29) && (paramContext.getApplicationInfo().targetSdkVersion >= 29)) {
            // try-with-resources closes the MediaStore stream before the source is deleted.
            try (OutputStream localOutputStream = paramContentResolver.openOutputStream(paramUri)) {
                Files.copy(paramFile.toPath(), localOutputStream);
            }
            paramFile.delete();
        }
    }

    /**
     * Reports a download for the given URL; a successful reply is ignored and only errors reach
     * the view.
     */
    public void requestDownCount(String url) {
        Api.getApiService().requestDownCount(url)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * The response body is not read here; any successful reply calls verifyTaskStateSucceed with
     * the original action.
     */
    public void requestVerifyTaskState(String action) {
        Api.getApiService().getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().verifyTaskStateSucceed(action);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Requests the shared goods details and the user-specific details together, and emits only
     * when both have arrived. Any code other than "0000" in either reply becomes an ApiException
     * that carries the server message and code.
     */
    @SuppressLint("CheckResult")
    public void requestCommodityDetails(Context mContext, String goods_id) {
        Observable.zip(Api.getApiService().requestGoodsDetails(goods_id),
                Api.getApiService().requestUserGoodsDetails(goods_id),
                (BiFunction<BaseResponse<GoodsDetailsEntity>, BaseResponse<GoodsDetailsEntity>, Map<String, GoodsDetailsEntity>>)
                        (detailsEntityBaseResponse, detailsEntityBaseResponse2) -> {
                            if (!"0000".equals(detailsEntityBaseResponse.getCode())) {
                                throw new ApiException(detailsEntityBaseResponse.getMessage(), Integer.valueOf(detailsEntityBaseResponse.getCode()));
                            }
                            if (!"0000".equals(detailsEntityBaseResponse2.getCode())) {
                                throw new ApiException(detailsEntityBaseResponse2.getMessage(), Integer.valueOf(detailsEntityBaseResponse2.getCode()));
                            }
                            Map<String, GoodsDetailsEntity> map = new HashMap<>();
                            map.put("common", detailsEntityBaseResponse.getData());
                            map.put("special", detailsEntityBaseResponse2.getData());
                            return map;
                        })
                .map(map -> {
                    GoodsDetailsEntity common = map.get("common");
                    GoodsDetailsEntity special = map.get("special");
                    common.setProduct_skus(filterFailureGoods(special.getProduct_skus(), common.getSpecifications()));
                    common.setCollect(special.isCollect());
                    common.setShare_product_url(special.getShare_product_url());
                    common.setAvailable_board(special.getAvailable_board());
                    return common;
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<GoodsDetailsEntity>(mContext, new OnResponseListener<GoodsDetailsEntity>() {
                    @Override
                    public void onNext(GoodsDetailsEntity goodsDetailsEntity) {
                        getV().getGoodsDetailsSucceed(goodsDetailsEntity);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, false, false));
    }

    /**
     * Removes, in place, every SKU whose specification attribute is missing from the summary or
     * whose value is not one of that attribute's options; a null SKU list gives null. For example,
     * with summary {color:[red, blue]}, a SKU {color:green} is dropped, and so is {color:red,
     * size:L}, because size is unknown. A SKU with no specifications always stays.
     */
    private List<GoodsSkuEntity> filterFailureGoods(List<GoodsSkuEntity> skuList, SpecificationsSummary summaryList) {
        // getAllSpecifications returns an empty list rather than null, so with no summary every
        // SKU that has any specification is removed.
        List<SpecificationsAttributes> specList = getAllSpecifications(summaryList);
        if (skuList == null || specList == null) {
            return null;
        }
        for (Iterator<GoodsSkuEntity> iterator = skuList.iterator(); iterator.hasNext(); ) {
            GoodsSkuEntity skuEntity = iterator.next();
            for (SpecificationsBean specs : skuEntity.getSpecifications()) {
                String attribute = specs.getAttribute();
                String value = specs.getValue();
                List<String> attributesGroup = getAttributesGroup(attribute, specList);
                if (attributesGroup == null || !attributesGroup.contains(value)) {
                    // Iterator.remove is used because removing through the list while looping over
                    // it would throw ConcurrentModificationException.
                    iterator.remove();
                    // the sku is already removed, no need to check its other specifications
                    break;
                }
            }
        }
        return skuList;
    }

    private List<SpecificationsAttributes> getAllSpecifications(SpecificationsSummary summaryEntity) {
        if (summaryEntity != null && summaryEntity.getAttributes() != null) {
            return summaryEntity.getAttributes();
        }
        return new ArrayList<>();
    }

    /**
     * Returns the options of the first attribute whose name matches case-insensitively, or null if
     * none matches; the caller then compares values case-sensitively with contains.
     */
    private List<String> getAttributesGroup(String attribute, List<SpecificationsAttributes> specList) {
        List<String> attributesGroup = null;
        for (SpecificationsAttributes specifications : specList) {
            if (specifications.getAttribute().equalsIgnoreCase(attribute)) {
                attributesGroup = specifications.getOptions();
                break;
            }
        }
        return attributesGroup;
    }

    /**
     * limits lists the allowed levels as one string; empty means unrestricted. Otherwise the goods
     * are limited when level is not a substring, so limits "level_1,level_2" with level "level_2"
     * gives false.
     */
    public boolean isLimit(String limits, String level) {
        boolean limit = false;
        if (!StringUtils.isEmpty(limits)) {// 说明是受限商品
            limit = !limits.contains(level);
        }
        return limit;
    }

    /**
     * Returns the fixed "level_60" when there is no profile or no user_top; otherwise returns the
     * profile's level as it is.
     */
    public String getUserLevel(UserProfileEntity profileEntity) {
        String userLevel = "level_60";
        if (profileEntity != null && profileEntity.getUser_top() != null) {
            userLevel = profileEntity.getUser_top().getLevel();
        }
        return userLevel;
    }

    /**
     * On success the view only gets addCartSucceed; errors go to showErrorView.
     */
    public void requestAddCart(Context mContext, String goodsId, int selectNum) {
        Map<String, Object> requestParams = getRequestParams(goodsId, selectNum);
        Api.getApiService().addGouwuche(requestParams)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        getV().addCartSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, false, false));
    }

    /**
     * goodsId is sent as product_sku_id, so callers must pass a SKU id; "selected" is sent as the
     * string "true".
     */
    private Map<String, Object> getRequestParams(String goodsId, int selectNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("quantity", selectNum);
        params.put("product_sku_id", goodsId);
        params.put("selected", "true");
        return params;
    }

    /**
     * Waits for both the task check and the member center data. Only the task reply's code is
     * checked, and the member reply's user_top supplies the coupon count, which is passed to the
     * view along with the caller's original arguments. Errors go to setMsg, not showErrorView.
     */
    @SuppressLint("CheckResult")
    public void requestVerifyTaskState(String action, boolean addCartFlag, GoodsSkuEntity goodsSkuEntity, int selectNum) {
        Observable.zip(Api.getApiService().getTaskPromotion(),
                Api.getApiService().getMemberCenterInfo(),
                (BiFunction<BaseResponse, BaseResponse<UserProfileEntity>, BasicUserEntity>)
                        (baseResponse, detailsEntityBaseResponse) -> {
                            if (!"0000".equalsIgnoreCase(baseResponse.getCode())) {
                                throw new ApiException(baseResponse.getMessage(), Integer.valueOf(baseResponse.getCode()));
                            }
                            return detailsEntityBaseResponse.getData().getUser_top();
                        })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BasicUserEntity>(getV(), new OnResponseListener<BasicUserEntity>() {
                    @Override
                    public void onNext(BasicUserEntity entity) {
                        int couponNum = entity.getCoupon_quantity();
                        getV().verifyTaskStateSucceed(action, addCartFlag, goodsSkuEntity, selectNum, couponNum);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Here level is the allowed-level list and the user's level is taken from the profile. An
     * empty list, a missing profile or a missing user_top all count as not limited; for example,
     * "level_1,level_2" with a user at "level_3" is limited.
     */
    public boolean isLimit(String level, UserProfileEntity profileEntity) {
        boolean limit = false;
        if (StringUtils.isEmpty(level) || profileEntity == null || profileEntity.getUser_top() == null) {
            return limit;
        }
        limit = !level.contains(profileEntity.getUser_top().getLevel());
        return limit;
    }

    /**
     * The SKU id fills both id and skuId. selectNum goes through Integer.parseInt, so it must be a
     * decimal integer or NumberFormatException is thrown.
     */
    public OrderGoodsEntity getBuyGoods(GoodsSkuEntity buySku, String goodsName, String selectNum) {
        OrderGoodsEntity orderGoodsEntity = new OrderGoodsEntity();
        orderGoodsEntity.setId(buySku.getId());
        orderGoodsEntity.setProduct_sku_name(buySku.getName());
        orderGoodsEntity.setPrice(buySku.getPrice());
        orderGoodsEntity.setSkuId(buySku.getId());
        orderGoodsEntity.setThumb(buySku.getThumb());
        orderGoodsEntity.setQuantity(Integer.parseInt(selectNum));
        orderGoodsEntity.setSpecifications(buySku.getSpecifications());
        orderGoodsEntity.setMarkPrice(buySku.getPrice_market());
        orderGoodsEntity.setCoin(buySku.getProduct_price_coin());
        orderGoodsEntity.setShowCoin(buySku.getShow_coin());
        return orderGoodsEntity;
    }

    /**
     * The checks run in order. No profile gives "common". Image-as-layout goods or the
     * "product_package" board give the board value. Otherwise "from_integral" gives "coin", and a
     * positive tax fee gives "cross_border". The integral check comes first, so integral goods
     * with tax 5 still give "coin", while from "other" they give "cross_border".
     */
    public String getGoodsBusiness(String from, GoodsDetailsEntity goodsDetailsEntity, UserProfileEntity profileEntity) {
        String business = "common";
        if (profileEntity == null || profileEntity.getUser_top() == null) {
            return business;
        }
        if (goodsDetailsEntity.isImage_as_layout() || "product_package".equalsIgnoreCase(goodsDetailsEntity.getAvailable_board())) {
            business = goodsDetailsEntity.getAvailable_board();
        } else {
            if (TextUtils.equals(from, "from_integral")) {
                business = "coin";
            } else if (goodsDetailsEntity.getTax_fee() > 0) {
                business = "cross_border";
            }
        }
        return business;
    }
}
