/*
 * Barcode scanning screen. It binds the layout's DecoratedBarcodeView and header bar with
 * ButterKnife, then gives the view to a ZXing CaptureManager, which reads its options from the
 * launching intent and starts decoding. Resume, pause, destroy, saved state and permission results
 * are all forwarded to that manager, so it follows the activity lifecycle, and key presses go to
 * the barcode view first.
 */
package com.dorvoria.solbenix.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class SaomiaoActivity extends AppCompatActivity {

    @BindView(R.id.zxing_barcode_scanner)
    DecoratedBarcodeView mBarcodeView;
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;

    private CaptureManager mCaptureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saomiao);
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true, 0.9f).navigationBarEnable(false)
                .transparentNavigationBar().init(); // 初始化，透明状态栏和导航栏
        // Must follow setContentView, because the views are looked up in the inflated layout; both
        // bound fields are null until then.
        ButterKnife.bind(this);

        headbarview.setTitle("扫一扫");
        mCaptureManager = new CaptureManager(this, mBarcodeView);
        // Reads scan options from the intent before decode() starts scanning.
        mCaptureManager.initializeFromIntent(getIntent(), savedInstanceState);
        mCaptureManager.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Exceptions here are printed and ignored; super.onPause has already run.
            mCaptureManager.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCaptureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mCaptureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first; default activity handling runs only if it does not
        // consume it.
        return mBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
