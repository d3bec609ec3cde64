/*
 * Pairs an int type with an optional LocalMedia. The one-argument constructor leaves the media
 * null and the two-argument one sets it. setLocalMedia can attach or replace the media later,
 * while the type stays fixed.
 */
package com.dorvoria.solbenix.entity;

import com.luck.picture.lib.entity.LocalMedia;
import java.io.Serializable;

public class SourceImgBean implements Serializable {
    private int type;
    private LocalMedia localMedia;

    public SourceImgBean(int type) { this.type = type; }
    public SourceImgBean(int type, LocalMedia localMedia) { this.type = type; this.localMedia = localMedia; }

    public int getType() {
        return type;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }
}
