// Stand-in for lzy ImagePicker (com.lzy.imagepicker.ImagePicker, not served): the shared picker settings.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * Only stores the settings: nothing here reads them back or opens a picker, whereas the library's
 * picker screens use them.
 */
public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    private ImageLoader imageLoader;
    private boolean showCamera, crop, saveRectangle;
    private int selectLimit = 9, outPutX, outPutY, focusWidth, focusHeight;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    public static ImagePicker getInstance() { return INSTANCE; }

    public void setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader; }

    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }

    public void setCrop(boolean crop) { this.crop = crop; }

    public void setSaveRectangle(boolean saveRectangle) { this.saveRectangle = saveRectangle; }

    public void setSelectLimit(int selectLimit) { this.selectLimit = selectLimit; }

    public void setStyle(CropImageView.Style style) { this.style = style; }

    public void setOutPutX(int outPutX) { this.outPutX = outPutX; }

    public void setOutPutY(int outPutY) { this.outPutY = outPutY; }

    public void setFocusWidth(int focusWidth) { this.focusWidth = focusWidth; }

    public void setFocusHeight(int focusHeight) { this.focusHeight = focusHeight; }
}
