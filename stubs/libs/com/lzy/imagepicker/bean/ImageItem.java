// Stand-in for lzy ImagePicker (com.lzy.imagepicker.bean.ImageItem, not served): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
