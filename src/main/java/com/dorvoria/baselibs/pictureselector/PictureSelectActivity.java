/*
 * As soon as it is created, opens the picker's single-image album, with cropping when the caller
 * set EXTRA_CROP. It compresses with ImageFileCompressEngine and shows images through GlideEngine.
 * On a pick it turns the path into a Uri, sets RESULT_OK with a PictureBean under PICTURE_RESULT
 * and finishes. On cancel or an empty result it finishes with no result set, which the caller sees
 * as RESULT_CANCELED.
 */
package com.dorvoria.baselibs.pictureselector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvoria.baselibs.imageloader.GlideEngine;
import com.dorvoria.baselibs.imageloader.ImageFileCompressEngine;
import com.dorvoria.baselibs.imageloader.ImageFileCropEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens PictureSelector's album (with its camera cell) for one picture and answers its caller
 * with the picked picture as a {@link PictureBean}.
 */
public class PictureSelectActivity extends AppCompatActivity {
    /**
     * Points at the live instance so the anonymous result callback, made by the instance that
     * opened the picker, can act on an activity recreated after a configuration change.
     */
    private static PictureSelectActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        // Restored state means the picker was already opened; opening it again would stack a
        // second picker.
        if (savedInstanceState != null) {
            return;
        }
        // Defaults to false, so cropping only happens when the caller asks for it.
        boolean crop = getIntent().getBooleanExtra(com.dorvoria.baselibs.pictureselector.PictureSelector.EXTRA_CROP, false);
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setCropEngine(crop ? new ImageFileCropEngine() : null)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            String path = result.get(0).getAvailablePath();
                            Uri uri = PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
                            live().setResult(RESULT_OK, new Intent().putExtra(com.dorvoria.baselibs.pictureselector.PictureSelector.PICTURE_RESULT, new PictureBean(uri)));
                        }
                        // Finishes whether or not a result was set.
                        live().finish();
                    }

                    @Override
                    public void onCancel() {
                        live().finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clears only its own reference, so an older instance destroyed after a newer one started
        // can't wipe the newer reference.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    private PictureSelectActivity live() {
        // Falls back to this instance when no live one is recorded.
        return current != null ? current : this;
    }
}
