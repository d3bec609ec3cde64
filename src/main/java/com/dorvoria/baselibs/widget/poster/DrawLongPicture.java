/*
 * Renders a share poster into one tall bitmap without ever showing it on screen. createPoster
 * builds the view and calls setCurData, which fills in the user name, head image and QR code, then
 * downloads the poster image with okdownload. setCurData returns right away. The drawing happens
 * later, in the download's taskEnd callback, and only for a COMPLETED download. There,
 * measureHeight lays out the inflated sections off-screen and drawPoster stacks them onto a
 * canvas. drawPoster then saves the result, reports the path or the failure to the listener,
 * recycles the bitmaps and deletes the downloaded files. imageUrlList and localImagePathMap link
 * the download step to the drawing step by URL.
 */
package com.dorvoria.baselibs.widget.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FileUtils;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.PathUtils;
import com.dorvoria.baselibs.utils.QRCodeUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.widget.CustomImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DrawLongPicture extends LinearLayout {

    private final String TAG = "DrawLongPicture";
    private View rootView;
    private LinearLayout llTop, llContent, llBottom;
    private LinearLayout  llUser; // 用户信息
    private ImageView ivPicture;
    private Context context;
    /**
     * longPictureWidth is the screen width in pixels. leftRightMargin is 0 px, so images are
     * scaled to the full width and drawn at x = 0.
     */
    private int leftRightMargin, longPictureWidth;
    private List<Bitmap> tempList; // 保存bitmap的临时集合
    private List<String> imageUrlList; // 保存图片地址的临时集合
    /**
     * Maps an index in imageUrlList to that image's scaled height. getAllImageHeight fills it, and
     * drawPoster reads it to move down past the previous image.
     */
    private Map<Integer, Integer> imgHeightMap; // 保存图片高度的map
    private int topHeight = 0;
    private int userHeight = 0;
    private int contentHeight = 0;
    private int bottomHeight = 0;
    /**
     * Maps a download URL to its local file path. The map is filled by the download callbacks and
     * read when decoding, drawing and deleting files.
     */
    private LinkedHashMap<String, String> localImagePathMap; // 下载单张图片路径集合
    /**
     * When true, getAllImageHeight skips index 0 and removes one more gap from the total.
     */
    private boolean isContainAvatar = false;
    private OnDrawLongPictureListener listener;
    private ImageView ivPortrait;
    private TextView tvUsername;
    private CustomImageView ivQrCode;
    /**
     * Kept as a field so drawPoster can recycle it after the poster is saved.
     */
    private Bitmap qrcodeBit;
    private ImageView ivHead;

    public DrawLongPicture(Context context) {
        super(context);
        init(context);
    }

    public DrawLongPicture(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrawLongPicture(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 获取上下文对象
        this.context = context;
        // 获取长图的宽度，按照屏幕宽度绘制
        longPictureWidth = DensityUtil.getPhoneWidth(context);
        // 长图的左右边距，这里为0
        leftRightMargin = DensityUtil.dip2px(context,0);
        // Because attachToRoot is false, the layout is inflated but not added to this view. Its
        // sections are measured and laid out by hand in layoutView.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_draw_canvas, this, false);
        initView();
    }

    private void initView() {
        llTop = rootView.findViewById(R.id.ll_top);
        llUser = rootView.findViewById(R.id.ll_user);
        llContent = rootView.findViewById(R.id.ll_content);
        llBottom = rootView.findViewById(R.id.ll_bottom);

        ivPortrait = (ImageView) rootView.findViewById(R.id.iv_portrait);
        tvUsername = (TextView) rootView.findViewById(R.id.tv_user_name);
        ivQrCode = (CustomImageView) rootView.findViewById(R.id.iv_qrCode);
        ivHead = (ImageView) rootView.findViewById(R.id.iv_head);

        tempList = new ArrayList<>();
        imageUrlList = new ArrayList<>();
        localImagePathMap = new LinkedHashMap<>();
        imgHeightMap = new HashMap<>();
    }

    /**
     * 设置海报数据并开始下载海报图片
     */
    private void setCurData(LongPosterBean posterBean) {

        // Both collections are cleared so that a reused instance does not draw or delete entries
        // from an earlier poster. After this method runs, the list holds exactly one URL.
        imageUrlList.clear();
        localImagePathMap.clear();

        // 添加图片
        imageUrlList.add(posterBean.getPosterUrl());

        // 添加用户信息
        tvUsername.setText(posterBean.getUserName());

        // 添加首页展示图片
        ImageLoaderV4.getInstance().displayImage(context,posterBean.getPortraitUrl(),ivHead);

        //ImageView 控件的宽高
        int imageSize = DensityUtil.dip2px(context, 80);
        // 生成二维码
        qrcodeBit = QRCodeUtils.createQRCode(posterBean.getQrCodeUrl(), imageSize, imageSize, null);
        ivQrCode.setImageBitmap(qrcodeBit);

        // The download is asynchronous. measureHeight and drawPoster run later, from taskEnd, not
        // from here.
        downloadPic(posterBean.getPosterUrl());
    }

    /**
     * 下载图片
     *
     */
    private void downloadPic(String picUrl){
        String fileNameWithSuffix = FileUtils.getFileNameWithSuffix(picUrl);
        DownloadTask task = new DownloadTask.Builder(picUrl, new File(PathUtils.getExtDownloadsPath()))
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(30)
                .setFilename(fileNameWithSuffix)
                // do re-download even if the task has already been completed in the past.
                .setPassIfAlreadyCompleted(false)
                .setPriority(10)
                .build();
        // Only EndCause.COMPLETED leads to drawing. Any other end cause calls onFail.
        task.enqueue(new DownloadListener4WithSpeed() {
            // totalLength is set in infoReady and used as the divisor in progress.
            private long totalLength;
            private String readableTotalLength;

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                totalLength = info.getTotalLength();
                readableTotalLength = Util.humanReadableBytes(totalLength, true);
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                // For example, 512 of 1024 bytes gives 50.0. The value is exactly 100 only when
                // currentOffset equals totalLength. If totalLength is 0, the division gives NaN or
                // Infinity, which never equals 100.
                final float percent = Math.abs(((currentOffset / (float) totalLength) * 100));
                if (percent==100){
                    KLog.i("TAG","下载完成");
                    String path = task.getFile().getPath(); // 下载后的路径
                    // This records the same URL and path that taskEnd writes again on COMPLETED,
                    // so the two puts do not conflict.
                    localImagePathMap.put(task.getUrl(), path);
                }
            }

            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                if (cause== EndCause.COMPLETED) {
                    Log.i("TAG","任务完成");
                    String path = task.getFile().getPath(); // 下载后的路径
                    localImagePathMap.put(task.getUrl(), path);
                    // 所有资源下载完成之后，绘制图片
                    // 测量各部分的高度和所有图片的高度
                    measureHeight();
                    // 绘制图
                    drawPoster();
                } else if (listener != null) {
                    // Any end cause other than COMPLETED reaches the listener only if one is set.
                    // Otherwise the failure is silent.
                    listener.onFail();
                }
            }
        });
    }

    /**
     * 绘制长图并保存
     */
    private void drawPoster() {
        // 获取测量好的绘制区域的高度
        int viewHeight = topHeight + userHeight + contentHeight + bottomHeight;
        // The height is the sum of the measured sections. RGB_565 has no alpha, so the white fill
        // on the next line is what shows through any transparent pixels in the drawn sections.
        Bitmap canvasBitmap = Bitmap.createBitmap(longPictureWidth, viewHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawColor(Color.WHITE);
        // 画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // 绘制top
        Bitmap topBit = BitmapUtils.getLayoutBitmap(llTop, longPictureWidth, topHeight);
        canvas.drawBitmap(topBit, 0, 0, paint);
        // 绘制 user
        Bitmap userBit = BitmapUtils.getLayoutBitmap(llUser, longPictureWidth, userHeight);
        // The user section is placed directly below the top section.
        canvas.drawBitmap(userBit, 0, topHeight, paint);

        // 绘制各个图片
        int top = topHeight + userHeight + DensityUtil.dip2px(context,10); // 图片开始绘制的起点
        // The first image starts 10dp below the user section. Each later image starts 10dp below
        // the previous one. Example with 10dp = 30px, topHeight 200 and userHeight 100: image 0
        // starts at y = 330, and if it is 600px tall, image 1 starts at y = 960.
        for (int i = 0; i < imageUrlList.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(localImagePathMap.get(imageUrlList.get(i)));
            // 按照屏幕宽度拉升图片【图片是按照原始高度绘制的，宽度等于屏幕宽度 - 左右padding】
            Bitmap bit = BitmapUtils.fitBitmap(bitmap, longPictureWidth - leftRightMargin * 2);
            if (i > 0) { // 说明绘制过了，那么当前图片的绘制起点应该在上一张图的底部
                top += imgHeightMap.get(i - 1)+DensityUtil.dip2px(context,10);
            }
            // If decoding or scaling returns null, nothing is drawn for that index and nothing is
            // added to tempList.
            if (bit != null) {
                // 绘图
                canvas.drawBitmap(bit, leftRightMargin, top, paint);
                // 将拉升后的bitmap放到集合中
                tempList.add(bit);
            }
        }
        // 绘制Bottom
        Bitmap bottomBit = BitmapUtils.getLayoutBitmap(llBottom, longPictureWidth, bottomHeight);
        // 应该绘制在最后
        canvas.drawBitmap(bottomBit, 0, topHeight + userHeight + contentHeight, paint);
        // llContent itself is never drawn. Its measured height only adds to the space reserved
        // before the bottom section. An empty save path is reported to the listener as a failure.
        String savePath = BitmapUtils.saveImage(context, canvasBitmap, 80); // 保存这张图
        if (listener!=null){
            if (StringUtils.isEmpty(savePath)){
                listener.onFail();
            }else{
                listener.onSuccess(savePath);
            }
        }
        // Recycling happens after the listener has been called. The listener receives only a file
        // path, so canvasBitmap must not be used after this point.
        tempList.add(topBit);
        tempList.add(bottomBit);
        tempList.add(canvasBitmap);
        // 清理资源
        for (Bitmap bitmap : tempList) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        if (qrcodeBit!=null && !qrcodeBit.isRecycled()){
            qrcodeBit.recycle();
        }

        // The list is emptied so it holds no references to recycled bitmaps if another draw
        // follows.
        tempList.clear();
        // 清除缓存文件
        for(int j = 0; j < imageUrlList.size(); j++) {
            // The downloaded source files are deleted once the poster has been saved, using the
            // paths recorded by the download callbacks.
            String path = localImagePathMap.get(imageUrlList.get(j));
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 测量各部分的高度
     *
     */
    private void measureHeight() {
        // 布局每个部分，但不能显示出来
        layoutView(llTop);
        layoutView(llUser);
        layoutView(llContent);
        layoutView(llBottom);

        // 得到布局后的每个部分的高度
        topHeight = llTop.getMeasuredHeight();
        userHeight = llUser.getMeasuredHeight();
        // The image heights must be measured first, because drawPoster reads imgHeightMap to place
        // each image.
        contentHeight = llContent.getMeasuredHeight() + getAllImageHeight(); // 这里把图片的高度也计算一下
        bottomHeight = llBottom.getMeasuredHeight();
    }


    /**
     * 获取所有图片加起来的高度（包括拉伸图片和图片间距）
     *
     * @return
     */
    private int getAllImageHeight() {
        // The map is cleared so heights from an earlier draw cannot shift the current layout.
        imgHeightMap.clear();
        int allHeight = 0; // 所有图片加起来的高度
        int i = 0;
        // Gaps are counted as the number of images minus one, or minus two when the first image is
        // skipped as an avatar.
        int skipCount = 1; // 计算间距时要减去的图片数
        if (isContainAvatar) {
            i = 1; // 如果有头像，那么就不算第一个图了
            skipCount = 2;
        }
        for (; i < imageUrlList.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(localImagePathMap.get(imageUrlList.get(i)));
            if (bitmap != null){
                // 按照屏幕宽度拉升图片
                Bitmap bit = BitmapUtils.fitBitmap(bitmap, longPictureWidth - leftRightMargin * 2);
                if (bit != null) {
                    allHeight += bit.getHeight();
                    imgHeightMap.put(i, bit.getHeight());
                    // Scaled bitmaps are added to tempList so the cleanup loop in drawPoster
                    // recycles them.
                    tempList.add(bit); // 记录bitmap，等完成绘制后一起删除
                }
            }
        }
        // Example with no avatar, three images whose heights sum to 1800, and 10dp = 30px: 1800 +
        // 30 × 2 = 1860. With a single image, the gap term is 0.
        return allHeight+DensityUtil.dip2px(context,10)*(imageUrlList.size()-skipCount);
    }


    /**
     * 布局View
     *
     */
    private void layoutView(View view) {
        int width = DensityUtil.getPhoneWidth(context);
        int height = DensityUtil.getPhoneHeight(context);
        // 确定子view的布局:这个方法的参数是子view相对父View(this)的坐标，因为子布局最终是绘制到父布局中的
        view.layout(0, 0, width, height);
        // measure的宽高限制最左边两位为00才有效：10...
        // makeMeasureSpec实现原理：(size & ~MODE_MASK) | mode
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);//2的30次方即大概10亿
        // The AT_MOST limit is far larger than any section, so each section measures to its
        // natural content height at the exact screen width.
        int heightSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);//2的29次方
        /**
         * measure这个方法是子布局重要的测量方法，系统是递归调用了的
         * 这个方法只接受两个参数，其实是指定子view可以变得最大宽高，子View可以通过getMeasuredWidth()来读取
         */
        view.measure(widthSpec, heightSpec);
        // 确定自己的布局：这个方法的参数还是子view相对父View(this)的坐标
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //后两参数是相对于当前View的左上角的坐标,所以right（右坐标）是宽度，bottom（底坐标）是高度
    }

    /**
     * onSuccess receives the saved file path. onFail is called when the download ends in any other
     * way than COMPLETED, or when saving returns an empty path.
     */
    public interface OnDrawLongPictureListener{
        void onSuccess(String bitPath);
        void onFail();
    }

    public void setOnDrawLongPictureListener(OnDrawLongPictureListener listener){
        this.listener = listener;
    }

    /**
     * The listener is assigned after the download is enqueued. The download callbacks read the
     * listener field when they run, not when they are created.
     */
    public static void createPoster(Context mContext, LongPosterBean data, OnDrawLongPictureListener onDrawLongPictureListener){
        DrawLongPicture drawLongPicture = new DrawLongPicture(mContext);
        drawLongPicture.setCurData(data);
        drawLongPicture.setOnDrawLongPictureListener(onDrawLongPictureListener);
    }


}
