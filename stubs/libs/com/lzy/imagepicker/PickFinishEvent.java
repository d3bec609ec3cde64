// Stand-in for the lzy ImagePicker fork's PickFinishEvent (not served): the images picked in the grid.
package com.lzy.imagepicker;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class PickFinishEvent {
    public ArrayList<ImageItem> list;
}
