/*
 * Plain holder for one downloadable variant of a link: its URL, type, size and quality, each a
 * String with a getter and setter and no checks.
 */
package com.com.downloder.model;

/**
 * One downloadable variant of a looked-up link, as the media API lists it.
 */
public class VideoLink {
    private String url;
    private String type;
    /**
     * Size stays as text, so nothing here converts or compares it as a number.
     */
    private String size;
    private String quality;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
}
