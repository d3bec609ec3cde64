/*
 * Write-only upload payload: a category string and an image_base64 string, both filled by setters,
 * with no getters to read them back.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class UploadAvatarEntity implements Serializable {
    private String category;
    private String image_base64;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImage_base64(String image_base64) {
        this.image_base64 = image_base64;
    }
}
