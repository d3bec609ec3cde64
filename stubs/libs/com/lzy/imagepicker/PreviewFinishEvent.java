// Stand-in for the lzy ImagePicker fork's PreviewFinishEvent (not served): the images left after preview/delete.
package com.lzy.imagepicker;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class PreviewFinishEvent {
    public ArrayList<ImageItem> list;
}
