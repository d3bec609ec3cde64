/*
 * Global handler that XUpdate.onUpdateError calls for each reported update failure.
 */
package com.dorvoria.upgrade.listener;

import com.dorvoria.upgrade.entity.UpdateError;

/**
 * 更新失败的回调
 */
public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
