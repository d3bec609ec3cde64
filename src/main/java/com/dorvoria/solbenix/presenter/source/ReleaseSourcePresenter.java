/*
 * Drives the publish-and-edit screen for a source post: it sends create and update requests, loads
 * an existing post's detail and the category tree, and uploads each picked media file before the
 * post is submitted. Network calls go through SchedulerHelper and the view's lifecycle binding,
 * and report back through ProgressObserver to the ReleaseSourceActivity returned by getV(). Media
 * upload works apart from these: it builds its own OkHttp multipart request and, on success, hands
 * a filled PrivateFileBean to uploadPrivateFile together with the caller's size value. The last
 * two methods are local helpers that give a thumbnail folder and a category label.
 */
package com.dorvoria.solbenix.presenter.source;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.PostCategoryBean;
import com.dorvoria.baselibs.entity.SharePosterBean;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.activity.source.ReleaseSourceActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.source.PrivateFileBean;
import com.dorvoria.solbenix.entity.source.SourceBean;
import com.dorvoria.solbenix.utils.ContentUriUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReleaseSourcePresenter extends XPresent<ReleaseSourceActivity> {
    /**
     * 发布开源
     */
    public void requestPostSource(SourceBean bean) {
        // The result body is ignored, so the view learns only that the call succeeded or gets the
        // error message.
        Api.getApiService().requestPostSource(bean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                            getV().responseSource();
                    }

                    @Override
                    public void onError(ApiException e) {
                            getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 更新开源
     */
    public void requestUpdatePostSource(SourceBean bean) {
        // Mirrors requestPostSource except for the endpoint, and ends in the same responseSource
        // callback, so that callback alone does not say whether a create or an update finished.
        Api.getApiService().requestUpdatePostSource(bean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        getV().responseSource();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 开源详情
     */
    public void requestPostDetail(String postId) {
        Api.getApiService().requestPostDetail(postId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<SharePosterBean>>() {
                    @Override
                    public void onNext(BaseResponse<SharePosterBean> sharePosterBeanBaseResponse) {
                        // Returns quietly if the view is gone by the time the detail arrives;
                        // otherwise only the data part of the response is passed on.
                        if (getV() == null) {
                            return;
                        }
                        getV().responsePostDetail(sharePosterBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 分类
     */
    public void requestPostCategory() {
        Api.getApiService().requestPostCategory()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<List<PostCategoryBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PostCategoryBean>> baseResponse) {
                        // The list is passed as received, each entry holding its own post_category
                        // children, which is the shape getUpdateCategory searches.
                        getV().responsePostCategory(baseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 上传图片
     */
    public void requestPrivateFile(int openType, LocalMedia media, int size, int index, Activity context) {
        // Leaves at once if the activity is gone, so no path is read and no request starts for a
        // closed screen.
        if (context.isDestroyed()) {
            return;
        }
        // Chooses which local path to send by openType. Any openType outside the three cases
        // leaves url empty, so only the "edit" branch below can still report anything.
        String url = "";
        switch (openType) {
            case Constant.SOURCE_IMG:
                // Images prefer the compressed copy: with an empty compress path the real path is
                // sent, and when both are set the compressed file wins.
                if (TextUtils.isEmpty(media.getCompressPath())) {
                    url = media.getRealPath();
                } else {
                    url = media.getCompressPath();
                }
                break;
            case Constant.SOURCE_VIDEO:
                url = media.getRealPath();
                break;
            case Constant.SOURCE_COVER:
                // Covers send the cropped file's path.
                url = media.getCutPath();
                break;
        }
        // Media marked with the mime type "edit" is not uploaded: its existing path is reported as
        // the draft path, and the same bean fields as a real upload are filled so the view handles
        // both alike. Sort is one-based, e.g. index 0 gives "1".
        if (TextUtils.equals(media.getMimeType(), "edit")) {
            PrivateFileBean privateFileBean = new PrivateFileBean();
            PrivateFileBean.DataDTO data = new PrivateFileBean.DataDTO();
            data.setFile_draft(media.getPath());
            data.setFile_size(media.getSize() + "");
            data.setCategory(openType == Constant.SOURCE_VIDEO ? "video" : "image");
            data.setPosition(openType == Constant.SOURCE_COVER ? "cover" : "body");
            data.setSort((index + 1) + "");
            privateFileBean.setData(data);
            if (context.isDestroyed()) {
                return;
            }
            getV().uploadPrivateFile(privateFileBean, size);
            return;
        }

        // There is nothing to upload for an empty path, and in this case no error reaches the
        // view.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A content URI string is resolved to a filesystem path first, because File needs a real
        // path.
        if (url.contains("content://")) {
            url = ContentUriUtil.getPath(context, Uri.parse(url));
        }
        File file = new File(url);
        // A fresh client with OkHttp defaults is built for each upload. The request goes to the
        // cached API host plus the private-file path, or to a fixed default host when no API host
        // is cached.
        OkHttpClient client = new OkHttpClient();
        // 使用RequestBody.create方法创建一个RequestBody对象，指定文件的MediaType为"multipart/form-data"
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // 创建一个表单请求体
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("category", "file_draft")
                .addFormDataPart("file_name", "post_medium")
                .addFormDataPart("file", file.getName(), imageBody)
                .build();

        KLog.e("request");

        // 创建一个POST请求
        Request request = new Request.Builder()
                .url(TextUtils.isEmpty(CacheHelper.getInstance().getApiHost()) ? "https://api.upload-host.example//account/v2/upload/private_file" : CacheHelper.getInstance().getApiHost() + "/account/v2/upload/private_file")
                .post(requestBody)
                .build();
        // enqueue returns at once and calls back on an OkHttp worker thread. onFailure is reached
        // only for transport failures; any HTTP status lands in onResponse and is judged by the
        // parsed body.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancels and stays silent when the screen closed during the upload.
                if (context.isDestroyed()) {
                    call.cancel();
                    return;
                }
                if (getV() == null) {
                    return;
                }
                getV().showErrorView("上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                KLog.e("success");
                // Reads the whole body as text. A body that does not parse gives a null bean and
                // the generic failure message.
                String result = response.body().string();
                PrivateFileBean privateFileBean = ParseUtils.fromJson(result, PrivateFileBean.class);
                if (privateFileBean == null) {
                    if (context.isDestroyed()) {
                        call.cancel();
                        return;
                    }
                    if (getV() != null) {
                        getV().showErrorView("上传失败");
                    }
                    return;
                }
                // Only a response code equal to this literal counts as success; any other code
                // shows the server's message.
                if (TextUtils.equals(privateFileBean.getCode(), "0000")) {
                    PrivateFileBean.DataDTO data = privateFileBean.getData();
                    // A success code without data, or with an empty path, is still treated as a
                    // failure and shows the server's message.
                    if (data == null || TextUtils.isEmpty(data.getPath())) {
                        if (context.isDestroyed()) {
                            call.cancel();
                            return;
                        }
                        if (getV() != null) {
                            getV().showErrorView(privateFileBean.getMessage());
                        }
                        return;
                    }
                    // Rewrites the server's data into the fields the view expects: path becomes
                    // file_draft, size is stored as text, and category, position and one-based
                    // sort follow the same rules as the "edit" branch. For example, a cover at
                    // index 2 gives category "image", position "cover" and sort "3".
                    data.setFile_draft(data.getPath());
                    data.setFile_size(data.getSize() + "");
                    data.setCategory(openType == Constant.SOURCE_VIDEO ? "video" : "image");
                    data.setPosition(openType == Constant.SOURCE_COVER ? "cover" : "body");
                    data.setSort((index + 1) + "");
                    privateFileBean.setData(data);
                    if (context.isDestroyed()) {
                        call.cancel();
                        return;
                    }
                    if (getV() == null) {
                        return;
                    }
                    getV().uploadPrivateFile(privateFileBean, size);
                } else {
                    if (context.isDestroyed()) {
                        call.cancel();
                        return;
                    }
                    if (getV() != null) {
                        getV().showErrorView(privateFileBean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 获取视频缩略图保存路径
     */
    public String getVideoThumbnailDir() {
        // Returns an empty string when no view is attached. Otherwise it creates a Thumbnail
        // folder under the app's external files directory if needed, and returns its path with a
        // trailing separator so a file name can be appended directly.
        if (getV() == null) {
            return "";
        }
        File file = getV().getExternalFilesDir("");
        File outFile = new File(file.getAbsolutePath(), "Thumbnail");
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        return outFile.getAbsolutePath() + File.separator;
    }

    /**
     * 修改标签
     */
    public String getUpdateCategory(List<PostCategoryBean> categoryList, String categoryId) {
        // A null list gives an empty label.
        if (categoryList == null) {
            return "";
        }
        String update_post_code = "";
        // Scans every child of every parent category and compares ids without regard to case. The
        // last match wins and gives "parent child": a parent "Tools" whose child "Editor" matches
        // categoryId gives "Tools Editor". With no match the label stays empty. categoryId is
        // dereferenced here, so it must be non-null.
        for (int i = 0; i < categoryList.size(); i++) {
            for (int j = 0; j < categoryList.get(i).getPost_category().size(); j++) {
                if (categoryId.equalsIgnoreCase(categoryList.get(i).getPost_category().get(j).getId())) {
                    update_post_code = categoryList.get(i).getName() + " " + categoryList.get(i).getPost_category().get(j).getName();
                }
            }
        }
        return update_post_code;
    }
}
