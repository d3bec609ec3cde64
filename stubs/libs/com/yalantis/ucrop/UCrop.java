// Stand-in for uCrop, lucksiege fork (com.yalantis.ucrop.UCrop): builds the intent for UCropActivity, with the
// result extras PictureSelector reads (com.yalantis.ucrop.OutputUri, ...).
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_CROP_DATA_SOURCE = "com.yalantis.ucrop.DataSource";
    static UCropImageEngine imageEngine;
    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
        extras.putStringArrayList(EXTRA_CROP_DATA_SOURCE, dataSource);
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(context, UCropActivity.class).putExtras(extras), requestCode);
    }

    public static class Options {
        static final String ASPECT_X = "com.yalantis.ucrop.AspectRatioX", ASPECT_Y = "com.yalantis.ucrop.AspectRatioY",
                OUTPUT_DIR = "com.yalantis.ucrop.OutputDir", TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor",
                STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor", WIDGET_COLOR = "com.yalantis.ucrop.UcropToolbarWidgetColor";
        final Bundle bundle = new Bundle();

        public void withAspectRatio(float x, float y) {
            bundle.putFloat(ASPECT_X, x);
            bundle.putFloat(ASPECT_Y, y);
        }

        public void setCropOutputPathDir(String dir) { bundle.putString(OUTPUT_DIR, dir); }

        public void setToolbarColor(int color) { bundle.putInt(TOOLBAR_COLOR, color); }

        public void setStatusBarColor(int color) { bundle.putInt(STATUS_BAR_COLOR, color); }

        public void setToolbarWidgetColor(int color) { bundle.putInt(WIDGET_COLOR, color); }

        public void setHideBottomControls(boolean hide) {}

        public void setFreeStyleCropEnabled(boolean enabled) {}

        public void setShowCropFrame(boolean show) {}

        public void setShowCropGrid(boolean show) {}

        public void setCircleDimmedLayer(boolean circle) {}

        public void isCropDragSmoothToCenter(boolean smooth) {}

        public void isForbidCropGifWebp(boolean forbid) {}

        public void isDarkStatusBarBlack(boolean black) {}

        public void isForbidSkipMultipleCrop(boolean forbid) {}

        public void setMaxScaleMultiplier(float multiplier) {}
    }
}
