package com.dorvoria.baselibs.imageloader.tranform;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Circle crop for Glide requests; the work is done by Glide's CircleCrop.
 */
public class GlideCircleTransformation extends CircleCrop {
}
