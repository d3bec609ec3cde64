/*
 * Callbacks for a photo attempt: success, failure with a message, or cancellation.
 */
package com.utils.takephoto;

public interface TakePhotoListener {
    void takeSuccess(PhotoResult result);

    void takeFail(PhotoResult result, String msg);

    void takeCancel();
}
