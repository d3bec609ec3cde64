package com.dorvoria.solbenix;

import android.content.res.AssetFileDescriptor;
import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A picture file shown through ImageView.setImageURI (a picked photo, file:// or content://): a device decodes the
 * file descriptor the content resolver opens. On the host, Robolectric's image decoder has no implementation of that
 * call on SDK 35 (the decoder comes back null), and closing the descriptor the Android way needs java.io opened to
 * Robolectric, which changes how every other descriptor closes (a download no longer completes). So the host reads
 * the picture's bytes, closes the descriptor as the JVM does, and decodes the bytes.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 31, shadowPicker = ShadowFileImageDecoder.Picker.class)
public class ShadowFileImageDecoder extends ShadowImageDecoder {
    /** With native graphics (the screen walk), Robolectric's native decoder decodes every source itself. */
    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowFileImageDecoder.class, ShadowNativeImageDecoder.class);
        }
    }

    @Implementation
    protected static ImageDecoder createFromAssetFileDescriptor(AssetFileDescriptor assetFd, boolean preferAnimation,
                                                                ImageDecoder.Source source) throws IOException {
        if (assetFd == null) throw new FileNotFoundException();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(assetFd.getFileDescriptor())) {
            in.skip(assetFd.getStartOffset());
            byte[] buffer = new byte[16 * 1024];
            for (int n; (n = in.read(buffer)) != -1; ) data.write(buffer, 0, n);
        }
        return nCreate(data.toByteArray(), 0, data.size(), preferAnimation, source);
    }
}
