// Stand-in for lzy ImagePicker (com.lzy.imagepicker.ui.ImageGridActivity, not served): no gallery or camera here,
// so the picker closes at once with nothing picked (RESULT_CANCELED, no PickFinishEvent).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.os.Bundle;

public class ImageGridActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
