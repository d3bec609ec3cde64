// Stand-in for UMeng Share (com.umeng.socialize.media.BaseMediaObject): what a shared item carries.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected UMImage thumb;
    protected String title, description;

    public void setThumb(UMImage thumb) { this.thumb = thumb; }

    public void setTitle(String title) { this.title = title; }

    public void setDescription(String description) { this.description = description; }
}
