package com.dorvoria.baselibs.pictureselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks one picture (album or camera) for an activity; the result comes to its onActivityResult
 * with the request code given here and a {@link PictureBean} under {@link #PICTURE_RESULT}.
 */
public class PictureSelector {
    public static final String PICTURE_RESULT = "picture_result";
    static final String EXTRA_CROP = "crop";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /** @param crop true: the picture is cropped before it is returned */
    public void selectPicture(boolean crop) {
        activity.startActivityForResult(new Intent(activity, PictureSelectActivity.class).putExtra(EXTRA_CROP, crop), requestCode);
    }
}
