/*
 * Shows a grid of picture slots that grows as the user adds photos, up to a maximum count. Each
 * slot is a PictureItemView child, and dataList mirrors the children in order: true for an empty
 * slot, false for a filled one. New empty slots are always appended at the end. Tapping an empty
 * slot opens a bottom dialog whose buttons start a camera or gallery pick through one shared
 * PictureSelector. The result fills the tapped slot, appends a new empty slot while under the
 * limit, and reports the whole file list to the listener. The close icon on a filled slot removes
 * the picture again, and the host has to relay permission and activity results into this view so
 * the selector can finish.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.dialog.DialogHelper;
import com.dorvoria.solbenix.manager.PictureSelector;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.utils.LogUtils;
import com.dorvoria.solbenix.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//图片选择
public class PictureSelectView extends ViewGroup implements View.OnClickListener {
    /**
     * Read from psvItemHeight. When it is zero and the height is not exact, measureHeight sets it
     * to itemWidth so the slots come out square.
     */
    private int itemHeight;//每项的高度
    /**
     * Not read from attributes; measureWidth recomputes it on every measure from the available
     * width, padding, gap and columns.
     */
    private int itemWidth;//每项的宽度
    private int horizontalSpec;//横轴 间隙
    private int verticalSpec;//竖轴 间隙
    /**
     * Both columns and maxItemCount default to 0 when the attribute is absent, and onMeasure
     * measures the view as 0x0 unless both are above zero.
     */
    private int columns;//每行几列
    private int maxItemCount;//最大几项

    /**
     * Counts every child slot, filled or empty. onMeasure and onLayout walk only this many
     * children, so it has to match the addView and removeView calls exactly.
     */
    private int curItemCount = 0;//当前的 相册item数量
    /**
     * Compared with maxItemCount to decide whether a new empty slot is appended after a pick, and
     * how a deletion is handled.
     */
    private int realItemCount = 0;//已选择的项中真正有照片的子项数量，

    private PictureSelector selector;
    /**
     * The same list instance is passed to the listener on every change, holding the files in the
     * order they were picked.
     */
    private List<File> selectPictures;
    private OnPictureSelectListener selectListener;
    private int iconClose;

    private PictureItemView clickItem;//每次点击时选中的子项
    private List<Boolean> dataList = null;//这里true为没图片的item，false为有图片的item,固定只在最后一个空图标时，需要这样

    public void setPictureSelectListener(OnPictureSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Receives the full current list after each addition or removal, not just the file that
     * changed.
     */
    public interface OnPictureSelectListener {
        void onPictureSelect(List<File> selectedFiles);
    }

    public PictureSelectView(Context context) {
        super(context);
        initView(context, null);
    }

    public PictureSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PictureSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Without attrs, columns stays 0 and nothing else in the class sets it, so onMeasure then
     * yields 0x0.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PictureSelectView, 0, 0);
            // The two gaps default to 10dp.
            itemHeight = a.getDimensionPixelSize(R.styleable.PictureSelectView_psvItemHeight, 0);
            horizontalSpec = a.getDimensionPixelSize(R.styleable.PictureSelectView_psvHorizontalSpec, DimensUtils.dp2px(context, 10));
            verticalSpec = a.getDimensionPixelSize(R.styleable.PictureSelectView_psvVerticalSpec, DimensUtils.dp2px(context, 10));
            columns = a.getInteger(R.styleable.PictureSelectView_psvColumns, 0);
            maxItemCount = a.getInteger(R.styleable.PictureSelectView_psvMaxItemCount, 0);
            a.recycle();
        }
        selectPictures = new ArrayList<>();
        // One selector serves every slot; which slot receives a result is decided by clickItem
        // when the result arrives.
        selector = new PictureSelector(context, 0);
        int size = DimensUtils.dp2px(context, 80);
        selector.setOutSize(size, size);
        selector.setTargetSize(800);
        selector.setCallback(new PictureSelector.ResultCallbackAdapter() {
            @Override
            public void result(File pic) {
                // A result that arrives while no slot has been clicked is dropped.
                // selectPictureSuccess runs first, so the listener learns of the new file before
                // the slot shows its image.
                if (clickItem != null) {
                    LogUtils.E("添加成功");
                    selectPictureSuccess(pic);
                    clickItem.updateImage(pic);
                }
            }
        });
        //添加一个空的
        addEmptyView();
        dataList = new ArrayList<>();
        dataList.add(true);
    }

    //添加一个空的框
    private void addEmptyView() {
        // Incremented before addView, so the count already includes the new child when the posted
        // layout runs.
        curItemCount++;
        PictureItemView itemView = new PictureItemView(getContext());
        itemView.setOnClickListener(this);
        addView(itemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Posting defers the relayout to the view's message queue instead of running it inside the
        // caller.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                invalidate();
            }
        });
    }

    //选择照片成功回调
    private void selectPictureSuccess(File pic) {
        // Example with maxItemCount 3: the first pick takes dataList from [true] to [false, true]
        // and appends a second empty slot. After the third pick realItemCount is no longer below
        // 3, so the slot just filled, the last entry, is set to false and no empty slot remains.
        realItemCount++;
        selectPictures.add(pic);
        selectListener.onPictureSelect(selectPictures);
        if (realItemCount < maxItemCount) {
            //增加
            dataList.add(0, false);
            addEmptyView();
        } else {
            dataList.set(dataList.size() - 1, false);
        }
    }

    private void delete(File selectFile) {
        curItemCount--;
        dataList.remove(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxItemCount > 0 && columns > 0) {

            LogUtils.E("onMeasure getclildcount=" + getChildCount() + ",curItemCount=" + curItemCount);
            // Java evaluates arguments left to right, so measureWidth sets itemWidth before
            // measureHeight may copy it into itemHeight.
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
            // Every measure rewrites each child's tag to its current index, so after a removal the
            // remaining slots are renumbered on the next layout pass; onClick relies on these
            // tags.
            for (int i = 0; i < curItemCount; i++) {
                PictureItemView itemView = (PictureItemView) getChildAt(i);
                itemView.setTag(i);//用于确定是第几个item
                LayoutParams params = itemView.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(itemWidth, itemHeight);
                }
                params.width = itemWidth;
                params.height = itemHeight;
                itemView.setLayoutParams(params);
                measureChild(itemView, itemWidth, itemHeight);
            }
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    //横向测量
    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            // When the width is not exact, the screen width is used; items share it minus padding.
            width = DimensUtils.getScreenWidth(getContext());
        }
        // Example: width 1080, no padding, horizontalSpec 30 and columns 4 give (1080 - 90) / 4 =
        // 247 after integer division, so a few pixels can stay unused at the right.
        itemWidth = (width - getPaddingLeft() - getPaddingRight() - horizontalSpec * (columns - 1)) / columns;
        LogUtils.E("itemWidth=" + itemWidth + ",width=" + width + ",columns=" + columns + ",horizontalSpec=" + horizontalSpec);
        return width;
    }

    //竖向测量
    private int measureHeight(int heightMeasureSpec) {
        // With an exact height mode the given height is returned as is, and itemHeight keeps its
        // attribute value, even 0.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int row = 1;
        if (mode != MeasureSpec.EXACTLY) {
            if (itemHeight == 0) {
                itemHeight = itemWidth;
            }
            // The row count is rounded up. For example, 5 slots in 4 columns give row 2, and with
            // itemHeight 247 and verticalSpec 30 the height is 2 * 247 + 30 = 524; vertical
            // padding is not added.
            int rest = curItemCount % columns;
            row = curItemCount / columns;
            if (rest > 0) {
                row++;
            }
            height = itemHeight * row + (row - 1) * verticalSpec;
        }
        LogUtils.E("itemHeight=" + itemHeight + ",height=" + height + ",row=" + row + ",verticalSpec=" + verticalSpec);
        return height;

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed row by row from the padding corner, with tag counting the placed
        // children and every columns-th one wrapping to a new row. With columns 3, the fourth slot
        // starts again at paddingLeft, one itemHeight plus verticalSpec lower.
        if (curItemCount <= 0) return;
        int startX = getPaddingLeft();
        int startY = getPaddingTop();
        LogUtils.E("onlayout curItemCount=" + curItemCount);
        int tag = 0;
        for (int i = 0; i < curItemCount; i++) {
            PictureItemView child = (PictureItemView) getChildAt(i);
            child.layout(startX, startY, startX + itemWidth, startY + itemHeight);
            LogUtils.E("onlayout i=" + i + ",startX=" + startX + ",starty=" + startY);
            tag++;
            if (tag % columns == 0) {
                startX = getPaddingLeft();
                startY += itemHeight + verticalSpec;
            } else {
                startX += itemWidth + horizontalSpec;
            }
        }
    }

    /**
     * A view gets no permission or activity results of its own, so the hosting screen has to
     * forward them here for the selector to complete a camera or gallery pick.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (selector != null) {
            selector.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (selector != null) {
            selector.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only stores the limit. It neither requests a new layout nor trims slots already added; the
     * value is read on the next measure, pick or deletion.
     */
    public void setMaxCount(int count) {
        maxItemCount = count;
    }

    @Override
    public void onClick(View v) {
        Object objTag = v.getTag();
        if (objTag == null) return;
        if (dataList == null || dataList.isEmpty()) return;
        // The tag is the Integer set in onMeasure. It goes through its string form and falls back
        // to -1, which the range check rejects, as it does a null tag before the first measure.
        int tag = StringUtils.toInt(objTag + "", -1);
        if (tag < 0 || tag >= curItemCount) return;
        //判断点击的是否为还没有图片的空项
        boolean isEmptyPicture = dataList.get(tag);
        if (selector == null) return;
        // clickItem is updated even when a filled slot is tapped, but only an empty one opens the
        // dialog.
        clickItem = (PictureItemView) getChildAt(tag);
        if (isEmptyPicture) {
            showSelectDialog();
        }
    }

    private DialogHelper selectDialog;

    private void showSelectDialog() {
        // The dialog is built once and reused, and the camera and gallery buttons dismiss it after
        // starting their flow.
        if (selectDialog == null) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_view, null);
            root.findViewById(R.id.icon_btn_camera).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selector != null) {
                        selector.fromCamera();
                    }
                    selectDialog.dismiss();
                }
            });
            root.findViewById(R.id.icon_btn_choose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selector != null) {
                        selector.fromGallery();
                    }
                    selectDialog.dismiss();
                }
            });
            root.findViewById(R.id.icon_btn_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectDialog != null) {
                        selectDialog.dismiss();
                    }
                }
            });
            selectDialog = DialogHelper.newBuilder().setRootView(root).setDialogStyle(DialogHelper.DIALOG_STYLE_BOTTOM).setContext(getContext()).builder();
        }
        // Skips a second show while the dialog is already visible, for example on a repeated tap.
        if (selectDialog.isShowing()) return;
        selectDialog.show();
    }

    /**
     * One slot: an inner frame with 8dp top and right margins holds the picture and a centred
     * camera icon. The 16dp close icon sits in the outer frame's top-right corner, so it overlaps
     * the picture's corner.
     */
    private class PictureItemView extends FrameLayout {
        private ImageView imgPicture;//选中后的图片或空白图的背景框
        private ImageView imgCamera;//中间的照相机图标
        private ImageView imgClose;//右上角的关闭图标
        private File selectFile;

        public PictureItemView(Context context) {
            super(context);
            initView(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            LogUtils.E("tag=" + getTag() + "width=" + getMeasuredWidth() + ",height=" + getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            LogUtils.E("tag=" + getTag() + "onlayout changed=" + changed);
        }

        private void initView(Context context) {
            FrameLayout rootView = new FrameLayout(context);
            FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            params.topMargin = DimensUtils.dp2px(context, 8);
            params.rightMargin = DimensUtils.dp2px(context, 8);
            addView(rootView, params);

            imgPicture = new ImageView(context);
            imgPicture.setId(generateViewId());
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            imgPicture.setImageResource(R.drawable.bg_frame_ffe6e6e6);
            rootView.addView(imgPicture, params);

            //中间照相机图标
            imgCamera = new ImageView(context);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            imgCamera.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_camera));
            rootView.addView(imgCamera, params);
            //右上角关闭按钮，默认隐藏
            imgClose = new ImageView(context);
            params = new LayoutParams(DimensUtils.dp2px(context, 16), DimensUtils.dp2px(context, 16));
            params.gravity = Gravity.TOP | Gravity.RIGHT;
            imgClose.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_delete));
            imgClose.setVisibility(INVISIBLE);
            imgClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除此项，已选满且为最后一项时只把此项恢复为空项
                    if (realItemCount == maxItemCount && PictureSelectView.this.indexOfChild(PictureItemView.this) == curItemCount - 1) {
                        imgClose.setVisibility(INVISIBLE);
                        imgCamera.setVisibility(VISIBLE);
                        imgPicture.setImageResource(R.drawable.bg_frame_ffe6e6e6);
                        selectPictures.remove(selectFile);
                        if (selectPictures != null) {
                            selectListener.onPictureSelect(selectPictures);
                        }
                        //都是唯一的一个
                        dataList.set(dataList.size() - 1, true);
                    } else {
                        selectPictures.remove(selectFile);
                        // Any false entry can go, since filled entries are identical; removing
                        // index 0 leaves the trailing true of an existing empty slot in place.
                        dataList.remove(0);
                        if (selectPictures != null) {
                            selectListener.onPictureSelect(selectPictures);
                        }
                        ViewParent parent = getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(PictureItemView.this);
                        }
                        curItemCount--;
                        // If the view was full, dataList was all false and no empty slot existed,
                        // so one is appended with a matching true. For example, with limit 3,
                        // [false, false, false] becomes [false, false, true].
                        if (realItemCount == maxItemCount) {
                            addEmptyView();
                            dataList.add(true);
                        }
                    }
                    // Decremented after the branch so both full-state checks above still see the
                    // old count; requestLayout then re-tags the remaining children.
                    realItemCount--;
                    PictureSelectView.this.requestLayout();
                }
            });
            addView(imgClose,params);
        }

        private ImageView getImgPicture(){
            return imgPicture;
        }
        //加载完成一张后更新图片
        private void updateImage(File pic) {
            // selectFile records which file the close icon removes from selectPictures.
            this.selectFile = pic;
            if (imgPicture != null) {
                // Glide loads the picked file into the frame, and the camera icon is then set to
                // GONE so only the picture and the close icon show.
                Glide.with(getContext()).load(Uri.fromFile(pic)).into(imgPicture);
            }
            if (imgClose != null) {
                imgClose.setVisibility(VISIBLE);
            }
            if (imgCamera != null) {
                imgCamera.setVisibility(GONE);
            }
        }

        public void setDefaultImage() {
            if (imgPicture != null) {
                imgCamera.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_camera));
            }
        }
    }

}
