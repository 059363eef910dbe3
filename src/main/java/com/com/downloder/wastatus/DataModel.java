package com.com.downloder.wastatus;

/**
 * Name and path pair, stored exactly as given, nulls included.
 */
public class DataModel {
    private String name;
    private String path;

    public DataModel(String name2, String path2) {
        this.name = name2;
        this.path = path2;
    }

    public String getPath() {
        return this.path;
    }

    public String getName() {
        return this.name;
    }
}
