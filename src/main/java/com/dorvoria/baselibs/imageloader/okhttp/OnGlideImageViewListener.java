package com.dorvoria.baselibs.imageloader.okhttp;

/**
 * Progress callback type named in {@link com.dorvoria.baselibs.imageloader.IImageLoaderClient}'s signatures.
 */
public interface OnGlideImageViewListener {
}
