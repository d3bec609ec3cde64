/*
 * Starts the system camera app for the picker, for video or a still image depending on cameraMode.
 * The output goes to a Uri that MediaStoreUtils makes from the current selector config, and the
 * result comes back to the given fragment under requestCode.
 */
package com.dorvoria.baselibs.imageloader;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.utils.MediaStoreUtils;

/**
 * Opens the system camera for PictureSelector, writing to the output it expects.
 */
public class MeOnCameraInterceptListener implements com.luck.picture.lib.interfaces.OnCameraInterceptListener {
    @Override
    public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
        // Any mode other than video is handled as a still image.
        boolean video = cameraMode == SelectMimeType.ofVideo();
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        Uri output = video ? MediaStoreUtils.createCameraOutVideoUri(fragment.requireContext(), config)
                : MediaStoreUtils.createCameraOutImageUri(fragment.requireContext(), config);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app writes the full capture to this Uri instead of
        // returning only a small preview.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the camera app write to a Uri this app owns.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Started from the fragment, so the fragment's onActivityResult receives the result.
        fragment.startActivityForResult(intent, requestCode);
    }
}
