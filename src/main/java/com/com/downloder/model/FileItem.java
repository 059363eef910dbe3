/*
 * Holds the title, name, file URI and absolute path that NewPictureFragment fills in for each
 * listed file; only the URI can be read back here.
 */
package com.com.downloder.model;

import android.net.Uri;

/**
 * One saved file of a grid.
 */
public class FileItem {
    private String title;
    private String name;
    private Uri uri;
    private String path;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
