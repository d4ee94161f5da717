/*
 * Serializable holder for share content: a title, body text, image and link URLs, an int type and
 * an extra string, each set and read through plain accessors.
 */
package com.sybeza.entity;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String imageUrl;
    private String linkUrl;
    private int type;
    private String extra;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    public boolean matches(String extra, String title) {
        return false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
