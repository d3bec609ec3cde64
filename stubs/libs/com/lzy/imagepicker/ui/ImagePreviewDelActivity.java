// Stand-in for lzy ImagePicker (com.lzy.imagepicker.ui.ImagePreviewDelActivity, not served): the preview closes at
// once and leaves the images as they were (RESULT_CANCELED, no PreviewFinishEvent).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.os.Bundle;

public class ImagePreviewDelActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
