// Stand-in for lzy ImagePicker (com.lzy.imagepicker.view.CropImageView, not served): only the crop shapes.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style { RECTANGLE }
}
