/*
 * A full-screen, top-aligned preview of one selected media item. onCreate inflates the layout,
 * binds views with ButterKnife, styles the window and status bar, then fills the view by the
 * item's type. Images use the compressed path, videos play the real path in the VideoView, and
 * covers use the cut path. Tapping the image or the close button dismisses, and every dismiss
 * releases the player.
 */
package com.dorvoria.solbenix.dialog;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.SourceImgBean;

public class ShowImageDialog extends AlertDialog {
    @BindView(R.id.img_img)
    ImageView imgImg;

    @BindView(R.id.vPlayer)
    VideoView player;

    private SourceImgBean sourceImgBean;

    private Activity mContext;

    /**
     * The Activity is kept apart from the wrapped context because ImmersionBar needs the Activity
     * itself.
     */
    public ShowImageDialog(Activity context, SourceImgBean sourceImgBean) {
        super(new ContextWrapper(context), R.style.FullDialog);
        this.mContext = context;
        this.sourceImgBean = sourceImgBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_image);
        // Binding must happen before initView, which reads imgImg and player.
        ButterKnife.bind(this);
        setDialogStyle();
        initImmersionBar();
        initView();
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.TOP);
        setCanceledOnTouchOutside(true);
    }

    private void initImmersionBar() {
        ImmersionBar.with(mContext, this)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    private void initView() {
        // With no bean or no bound image view, nothing is shown and the image-tap listener is not
        // attached either.
        if (sourceImgBean == null || imgImg == null) return;
        int type = sourceImgBean.getType();

        // A type that matches none of the cases leaves both views in their layout state, but the
        // tap listener is still attached.
        switch (type) {
            case Constant.SOURCE_IMG: {
                String compressPath = sourceImgBean.getLocalMedia().getCompressPath();
                ImageLoaderV4.getInstance().displayImage(getContext(), compressPath, imgImg);
                imgImg.setVisibility(View.VISIBLE);
            }
            break;
            case Constant.SOURCE_VIDEO: {
                String path = sourceImgBean.getLocalMedia().getRealPath();
                player.setVisibility(View.VISIBLE);
                player.setUrl(path);
                player.start();
            }
            break;

            case Constant.SOURCE_COVER: {
                String neturl = sourceImgBean.getLocalMedia().getCutPath();
                ImageLoaderV4.getInstance().displayImage(getContext(), neturl, imgImg);
                imgImg.setVisibility(View.VISIBLE);
            }
            break;
        }

        imgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * The player is released after the window closes, on every dismiss, even when only an image
     * was shown.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (player != null) {
            player.release();
        }
    }

    @OnClick({R.id.img_close})
    public void OnClick(View view) {
        dismiss();
    }

}
