package com.dorvoria.baselibs.imageloader.listener;

/**
 * Target size type named in {@link com.dorvoria.baselibs.imageloader.IImageLoaderClient}'s signatures.
 */
public class ImageSize {
}
