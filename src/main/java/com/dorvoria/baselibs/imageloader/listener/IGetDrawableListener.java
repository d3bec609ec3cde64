package com.dorvoria.baselibs.imageloader.listener;

/**
 * Callback type named in {@link com.dorvoria.baselibs.imageloader.IImageLoaderClient}'s signatures.
 */
public interface IGetDrawableListener {
}
